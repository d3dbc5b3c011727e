/*
 * Base screen for the app's activities: onCreate loads the error strings, the shared app data and
 * a main-thread handler, and the class supplies loading and message dialogs. Background work goes
 * through ActivityTask, whose constructor posts start and timeout messages to handler.
 * ActivityHandler then shows the loading dialog, runs the task and routes its result or a failure
 * back here. Returning exitResultCode from a screen makes each ActivityBase screen below it finish
 * in turn, which exitWithResult and the certification error popup use to close the whole chain.
 */
package com.challenge.commonui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.challenge.lol.ActivityStart;
import com.challenge.lol.R;
import com.challenge.util.AppInfo;
import com.challenge.util.PopupBaseDialog;
import com.challenge.util.PopupProgressDialog;
import com.challenge.util.SendPacket;

import java.text.NumberFormat;

public class ActivityBase extends Activity {

    /* Messages */
    protected final int msgStart = 1;
    protected final int msgComplete = 2;
    protected final int msgTimeout = 3;
    protected final int msgRetry = 4;
    protected final int msgCertiError = 5;
    protected final int exitResultCode = 4842;

    /* 다수의 클릭을 방지하기 위해 먼저 클릭한 시간 저장 */
    protected static long currentTime = 100;
    protected static long lastSentTime = 0;
    /**
     * startDelayMs delays the start message after a task is built; timeoutMs is how long
     * ActivityHandler waits for a reply before closing the connection and the loading dialog.
     */
    protected final int startDelayMs = 50;
    protected final int timeoutMs = 20000;

    public Handler messageHandler = null;
    protected PopupProgressDialog loadingDialog;
    protected PopupBaseDialog popup;
    protected ActivityTask task;
    protected Handler handler;
    public AppInfo appData;
    public Context context;
    public SendPacket send = null;
    public void APPFINISH() {
        finish();
    }

    protected String networkFailMsg;
    protected String unknownErrorMsg;

    /**
     * Closes this activity and passes the exit result to the caller
     */
    public final void exitWithResult() {
        // A caller that is also an ActivityBase sees this code in onActivityResult and finishes
        // with the same code, and so on down the chain.
        setResult(exitResultCode);
        finish();
    }

    public void background() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.4f;
        getWindow().setAttributes(params);
    }

    /**
     * Every plain startActivity becomes a request with exitResultCode as request code, so this
     * screen gets onActivityResult when the child returns; a launch exception, such as no matching
     * activity, is only printed.
     */
    @Override
    public void startActivity (Intent intent) {
        try {
            startActivityForResult(intent, exitResultCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void startActivityTemp (Intent intent) {
        startActivityForResult(intent, exitResultCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        networkFailMsg = getResources().getString(R.string.error_network_fail);
        unknownErrorMsg = getResources().getString(R.string.error_unknow_error);
        appData = AppInfo.getInstance(this);
        context = this;
        // handler must exist before any ActivityTask is built, because the task constructor posts
        // to it, so subclasses call super.onCreate before starting work.
        handler = new ActivityHandler(this);
    }

    /**
     * Show loading circle dialog
     */
    protected final void showLoading() {
        try {
            // Only one loading dialog stays on screen, and since it cannot be cancelled,
            // ActivityHandler closes it on completion or timeout.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new PopupProgressDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 인증 오류 alert dialog
     */
    protected final void showCertiError() {
        try {
            // Set userData
            appData.user_nick = "X";
            appData.localDB.setField("User", "usernick", "X");

            appData.localDB.setField("User", "userPw", "X");
            appData.localDB.setField("User", "certi", "0");
            appData.localDB.setField("User", "userIdx", "0");

            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
            popup = new CertiErrorPopup(this, this);
            popup.setMessageText(getResources().getString(R.string.error_certi_error)).setCancelText(getResources().getString(R.string.btn_ok)).setCancelable(false);
            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the message of the first row's fourth column, or the generic error message
     * @param message
     */
    public void errorMSGPopup(String[][] message) {
        try {
            // Example: a first row {"0","1","2","Bad input"} shows "Bad input"; three or fewer
            // columns show the generic message; an empty array or null row throws, is printed, and
            // shows nothing.
            if (message[0].length > 3)
            {
                warningPopup(message[0][3]);
            } else {
                warningPopup(unknownErrorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show text message
     * @param messageId
     */
    public void warningPopup(int messageId) {
        try {
            popup = new PopupBaseDialog(this);
            popup.setMessageText(messageId).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void warningPopup(String messageId) {
        try {
            // A null message shows nothing; otherwise this works like the int version.
            if (messageId != null) {
                popup = new PopupBaseDialog(this);
                popup.setMessageText(messageId).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a numeric string with grouping separators; returns "0" if it is not a number.
     */
    public String numFormat(String sMoney) {

        String result = "0";
        int iMoney;
        try {
            // Null, non-numeric text and values outside int range all give "0"; "1234567" formats
            // with the default locale's grouping, such as 1,234,567.
            iMoney = Integer.valueOf(sMoney);
        } catch (Exception e) {
            return result;
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        result = nf.format(iMoney);

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: A starts B, which starts C; C's exitWithResult finishes C, then B here, then A
        // here.
        if (resultCode == exitResultCode) {
            setResult(exitResultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }





    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens the start screen when the activity is restored without app data.
     * @param result
     */
    protected final boolean redirectToLogin(Bundle result) {
        // A non-null saved state means the system recreated the screen; with no app data this
        // opens the start screen and returns true so the caller skips its setup. This screen is
        // not finished here.
        if (result != null && appData == null) {
            Intent login = new Intent(this, ActivityStart.class);
            startActivity(login);
            return true;
        }
        return false;
    }

}
