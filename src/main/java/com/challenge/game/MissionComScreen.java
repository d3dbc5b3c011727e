/*
 * Shows the mission-complete screen. start swaps the activity's container content for the
 * completion layout, calls getMissionCom on the activity and wires the dropout button. listStart
 * reads the first row of a coupon table, wraps it in a CouponInfo and sets the title to either the
 * pending-coupon string or the coupon's own title.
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

import java.util.ArrayList;

public final class MissionComScreen implements MissionIds
{
	Context context;
	private MissionManager missionManager;
	private AppInfo userData;

	private FrameLayout contentLayout;
	private LayoutInflater inflater;
	private View view;

	public MissionComScreen(MissionManager missionManager, Context context) 
	{
		this.context = context;
		this.missionManager = missionManager;

		userData = AppInfo.getInstance(context);
	}

	public final void start() 
	{
		contentLayout = (FrameLayout) ((Activity) context).findViewById(R.id.layout);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.activity_game_mission_com, null);
		contentLayout.removeAllViews();
		contentLayout.addView(view);
		
		ActivityGame activity = (ActivityGame) context;
		activity.getMissionCom();

		TextView dropoutBtn = (TextView) view.findViewById(R.id.dropoutBtn);
		dropoutBtn.setOnClickListener(new MissionComDropoutListener(this));
	}
	
	public final void listStart(ArrayList<ArrayList<String>> table) 
	{
		// The table must hold at least one row, because get(0) throws on an empty list.
		ArrayList<String> getArray = table.get(0);
		
		CouponInfo coupon = new CouponInfo(this, getArray, (byte) 0);
		
		// The title view is looked up through the activity rather than the inflated view, so it
		// finds the first textTitle anywhere in the activity's hierarchy.
		TextView title = (TextView) ((Activity) context).findViewById(R.id.textTitle);
		
		// state "0" means the coupon is still pending
		if (coupon.state.equals("0")) {
			title.setText(context.getString(R.string.string_coupon_ing1));
		} else {
			title.setText(coupon.title);
		}
	}

	public final void onResume() 
	{

	}

	public final void onDestroy() 
	{

	}
}
