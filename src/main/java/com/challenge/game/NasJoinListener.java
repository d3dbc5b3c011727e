/*
 * Handles the result of a NASWall join started by Mission2Screen.joinAd and closes the progress
 * dialog that joinAd opened. A success launches the returned join URI and finishes the activity. A
 * failure shows a message chosen by the error code.
 */
package com.challenge.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.challenge.lol.R;

final class NasJoinListener implements com.nextapps.naswall.t {
	final Mission2Screen screen;
	private final ProgressDialog dialog;

	NasJoinListener(final Mission2Screen screen, final ProgressDialog dialog){
		this.screen = screen;
		this.dialog = dialog;
	}
	
	@Override
	public final void OnComplete(final com.nextapps.naswall.x ad){
		// Completion only shows a long toast with the ad's title and a fixed completion text; it
		// leaves the dialog as it is.
		Toast.makeText(screen.context, ad.getTitle() + " 참여 완료 ", Toast.LENGTH_LONG).show();
	}
	
	@Override
	public final void OnError(final com.nextapps.naswall.x ad, final int errorCode){
		String message = null;
		switch (errorCode)	{
			// -10001 shows the ad-ended message. -20001 only closes the dialog, without any
			// message. Any other code shows the generic join error.
			case -10001:
				message = this.screen.context.getResources().getString(R.string.string_nas_ad_end);
				break;
			case -20001:
				dialog.dismiss();
				return;
			default:
				message = this.screen.context.getResources().getString(R.string.string_nas_join_error);
		}
		
		Toast.makeText(this.screen.context, message, Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}
	
	@Override
	public final void OnSuccess(final com.nextapps.naswall.x ad, final String joinUri){
		boolean launched = false;
		
		try {
			// The join URI is parsed as an intent URI. A parse error or a failed launch is
			// swallowed and ends in the join error toast, and the dialog is dismissed on every
			// path.
			Intent intent = Intent.parseUri(joinUri, 0);
			if (intent != null){
				this.screen.context.startActivity(intent);
				launched = true;
				((Activity)this.screen.context).finish();
			}
		}catch (Exception e){}
		
		if (!launched) Toast.makeText(this.screen.context, this.screen.context.getResources().getString(R.string.string_nas_join_error), Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}
}
