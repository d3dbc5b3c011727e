package com.challenge.game;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;
import com.challenge.util.SelectQuery;

/**
 * Task that fetches the mission 4 lists with select code 6 and hands them to listStart on result
 * code 1.
 */
final class Mission4SelectCallback extends ActivityTask {
	final ActivityGame gameActivity;

	Mission4SelectCallback(final ActivityGame paramGame, final ActivityBase paramActivity)	{
		super(paramActivity);
		gameActivity = paramGame;
	}
	
	@Override
	public final void completeHandle(final Object paramObject)	{
		ResponseData localResponseData = (ResponseData)paramObject;
		if (localResponseData != null)	{
			if (localResponseData.getResultCmd() == AppInfo.RETURN_SUCCESS)	{
				// Passes array 2 first and array 1 second, matching the parameter order listStart
				// expects.
				gameActivity.missionHolder.mMission4.listStart(localResponseData.getReceiveArray2Data(), localResponseData.getReceiveArray1Data());
			}else	{
				gameActivity.warningPopup(localResponseData.getResultData());
			}
		}
	}
	
	@Override
	public final Object functionCall()	{
		SelectQuery selectQuery = gameActivity.appData.querySELECT;
		return selectQuery.querySelect(selectQuery.SUB_GET_MISSION4, gameActivity.send);
	}

}
