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
			// 다음 화면
			activityStart.nextPage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
