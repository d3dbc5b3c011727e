/*
 * Reports mission 3 as done through the SUB_SEND_MISSION3 update. On success it waits 300 ms, sets
 * MISSION4 on both appData and missionHolder, then starts mMission4. Other result codes show a
 * warning popup, and a null response does nothing.
 */
package com.challenge.game;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;
import com.challenge.util.UpdateQuery;

final class Mission4UpdateCallback extends ActivityTask {
	final ActivityGame gameActivity;

	Mission4UpdateCallback(final ActivityGame game, final ActivityBase activity){
		super(activity);
		gameActivity = game;
	}
	
	@Override
	public final void completeHandle(final Object result)	{
		ResponseData response = (ResponseData)result;
		if (response != null){
			if (response.getResultCmd() == AppInfo.RETURN_SUCCESS){
				try {
					// The sleep blocks whichever thread runs completeHandle for 300 ms. An
					// interrupt is printed and the switch to mission 4 still happens.
					Thread.sleep(300);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				gameActivity.appData.user_mission = MissionIds.MISSION4;
				gameActivity.missionHolder.mission = MissionIds.MISSION4;
				gameActivity.missionHolder.mMission4.start();
			}else	{
				gameActivity.warningPopup(response.getResultData());
			}
		}
	}

	@Override
	public final Object functionCall()	{
		UpdateQuery updateQuery = gameActivity.appData.queryUPDATE;
		return updateQuery.queryUpdate(updateQuery.SUB_SEND_MISSION3, gameActivity.send);
	}
}
