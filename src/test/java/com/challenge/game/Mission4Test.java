/*
 * Covers mission 4, a daily streak in which each day needs a recommendation and an install reward.
 * The tests build a member whose mission started a given number of days ago and mark goals met at
 * noon on chosen days. They then check the day counter and progress texts, failure on a missed
 * past day, and the move to mission 5 after seven met days.
 */
package com.challenge.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.challenge.commonui.AppTest;
import com.challenge.lol.R;
import com.challenge.server.MissionServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;

public class Mission4Test extends AppTest {

    /** Noon of the day that lies this many days from today, as yyyyMMddHHmmss. */
    private static String noon(int days) {
        // Noon keeps each mark well inside its day, whatever the time zone's offset from midnight.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime()) + "120000";
    }

    /** A member in mission 4 since that many days, who met both goals on the given days. */
    private static MissionServer.User streak(int since, int... metDays) {
        MissionServer.User user = signIn("4");
        // The start is 00:01:00 on the start day; since 2 gives two days ago at 00:01:00.
        user.mission4Start = noon(-since).substring(0, 8) + "000100";
        for (int day : metDays) {
            user.recommendations.add(noon(day));
            user.installRewards.add(noon(day));
        }
        return user;
    }

    private static ActivityGame mission4() throws InterruptedException {
        ActivityGame game = Robolectric.buildActivity(ActivityGame.class).setup().get();
        settle(game);
        return game;
    }

    @Test
    public void firstDayShowsTodaysProgressAndShares() throws Exception {
        // Only today's recommendation is met: day 1 shows the install as pending and the
        // recommendation as done.
        streak(0).recommendations.add(noon(0));
        ActivityGame game = mission4();
        assertEquals("1" + text(R.string.string_mission4_day), MissionTest.shown(game, R.id.dayText));
        assertEquals(text(R.string.string_mission4_saved_ing), MissionTest.shown(game, R.id.installText));
        assertEquals(text(R.string.string_mission4_recommand_com), MissionTest.shown(game, R.id.friendText));

        game.findViewById(R.id.shareBtn).performClick();
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with the store URL followed by the app's own package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(text(R.string.google_play_url) + "com.challenge.lol"));
    }

    @Test
    public void pastDaysAllMetShowTheNextDay() throws Exception {
        // Started two days ago with days -2, -1 and 0 all met, the counter shows day 3 and the
        // install as done.
        streak(2, -2, -1, 0);
        ActivityGame game = mission4();
        assertEquals("3" + text(R.string.string_mission4_day), MissionTest.shown(game, R.id.dayText));
        assertEquals(text(R.string.string_mission4_saved_com), MissionTest.shown(game, R.id.installText));
    }

    @Test
    public void aMissedPastDayFails() throws Exception {
        // Started three days ago with day -2 unmet, the mission fails to "100".
        MissionServer.User user = streak(3, -3, -1);
        mission4();
        assertEquals("100", user.mission);
    }

    @Test
    public void aFullWeekMovesToMission5() throws Exception {
        // Seven past days all met move the member to mission 5, whose card layout replaces the
        // streak.
        MissionServer.User user = streak(7, -7, -6, -5, -4, -3, -2, -1);
        ActivityGame game = mission4();
        assertEquals("5", user.mission);
        assertNotNull(game.findViewById(R.id.card0));
    }
}
