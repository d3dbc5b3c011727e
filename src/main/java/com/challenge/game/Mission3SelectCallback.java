/*
 * Fetches mission 3 data as an ActivityTask. functionCall runs the SUB_GET_MISSION3 select with
 * the game activity's send value, and completeHandle takes the ResponseData it returns. A null
 * response is ignored without any message.
 */
package com.challenge.game;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;
import com.challenge.util.SelectQuery;

final class Mission3SelectCallback extends ActivityTask {
	final ActivityGame gameActivity;

	Mission3SelectCallback(final ActivityGame game, final ActivityBase activity)	{
		super(activity);
		gameActivity = game;
	}
	
	@Override
	public final void completeHandle(final Object result)	{
		ResponseData response = (ResponseData)result;
		if (response != null)	{
			if (response.getResultCmd() == AppInfo.RETURN_SUCCESS)	{
				// On success the result text is stored on missionHolder first and then cntView is
				// called; any other result code shows the result text in a warning popup.
				gameActivity.missionHolder.mission3 = response.getResultData();
				gameActivity.missionHolder.mMission3.cntView();
			}else	{
				gameActivity.warningPopup(response.getResultData());
			}
		}
	}

	@Override
	public final Object functionCall()	{
		SelectQuery selectQuery = gameActivity.appData.querySELECT;
		return selectQuery.querySelect(selectQuery.SUB_GET_MISSION3, gameActivity.send);
	}
}
