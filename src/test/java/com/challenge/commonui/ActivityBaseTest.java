/*
 * Exercises the shared screen and task machinery: number formatting, error popups, the dimmed
 * background, result code 4842 closing a chain of screens, the 300 ms send throttle, and delivery
 * of a reply to the task that actually ran. The network cases point AppInfo.port at a local
 * ServerSocket that the test drives. Such a socket can stay silent or cut the reply short, and
 * sendTo reads the whole length-prefixed request before the test decides how to answer. Throttle
 * state and the completed list are static, so each test clears or sets them before use.
 */
package com.challenge.commonui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.challenge.game.ActivityGame;
import com.challenge.lol.R;
import com.challenge.login.ActivityLogin;
import com.challenge.util.AppInfo;
import com.challenge.util.SendPacket;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ActivityBaseTest extends AppTest {

    /**
     * Signs in a member at mission 1 and settles the screen so its start-up queries have finished
     * before the test taps anything.
     */
    private static ActivityGame mission1() throws InterruptedException {
        signIn("1");
        ActivityGame game = Robolectric.buildActivity(ActivityGame.class).setup().get();
        settle(game);
        return game;
    }

    /**
     * Records, in order, each task whose completeHandle ran. It also serves as the lock that holds
     * a task's worker inside functionCall.
     */
    private static final List<ActivityTask> completed = new ArrayList<ActivityTask>();

    /** Builds a task that replies once completed is free, which schedules it unless the throttle drops it. */
    private static ActivityTask schedule(ActivityBase screen) {
        // While a test holds the completed monitor, functionCall cannot return, so the task stays
        // running for as long as the test needs.
        return new ActivityTask(screen) {
            public Object functionCall() {
                synchronized (completed) {
                    return "reply";
                }
            }

            public void completeHandle(Object result) {
                // Adding this task, rather than a flag, lets a test tell which of several tasks
                // got its reply.
                completed.add(this);
            }
        };
    }

    /** Taps mission 1's send button with the app pointed at peer, and reads the request that arrives. */
    private static Socket sendTo(ServerSocket peer, ActivityGame game) throws Exception {
        // A five-second limit makes accept fail instead of hanging if the app never connects.
        peer.setSoTimeout(5000);
        // The app sends to AppInfo.port, so the peer's ephemeral port receives the next request.
        AppInfo.port = peer.getLocalPort();
        // Waits past the throttle so the tap is not dropped because of the previous request.
        pause();
        game.findViewById(R.id.sendBtn).performClick();
        // Advancing the fake clock fires the task's scheduled start, which opens the connection
        // that accept picks up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        Socket request = peer.accept();
        request.setSoTimeout(5000);
        DataInputStream in = new DataInputStream(request.getInputStream());
        // The request begins with a four-byte big-endian length followed by that many bytes.
        // Reading it all means the app has finished sending before the test answers or stays
        // silent.
        in.readFully(new byte[in.readInt()]);
        return request;
    }

    @Test
    public void screenHelpers() {
        ActivityLogin screen = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // Digits are grouped in threes with commas; input that is not all digits yields "0".
        assertEquals("1,234,567", screen.numFormat("1234567"));
        assertEquals("0", screen.numFormat("12a"));

        // The fourth value of the first row is shown. A row with only three values falls back to
        // the unknown-error string.
        screen.errorMSGPopup(new String[][] {{"1", "2", "3", "서버 메시지"}});
        assertEquals("서버 메시지", popupMessage());
        screen.errorMSGPopup(new String[][] {{"1", "2", "3"}});
        assertEquals(text(R.string.error_unknow_error), popupMessage());

        screen.background();
        WindowManager.LayoutParams window = screen.getWindow().getAttributes();
        assertEquals(0.4f, window.dimAmount, 0.001f);
        assertTrue((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);

        // A child result of 0 leaves this screen open. A result of 4842 finishes it and passes
        // 4842 on, so every screen in the chain closes in turn.
        screen.findViewById(R.id.joinBtn).performClick();
        Intent child = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(child, 0, null);
        assertFalse(screen.isFinishing());
        shadowOf(screen).receiveResult(child, 4842, null);
        assertTrue(screen.isFinishing());
        assertEquals(4842, shadowOf(screen).getResultCode());
    }

    @Test
    public void tasksWithin300msOfTheLastAreDropped() {
        ActivityLogin screen = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // 200 ms since the last send is inside the 300 ms window, so message 1 is never posted. At
        // 300 ms or more the message is posted, so the boundary itself passes.
        ActivityBase.lastSentTime = System.currentTimeMillis() - 200;
        schedule(screen);
        assertFalse(screen.handler.hasMessages(1));
        ActivityBase.lastSentTime = System.currentTimeMillis() - 300;
        schedule(screen);
        assertTrue(screen.handler.hasMessages(1));
    }

    @Test
    public void theReplyGoesToTheTaskThatRanNotToADroppedOne() throws Exception {
        ActivityLogin screen = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        completed.clear();
        ActivityTask running = schedule(screen);
        screen.task = running;
        // Holding the lock keeps the running task blocked while screen.task is replaced by a
        // second task built inside the throttle window. The reply must still reach only the task
        // that ran.
        synchronized (completed) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
            screen.task = schedule(screen);
        }
        // join waits for the worker thread, and idle then runs the completion posted to the main
        // looper.
        running.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(running), completed);
    }

    @Test
    public void certificateErrorResetsTheLoginAndClosesTheChain() throws Exception {
        ActivityGame game = mission1();
        // A stale certificate makes the server refuse the request. The app then shows the
        // certificate popup, resets the local User row to "X" and "0", and closes with 4842 on
        // cancel.
        AppInfo.getInstance().user_certi = "stale";
        game.findViewById(R.id.sendBtn).performClick();
        settle(game);

        assertEquals(text(R.string.error_certi_error), popupMessage());
        assertEquals("X", AppInfo.getInstance().localDB.getfield("User", "usernick"));
        assertEquals("0", AppInfo.getInstance().localDB.getfield("User", "userIdx"));
        ShadowDialog.getLatestDialog().findViewById(R.id.popupbaseCancelBtn).performClick();
        assertTrue(game.isFinishing());
        assertEquals(4842, shadowOf(game).getResultCode());
    }

    @Test
    public void noReplyShowsNetworkFailAndALateOneTimesOut() throws Exception {
        ActivityGame game = mission1();
        // With the server stopped the connection fails, which shows the network-fail popup.
        server.stop();
        game.findViewById(R.id.sendBtn).performClick();
        settle(game);
        assertEquals(text(R.string.error_network_fail), popupMessage());

        // A loopback socket with a backlog of one accepts the request and never answers.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            try (Socket request = sendTo(silent, game)) {
                assertTrue(game.loadingDialog.isShowing());
                // Twenty fake seconds is past the app's wait, so the loading dialog closes. A read
                // of -1 shows the app has closed its end of the socket.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
                assertFalse(game.loadingDialog.isShowing());
                assertEquals(-1, request.getInputStream().read());
            }
        }
    }

    @Test
    public void aReplyCutShortIsANetworkFailure() throws Exception {
        ActivityGame game = mission1();
        // A success reply with result command 1 is built, but only its first 28 bytes are written
        // before the socket closes, so the app reads a truncated packet.
        SendPacket success = new SendPacket();
        success.setResultCmd(1);
        byte[] reply = success.getSendData();
        try (ServerSocket cutting = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            try (Socket request = sendTo(cutting, game)) {
                request.getOutputStream().write(reply, 0, 28);
            }
            settle(game);
        }
        assertEquals(text(R.string.error_network_fail), popupMessage());
        // The failure shows a popup but leaves the screen open.
        assertFalse(game.isFinishing());
    }
}
