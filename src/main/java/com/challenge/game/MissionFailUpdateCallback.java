/*
 * Reports a failed mission through the SUB_SEND_MISSIONFAIL update. On success it waits 300 ms,
 * sets MISSIONFAIL on both appData and missionHolder, then starts mMissionFail. Other result codes
 * show the response text in a warning popup, and a null response does nothing.
 */
package com.challenge.game;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;
import com.challenge.util.UpdateQuery;

final class MissionFailUpdateCallback extends ActivityTask {
	final ActivityGame gameActivity;

	MissionFailUpdateCallback(final ActivityGame game, final ActivityBase activity)	{
		super(activity);
		gameActivity = game;
	}
	
	@Override
	public final void completeHandle(final Object result)	{
		ResponseData response = (ResponseData)result;
		if (response != null){
			if (response.getResultCmd() == AppInfo.RETURN_SUCCESS)	{
				try {
					// The 300 ms pause blocks the thread running completeHandle; an interrupt is
					// printed and the switch still happens.
					Thread.sleep(300);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
				gameActivity.appData.user_mission = MissionIds.MISSIONFAIL;
				gameActivity.missionHolder.mission = MissionIds.MISSIONFAIL;
				gameActivity.missionHolder.mMissionFail.start();
			}else{
				gameActivity.warningPopup(response.getResultData());
			}
		}
	}
	
	@Override
	public final Object functionCall()	{
		UpdateQuery updateQuery = gameActivity.appData.queryUPDATE;
		return updateQuery.queryUpdate(updateQuery.SUB_SEND_MISSIONFAIL, gameActivity.send);
	}

}
