/*
 * A title-less fullscreen dialog whose TextView background plays a looping frame animation while
 * the dialog is visible; show starts the animation and dismiss stops it. The animation is static,
 * so the first instance builds it once with its own resources, and every later dialog shares it.
 */
package com.challenge.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.challenge.lol.ActivityStart;
import com.challenge.lol.R;

public final class PopupProgressDialog extends Dialog
{
    private Context context;
    protected AppInfo appInfo;

    public PopupProgressDialog (Context context)
    {
        super(context, R.style.Theme_TransparentBackgoround);

        appInfo = ActivityStart.appInfo;

        this.context = context;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.popupprogress);

        // frameCount and frameDuration are declared below, but as instance initializers they are
        // already set when this constructor body runs.
        imageView = (TextView)findViewById(R.id.viewImage);

        if (animation == null)
        {
            animation = buildAnimation();
        }

        imageView.setBackgroundDrawable(animation);
    }

    private AnimationDrawable buildAnimation ()
    {
        AnimationDrawable animationDrawable = new AnimationDrawable();

        // Only frames[0] is loaded, from R.drawable.icon. With frameCount 1 the loop adds that
        // single frame for 250 ms, and it repeats because one-shot is turned off.
        BitmapDrawable[] frames = new BitmapDrawable[frameCount];

        frames[0] = (BitmapDrawable)context.getResources().getDrawable(R.drawable.icon);

        for (int i = 0; i <= frameCount - 1; i++)
        {
            animationDrawable.addFrame(frames[i], frameDuration);
        }

        animationDrawable.setOneShot(false);

        return animationDrawable;
    }

    @Override
	public final void dismiss ()
    {
        super.dismiss();

        animation.stop();
    }

    @Override
	public final void show ()
    {
        super.show();
        animation.start();
    }

    private final int frameCount    = 1;
    private final int frameDuration = 250;

    private static AnimationDrawable animation;
    private TextView imageView;
}
