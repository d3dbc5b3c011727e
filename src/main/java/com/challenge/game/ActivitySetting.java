/*
 * Settings screen with two buttons: one opens the dropout confirmation, the other closes this
 * screen.
 */
package com.challenge.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.challenge.commonui.ActivityBase;
import com.challenge.lol.R;

public class ActivitySetting extends ActivityBase implements View.OnClickListener {
	
	private TextView dropoutBtn;
	private TextView sendBtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (!redirectToLogin(savedInstanceState)) {
            setContentView(R.layout.activity_setting);

            dropoutBtn = (TextView) findViewById(R.id.dropoutBtn);
            sendBtn = (TextView) findViewById(R.id.sendBtn);
            dropoutBtn.setOnClickListener(this);
            sendBtn.setOnClickListener(this);
        }
	}

	@Override
	public void onClick(View v) {
		
		if (v.equals(dropoutBtn)) {
			Intent dropoutIntent = new Intent(
					ActivitySetting.this,
					ActivitySettingDropout.class);
			// Started for result through ActivityBase, so when the dropout screen exits with
			// exitResultCode, this screen finishes in onActivityResult as well.
			startActivity(dropoutIntent);
		}
		if (v.equals(sendBtn)) {
			// Finishing without a result code leaves the screen below open.
			finish();
		}
	}
}
