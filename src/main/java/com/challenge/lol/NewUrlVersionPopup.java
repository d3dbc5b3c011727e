/*
 * Update popup used when versionCheck returned a newUrl. Closing it dismisses it through
 * mfirstPopup, opens the store page built from newUrl, then calls APPFINISH instead of nextPage.
 */
package com.challenge.lol;

import android.content.Context;

import com.challenge.util.PopupBaseDialog;

final class NewUrlVersionPopup extends PopupBaseDialog {

	final ActivityStart	activityStart;

	NewUrlVersionPopup( final ActivityStart activityStart, Context context ) {
		super(context);
		this.activityStart = activityStart;
	}
	
	 @Override
	   public final void cancelEvent() {
	      activityStart.mfirstPopup.dismiss();
	      activityStart.newUrlVersion();
	      activityStart.APPFINISH();
	   }

}
