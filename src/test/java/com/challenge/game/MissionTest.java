/*
 * Plays missions 1 and 3 through the game screen against the server, checks that each moves the
 * member on, and checks the completion screen's coupon text before and after the coupon is issued.
 */
package com.challenge.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.challenge.commonui.AppTest;
import com.challenge.lol.R;
import com.challenge.server.MissionServer;
import com.challenge.util.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Missions 1 and 3, completion and failure. */
public class MissionTest extends AppTest {

    /**
     * Signs in at the given mission, builds the game screen and waits until its queries have
     * finished.
     */
    static ActivityGame play(String mission) throws InterruptedException {
        signIn(mission);
        ActivityGame game = Robolectric.buildActivity(ActivityGame.class).setup().get();
        settle(game);
        return game;
    }

    static String shown(ActivityGame game, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void mission1SendMovesToMission2AndOpensTheStore() throws Exception {
        ActivityGame game = play("1");
        // Mission 1's text is the format string filled with the app's title.
        assertEquals(String.format(text(R.string.activity_main_mission1_1), text(R.string.activity_main_title)), shown(game, R.id.textText));

        game.findViewById(R.id.sendBtn).performClick();
        settle(game);
        // Both the server and AppInfo show mission "2". The store page opened is the app's own
        // package, and the screen closes.
        assertEquals("2", server.user("tester").mission);
        assertEquals("2", AppInfo.getInstance().user_mission);
        assertEquals("market://details?id=com.challenge.lol", shadowOf(game).getNextStartedActivity().getDataString());
        assertTrue(game.isFinishing());
    }

    @Test
    public void mission3ShowsFriendsAndMovesOnAtThree() throws Exception {
        MissionServer.User user = signIn("3");
        // Two recommendations show a count of 2 and leave the mission at "3"; a third, after
        // reloading, moves it to "4".
        user.recommendations.add("20261201120000");
        user.recommendations.add("20261202120000");
        ActivityGame game = Robolectric.buildActivity(ActivityGame.class).setup().get();
        settle(game);
        assertEquals("2" + text(R.string.string_friend_mission3), shown(game, R.id.friendText));
        assertEquals("3", user.mission);

        game.findViewById(R.id.sendBtn).performClick();
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text carries the member's nick.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("tester"));

        user.recommendations.add("20261203120000");
        game = Robolectric.buildActivity(ActivityGame.class).setup().get();
        settle(game);
        assertEquals("4", user.mission);
        assertTrue(game.findViewById(R.id.dayText) != null);
    }

    @Test
    public void completionShowsPendingThenIssuedCoupon() throws Exception {
        // A coupon with state "0" shows the pending text; once the server sets it to "1", a
        // reloaded screen shows the coupon's title.
        signIn("10").coupons.add(new String[] {"커피 쿠폰", "0"});
        ActivityGame game = Robolectric.buildActivity(ActivityGame.class).setup().get();
        settle(game);
        assertEquals(text(R.string.string_coupon_ing1), shown(game, R.id.textTitle));

        server.user("tester").coupons.get(0)[1] = "1";
        pause();
        game = Robolectric.buildActivity(ActivityGame.class).setup().get();
        settle(game);
        assertEquals("커피 쿠폰", shown(game, R.id.textTitle));
    }
}
