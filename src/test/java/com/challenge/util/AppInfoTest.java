/*
 * Checks two AppInfo parsers. setMyInfo reads the user's profile row by position. setIP takes the
 * first address row of a parsed server reply, applies it to the static ip and port, and stores it
 * so a later getInstance can restore it.
 */
package com.challenge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.challenge.commonui.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppInfoTest extends AppTest {

    @Test
    public void myInfoIsReadByPositionAndKeptUpToAShortOrBadRow() {
        AppInfo app = AppInfo.getInstance(RuntimeEnvironment.getApplication());
        // Positions checked: 0 nick, 1 app count, 2 bonus, 5 mission, 10 mission5, 13 recommender
        // nick. The other values are not checked.
        app.setMyInfo(new ArrayList<String>(List.of("nick", "5", "7", "2", "1", "4", "m1", "m2", "m3", "m4", "3817029546",
                "20261216120000", "9", "friend")));
        assertEquals("nick", app.user_nick);
        assertEquals(5, app.user_myapp);
        assertEquals(7, app.user_bonus);
        assertEquals("4", app.user_mission);
        assertEquals("3817029546", app.user_mission5);
        assertEquals("friend", app.user_recommandnick);

        // The nick at position 0 is taken, but x at position 1 is not a number. The app count and
        // everything after it keep the previous row's values.
        app.setMyInfo(new ArrayList<String>(List.of("other", "x", "1")));
        assertEquals("other", app.user_nick);
        assertEquals(5, app.user_myapp);
        assertEquals("4", app.user_mission);
    }

    @Test
    public void addressTableIsStoredAndUsed() {
        AppInfo app = AppInfo.getInstance(RuntimeEnvironment.getApplication());
        SendPacket reply = new SendPacket();
        ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
        rows.add(new ArrayList<String>(List.of("127.0.0.2", "9001")));
        reply.setReceiveArray2Data(rows);
        app.setIP(parse(reply));
        assertEquals("127.0.0.2", AppInfo.ip);
        assertEquals(9001, AppInfo.port);
        AppInfo.ip = null;
        // With ip cleared, getInstance reloads the address that setIP stored.
        AppInfo.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("127.0.0.2", AppInfo.ip);

        // The reply is parsed again after the row changes, so the non-numeric port reaches setIP
        // and its conversion throws NumberFormatException.
        rows.get(0).set(1, "port");
        assertThrows(NumberFormatException.class, () -> app.setIP(parse(reply)));
    }
}
