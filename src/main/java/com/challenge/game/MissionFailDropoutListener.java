/*
 * Click handler for the failure screen's dropout button; it opens ActivitySettingDropout directly
 * instead of the general settings activity.
 */
package com.challenge.game;

import android.content.Intent;
import android.view.View;

final class MissionFailDropoutListener implements View.OnClickListener 
{
	final MissionFailScreen screen;

	MissionFailDropoutListener(MissionFailScreen screen) 
	{
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) 
	{
		Intent intent = new Intent(screen.context, ActivitySettingDropout.class);
		screen.context.startActivity(intent);
	}
}
