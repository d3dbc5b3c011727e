/*
 * Login screen. onResume jumps straight to ActivityMain when the stored nickname and password both
 * differ from the logged-out value "X". On login it requires an ID that is neither empty nor "X"
 * and a non-empty password. It then puts the ID and password into the inherited send packet and
 * creates a LoginTask, which reads that packet and these fields. The join button opens
 * ActivityJoinID.
 */
package com.challenge.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.challenge.commonui.ActivityBase;
import com.challenge.lol.ActivityMain;
import com.challenge.lol.R;
import com.challenge.util.SendPacket;

import java.util.ArrayList;

public class ActivityLogin extends ActivityBase implements View.OnClickListener {

    /**
     * Package-visible so LoginTask can store the entered credentials after success.
     */
    EditText idEdit, passwordEdit;
    private Button loginButton;
    private Button joinButton;
    public Context mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if(redirectToLogin(savedInstanceState)) {
            return;
        }

        setContentView(R.layout.activity_start_login);

        mContext = this;

        idEdit = (EditText) findViewById(R.id.idEdit);
        passwordEdit = (EditText) findViewById(R.id.pwEdit);
        loginButton = (Button) findViewById(R.id.loginBtn);
        joinButton = (Button) findViewById(R.id.joinBtn);

        loginButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {

        // This also fires when the user returns from ActivityJoinID, because JoinIdTask stores the
        // new account before closing that screen.
        if(!appData.user_nick.equals("X") && !appData.user_pw.equals("X"))
        {
            Intent intent = new Intent(ActivityLogin.this,ActivityMain.class);
            startActivity(intent);
            finish();
        }

        super.onResume();
    }

    @Override
    public void onClick(View v) {

        if(v.equals(loginButton))
        {
            // "X" is rejected as an ID because it is the logged-out placeholder.
            if(idEdit.getText().toString().length() == 0) 		  warningPopup(R.string.error_login_findid);
            else if(idEdit.getText().toString().equals("X"))	  warningPopup(R.string.error_login_findid);
            else if(passwordEdit.getText().toString().length() == 0)   warningPopup(R.string.error_insert_pw);

            else
            {
                send = new SendPacket();

                ArrayList<String> array = new ArrayList<String>();
                array.add(idEdit.getText().toString());
                array.add(passwordEdit.getText().toString());
                send.setReceiveArray1Data(array);

                task = new LoginTask(this, this);
            }
        }

        else if(v.equals(joinButton)) {
            Intent intent = new Intent(ActivityLogin.this, ActivityJoinID.class);
            startActivity(intent);
        }
    }
}
