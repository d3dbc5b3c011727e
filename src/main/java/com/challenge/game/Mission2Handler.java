/*
 * Routes messages to the second mission screen: what 1001 carries an ImageMessage that is handed
 * to setImage, while 1002 and any other code are ignored.
 */
package com.challenge.game;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
final class Mission2Handler extends Handler{
	final Mission2Screen screen;

	Mission2Handler(final Mission2Screen screen)	{
		this.screen = screen;
	}
	
	@Override
	public final void handleMessage(final Message msg)	{
		super.handleMessage(msg);
		switch (msg.what)	{
			case 1001://setImageMessage
				screen.setImage((ImageMessage)msg.obj);
				break;
			case 1002:
				break;
		}
	}
		
}
