/*
 * A reusable popup with a message, four input fields and up to three buttons, configured by
 * chained setters that each return this. Every part other than the cancel button is revealed only
 * by its setter, and the OK and center buttons receive the caller's listener. The cancel button
 * always routes to onClick, which calls the overridable cancelEvent hook and then dismisses. show
 * relabels cancel with the OK string when it is the only button, and the get methods read the
 * typed text back after the user acts.
 */
package com.challenge.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.challenge.lol.ActivityStart;
import com.challenge.lol.R;

public class PopupBaseDialog extends Dialog implements View.OnClickListener
{
    private Context context;
    protected AppInfo appInfo;

    private TextView   messageText;
    private EditText   numberMessageEdit;
    private EditText   textMessageEdit;
    private EditText   textGameIdEdit;
    private EditText   textGameNickEdit;
    public  Button     mPopupbaseOkBtn;
    public  Button     mPopupbaseCenterBtn;
    public  Button     mPopupbaseCancelBtn;

    public PopupBaseDialog (Context context)
    {
        super(context, R.style.Theme_TransparentBackgoround);
        appInfo = ActivityStart.appInfo;

        this.context = context;

        // The fullscreen flag and the no-title feature are set before setContentView. Android
        // requires requestWindowFeature to come before content is added, so this order must stay.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.popupbase);

        messageText         = (TextView)findViewById(R.id.popupbaseMessageText);
        numberMessageEdit   = (EditText)findViewById(R.id.popupbaseNumberMessageEdit);
        textMessageEdit     = (EditText)findViewById(R.id.popupbaseTextMessageEdit);
        textGameIdEdit      = (EditText)findViewById(R.id.popupbaseTextGameIdEdit);
        textGameNickEdit    = (EditText)findViewById(R.id.popupbaseTextGameNickEdit);
        mPopupbaseOkBtn     = (Button)findViewById(R.id.popupbaseOkBtn);
        mPopupbaseCenterBtn = (Button)findViewById(R.id.popupbaseCenterBtn);
        mPopupbaseCancelBtn = (Button)findViewById(R.id.popupbaseCancelBtn);

        // Only the cancel button is bound here. OK and center have no listeners until setOkButton
        // or setCenterButton supplies one.
        mPopupbaseCancelBtn.setOnClickListener(this);
    }

    /**
     * Empty hook run from onClick just before dismiss; subclasses override it to react to cancel.
     */
    public void cancelEvent ()
    {

    }

    /**
     * Returns the current text of the number field whether or not the field has been made visible.
     */
    public String getNumberMessageEdit ()
    {
        return numberMessageEdit.getText().toString();
    }

    public String getTextGameIdEdit ()
    {
        return textGameIdEdit.getText().toString();
    }

    public String getTextGameNickEdit ()
    {
        return textGameNickEdit.getText().toString();
    }

    public String getTextMessageEdit ()
    {
        return textMessageEdit.getText().toString();
    }

    @Override
	public void onClick (View view)
    {
        // Only the cancel button is wired to this listener, since the other buttons receive caller
        // listeners.
        if (view.equals(mPopupbaseCancelBtn))
        {
            cancelEvent();

            dismiss();
        }
    }

    /**
     * The int overloads take string resource ids, and the String overloads take literal text.
     */
    public PopupBaseDialog setCancelText (int textId)
    {
        mPopupbaseCancelBtn.setText(textId);

        return this;
    }

    public PopupBaseDialog setCancelText (String s)
    {
        mPopupbaseCancelBtn.setText(s);

        return this;
    }

    /**
     * Making this button visible is what stops show from relabeling cancel as OK.
     */
    public PopupBaseDialog setCenterButton (View.OnClickListener listener)
    {
        mPopupbaseCenterBtn.setVisibility(View.VISIBLE);
        mPopupbaseCenterBtn.setOnClickListener(listener);

        return this;
    }

    public PopupBaseDialog setCenterText (int textId)
    {
        mPopupbaseCenterBtn.setText(textId);

        return this;
    }

    public PopupBaseDialog setCenterText (String s)
    {
        mPopupbaseCenterBtn.setText(s);

        return this;
    }

    public PopupBaseDialog setMessageText (int textId)
    {
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(textId);

        return this;
    }

    public PopupBaseDialog setMessageText (String s)
    {
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(s);

        return this;
    }

    public PopupBaseDialog setNumberMessageEdit ()
    {
        numberMessageEdit.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * Sets the preset text first and then reveals the field; the no-argument form only reveals it.
     */
    public PopupBaseDialog setNumberMessageEdit (String s)
    {
        numberMessageEdit.setText(s);
        numberMessageEdit.setVisibility(View.VISIBLE);


        return this;
    }

    public PopupBaseDialog setOkButton (android.view.View.OnClickListener listener)
    {
        mPopupbaseOkBtn.setVisibility(View.VISIBLE);
        mPopupbaseOkBtn.setOnClickListener(listener);

        return this;
    }

    public PopupBaseDialog setOkText (int textId)
    {
        mPopupbaseOkBtn.setText(textId);

        return this;
    }

    public PopupBaseDialog setOkText (String s)
    {
        mPopupbaseOkBtn.setText(s);

        return this;
    }

    public PopupBaseDialog setTextGameIdEdit ()
    {
        textGameIdEdit.setVisibility(View.VISIBLE);

        return this;
    }

    public PopupBaseDialog setTextGameNickEdit ()
    {
        textGameNickEdit.setVisibility(View.VISIBLE);

        return this;
    }

    public PopupBaseDialog setTextMessageEdit ()
    {
        textMessageEdit.setVisibility(View.VISIBLE);
        return this;
    }

    public PopupBaseDialog setTextMessageEdit (String s)
    {
        textMessageEdit.setVisibility(View.VISIBLE);
        textMessageEdit.setText(s);

        return this;
    }

    /**
     * Ignores s and changes no view; it only returns this so it can sit in a chain.
     */
    public PopupBaseDialog setTitleText (String s)
    {
        return this;
    }

    @Override
	public void show ()
    {
        // For example, a dialog built with only setMessageText shows one button reading the btn_ok
        // string. This holds even if setCancelText was called, because this replacement runs last.
        if (mPopupbaseOkBtn.getVisibility() == View.GONE && mPopupbaseCenterBtn.getVisibility() == View.GONE)
        {
            mPopupbaseCancelBtn.setText(context.getResources().getString(R.string.btn_ok));
        }

        super.show();
    }
}
