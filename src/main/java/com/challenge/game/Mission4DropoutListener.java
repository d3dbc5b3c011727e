/*
 * Click handler for the mission-four dropout button that opens the settings activity from the
 * owning screen's context.
 */
package com.challenge.game;

import android.content.Intent;
import android.view.View;

final class Mission4DropoutListener implements View.OnClickListener 
{
	final Mission4Screen screen;

	Mission4DropoutListener(Mission4Screen screen) 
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
