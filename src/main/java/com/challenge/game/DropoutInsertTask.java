/*
 * Sends the account dropout insert built from the dropout screen's send data. completeHandle
 * expects the query's ResponseData and either completes the dropout or shows a network-failure
 * warning.
 */
package com.challenge.game;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.lol.R;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;

final class DropoutInsertTask extends ActivityTask {

	final ActivitySettingDropout dropout;

	DropoutInsertTask(ActivitySettingDropout dropout, ActivityBase activity) {
		super(activity);
		this.dropout = dropout;
	}

	@Override
	public final void completeHandle(Object obj) 
	{
		ResponseData data = (ResponseData) obj;
		// A null response is dropped silently, so the user sees neither completion nor a popup.
		if(data != null)
		{
			if (data.getResultCmd() == AppInfo.RETURN_SUCCESS) //성공 후 호출
				ActivitySettingDropout.completeDropout(dropout);
			else
			{
				dropout.warningPopup(R.string.error_network_fail);
			}
		}
	}

	@Override
	public final Object functionCall() {
		return dropout.appData.queryINSERT.queryInsert(dropout.appData.queryINSERT.SUB_USER_DROPOUT, dropout.send);	// 성공여부
	}
}
