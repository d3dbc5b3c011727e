/*
 * Certification error popup whose cancel button closes it and exits with exitResultCode, so each
 * ActivityBase screen below closes too.
 */
package com.challenge.commonui;

import android.content.Context;

import com.challenge.util.PopupBaseDialog;

final class CertiErrorPopup extends PopupBaseDialog {
    final ActivityBase activity;

    CertiErrorPopup(ActivityBase activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void cancelEvent() {
        activity.popup.dismiss();
        activity.exitWithResult();
        super.cancelEvent();
    }

}
