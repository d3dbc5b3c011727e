/*
 * Base for the app's tests, holding one server replacement for the whole run and a set of helpers.
 * Before each test it clears the app's static login and throttle state and restarts and resets the
 * server on the port named by the server.port system property. Its helpers drive the main looper
 * and the worker thread of each screen's current task, read popups and started screens, and sign a
 * member in through the app's own login and select queries. Other helpers seed the package manager
 * and local database and build or parse packets in the wire format.
 */
package com.challenge.commonui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.challenge.lol.ActivityStart;
import com.challenge.lol.R;
import com.challenge.server.MissionServer;
import com.challenge.util.AppInfo;
import com.challenge.util.ResponseData;
import com.challenge.util.SendPacket;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the app's tests: the server replacement on the port that surefire sets, the app's static
 * state reset before each test, and waiting for the app's task threads and handlers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so every test shares one server; start and reset run before each test to clear what
     * the last test left behind.
     */
    protected static final MissionServer server = new MissionServer();

    @Before
    public void resetApp() throws Exception {
        // Without clearing lastSentTime, a first request made soon after the previous test's last
        // request would be dropped by the throttle.
        ActivityStart.appInfo = null;
        ActivityBase.lastSentTime = 0;
        server.start(Integer.getInteger("server.port"));
        server.reset();
    }

    /**
     * Runs the main looper, and each task the screen starts, until the screen is quiet. The fake
     * clock runs at most 2.5 times as fast as the real one, which ActivityTask's throttle reads.
     */
    protected static void settle(ActivityBase screen) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Two hundred rounds, each sleeping 20 ms real and advancing 50 ms fake, bound the wait
        // besides the ten-second join per task.
        for (int round = 0; round < 200; round++) {
            // Read anew each round, because a reply can start another task and replace
            // screen.task.
            ActivityTask task = screen.task;
            if (task != null) {
                task.join(10000);
            }
            looper.idle();
            // Returns only after at least four rounds, once the current task has ended and nothing
            // is scheduled on the looper. The minimum gives a task posted with a delay time to
            // start.
            if (round > 2 && (task == null || !task.isAlive()) && looper.getNextScheduledTaskTime().isZero()) {
                return;
            }
            Thread.sleep(20);
            looper.idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the task that the screen has just built, and hands its reply to the screen. */
    protected static void runTask(ActivityBase screen) throws InterruptedException {
        // Sixty fake milliseconds fire the task's delayed start. join then waits up to ten seconds
        // for its thread, and idle delivers the reply that thread posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        screen.task.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits as a user would between two taps, past ActivityTask's 300 ms throttle. */
    protected static void pause() throws InterruptedException {
        // 310 ms leaves a 10 ms margin over the 300 ms window.
        Thread.sleep(310);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 tries of 20 ms real sleep plus 20 ms of fake time, about ten seconds. The
        // assert re-checks the condition, so one that turns true on the last step passes.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The message of the popup shown last, or null. */
    protected static String popupMessage() {
        Dialog popup = ShadowDialog.getLatestDialog();
        // A popup that was dismissed counts as no popup.
        if (popup == null || !popup.isShowing()) {
            return null;
        }
        return ((TextView) popup.findViewById(R.id.popupbaseMessageText)).getText().toString();
    }

    protected static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The class name of the screen that this one started last, or null. */
    protected static String started(Activity screen) {
        Intent intent = shadowOf(screen).peekNextStartedActivity();
        // peek leaves the intent in place for a later getNextStartedActivity. An intent without a
        // component also yields null.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** A member of the server, logged in through the app's own queries and stored as the app does. */
    protected static MissionServer.User signIn(String mission) {
        // The member is registered on the server first, so the login query below has someone to
        // find.
        MissionServer.User user = server.addUser("tester", "pass1");
        user.mission = mission;
        AppInfo app = AppInfo.getInstance(RuntimeEnvironment.getApplication());
        ResponseData login = app.queryLOGIN.queryLogin(5, packet("tester", "pass1"));
        app.user_nick = "tester";
        app.user_pw = "pass1";
        // The login reply carries the user index at position 0 and the certificate at position 1
        // of its first array.
        app.user_idx = login.getReceiveArray1Data().get(0);
        app.user_certi = login.getReceiveArray1Data().get(1);
        app.localDB.setField("User", "usernick", app.user_nick);
        app.localDB.setField("User", "userPw", app.user_pw);
        app.localDB.setField("User", "userIdx", app.user_idx);
        app.localDB.setField("User", "certi", app.user_certi);
        // Select query 1, sent with the index and certificate, loads the member's own data into
        // AppInfo, as the app does after logging in.
        app.setMyInfo(app.querySELECT.querySelect(1, packet(app.user_idx, app.user_certi)).getReceiveArray1Data());
        return user;
    }

    /** Installs a package that the launcher can open. */
    protected static void installLaunchable(String packageName) {
        // After this, a launcher query for the package resolves, so app code that looks for a
        // launchable package sees it as installed.
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Main";
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = activity;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, launcher);
    }

    /** Stores a pending install of the package, dated the given number of days ago. */
    protected static void pendingInstall(String packageName, int daysAgo) {
        ContentValues row = new ContentValues();
        row.put("category", "9");
        row.put("packagename", packageName);
        // BASIC_ISO_DATE writes yyyyMMdd; daysAgo 8 stores the date eight days before today.
        row.put("temp1", LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.BASIC_ISO_DATE));
        row.put("temp2", "");
        AppInfo.getInstance().localDB.setRecorde("appInstall", row);
    }

    /** The packet as the other side reads it. */
    protected static ResponseData parse(SendPacket packet) {
        byte[] data = packet.getSendData();
        // Skips the four-byte length prefix, so ResponseData gets only the body.
        return new ResponseData(Arrays.copyOfRange(data, 4, data.length));
    }

    /**
     * Puts the given strings in the packet's first array, the form in which the app's query
     * methods take their arguments.
     */
    protected static SendPacket packet(String... array1) {
        SendPacket packet = new SendPacket();
        packet.setReceiveArray1Data(new ArrayList<String>(Arrays.asList(array1)));
        return packet;
    }
}
