/*
 * Login request logic paired with ActivityLogin. functionCall sends the ID and password packet. On
 * a reply that is not a failure, it saves the returned user index and certificate and replaces the
 * response with a request for the user's own info. completeHandle applies that info, sets the
 * stored push field to "X", saves the entered ID and password as the account, and opens
 * ActivityMain after a short pause. A null or failed reply at either stage shows the login-failure
 * popup.
 */
package com.challenge.login;

import android.content.Intent;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.lol.ActivityMain;
import com.challenge.lol.R;
import com.challenge.util.AppInfo;
import com.challenge.util.LoginQuery;
import com.challenge.util.ResponseData;
import com.challenge.util.SelectQuery;
import com.challenge.util.SendPacket;

import java.util.ArrayList;

final class LoginTask extends ActivityTask {
    final ActivityLogin owner;

    LoginTask(ActivityLogin activityLogin, ActivityBase activityBase) {
        super(activityBase);
        this.owner = activityLogin;
    }

    @Override
    public final Object functionCall() {
        LoginQuery loginQuery = owner.appData.queryLOGIN;
        ResponseData response = loginQuery.queryLogin(loginQuery.SUB_USER_LOGIN, owner.send);
        // Any result other than RETURN_FAIL counts as success here, whereas JoinIdTask requires
        // RETURN_SUCCESS.
        if(response == null || response.getResultCmd() == AppInfo.RETURN_FAIL) {
            // The failed response is returned unchanged below, so completeHandle shows this popup
            // a second time.
            owner.warningPopup(owner.mContext.getResources().getString(R.string.error_login_fail));
        } else {

            //successful
            ArrayList<String> resultArray = response.getReceiveArray1Data();

            // A success reply with no data returns null, which completeHandle reports as a login
            // failure.
            if(resultArray == null) {
                return null;
            } else {
                owner.appData.user_idx = resultArray.get(0);
                owner.appData.user_certi = resultArray.get(1);
                owner.appData.localDB.setField("User", "certi", owner.appData.user_certi);
                owner.appData.localDB.setField("User", "userIdx", owner.appData.user_idx);

                owner.send = new SendPacket();
                ArrayList<String> array = new ArrayList<String>();
                array.add(owner.appData.user_idx);
                array.add(owner.appData.user_certi);
                owner.send.setReceiveArray1Data(array);

                SelectQuery selectQuery = owner.appData.querySELECT;
                response = selectQuery.querySelect(selectQuery.SUB_MYINFO, owner.send);

            }
        }

        return response;
    }

    @Override
    public final void completeHandle(Object result) {
        ResponseData response = (ResponseData) result;

        if(response == null || response.getResultCmd() == AppInfo.RETURN_FAIL) {
            owner.warningPopup(owner.mContext.getResources().getString(R.string.error_login_fail));
        } else {
            ArrayList<String> array = response.getReceiveArray1Data();
            if (array != null) {
                owner.appData.setMyInfo(array);

                owner.appData.localDB.setField("User", "push","X");

                // Credentials are saved only after the info reply succeeds, so a failed info query
                // leaves the previously stored nickname and password in place.
                owner.appData.user_nick = owner.idEdit.getText().toString();
                owner.appData.user_pw = owner.passwordEdit.getText().toString();

                owner.appData.localDB.setField("User", "usernick", owner.appData.user_nick);
                owner.appData.localDB.setField("User", "userPw", owner.appData.user_pw);

                // 로그인 성공후 액티비티 이동.
                try {
                    // Blocks the thread running completeHandle for 300 ms before ActivityMain is
                    // opened.
                    Thread.sleep(300L);
                }catch (InterruptedException e) {
                    e.printStackTrace();
                }
                owner.startActivity(new Intent(owner, ActivityMain.class));
                owner.finish();
            }
        }
    }
}
