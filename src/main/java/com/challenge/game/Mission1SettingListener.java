/*
 * Opens the settings activity when the first mission page's dropout button is pressed, building
 * the intent from the screen's context.
 */
package com.challenge.game;

import android.content.Intent;
import android.view.View;

final class Mission1SettingListener implements View.OnClickListener {
	final Mission1Screen screen;

	Mission1SettingListener(final Mission1Screen screen)	{
		this.screen = screen;
	}
	
	@Override
	public final void onClick(final View v){
		Intent intent = new Intent(screen.context, ActivitySetting.class);
		screen.context.startActivity(intent);
	}
}
