/*
 * Shows the mission-failure screen. start replaces the activity container's content with the
 * failure layout and wires the dropout button, which opens the dropout settings; the screen makes
 * no server request.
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

public final class MissionFailScreen implements View.OnClickListener, MissionIds
{
	Context context;
	private MissionManager missionManager;
	private AppInfo userData;

	private FrameLayout contentLayout;
	private LayoutInflater inflater;
	private View view;

	public MissionFailScreen(MissionManager missionManager, Context context) 
	{
		this.context = context;
		this.missionManager = missionManager;

		userData = AppInfo.getInstance(context);
	}

	/**
	 * context must be an Activity whose layout has a FrameLayout with id layout; any screen view
	 * already in it is removed.
	 */
	public final void start() 
	{
		contentLayout = (FrameLayout) ((Activity) context).findViewById(R.id.layout);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.activity_game_mission_fail, null);
		contentLayout.removeAllViews();
		contentLayout.addView(view);

		TextView dropoutBtn = (TextView) view.findViewById(R.id.dropoutBtn);
		dropoutBtn.setOnClickListener(new MissionFailDropoutListener(this));
	}

	@Override
	public final void onClick(View v) {
		
	}
	
	public final void onResume() 
	{

	}

	public final void onDestroy() 
	{

	}

}
