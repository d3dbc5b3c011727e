package com.challenge.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.challenge.commonui.AppTest;
import com.challenge.lol.ActivityStart;
import com.challenge.lol.R;
import com.challenge.server.MissionServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityJoinIDTest extends AppTest {

    private static ActivityJoinID join(String id, String recommender) throws InterruptedException {
        ActivityJoinID join = Robolectric.buildActivity(ActivityJoinID.class).setup().get();
        ((EditText) join.findViewById(R.id.idEdit1)).setText(id);
        ((EditText) join.findViewById(R.id.userNickEdit)).setText(recommender);
        ((EditText) join.findViewById(R.id.passwordEdit)).setText("pass1");
        ((EditText) join.findViewById(R.id.confirmEdit)).setText("pass1");
        join.findViewById(R.id.termsText).performClick();
        join.findViewById(R.id.okBtn).performClick();
        settle(join);
        return join;
    }

    @Test
    public void newIdIsCreatedStoredAndRecommenderCredited() throws Exception {
        MissionServer.User friend = server.addUser("friend", "pw");
        ActivityJoinID join = join("newbie", "friend");

        assertTrue(join.isFinishing());
        MissionServer.User created = server.user("newbie");
        assertEquals("newbie", ActivityStart.appInfo.localDB.getfield("User", "usernick"));
        assertEquals(created.idx, ActivityStart.appInfo.localDB.getfield("User", "userIdx"));
        assertEquals("1", ActivityStart.appInfo.user_mission);
        assertEquals(1, friend.recommendations.size());
    }

    @Test
    public void takenIdShowsTheServerMessageAndResetsTheAccount() throws Exception {
        server.addUser("taken", "pw");
        ActivityJoinID join = join("taken", "");

        assertFalse(join.isFinishing());
        assertEquals("이미 사용 중인 아이디입니다.", popupMessage());
        assertEquals("X", ActivityStart.appInfo.localDB.getfield("User", "usernick"));
        assertEquals("0", ActivityStart.appInfo.user_idx);
    }
}
