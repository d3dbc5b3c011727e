/*
 * Takes messages with what 1001 that carry an ImageResult and passes them to
 * ActivitySavedNas.setImage on the main thread, where onCreate created this handler, so thumbnails
 * are never set from the download threads.
 */
package com.challenge.savedlist;

import android.os.Handler;
import android.os.Message;

final class ImageHandler extends Handler {

	final ActivitySavedNas activity;

	ImageHandler(ActivitySavedNas activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			activity.setImage((ImageResult) msg.obj);
			break;
		}
	}
}
