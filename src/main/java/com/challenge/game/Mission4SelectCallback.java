/*
 * Fetches the mission 4 list with the SUB_GET_MISSION4 select and hands it to mMission4 on
 * success. Any other result code shows the result text in a warning popup, and a null response is
 * ignored.
 */
package com.challenge.game;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;
import com.challenge.util.SelectQuery;

final class Mission4SelectCallback extends ActivityTask {
	final ActivityGame gameActivity;

	Mission4SelectCallback(final ActivityGame game, final ActivityBase activity)	{
		super(activity);
		gameActivity = game;
	}
	
	@Override
	public final void completeHandle(final Object result)	{
		ResponseData response = (ResponseData)result;
		if (response != null)	{
			if (response.getResultCmd() == AppInfo.RETURN_SUCCESS)	{
				// The second response array is passed as listStart's first argument and the first
				// array as its second.
				gameActivity.missionHolder.mMission4.listStart(response.getReceiveArray2Data(), response.getReceiveArray1Data());
			}else	{
				gameActivity.warningPopup(response.getResultData());
			}
		}
	}
	
	@Override
	public final Object functionCall()	{
		SelectQuery selectQuery = gameActivity.appData.querySELECT;
		return selectQuery.querySelect(selectQuery.SUB_GET_MISSION4, gameActivity.send);
	}

}
