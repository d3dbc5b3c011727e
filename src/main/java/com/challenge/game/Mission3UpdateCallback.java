/*
 * Reports mission 2 as done through the SUB_SEND_MISSION2 update and, on a successful response,
 * moves the game to mission 3. A failure result shows the response text in a warning popup, and a
 * null response changes nothing.
 */
package com.challenge.game;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;
import com.challenge.util.UpdateQuery;

final class Mission3UpdateCallback extends ActivityTask {
	final ActivityGame gameActivity;

	Mission3UpdateCallback(final ActivityGame game, final ActivityBase activity)	{
		super(activity);
		gameActivity = game;
	}
	
	@Override
	public final void completeHandle(final Object result)	{
		ResponseData response = (ResponseData)result;
		if (response != null)	{
			if (response.getResultCmd() == AppInfo.RETURN_SUCCESS)	{
				// The stored user mission and the holder's current mission are both set to
				// MISSION3 before mMission3 starts.
				gameActivity.appData.user_mission = MissionIds.MISSION3;
				gameActivity.missionHolder.mission = MissionIds.MISSION3;
				gameActivity.missionHolder.mMission3.start();
			}else	{
				gameActivity.warningPopup(response.getResultData());
			}
		}
	}

	@Override
	public final Object functionCall()	{
		UpdateQuery updateQuery = gameActivity.appData.queryUPDATE;
		return updateQuery.queryUpdate(updateQuery.SUB_SEND_MISSION2, gameActivity.send);
	}
}
