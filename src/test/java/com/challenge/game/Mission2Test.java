/*
 * Covers mission 2, whose game screen shows four slots: the app's own ad in slot 1 and offers in
 * slots 2 to 4. The member's coin count marks offer slots done and shifts the remaining offers
 * down. An installed own-ad package marks slot 1 done. Tapping the own-ad slot records a pending
 * install and opens the store, tapping an offer joins it or reports its end, and finishing every
 * slot moves the member to mission 3.
 */
package com.challenge.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.challenge.commonui.AppTest;
import com.challenge.lol.R;
import com.challenge.server.MissionServer;
import com.challenge.util.AppInfo;
import com.challenge.util.DateUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class Mission2Test extends AppTest {

    /**
     * Callers sign in first, so the screen's queries find a member.
     */
    private static ActivityGame mission2() throws InterruptedException {
        ActivityGame game = Robolectric.buildActivity(ActivityGame.class).setup().get();
        settle(game);
        return game;
    }

    /**
     * A slot counts as done when its background was built from the install drawable.
     */
    private static boolean done(ActivityGame game, int slot) {
        Drawable background = game.findViewById(slot).getBackground();
        return shadowOf(background).getCreatedFromResId() == R.drawable.activity_game_mission2_install;
    }

    @Test
    public void ownAdAndOffersFillTheSlotsWithIcons() throws Exception {
        signIn("2");
        final ActivityGame game = mission2();
        assertEquals("가계부 앱", MissionTest.shown(game, R.id.titleText1));
        // type 11 offers before type 12; rewards of 60 or less and SKT titles left out
        assertEquals("포인트 앱 설치", MissionTest.shown(game, R.id.titleText2));
        assertEquals("뉴스 앱 설치", MissionTest.shown(game, R.id.titleText3));
        assertEquals("쇼핑 앱 회원가입", MissionTest.shown(game, R.id.titleText4));
        // Icons load after the titles, so each slot is awaited until its background becomes a
        // bitmap.
        for (final int icon : new int[] {R.id.iconImage1, R.id.iconImage2, R.id.iconImage3, R.id.iconImage4}) {
            waitFor(() -> game.findViewById(icon).getBackground() instanceof BitmapDrawable);
        }
    }

    @Test
    public void coinCountMarksDoneSlotsAndInstalledOwnAd() throws Exception {
        MissionServer.User user = signIn("2");
        // With one coin, slot 2 is done and the first two offers move to slots 3 and 4.
        user.coin = "1";
        ActivityGame game = mission2();
        assertTrue(done(game, R.id.appLayout2));
        assertEquals("포인트 앱 설치", MissionTest.shown(game, R.id.titleText3));
        assertEquals("뉴스 앱 설치", MissionTest.shown(game, R.id.titleText4));

        user.coin = "3";
        // Waits past the throttle so the new screen's first query is not dropped.
        pause();
        game = mission2();
        assertEquals("가계부 앱", MissionTest.shown(game, R.id.titleText1));
        for (int slot : new int[] {R.id.appLayout2, R.id.appLayout3, R.id.appLayout4}) {
            assertTrue(done(game, slot));
            // performClick returns false when no listener ran, so done slots cannot be tapped.
            assertFalse(game.findViewById(slot).performClick());
        }
        assertFalse(game.isFinishing());

        user.coin = "2";
        // With the ledger package launchable, the own ad counts as installed: slot 1 is done with
        // an empty title, and two coins mark slots 2 and 3, so the first offer lands in slot 4.
        installLaunchable("com.example.ledger");
        pause();
        game = mission2();
        assertTrue(done(game, R.id.appLayout1));
        assertTrue(done(game, R.id.appLayout2));
        assertTrue(done(game, R.id.appLayout3));
        assertEquals("", MissionTest.shown(game, R.id.titleText1));
        assertEquals("포인트 앱 설치", MissionTest.shown(game, R.id.titleText4));
    }

    @Test
    public void ownAdSlotRecordsTheInstallAndOpensTheStore() throws Exception {
        signIn("2");
        ActivityGame game = mission2();
        // Of the two pending installs, the one dated 8 days ago is removed by the tap and the one
        // dated 6 days ago is kept.
        pendingInstall("com.example.stale", 8);
        pendingInstall("com.example.recent", 6);
        game.findViewById(R.id.appLayout1).performClick();
        assertNull(AppInfo.getInstance().localDB.getDBFindByPackageName("com.example.stale"));
        assertNotNull(AppInfo.getInstance().localDB.getDBFindByPackageName("com.example.recent"));

        // The own ad's install is stored with category "1" and today's date before the store opens
        // and the screen closes.
        Cursor row = AppInfo.getInstance().localDB.getDB_DATA("select category, temp1 from appInstall where packagename = 'com.example.ledger';");
        assertEquals("1", row.getString(0));
        assertEquals(new DateUtil().toDay(), row.getString(1));
        row.close();
        assertEquals("market://details?id=com.example.ledger", shadowOf(game).getNextStartedActivity().getDataString());
        assertTrue(game.isFinishing());
    }

    @Test
    public void offerSlotsJoinTheOfferOrToastItsEnd() throws Exception {
        signIn("2");
        ActivityGame game = mission2();
        game.findViewById(R.id.appLayout2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.point", shadowOf(game).getNextStartedActivity().getDataString());
        assertTrue(game.isFinishing());

        pause();
        game = mission2();
        // The offer in slot 3 has ended on the server, so the tap only shows a toast.
        game.findViewById(R.id.appLayout3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.string_nas_ad_end), ShadowToast.getTextOfLatestToast());

        ProgressDialog joining = ProgressDialog.show(game, null, "");
        // The listener's error callback dismisses the progress dialog it was given.
        new NasJoinListener(game.missionHolder.mMission2, joining).OnError(null, -20001);
        assertFalse(joining.isShowing());
    }

    @Test
    public void tooFewAdsToastAndClose() throws Exception {
        signIn("2");
        ActivityGame game = Robolectric.buildActivity(ActivityGame.class).setup().get();
        // An empty ad list is fed directly, without settling, to reach the too-few-ads branch.
        game.missionHolder.mMission2.setMyApp(new ArrayList<ArrayList<String>>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.activity_ad_error), ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
    }

    @Test
    public void installedOwnAdAndThreeOffersMoveToMission3() throws Exception {
        MissionServer.User user = signIn("2");
        // An installed own ad plus three coins completes every slot, so the mission becomes "3"
        // and the screen reloads with mission 3's layout.
        user.myapp = 1;
        user.coin = "3";
        ActivityGame game = mission2();
        assertEquals("3", user.mission);
        assertTrue(game.findViewById(R.id.friendText) != null);
    }
}
