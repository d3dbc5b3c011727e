/*
 * Checks the package-install receiver against the AppTest server. After sign-in, an install
 * broadcast for a package recorded in the appInstall table earns a reward on the server and
 * updates the user's app count both there and in AppInfo. It also deletes the record, while a
 * package that is not in the table is ignored.
 */
package com.challenge.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.challenge.commonui.AppTest;
import com.challenge.server.MissionServer;
import com.challenge.util.AppInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PackageReceiverTest extends AppTest {

    /** The system's PACKAGE_ADDED broadcast; Robolectric keeps no data scheme of a manifest filter, so it is sent to the receiver by name. */
    private static void installed(String packageName) {
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
        // Naming the receiver class delivers the broadcast straight to PackageReceiver, whatever
        // filters are registered.
        RuntimeEnvironment.getApplication().sendBroadcast(added.setClass(RuntimeEnvironment.getApplication(), PackageReceiver.class));
        // Runs the receiver and any work it posts to the main looper before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordedInstallIsRewardedAndForgotten() {
        MissionServer.User user = signIn("2");
        AppInfo app = AppInfo.getInstance();
        // Records com.example.weather as an install that is waiting for its reward.
        app.localDB.updateDB_DATA("insert into appInstall(category,packagename,temp1,temp2) values ('2','com.example.weather','20261216','');");

        installed("com.example.other");
        // An install of an unrecorded package must not reach the server's reward list.
        assertEquals(0, user.installRewards.size());

        installed("com.example.weather");
        assertEquals(2, user.myapp);
        assertEquals(1, user.installRewards.size());
        assertEquals(2, app.user_myapp);
        // The record is removed once rewarded, so a later install broadcast for the same package
        // finds nothing to reward.
        assertNull(app.localDB.getDBFindByPackageName("com.example.weather"));
    }
}
