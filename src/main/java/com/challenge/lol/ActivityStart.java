/*
 * Startup screen that decides where the app goes next. onCreate stores itself and the AppInfo
 * singleton in static fields and creates StartHandler. If neither mobile data nor Wi-Fi is up, it
 * posts a delayed network-failure message and stops. If the device passes the VM and root checks,
 * a VersionCheckRunnable thread calls versionCheck and then either posts a message code or calls
 * nextPage. The popups for those codes call nextPage, goNewVersion or newUrlVersion when closed,
 * and nextPage uses userLogin to pick ActivityMain or ActivityLogin.
 */
package com.challenge.lol;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;

import com.challenge.commonui.ActivityBase;
import com.challenge.login.ActivityLogin;
import com.challenge.util.AppInfo;
import com.challenge.util.PopupBaseDialog;
import com.challenge.util.ResponseData;
import com.challenge.util.SecurityCheck;
import com.challenge.util.SendPacket;
import com.nextapps.naswall.NASWall;

import java.util.ArrayList;

//
//시작
//
public class ActivityStart extends ActivityBase {

   /**
    * Static so VersionCheckRunnable and versionCheck can reach the context and AppInfo without an
    * instance; both are set again on every onCreate.
    */
   public static Context         mContext                     = null;

   // 전역으로 사용되는 값 가지고 있는 Class
   static public AppInfo         appInfo                      = null;

   public PopupBaseDialog        mWarningPopup                = null;

   // 안내 팝업
   public PopupBaseDialog        mfirstPopup                  = null;
   
   // message 상수
   public final int              NETWORK_CONNECTION_FAILED    = 1;
   /**
    * StartHandler switches on the literal values 1 to 5, so these codes, including
    * NETWORK_CONNECTION_FAILED, must keep their numbers.
    */
   public final int              SERVER_CONNECTION_FAILED     = 2;
   public final int              FIRST_MSG                    = 3;
   public final int			 	 NEW_VERSION_MSG			  = 4;
   public final int 			 NEW_VERSION_URL			  = 5;
   

