/*
 * Fetches the current user's info. On success it stores the first array through setMyInfo; a
 * non-success code shows the server's result message, and a null response is ignored.
 */
package com.challenge.game;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;

import java.util.ArrayList;

final class UserInfoSelectTask extends ActivityTask {

	final ActivityGame game;

	UserInfoSelectTask(ActivityGame activitygame, ActivityBase base) 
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
				ArrayList<String> getArray = data.getReceiveArray1Data();
					
				//정보 설정하기
				if(getArray != null) 
				{
					// A null array leaves the stored user info unchanged and shows no message.
					game.appData.setMyInfo(getArray);
				}								
			}
			else
				game.warningPopup(data.getResultData());
		}
	}

	@Override
	public final Object functionCall() 
	{
		return game.appData.querySELECT.querySelect(game.appData.querySELECT.SUB_MYINFO, game.send);
	}
}
