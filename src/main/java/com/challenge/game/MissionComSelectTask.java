/*
 * Fetches the coupon list. On success with a non-null table, it passes the table to the completion
 * screen's listStart; a non-success code shows the server's result message; a null response is
 * ignored.
 */
package com.challenge.game;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;

import java.util.ArrayList;

final class MissionComSelectTask extends ActivityTask {

	final ActivityGame game;

	MissionComSelectTask(ActivityGame activitygame, ActivityBase base) 
	{
		super(base);
		game = activitygame;
	}

	@Override
	public final void completeHandle(Object obj) 
	{
		ResponseData data = (ResponseData) obj;
		
		if (data != null)
		{
			if (data.getResultCmd() == AppInfo.RETURN_SUCCESS) //성공 후 호출
			{
				ArrayList<ArrayList<String>> table = data.getReceiveArray2Data();
				
				// A null table leaves the completion screen's title as the layout set it.
				if(table != null) 
				{
					game.missionHolder.mMissionCom.listStart(table);
				}
			}
			else
				game.warningPopup(data.getResultData());
		}
	}

	@Override
	public final Object functionCall() 
	{
		return game.appData.querySELECT.querySelect(game.appData.querySELECT.SUB_GET_COUPONLIST, game.send);
	}
}
