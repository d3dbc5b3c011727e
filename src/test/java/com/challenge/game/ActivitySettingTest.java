/*
 * Covers the settings screen and the dropout screen it opens. A confirmed dropout removes the
 * member on the server and resets the local account. It then shows a toast and finishes with 4842,
 * which in turn closes the settings screen. A refused dropout leaves a network-fail popup that
 * cancel dismisses by closing the screen.
 */
package com.challenge.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.challenge.commonui.AppTest;
import com.challenge.lol.R;
import com.challenge.util.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ActivitySettingTest extends AppTest {

    @Test
    public void dropoutOpensTheDropoutScreenAndSendCloses() {
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        setting.findViewById(R.id.dropoutBtn).performClick();
        assertEquals(ActivitySettingDropout.class.getName(), started(setting));
        // The send button closes settings without starting anything.
        setting.findViewById(R.id.sendBtn).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void dropoutRemovesTheMemberClearsTheAccountAndClosesTheChain() throws Exception {
        signIn("1");
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        setting.findViewById(R.id.dropoutBtn).performClick();
        Intent request = shadowOf(setting).getNextStartedActivity();
        // Building the dropout screen from the intent that settings sent lets its result return to
        // settings through receiveResult below.
        ActivitySettingDropout dropout = Robolectric.buildActivity(ActivitySettingDropout.class, request).setup().get();
        dropout.findViewById(R.id.okBtn).performClick();
        settle(dropout);

        assertNull(server.user("tester"));
        // The local User row goes back to "X" for the nick and "0" for the certificate.
        assertEquals("X", AppInfo.getInstance().localDB.getfield("User", "usernick"));
        assertEquals("0", AppInfo.getInstance().localDB.getfield("User", "certi"));
        assertEquals(text(R.string.string_setting_dropout_com), ShadowToast.getTextOfLatestToast());
        assertTrue(dropout.isFinishing());
        assertEquals(4842, shadowOf(dropout).getResultCode());
        shadowOf(setting).receiveResult(request, 4842, null);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void refusedDropoutShowsNetworkFailAndCancelCloses() throws Exception {
        signIn("1");
        // Resetting the server after sign-in removes the member, so the server refuses the dropout
        // request.
        server.reset();
        ActivitySettingDropout dropout = Robolectric.buildActivity(ActivitySettingDropout.class).setup().get();
        dropout.findViewById(R.id.okBtn).performClick();
        runTask(dropout);
        assertEquals(text(R.string.error_network_fail), popupMessage());

        dropout.findViewById(R.id.cancelBtn).performClick();
        assertTrue(dropout.isFinishing());
    }
}
