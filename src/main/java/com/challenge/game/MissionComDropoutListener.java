/*
 * Click handler for the completion screen's dropout button that opens the settings activity from
 * the owning screen's context.
 */
package com.challenge.game;

import android.content.Intent;
import android.view.View;

final class MissionComDropoutListener implements View.OnClickListener 
{
	final MissionComScreen screen;

	MissionComDropoutListener(MissionComScreen screen) 
	{
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) 
	{
		Intent intent = new Intent(screen.context, ActivitySetting.class);
		screen.context.startActivity(intent);
	}
}
