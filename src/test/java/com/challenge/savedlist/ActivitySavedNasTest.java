package com.challenge.savedlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.challenge.commonui.AppTest;
import com.challenge.game.ActivityGame;
import com.challenge.lol.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivitySavedNasTest extends AppTest {

    /** Mission 4's install button, then the saved-ads screen it opens. */
    static ActivitySavedNas openFromMission4() throws Exception {
        ActivityGame game = Robolectric.buildActivity(ActivityGame.class).setup().get();
        settle(game);
        Thread.sleep(300);
        game.findViewById(R.id.installBtn).performClick();
        settle(game);
        Intent list = shadowOf(game).getNextStartedActivity();
        assertEquals(ActivitySavedNas.class.getName(), list.getComponent().getClassName());
        ActivitySavedNas saved = Robolectric.buildActivity(ActivitySavedNas.class, list).setup().get();
        settle(saved);
        return saved;
    }

    @Test
    public void mission4InstallButtonListsOwnAdsNeitherRewardedNorInstalled() throws Exception {
        signIn("4");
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
}
