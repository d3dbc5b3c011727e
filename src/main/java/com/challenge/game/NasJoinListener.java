package com.challenge.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.challenge.lol.R;

/**
 * Handles the result of joining one NASWall ad and closes the progress dialog that joinAd opened.
 */
final class NasJoinListener implements com.nextapps.naswall.t {
	final Mission2Screen screen;
	private final ProgressDialog dialog;
	private final AdItem adItem;

	NasJoinListener(final Mission2Screen paramMission2Screen, final ProgressDialog paramProgressDialog, final AdItem paramAdItem){
		screen = paramMission2Screen;
		dialog = paramProgressDialog;
		adItem = paramAdItem;
	}
	
	@Override
	public final void OnComplete(final com.nextapps.naswall.x paramx){
		Toast.makeText(screen.context, paramx.getTitle() + " 참여 완료 ", Toast.LENGTH_LONG).show();
	}
	
	@Override
	public final void OnError(final com.nextapps.naswall.x paramx, final int paramInt){
		String str = null;
		switch (paramInt)	{
			// -10001 shows the ad-ended message. -20001 only closes the dialog, without any
			// message. Any other code shows the generic join error.
			case -10001:
				str = this.screen.context.getResources().getString(R.string.string_nas_ad_end);
				break;
			case -20001:
				if (this.adItem.rank != 0) {
					int i = adItem.rank;
				}
				dialog.dismiss();
				return;
			default:
				str = this.screen.context.getResources().getString(R.string.string_nas_join_error);
		}
		
		Toast.makeText(this.screen.context, str, 0).show();
		dialog.dismiss();
	}
	
	@Override
	public final void OnSuccess(final com.nextapps.naswall.x paramx, final String paramString){
		boolean bool = false;
		
		try {
			// The returned string is parsed as an intent URI. On launch, this activity is closed.
			Intent localIntent = Intent.parseUri(paramString, 0);
			if (localIntent != null){
				this.screen.context.startActivity(localIntent);
				bool = true;
				((Activity)this.screen.context).finish();
			}
		}catch (Exception e){}
		
		// A parse or launch failure falls through to the join error message. The dialog is
		// dismissed either way.
		if (!bool) Toast.makeText(this.screen.context, this.screen.context.getResources().getString(R.string.string_nas_join_error), 0).show();
		dialog.dismiss();
	}
}
