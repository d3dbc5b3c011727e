/*
 * Controller for the friend-invite mission view inside an ActivityGame. start must run first. It
 * replaces the activity's layout container contents with the mission layout, creates the
 * MissionHandler, and wires the share and dropout buttons. cntView shows the invite count held by
 * the MissionManager. Once that count reaches FRIEND_INVITE, cntView schedules a refresh message,
 * which MissionHandler turns into a setMission3 call on the activity.
 */
package com.challenge.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.challenge.lol.R;
import com.challenge.util.AppInfo;

public final class MissionFragment implements View.OnClickListener, MissionIds {
    Context context;
    private AppInfo session;
    private FrameLayout layout;
    private LayoutInflater inflater;
    private View view;
    private Handler handler = null;
    /**
     * Must equal the case value that MissionHandler switches on, or the refresh is silently
     * dropped.
     */
    private final int refreshWhat = 1002;
    private TextView friendText, sendBtn;
    private MissionManager host;

    public MissionFragment(MissionManager host, Context context) {
        this.context = context;
        this.host = host;
        this.session = AppInfo.getInstance(context);
    }

    /**
     * 미션 진행 상황 및 완료 갯수를 출력해 줍니다.
     */
    public final void cntView() {

        // friendText and handler are both set only by start, so calling this earlier does nothing.
        if(friendText != null) {

            friendText.setText(host.mission3+context.getString(R.string.string_friend_mission3));
            // mission3 holds the count as text and is parsed here. For example, "3" with a
            // threshold of 3 posts the refresh one second later.
            if(Integer.valueOf(host.mission3) >= FRIEND_INVITE) {
                handler.sendEmptyMessageDelayed(refreshWhat, 1000);
            }
        }
    }

    public final void onDestroy() {}

    @Override
    public final void onClick(View v) {

        if(v.equals(sendBtn)) {
            // Builds the share text from the app name, two mission lines with the user's nickname
            // filled in, and the store URL followed by this package name, then offers it to any
            // app that accepts plain text.
            String msg = "[" + context.getString(R.string.app_name) + "]" + "\n\n" +
                    context.getString(R.string.activity_main_mission3_1) + "\n" +
                    String.format(context.getString(R.string.activity_main_mission3_2), session.user_nick) + "\n\n" + context.getString(R.string.google_play_url) + context.getPackageName();

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, msg);
            share.setType("text/plain");

            context.startActivity(share);
        }
    }

    public final void onResume() {

    }

    public final void start() {

        layout = (FrameLayout) ((Activity) context).findViewById(R.id.layout);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.activity_game_mission3, null);
        layout.removeAllViews();
        layout.addView(view);
        handler = new MissionHandler(this);

        friendText = (TextView)view.findViewById(R.id.friendText);
        sendBtn = (TextView)view.findViewById(R.id.sendBtn);
        sendBtn.setOnClickListener(this);

        ((ActivityGame) context).getMission3();



        ((TextView) view.findViewById(R.id.dropoutBtn)).setOnClickListener(new DropoutClickListener(this));

    }
}
