/*
 * Fetches mission 5 data with the SUB_GET_MISSION5 select and passes the result text to
 * mMission5.listStart on success. Any other result code shows that text in a warning popup, and a
 * null response is ignored.
 */
package com.challenge.game;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;
import com.challenge.util.SelectQuery;

final class Mission5SelectCallback extends ActivityTask {
	final ActivityGame gameActivity;

	Mission5SelectCallback(final ActivityGame game, final ActivityBase activity)	{
		super(activity);
		gameActivity = game;
	}
	
	@Override
	public final void completeHandle(final Object result)	{
		ResponseData response = (ResponseData)result;
		if (response != null)	{
			if (response.getResultCmd() == AppInfo.RETURN_SUCCESS)	{
				gameActivity.missionHolder.mMission5.listStart(response.getResultData());
			}else	{
				gameActivity.warningPopup(response.getResultData());
			}
		}
	}
	
	@Override
	public final Object functionCall()	{
		SelectQuery selectQuery = gameActivity.appData.querySELECT;
		return selectQuery.querySelect(selectQuery.SUB_GET_MISSION5, gameActivity.send);
	}

}
