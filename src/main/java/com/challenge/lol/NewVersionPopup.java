/*
 * Update popup used when last_ver differs from VERSION_INFO. Closing it dismisses it through
 * mfirstPopup, opens this app's store page, then calls APPFINISH instead of nextPage.
 */
package com.challenge.lol;

import android.content.Context;

import com.challenge.util.PopupBaseDialog;

final class NewVersionPopup extends PopupBaseDialog {

	final ActivityStart	activityStart;

	NewVersionPopup( final ActivityStart activityStart, Context context ) {
		super(context);
		this.activityStart = activityStart;
	}
	
	 @Override
	   public final void cancelEvent() {
	      activityStart.mfirstPopup.dismiss();
	      activityStart.goNewVersion();
	      activityStart.APPFINISH();
	   }

}
