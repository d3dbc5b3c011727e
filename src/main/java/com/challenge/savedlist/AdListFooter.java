/*
 * A RelativeLayout used as the list footer; it adds only setBitmap, which fills the child
 * footer_image_view. The shorter constructors chain to the three-argument one, so XML inflation
 * and code take the same path.
 */
package com.challenge.savedlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.challenge.lol.R;

public class AdListFooter extends RelativeLayout {

	public AdListFooter(Context context) {
		this(context, null);
	}

	public AdListFooter(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdListFooter(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setBitmap(Bitmap b) {
		// Call this only after inflation has added the children; before then findViewById returns
		// null.
		ImageView view = (ImageView) this.findViewById(R.id.footer_image_view);
		view.setImageBitmap(b);
	}
}
