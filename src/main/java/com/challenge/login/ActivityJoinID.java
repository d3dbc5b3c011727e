/*
 * Sign-up screen that collects an ID, nickname, password with confirmation, and terms consent. On
 * OK it runs a chain of checks and shows the first rule that fails in a popup. Only when every
 * check passes does it pack ID, password, nickname and device ID into the inherited send packet
 * and create a JoinIdTask, which reads that packet and the ID and password fields. Tapping the
 * terms text toggles consent, and turning consent on opens ActivityTerms.
 */
package com.challenge.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.challenge.commonui.ActivityBase;
import com.challenge.lol.R;
import com.challenge.util.SendPacket;

import java.util.ArrayList;

public class ActivityJoinID extends ActivityBase implements View.OnClickListener {
    public Context mContext;

    /**
     * Package-visible so JoinIdTask can read the entered ID and password after a successful join.
     */
    EditText idEdit, passwordEdit;
    private EditText nickEdit, confirmEdit;
    private Button okButton, cancelButton;
    private TextView termsText;

    /**
     * Flipped by each tap on termsText; it starts false, so OK is refused until the user has
     * tapped the terms once.
     */
    private boolean termsAgreed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When redirectToLogin returns true, setup stops here and no views are bound.
        if(redirectToLogin(savedInstanceState)) {
            return;
        }

        setContentView(R.layout.activity_start_join_id);

        mContext = this;

        idEdit = (EditText) findViewById(R.id.idEdit1);
        nickEdit = (EditText) findViewById(R.id.userNickEdit);
        passwordEdit = (EditText) findViewById(R.id.passwordEdit);
        confirmEdit = (EditText) findViewById(R.id.confirmEdit);
        okButton = (Button) findViewById(R.id.okBtn);
        cancelButton = (Button) findViewById(R.id.cancelBtn);
        termsText = (TextView) findViewById(R.id.termsText);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        termsText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Despite its name, true means every check passed and the join request should be sent.
        boolean error = false;

        if (v.equals(okButton)) {

            // Checks run in this order: empty password, password shorter than 4, confirmation
            // mismatch, ID equal to nickname, ID empty or "X" (the app's logged-out value), ID
            // containing a slash, backslash or apostrophe, then missing consent. For example,
            // password "abc" stops at the length check even if the ID is also empty.
            if (passwordEdit.getText().toString().equals("")) {
                warningPopup(R.string.error_insert_pw);
            }else if (passwordEdit.getText().toString().length() < 4) {
                warningPopup(R.string.error_pw_length);
            }else if (!passwordEdit.getText().toString().equals(confirmEdit.getText().toString())) {
                warningPopup(R.string.error_insert_newpw2);
            }else if(idEdit.getText().toString().equals(nickEdit.getText().toString()))	{	/** 아이디, 닉네임, 패스워드 정책 확인 **/
                warningPopup(R.string.error_nick_error2);
            }else if(idEdit.getText().toString().length() == 0 || idEdit.getText().toString().equals("X")) {
                warningPopup(R.string.error_nick_error);
            }else if(idEdit.getText().toString().contains("/") || idEdit.getText().toString().contains("\\") || idEdit.getText().toString().contains("'")) {
                warningPopup(R.string.error_nick_error1);
            }

            else if(!termsAgreed) {
                warningPopup(R.string.error_insert_terms);
            } else if(idEdit.getText().toString().equals(nickEdit.getText().toString()))	{	/** 아이디, 닉네임 정책 확인 **/
                warningPopup(R.string.error_nick_error2);
            } else {
                error = true;
            }

            if(error) {
                send = new SendPacket();

                // Key 값 받기
                appData.deviceID = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

                // A missing device ID is sent as "0", so the packet always carries four entries.
                if ( (appData.deviceID == null) || appData.deviceID.equals("")) {
                    appData.deviceID = "0";
                }

                String id = idEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                String user_nick = nickEdit.getText().toString();

                ArrayList<String> array = new ArrayList<String>();
                array.add(id);
                array.add(password);
                array.add(user_nick);
                array.add(appData.deviceID);

                send.setReceiveArray1Data(array);

                // JoinIdTask reads owner.send, so the packet must be assigned before this line.
                task = new JoinIdTask(this, this);
            }

        } else if(v.equals(cancelButton)) {
            finish();
        } else if(v.equals(termsText)) {


            // A second tap withdraws consent and restores the background without reopening the
            // terms.
            termsAgreed = !termsAgreed;

            if(termsAgreed) {
                termsText.setBackgroundResource(R.drawable.activity_terms_on);
                Intent intent = new Intent(ActivityJoinID.this, ActivityTerms.class);
                startActivity(intent);
            } else {
                termsText.setBackgroundResource(R.drawable.activity_terms_off);
            }
        }
    }

}
