/*
 * Dropout confirmation screen: OK builds a dropout request task from the user's index and
 * certification, and Cancel just closes the screen. completeDropout clears the stored account and
 * closes every screen down the chain.
 */
package com.challenge.game;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.challenge.commonui.ActivityBase;
import com.challenge.lol.R;
import com.challenge.util.SendPacket;

import java.util.ArrayList;

public class ActivitySettingDropout extends ActivityBase implements View.OnClickListener {

    private TextView okBtn;
    private TextView cancelBtn;

    /**
     * Clears the stored user data after dropout and closes the screens
     */
    static void completeDropout(ActivitySettingDropout dropout) {
        // The in-memory fields and the local User table get the same placeholder values, so both
        // agree after dropout.
        dropout.appData.user_certi = "0";
        dropout.appData.user_idx = "0";
        dropout.appData.user_nick = "X";
        dropout.appData.user_pw = "X";
        dropout.appData.localDB.setField("User", "certi", dropout.appData.user_certi);
        dropout.appData.localDB.setField("User", "userIdx", dropout.appData.user_idx);
        dropout.appData.localDB.setField("User", "usernick", dropout.appData.user_nick);
        dropout.appData.localDB.setField("User", "userPw", dropout.appData.user_pw);
        Toast.makeText(dropout, dropout.getResources().getString(R.string.string_setting_dropout_com), Toast.LENGTH_LONG).show();
        // Finishes with exitResultCode, which makes ActivitySetting and each ActivityBase screen
        // below it finish too.
        dropout.exitWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!redirectToLogin(savedInstanceState)) {
            setContentView(R.layout.activity_setting_dropout);

            okBtn = (TextView) findViewById(R.id.okBtn);
            cancelBtn = (TextView) findViewById(R.id.cancelBtn);
            okBtn.setOnClickListener(this);
            cancelBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.equals(okBtn)) {
            send = new SendPacket();
            ArrayList<String> queryArray = new ArrayList<String>();
            queryArray.add(appData.user_idx);
            queryArray.add(appData.user_certi);
            // The third field is the constant "X", after index and certification.
            queryArray.add("X");

            send.setReceiveArray1Data(queryArray);
            // The task posts its start only if no other task was built in the last 300 ms, so a
            // quick second tap is dropped.
            task = new DropoutInsertTask(this, this);
        }
        else if (v.equals(cancelBtn)) {
            // Plain finish sends no exit code, so the settings screen stays open.
            finish();
        }
    }
}
