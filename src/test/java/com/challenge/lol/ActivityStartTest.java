/*
 * Runs the splash screen under different conditions and checks where it ends: a popup,
 * ActivityLogin or ActivityMain. launch builds the activity and blocks until it is finishing or a
 * popup is showing, because the network, emulator and version checks complete asynchronously. The
 * AppTest server supplies the address table, version data, first message and account lookup, and
 * tests set its fields before launching to steer each path. ActivityStart.appInfo is a static that
 * later screens share.
 */
package com.challenge.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.challenge.commonui.AppTest;
import com.challenge.login.ActivityLogin;
import com.challenge.util.AppInfo;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class ActivityStartTest extends AppTest {

    private static ActivityStart launch() throws InterruptedException {
        ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
        // Both outcomes are accepted: some paths end in a popup that keeps the activity open, and
        // others finish after starting the next screen.
        waitFor(() -> start.isFinishing() || popupMessage() != null);
        return start;
    }

    @Test
    public void noNetworkGetsTheNetworkErrorPopup() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Only the mobile network is registered, and it is disconnected, so the connectivity check
        // fails and no next screen is started.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        ActivityStart start = launch();
        assertEquals(text(R.string.activity_start_network_error), popupMessage());
        assertNull(started(start));
    }

    @Test
    public void emulatorGetsTheWarningPopupAndNoVersionCheck() throws Exception {
        // An emulator-style build fingerprint and the ranchu hardware name make the start screen
        // show the emulator warning.
        ShadowBuild.setFingerprint("generic/sdk_gphone64_x86_64/emu64x:14/UE1A/11:userdebug/dev-keys");
        ShadowBuild.setHardware("ranchu");
        ActivityStart start = launch();
        assertEquals(text(R.string.string_checkvm_error), popupMessage());
        // Gives any version check that might still be running time to start an activity, so the
        // null check below means none was started.
        Thread.sleep(300);
        assertNull(started(start));
    }

    @Test
    public void freshInstallStoresTheAddressTableAndOpensLogin() throws Exception {
        ActivityStart start = launch();
        assertEquals(ActivityLogin.class.getName(), started(start));
        // On a fresh install, the address from the local test server is stored as a single iptable
        // row and loaded into AppInfo's static ip and port.
        assertEquals("127.0.0.1", AppInfo.ip);
        assertEquals(server.port(), AppInfo.port);
        assertEquals(1, ActivityStart.appInfo.localDB.getDB_TABLE("iptable").getCount());
    }

    @Test
    public void storedAccountThatTheServerKnowsOpensMain() throws Exception {
        String idx = server.addUser("alice", "secret").idx;
        // Writes the account into the local database through a separate AppInfo, then clears the
        // static appInfo. This forces launch to rebuild appInfo from those rows and log in with
        // them.
        AppInfo stored = AppInfo.getInstance(RuntimeEnvironment.getApplication());
        stored.localDB.setField("User", "usernick", "alice");
        stored.localDB.setField("User", "userPw", "secret");
        ActivityStart.appInfo = null;

        ActivityStart start = launch();
        assertEquals(ActivityMain.class.getName(), started(start));
        assertEquals(idx, ActivityStart.appInfo.user_idx);
        assertEquals("alice", ActivityStart.appInfo.user_nick);
    }

    /** Starts against the replacement, checks the popup's message and closes it. */
    private static ActivityStart closeStartPopup(String message) throws Exception {
        ActivityStart start = launch();
        assertEquals(message, popupMessage());
        // The popup's cancel button dismisses it and triggers whatever follows: a store page or
        // the next screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.popupbaseCancelBtn).performClick();
        return start;
    }

    @Test
    public void newPackagePopupOpensItsStorePage() throws Exception {
        // A replacement package name from the server makes the update popup point to that
        // package's store page instead of this app's.
        server.newPackage = "com.example.next";
        ActivityStart start = closeStartPopup(text(R.string.msg_newversion_msg));
        assertEquals(String.format(text(R.string.google_play_new_url), "com.example.next"),
                shadowOf(start).getNextStartedActivity().getDataString());
        assertTrue(start.isFinishing());
    }

    @Test
    public void newVersionPopupOpensTheAppsStorePage() throws Exception {
        // A last version higher than the app's own makes the same popup open this app's store
        // page.
        server.lastVersion = "2.0.0";
        ActivityStart start = closeStartPopup(text(R.string.msg_newversion_msg));
        assertEquals(String.format(text(R.string.google_play_new_url), start.getPackageName()),
                shadowOf(start).getNextStartedActivity().getDataString());
        assertTrue(start.isFinishing());
    }

    @Test
    public void firstMessagePopupThenGoesOn() throws Exception {
        // A first message from the server is shown verbatim, and once it is closed, start-up
        // continues to login.
        server.firstMessage = "이벤트 안내";
        ActivityStart start = closeStartPopup("이벤트 안내");
        assertEquals(ActivityLogin.class.getName(), started(start));
    }

    @Test
    public void unreachableServerShowsServerErrorAndStaysOnThisMachine() throws Exception {
        server.stop();
        // The default proxy selector is asked for the URIs the app connects to, so recording them
        // counts the connection attempts. Returning NO_PROXY keeps those connections direct.
        final List<URI> connections = Collections.synchronizedList(new ArrayList<URI>());
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                connections.add(uri);
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            ActivityStart start = launch();
            assertEquals(text(R.string.activity_start_server_error), popupMessage());
            assertNull(started(start));
        } finally {
            // Restored in finally so the recording selector never outlives this test, even when an
            // assertion fails.
            ProxySelector.setDefault(previous);
        }
        assertEquals(2, connections.size());
        for (URI uri : connections) {
            assertEquals("127.0.0.1", uri.getHost());
        }
        assertFalse(connections.isEmpty());
    }
}
