/*
 * Turns the message codes posted by ActivityStart and VersionCheckRunnable into popups on the
 * thread that created the handler, which is the one running ActivityStart.onCreate. Cases 1 to 5
 * are the values of NETWORK_CONNECTION_FAILED, SERVER_CONNECTION_FAILED, FIRST_MSG,
 * NEW_VERSION_MSG and NEW_VERSION_URL.
 */
package com.challenge.lol;

import android.os.Handler;
import android.os.Message;

final class StartHandler extends Handler {

   final ActivityStart	activityStart;

   StartHandler( final ActivityStart activityStart ) {
     
      this.activityStart = activityStart;
   }
   
@Override
public final void handleMessage(Message msg) {
   super.handleMessage(msg);
   
   switch (msg.what) {
   case 1:
      // 팝업 생성
      activityStart.warningPopup(R.string.activity_start_network_error);
      break;
   case 2:
      // 팝업 생성
      activityStart.warningPopup(R.string.activity_start_server_error);
      break;
   case 3:
      // 첫번째 메세지 팝업
       activityStart.firstMsgStart();
      break;
   case 4:
	   // 새로운 버젼 업데이트  메세지 실행되는 메세지
	   activityStart.newVersionMSG();
	  break;
   case 5:
	   //버젼 업데이트 화면 팝업 실행 및 플레이스토어 이동
	      activityStart.mfirstPopup = new NewUrlVersionPopup(activityStart, activityStart);
	      activityStart.mfirstPopup.setMessageText(activityStart.getResources().getString(R.string.msg_newversion_msg)).show();
	  break;
   }
}
}
