/*
 * Holds one instance of each mission screen and a snapshot of the user's mission state, copied
 * from the shared AppInfo when constructed. Every screen receives this manager and the same
 * context. The fields are plain copies, so later changes to AppInfo reach them only when they are
 * assigned explicitly.
 */
package com.challenge.game;

import android.content.Context;

import com.challenge.util.AppInfo;

public final class MissionManager 
{
	Context context;
	AppInfo userData;
	
	public Mission1Screen mMission1;
	public Mission2Screen mMission2;
	public MissionFragment mMission3;
	public Mission4Screen mMission4;
	public Mission5Screen mMission5;
	public MissionFailScreen mMissionFail;
	public MissionComScreen mMissionCom;
	
	/**
	 * The "0" initializers are overwritten by the constructor, which copies every one of these
	 * fields from AppInfo.
	 */
	public String mission, mission1, mission2, mission3 = "0", mission4 = "0", mission5 = "0", serverDate;
	
	public MissionManager(Context context)
	{
		this.context = context;	
		
		userData = AppInfo.getInstance(context);
		mission = userData.user_mission;
		mission1 = userData.user_mission1;
		mission2 = userData.user_mission2;
		mission3 = userData.user_mission3;
		mission4 = userData.user_mission4;
		mission5 = userData.user_mission5;
		serverDate = userData.user_serverDate;

		// Each screen is built eagerly here; those whose code appears above do no view work until
		// start is called.
		mMission1 = new Mission1Screen(this, context);
		mMission2 = new Mission2Screen(this, context);
		mMission3 = new MissionFragment(this, context);
		mMission4 = new Mission4Screen(this, context);
		mMission5 = new Mission5Screen(this, context);
		mMissionFail = new MissionFailScreen(this, context);
		mMissionCom = new MissionComScreen(this, context);
	}
}
