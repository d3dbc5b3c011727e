/*
 * Fetches the latest user info and then the user's app list as two chained queries, and on success
 * passes the resulting table to the mission-two screen's setMyApp. functionCall returns only the
 * second query's response, or null if either step fails. completeHandle ignores null and shows the
 * server's result message for any non-success code.
 */
package com.challenge.game;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;

import java.util.ArrayList;

final class Mission2SelectTask extends ActivityTask {

	final ActivityGame game;

	Mission2SelectTask(ActivityGame activitygame, ActivityBase base) 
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
									
				//리스트 만들기
				game.missionHolder.mMission2.setMyApp(table);
			}
			else
				game.warningPopup(data.getResultData());
		}
	}

	@Override
	public final Object functionCall() 
	{
		ArrayList<ArrayList<String>> table = new ArrayList<ArrayList<String>>();
		
		ResponseData data = game.appData.querySELECT.querySelect(game.appData.querySELECT.SUB_MYINFO, game.send);	// 성공여부
		ArrayList<String> getArray1;
		
		//최신 유저 정보 가져오기
		if(data!=null && data.getResultCmd()!=AppInfo.RETURN_FAIL) 
		{
			getArray1 = data.getReceiveArray1Data();
			
			if(getArray1!=null) 
			{
				game.appData.setMyInfo(getArray1);
				// The app query is sent only after the fresh user info has been stored, so the
				// response returned is the app list, not the user info.
				data = game.appData.querySELECT.querySelect(game.appData.querySELECT.SUB_MYAPP, game.send);
			}
			else
			{
				// Returning null makes completeHandle skip both the list update and the warning
				// popup.
				data = null;
			}
		}
		else
		{
			data = null;
		}
		
		return data;
	}
}
