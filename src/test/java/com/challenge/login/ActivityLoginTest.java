/*
 * Exercises the login screen. logIn types an ID and password, taps login and waits with settle for
 * the server reply. The tests then read the popup text, the next started activity and the local
 * User row. The AppTest server decides whether a password matches, so accounts are added to it
 * before logging in. A nick and password already present in the shared appInfo make the screen
 * skip input entirely.
 */
package com.challenge.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.challenge.commonui.AppTest;
import com.challenge.lol.ActivityMain;
import com.challenge.lol.ActivityStart;
import com.challenge.lol.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityLoginTest extends AppTest {

    private static ActivityLogin logIn(String id, String password) throws InterruptedException {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.idEdit)).setText(id);
        ((EditText) login.findViewById(R.id.pwEdit)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        settle(login);
        return login;
    }

    @Test
    public void emptyIdShowsItsErrorPopup() throws Exception {
        logIn("", "pass1");
        assertEquals(text(R.string.error_login_findid), popupMessage());
    }

    @Test
    public void idXAndEmptyPasswordShowTheirPopups() throws Exception {
        // X is treated like an empty ID; it is the same value the User row holds when no account
        // is stored.
        logIn("X", "pass1");
        assertEquals(text(R.string.error_login_findid), popupMessage());
        // A non-empty ID with no password gets the password popup, so the ID check comes first.
        logIn("bob", "");
        assertEquals(text(R.string.error_insert_pw), popupMessage());
    }

    @Test
    public void storedAccountGoesStraightToMainAndJoinOpensJoin() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.joinBtn).performClick();
        assertEquals(ActivityJoinID.class.getName(), started(login));

        // Setting both credentials before the activity is built makes its startup go straight to
        // ActivityMain and finish, with no tap at all.
        ActivityStart.appInfo.user_nick = "bob";
        ActivityStart.appInfo.user_pw = "pass1";
        login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertEquals(ActivityMain.class.getName(), started(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void rightPasswordStoresTheAccountAndOpensMain() throws Exception {
        String idx = server.addUser("bob", "pass1").idx;
        ActivityLogin login = logIn("bob", "pass1");

        assertEquals(ActivityMain.class.getName(), started(login));
        assertTrue(login.isFinishing());
        // A successful login writes the nick and the server's idx into the local User row and sets
        // the mission to 1.
        assertEquals("bob", ActivityStart.appInfo.localDB.getfield("User", "usernick"));
        assertEquals(idx, ActivityStart.appInfo.localDB.getfield("User", "userIdx"));
        assertEquals("1", ActivityStart.appInfo.user_mission);
    }

    @Test
    public void wrongPasswordShowsLoginFail() throws Exception {
        server.addUser("bob", "pass1");
        ActivityLogin login = logIn("bob", "wrong");

        assertEquals(text(R.string.error_login_fail), popupMessage());
        assertFalse(login.isFinishing());
        // A failed login leaves the User row at its no-account value X.
        assertEquals("X", ActivityStart.appInfo.localDB.getfield("User", "usernick"));
    }
}
