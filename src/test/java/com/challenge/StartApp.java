/*
 * Launches the start screen under Robolectric and waits until it finishes or shows a popup. It
 * then prints the server address the app used and either the class of the next screen or the
 * popup's text.
 */
package com.challenge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.challenge.commonui.AppTest;
import com.challenge.lol.ActivityStart;
import com.challenge.util.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as Android would, on Robolectric, against the server replacement:
 * mvn -B test -Dtest=StartApp
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        ActivityStart start = Robolectric.buildActivity(ActivityStart.class).setup().get();
        // Either outcome ends the wait; waitFor fails the test after about ten seconds if neither
        // happens.
        waitFor(() -> start.isFinishing() || popupMessage() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        System.out.println("Server address in use: " + AppInfo.ip + ":" + AppInfo.port);
        // A null next intent means the start screen stopped on a popup instead of moving on.
        System.out.println("Screen: " + (next != null ? next.getComponent().getClassName() : "popup: " + popupMessage()));
    }
}
