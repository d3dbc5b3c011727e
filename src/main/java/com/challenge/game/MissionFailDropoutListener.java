package com.challenge.game;

import android.content.Intent;
import android.view.View;

final class MissionFailDropoutListener implements View.OnClickListener 
{
	final MissionFailScreen screen;

	MissionFailDropoutListener(MissionFailScreen activity4Screen4) 
	{
		screen = activity4Screen4;
	}

	@Override
	public final void onClick(View paramView) 
	{
		Intent intent = new Intent(screen.context, ActivitySettingDropout.class);
		screen.context.startActivity(intent);
	}
}
