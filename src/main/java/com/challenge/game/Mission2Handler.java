package com.challenge.game;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
final class Mission2Handler extends Handler{
	final Mission2Screen screen;

	Mission2Handler(final Mission2Screen paramMission2Screen)	{
		screen = paramMission2Screen;
	}
	
	@Override
	public final void handleMessage(final Message paramMessage)	{
		super.handleMessage(paramMessage);
		switch (paramMessage.what)	{
			case 1001://setImageMessage
				screen.setImage((ImageMessage)paramMessage.obj);
				break;
			// 1002 is accepted and ignored.
			case 1002:
				break;
		}
	}
		
}
