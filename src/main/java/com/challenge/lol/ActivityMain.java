/*
 * Home screen that ActivityStart.nextPage opens when userLogin succeeds. onCreate returns early if
 * redirectToLogin says so; otherwise it calls appData.gcmStart, builds the layout and opens
 * ActivityGame when the start button is tapped. The app only exits if back is pressed twice within
 * 2.3 seconds.
 */
package com.challenge.lol;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.challenge.commonui.ActivityBase;
import com.challenge.game.ActivityGame;

public class ActivityMain extends ActivityBase implements View.OnClickListener {
   private final long backPressIntervalMs = 2300;
   private long lastBackPressTime = 0;
   private TextView startButton;
   private TextView infoText;
   
   @Override
   public void onBackPressed() {
      // 2.3초 안에 백 키가 눌렸는지 감지!
      if (System.currentTimeMillis() - backPressIntervalMs < lastBackPressTime) {
         super.onBackPressed();
      } else {
         lastBackPressTime = System.currentTimeMillis();
         Toast.makeText(this, getResources().getString(R.string.msg_finish_app), Toast.LENGTH_SHORT).show();
      }
   }
   
   @Override
   public void onClick(View v) {
      // startButton 이 눌렸을 때
      if(v.equals(startButton))
         startActivity(new Intent(this, ActivityGame.class));
      
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Return before any view is set up, because the rest of onCreate assumes the user stays on
      // this screen.
      if(redirectToLogin(savedInstanceState)){
         return;
      }
      appData.gcmStart(this);
      
      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
      StrictMode.setThreadPolicy(policy);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.activity_main);
      
      startButton = (TextView) findViewById(R.id.startBtn);
      infoText = (TextView) findViewById(R.id.textText);
      
      startButton.setOnClickListener(this);
      
      
      infoText.setText(String.format(getString(R.string.activity_main_text1), getString(R.string.activity_main_title)) + " " + String.format(getString(R.string.activity_main_text2), getString(R.string.activity_main_title1)));
   }
}
