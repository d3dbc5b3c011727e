/*
 * Runs the server version check on a worker thread and picks the next startup step. If the check
 * fails, it switches the static AppInfo.ip and port to SERVER_IP and SERVER_PORT and tries once
 * more. A second failure posts SERVER_CONNECTION_FAILED.
 */
package com.challenge.lol;

import com.challenge.util.AppInfo;

public final class VersionCheckRunnable implements Runnable {

	final ActivityStart	activityStart;

	public VersionCheckRunnable( final ActivityStart activityStart ) {

		this.activityStart = activityStart;
	}

	@Override
	public final void run() {
		activityStart.setProgressBarIndeterminateVisibility(true);
		// 서버체크
		if (!activityStart.versionCheck()) {
			// 백업 IP
			AppInfo.ip = AppInfo.SERVER_IP;
			AppInfo.port = AppInfo.SERVER_PORT;
			if (!activityStart.versionCheck()) {
				activityStart.messageHandler.sendEmptyMessageDelayed(activityStart.SERVER_CONNECTION_FAILED, 50);
				return;
			}
		}

		try {
			AppInfo appInfo = ActivityStart.appInfo;
			// The order matters: a new URL wins over a version mismatch, which wins over a first
			// message. With newUrl and firstMSG empty and last_ver equal to VERSION_INFO, nextPage
			// runs here on the worker thread.
			if (!"".equals(appInfo.newUrl)) {
				activityStart.messageHandler.sendEmptyMessageDelayed(activityStart.NEW_VERSION_URL, 50);
			} else if (!AppInfo.VERSION_INFO.equals(appInfo.last_ver)) {
				activityStart.messageHandler.sendEmptyMessageDelayed(activityStart.NEW_VERSION_MSG, 50);
			} else if (!"".equals(appInfo.firstMSG)) {
				activityStart.messageHandler.sendEmptyMessageDelayed(activityStart.FIRST_MSG, 50);
			} else {
				// 다음 화면
				activityStart.nextPage();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
