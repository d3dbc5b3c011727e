/*
 * Reports mission 4 as done through the SUB_SEND_MISSION4 update. On success it waits 300 ms, then
 * moves both appData and missionHolder to MISSION5 and starts mMission5. Other result codes show a
 * warning popup, and a null response does nothing.
 */
package com.challenge.game;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;
import com.challenge.util.UpdateQuery;

final class Mission5UpdateCallback extends ActivityTask {
	final ActivityGame gameActivity;

	Mission5UpdateCallback(final ActivityGame game, final ActivityBase activity)	{
		super(activity);
		gameActivity = game;
	}
	
	@Override
	public final void completeHandle(final Object result)	{
		ResponseData response = (ResponseData)result;
		if (response != null)	{
			if (response.getResultCmd() == AppInfo.RETURN_SUCCESS)	{
				try {
					Thread.sleep(300);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				gameActivity.appData.user_mission = MissionIds.MISSION5;
				gameActivity.missionHolder.mission = MissionIds.MISSION5;
				// The response text is stored as mission 5 data in both appData and missionHolder
				// before mMission5 starts.
				gameActivity.appData.user_mission5 = response.getResultData();
				gameActivity.missionHolder.mission5 = response.getResultData();
				gameActivity.missionHolder.mMission5.start();
			}else	{
				gameActivity.warningPopup(response.getResultData());
			}
		}
	}
	
	@Override
	public final Object functionCall()	{
		UpdateQuery updateQuery = gameActivity.appData.queryUPDATE;
		return updateQuery.queryUpdate(updateQuery.SUB_SEND_MISSION4, gameActivity.send);
	}
}
