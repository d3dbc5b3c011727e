/*
 * Shows the first mission page inside the activity's frame layout and reacts to its two buttons.
 * start must run first: it inflates the page, replaces whatever the frame held, and wires the send
 * button to this screen and the dropout button to a listener that opens the settings screen. The
 * context must be the game activity, because the send click casts it to ActivityGame.
 */
package com.challenge.game;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.challenge.lol.R;
import com.challenge.util.AppInfo;

@SuppressWarnings("deprecation")
public final class Mission1Screen implements View.OnClickListener, MissionIds {
	private TextView sendButton;
	private AppInfo dataManager;
	private TextView descriptionText;
	Context context;
	private MissionManager host;
	private FrameLayout layout;
	private LayoutInflater inflater;
	private View missionView;
	
	public Mission1Screen(MissionManager missionManager, Context context) {
		this.context = context;
		host = missionManager;
		dataManager = AppInfo.getInstance(context);
	}
	
	public final void onClick(final View v) {
		if (v.equals(sendButton)){
			((ActivityGame)context).setMission1();
			// Hiding the button after the report stops a second press on this page from calling
			// setMission1 again.
			sendButton.setVisibility(View.INVISIBLE);
		}
	}

	public final void onDestroy() {}
	public final void onResume() {}

	public final void start(){
		layout = (FrameLayout)((Activity)context).findViewById(R.id.layout);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		missionView = inflater.inflate(R.layout.activity_game_mission1, null);
		layout.removeAllViews();
		layout.addView(missionView);
		sendButton = (TextView)missionView.findViewById(R.id.sendBtn);
		descriptionText = (TextView)missionView.findViewById(R.id.textText);
		sendButton.setOnClickListener(this);
		// Fills the description template with the app's title string.
		descriptionText.setText(String.format(context.getString(R.string.activity_main_mission1_1), context.getString(R.string.activity_main_title)));
		((TextView)missionView.findViewById(R.id.dropoutBtn)).setOnClickListener(new Mission1SettingListener(this));
	}
}
