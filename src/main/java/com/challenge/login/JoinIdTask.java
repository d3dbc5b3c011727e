/*
 * Sign-up request logic paired with ActivityJoinID. functionCall sends the join packet. On success
 * it stores the entered ID as the nickname, the password, and the returned user index and
 * certificate, both in memory and in the local User table, then fetches the user's own info with
 * the index and certificate. completeHandle receives whatever functionCall returned. It applies
 * the info and closes the sign-up screen, or on a failed result it resets the stored account to
 * the logged-out values and shows the server's message.
 */
package com.challenge.login;

import com.challenge.commonui.ActivityBase;
import com.challenge.commonui.ActivityTask;
import com.challenge.util.AppInfo;
import com.challenge.util.LoginQuery;
import com.challenge.util.ResponseData;
import com.challenge.util.SelectQuery;
import com.challenge.util.SendPacket;

import java.util.ArrayList;

final class JoinIdTask extends ActivityTask {
    final ActivityJoinID owner;

    JoinIdTask(ActivityJoinID activityJoinID, ActivityBase activityBase) {
        super(activityBase);
        this.owner = activityJoinID;
    }

    @Override
    public final Object functionCall() {
        LoginQuery loginQuery = owner.appData.queryLOGIN;
        ResponseData response = loginQuery.queryLogin(loginQuery.SUB_JOIN_USER, owner.send);

        if(response != null) {
            if(response.getResultCmd() == AppInfo.RETURN_SUCCESS) {
                // The ID field, not the nickname field, is saved as user_nick, which is the value
                // ActivityLogin later checks.
                owner.appData.user_nick = owner.idEdit.getText().toString();
                owner.appData.user_pw = owner.passwordEdit.getText().toString();
                ArrayList<String> resultArray = response.getReceiveArray1Data();
                // The join reply is expected to carry the user index at position 0 and the
                // certificate at position 1.
                owner.appData.user_idx = resultArray.get(0);
                owner.appData.user_certi = resultArray.get(1);
                owner.appData.localDB.setField("User", "usernick", owner.appData.user_nick);
                owner.appData.localDB.setField("User", "userPw", owner.appData.user_pw);
                owner.appData.localDB.setField("User", "certi", owner.appData.user_certi);
                owner.appData.localDB.setField("User", "userIdx", owner.appData.user_idx);

                owner.send = new SendPacket();
                ArrayList<String> array = new ArrayList<String>();
                array.add(owner.appData.user_idx);
                array.add(owner.appData.user_certi);
                owner.send.setReceiveArray1Data(array);

                SelectQuery selectQuery = owner.appData.querySELECT;
                // This replaces the join response, so completeHandle sees the info reply when the
                // join succeeded and the join reply otherwise.
                response = selectQuery.querySelect(selectQuery.SUB_MYINFO, owner.send);
            }
        }

        return response;
    }

    @Override
    public final void completeHandle(Object result) {
        ResponseData response = (ResponseData) result;

        // A null response passes this test but leaves array null, so nothing happens. A failed
        // info query after a successful join falls into the reset branch.
        if(response == null || response.getResultCmd() == AppInfo.RETURN_SUCCESS) {
            ArrayList<String> array = response != null ? response.getReceiveArray1Data() : null;
            if(array != null) {
                owner.appData.setMyInfo(array);
                owner.finish();
            }
        } else {
            // Join failed: reset the stored account to the logged-out values
            owner.appData.user_nick = "X";
            owner.appData.user_pw = "X";
            owner.appData.user_certi = "0";
            owner.appData.user_idx = "0";

            owner.appData.localDB.setField("User", "usernick", owner.appData.user_nick);
            owner.appData.localDB.setField("User", "userPw", owner.appData.user_pw);
            owner.appData.localDB.setField("User", "certi", owner.appData.user_certi);
            owner.appData.localDB.setField("User", "userIdx", owner.appData.user_idx);

            owner.warningPopup(response.getResultData());
        }
    }
}