   @Override
   public void onCreate(Bundle savedInstanceState) {

      // Permits network calls on the main thread and is set before super.onCreate. nextPage runs
      // server queries through userLogin, and popup callbacks call it as well as the worker
      // thread.
      android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
      android.os.StrictMode.setThreadPolicy(policy);
      super.onCreate(savedInstanceState);

      // 앱 시작
      setContentView(R.layout.activity_start);

      // Context 지정
      mContext = this;

      appInfo = AppInfo.getInstance(this);

      messageHandler = new StartHandler(this);

      // 네트워크 사용 가능한지 판별
      try {
         ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
         // An exception here, such as a null NetworkInfo on a device without that network type, is
         // printed and startup continues as if a network were present.
         boolean mobileAvailable = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
         boolean wifiAvailable = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();

         if (!mobileAvailable && !wifiAvailable) {
            // Returning skips the security checks and the version thread, so the error popup is
            // the only result.
            messageHandler.sendEmptyMessageDelayed(NETWORK_CONNECTION_FAILED, 50);
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // 가상머신 및 루팅 검사
      if (SecurityCheck.checkVM(this) == true) {
         warningPopup(this.getString(R.string.string_checkvm_error));
      } else if (SecurityCheck.checkRooted(this) == true) {
         // A VM or a rooted device gets the same warning, and no version thread is started.
         warningPopup(this.getString(R.string.string_checkvm_error));
      } else {
         NASWall.init(mContext, false);

         // 버젼 체크
         Runnable runnableVersionCheck = new VersionCheckRunnable(this);
         // The version check does network I/O, so it runs off the main thread; its results come
         // back through messageHandler.
         Thread thread = new Thread(runnableVersionCheck);
         thread.start();
      }
   }

   private static void resetUserInfo() {
      // userLogin treats "X" as no saved login, and "0" clears the index and certificate. Writing
      // these values to the local DB keeps the logged-out state for the next launch.
      appInfo.user_nick = "X";
      appInfo.user_pw = "X";
      appInfo.user_certi = "0";
      appInfo.user_idx = "0";

      // db접근
      appInfo.localDB.setField("User", "usernick", appInfo.user_nick);
      appInfo.localDB.setField("User", "userPw", appInfo.user_pw);
      appInfo.localDB.setField("User", "certi", appInfo.user_certi);
      appInfo.localDB.setField("User", "userIdx", appInfo.user_idx);
   }

    /*
    * 첫번째 메세지 팝업 실행
    */
   public void firstMsgStart() {

      mfirstPopup = new FirstMessagePopup(this, this);
      mfirstPopup.setMessageText(appInfo.firstMSG).show();
   }
   
   
   /*
    * 업데이트 페이지로 이동
    */
   public void goNewVersion() {
	  // Fills the store URL pattern with this app's package name.
	  Uri uri = Uri.parse(String.format(getString(R.string.google_play_new_url), getPackageName()));
      Intent it = new Intent(Intent.ACTION_VIEW, uri);      
      startActivity(it);
	}
   
   /*	
    * 새로운 url 주소 받아서 실행시킬때
    */
   public void newUrlVersion() {
	   // Uses the same URL pattern as goNewVersion, but puts appInfo.newUrl from versionCheck
	   // where the package name would go.
	   Uri uri = Uri.parse(String.format(getString(R.string.google_play_new_url), appInfo.newUrl));
       Intent it = new Intent(Intent.ACTION_VIEW, uri);      
       startActivity(it);

	}
   
     /*
      * 버젼 업데이트 팝업 실행하는 메소드
      */
     public void newVersionMSG() {
   	  // Stored in mfirstPopup because the popup's cancelEvent dismisses itself through that field.
   	  mfirstPopup = new NewVersionPopup(this, this);
         mfirstPopup.setMessageText(getResources().getString(R.string.msg_newversion_msg)).show();
   }
     
    /**
    * 다음 페이지로
    */
   public void nextPage() {
      // userLogin blocks on up to two server queries. Both branches finish this activity, so back
      // does not return to the start screen.
      if (userLogin()) {
         startActivity(new Intent(this, ActivityMain.class));
         finish();
      } else {
         startActivity(new Intent(this, ActivityLogin.class));
         finish();
      }
   }
   /*
    * 버젼 체크
    */
   public boolean versionCheck() {
      // 버젼 체크
      SendPacket sendPacket = new SendPacket();

      ResponseData inputData = appInfo.queryLOGIN.queryLogin(appInfo.queryLOGIN.SUB_IP_SET, sendPacket);
      // A null response counts as a connection failure, which lets VersionCheckRunnable retry on
      // the backup server.
      if (inputData == null) {
         return false;
      } else {
         if (inputData.getResultCmd() == AppInfo.RETURN_FAIL) {
            return false;
         } else {
            appInfo.setIP(inputData);
            // version row: id, announcement, FAQ, banner, last version, first message, new package
            ArrayList<String> version = inputData.getReceiveArray1Data();
            // If the row is missing, banner, last_ver, firstMSG and newUrl keep their old values
            // and the check still succeeds.
            if (version != null) {
               appInfo.banner = version.get(appInfo.localDB.VER_INT_BANNER);
               appInfo.last_ver = version.get(appInfo.localDB.VER_INT_LAST_VER);
               appInfo.firstMSG = version.get(appInfo.localDB.VER_INT_FIRSTMSG);
               appInfo.newUrl = version.get(appInfo.localDB.VER_INT_URL);
            }
            appInfo = AppInfo.getInstance(mContext);
            return true;
         }
      }
   }

   // 로그인 검사
   public boolean userLogin() {
      // 유저 검사
      if (appInfo.user_nick == null || appInfo.user_pw == null) {
         return false;
      } else {
         // resetUserInfo writes "X", so a user logged out that way skips the network.
         if (appInfo.user_nick.equals("X") || appInfo.user_pw.equals("X"))
            return false;
         SendPacket sendPacket = new SendPacket();
         ArrayList<String> sendArrayList = new ArrayList<String>();
         sendArrayList.add(appInfo.user_nick);
         sendArrayList.add(appInfo.user_pw);
         sendPacket.setReceiveArray1Data(sendArrayList);

         ResponseData inputData = appInfo.queryLOGIN.queryLogin(appInfo.queryLOGIN.SUB_USER_LOGIN, sendPacket);
         if (inputData == null) {
            return false;
         } else {
            ArrayList<String> loginRequestArray = inputData.getReceiveArray1Data();
            // A RETURN_FAIL clears the saved credentials so the next start goes to login, while a
            // null response leaves them in place for a later try.
            if (inputData.getResultCmd() == AppInfo.RETURN_FAIL) {
               resetUserInfo();
               return false;
            } else {
               // Index 0 is the user index and index 1 the certificate; both are saved, then sent
               // to fetch the profile.
               appInfo.user_idx = loginRequestArray.get(0);
               appInfo.user_certi = loginRequestArray.get(1);

               // db 업데이트
               appInfo.localDB.setField("User", "certi", appInfo.user_certi);
               appInfo.localDB.setField("User", "userIdx", appInfo.user_idx);

               SendPacket sendPacket2 = new SendPacket();
               ArrayList<String> sendArrayList2 = new ArrayList<String>();
               sendArrayList2.add(appInfo.user_idx);
               sendArrayList2.add(appInfo.user_certi);
               sendPacket2.setReceiveArray1Data(sendArrayList2);

               ResponseData inputData2 = appInfo.querySELECT.querySelect(appInfo.querySELECT.SUB_MYINFO, sendPacket2);
               if (inputData2 == null) {
                  return false;
               } else {
                  ArrayList<String> loginInfoArray = inputData2.getReceiveArray1Data();
                  if (inputData2.getResultCmd() == AppInfo.RETURN_FAIL) {
                     resetUserInfo();
                     return false;
                  } else {
                     if (loginInfoArray == null) {
                        resetUserInfo();
                        return false;
                     }
                     appInfo.setMyInfo(loginInfoArray);
                     return true;
                  }
               }
            }
         }
      }
   }
}
