/*
 * Loads the user's app list with one query. On success with a user-info array, it stores that info
 * and passes the table to ActivityGame.openSavedList. On a non-success code it opens
 * ActivitySavedNas and finishes this activity; a null response does nothing.
 */
package com.challenge.game;

import android.content.Intent;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.savedlist.ActivitySavedNas;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;

import java.util.ArrayList;

//UserInfo와 MissionList를 함께 불러오는 함수
final class MissionListSelectTask extends ActivityTask {

	final ActivityGame game;

	MissionListSelectTask(ActivityGame activitygame, ActivityBase base) 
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
				ArrayList<String> getArray1 = data.getReceiveArray1Data();
					
				//정보 설정하기
				if(getArray1 != null) 
				{
					// A null user-info array skips both the info update and openSavedList, and no
					// message is shown.
					game.appData.setMyInfo(getArray1);
					
					ArrayList<ArrayList<String>> table = data.getReceiveArray2Data();
					ActivityGame.openSavedList(game, table);
				}		
			}
			else
			{
				Intent intent = new Intent(game.context, ActivitySavedNas.class)	;
				game.context.startActivity(intent);
				
				// Finishing after starting the saved-list activity removes the game activity from
				// the back stack.
				game.finish();
			}
		}
	}

	@Override
	public final Object functionCall() 
	{
		// A single SUB_MYAPP query whose response carries both the user-info row and the list
		// table.
		return game.appData.querySELECT.querySelect(game.appData.querySELECT.SUB_MYAPP, game.send);
	}
}
