/*
 * Reports mission completion to the server. On success it pauses 300 ms on the calling thread,
 * records MISSIONCOM as the current mission and starts the completion screen, which calls
 * getMissionCom on the activity.
 */
package com.challenge.game;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;

final class MissionCompleteUpdateTask extends ActivityTask {

	final ActivityGame game;

	MissionCompleteUpdateTask(ActivityGame activitygame, ActivityBase base) 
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
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// Both the shared user data and the manager's copy are set, so the stored state
				// and the current screen state agree before start runs.
				game.appData.user_mission = MissionIds.MISSIONCOM;
				game.missionHolder.mission = MissionIds.MISSIONCOM;
				game.missionHolder.mMissionCom.start();
			}
			else
				game.warningPopup(data.getResultData());
		}
	}

	@Override
	public final Object functionCall() 
	{
		return game.appData.queryUPDATE.queryUpdate(game.appData.queryUPDATE.SUB_SEND_MISSIONCOM, game.send);
	}
}
