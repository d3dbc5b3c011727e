/*
 * Opens the saved-ads list the way a user does, from mission 4's install button, and checks which
 * items it lists and what each tap does. openFromMission4 builds ActivityGame, waits for it, taps
 * install and rebuilds ActivitySavedNas from the exact intent the game started. Items are the
 * app's own ads, typed mad and named by package, followed by offers named by title. Icons and some
 * tap results arrive asynchronously and are waited for.
 */
package com.challenge.savedlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.challenge.commonui.AppTest;
import com.challenge.game.ActivityGame;
import com.challenge.lol.R;
import com.challenge.util.AppInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ActivitySavedNasTest extends AppTest {

    /** Mission 4's install button, then the saved-ads screen it opens. */
    static ActivitySavedNas openFromMission4() throws Exception {
        ActivityGame game = Robolectric.buildActivity(ActivityGame.class).setup().get();
        settle(game);
        pause();
        game.findViewById(R.id.installBtn).performClick();
        settle(game);
        // The game's started intent is captured, so the list can be built from exactly what the
        // game sent.
        Intent list = shadowOf(game).getNextStartedActivity();
        assertEquals(ActivitySavedNas.class.getName(), list.getComponent().getClassName());
        // Building from the captured intent rather than a bare one passes along whatever the game
        // put in it.
        ActivitySavedNas saved = Robolectric.buildActivity(ActivitySavedNas.class, list).setup().get();
        settle(saved);
        return saved;
    }

    @Test
    public void mission4InstallButtonListsOwnAdsNeitherRewardedNorInstalled() throws Exception {
        signIn("4");
        // Compared with the full list in the next test, ledger and weather drop out once the
        // server reports one app for tester and weather is installed, leaving only memo.
        server.user("tester").myapp = 1;
        installLaunchable("com.example.weather");

        ActivitySavedNas saved = openFromMission4();
        List<String> own = new ArrayList<String>();
        for (SavedItem item : saved.items) {
            if (item.type.equals("mad")) {
                own.add(item.packageName);
            }
        }
        assertEquals(List.of("com.example.memo"), own);
    }

    @Test
    public void listsOffersAboveSixWithIconsAndEachTapWorks() throws Exception {
        signIn("4");
        final ActivitySavedNas saved = openFromMission4();
        List<String> shown = new ArrayList<String>();
        for (SavedItem item : saved.items) {
            shown.add(item.type.equals("mad") ? item.packageName : item.title);
        }
        assertEquals(List.of("com.example.ledger", "com.example.weather", "com.example.memo", "포인트 앱 설치",
                "뉴스 앱 설치", "SKT 멤버십 가입", "쇼핑 앱 회원가입", "게임 앱 10분 플레이"), shown);
        // Icons load in the background, so the test waits for the first row's thumbnail drawable
        // before tapping rows.
        waitFor(() -> saved.items.get(0).thumbnail != null && saved.items.get(0).thumbnail.getDrawable() != null);

        ListView list = saved.listView;
        // Two pending records with different values go in before the tap, so the test can see
        // which ones the tap clears.
        pendingInstall("com.example.stale", 8);
        pendingInstall("com.example.recent", 6);
        // Position 1 is weather. Tapping it removes the stale record and keeps the recent one. It
        // stores weather with category 2, which is index 1 of the returned row, and opens its
        // market page.
        list.performItemClick(null, 1, 0);
        assertNull(AppInfo.getInstance().localDB.getDBFindByPackageName("com.example.stale"));
        assertNotNull(AppInfo.getInstance().localDB.getDBFindByPackageName("com.example.recent"));
        assertEquals("2", AppInfo.getInstance().localDB.getDBFindByPackageName("com.example.weather").get(1));
        assertEquals("market://details?id=com.example.weather", shadowOf(saved).getNextStartedActivity().getDataString());

        // Offer taps complete through work posted to the main looper, so the looper is idled
        // before reading the result. Position 3 opens the point app's store page, and position 4
        // reports that the ad has ended.
        list.performItemClick(null, 3, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.point", shadowOf(saved).getNextStartedActivity().getDataString());
        list.performItemClick(null, 4, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.string_nas_ad_end), ShadowToast.getTextOfLatestToast());

        // The view at index items.size() is the row after the last item, and clicking it starts an
        // ACTION_VIEW intent.
        list.getAdapter().getView(saved.items.size(), null, list).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(saved).getNextStartedActivity().getAction());
    }
}
