/*
 * Covers the main screen: its intro text built from two formatted strings joined by a space, the
 * start button that opens ActivityGame, the two-press exit, and the push registration that runs
 * when the screen is created. Registration depends on the Google services package being present in
 * Robolectric's package manager. For that reason the second test creates the activity once without
 * the package and once after installing it.
 */
package com.challenge.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.challenge.commonui.AppTest;
import com.challenge.game.ActivityGame;
import com.challenge.util.AppInfo;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivityMainTest extends AppTest {

    @Test
    public void introStartAndBackPresses() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals(String.format(text(R.string.activity_main_text1), text(R.string.activity_main_title)) + " "
                + String.format(text(R.string.activity_main_text2), text(R.string.activity_main_title1)),
                ((TextView) main.findViewById(R.id.textText)).getText().toString());
        main.findViewById(R.id.startBtn).performClick();
        assertEquals(ActivityGame.class.getName(), started(main));

        // The first back press only shows the exit toast and keeps the activity; a second press
        // finishes it.
        main.onBackPressed();
        assertEquals(text(R.string.msg_finish_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void reachingMainStartsPushRegistration() {
        signIn("1");
        AppInfo app = AppInfo.getInstance();
        // Set to O beforehand so the test can see the activity write X when the services package
        // is missing and no registration ID comes back.
        app.localDB.setField("User", "push", "O");
        Robolectric.buildActivity(ActivityMain.class).setup();
        assertEquals("X", app.localDB.getfield("User", "push"));
        assertEquals("", GCMRegistrar.getRegistrationId(app.context));

        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gsf";
        // Installing a package with this name is what lets the next created activity obtain a
        // non-empty registration ID.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(services);
        Robolectric.buildActivity(ActivityMain.class).setup();
        assertFalse(GCMRegistrar.getRegistrationId(app.context).isEmpty());
    }
}
