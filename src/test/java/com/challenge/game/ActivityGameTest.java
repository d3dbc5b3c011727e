/*
 * Checks that the game screen picks its layout from user_mission, that each layout's dropout
 * button opens the right screen, and that an unknown mission closes the screen at once.
 */
package com.challenge.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.challenge.commonui.AppTest;
import com.challenge.lol.R;
import com.challenge.util.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityGameTest extends AppTest {

    /** The game screen for a user whose mission is set, without running its queries. */
    static ActivityGame open(String mission) {
        AppInfo.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).user_mission = mission;
        return Robolectric.buildActivity(ActivityGame.class).setup().get();
    }

    @Test
    public void eachMissionOpensItsViewWhoseButtonOpensSettings() {
        String[] missions = {"1", "2", "3", "4", "5", "10", "100"};
        // Paired by index with missions: each id is a view found only in that mission's layout.
        int[] views = {R.id.textText, R.id.appLayout1, R.id.friendText, R.id.dayText, R.id.card0, R.id.textTitle, R.id.dropoutBtn};
        for (int i = 0; i < missions.length; i++) {
            ActivityGame game = open(missions[i]);
            assertNotNull(missions[i], game.findViewById(views[i]));
            game.findViewById(R.id.dropoutBtn).performClick();
            // Mission 100 opens the dropout screen directly; every other mission opens the
            // settings screen.
            String expected = missions[i].equals("100") ? ActivitySettingDropout.class.getName() : ActivitySetting.class.getName();
            assertEquals(missions[i], expected, started(game));
        }
    }

    @Test
    public void unknownMissionClosesTheScreen() {
        // Mission "0" has no layout, so the screen finishes during setup.
        assertTrue(open("0").isFinishing());
    }
}
