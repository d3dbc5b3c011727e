/*
 * Drives the sign-up screen through Robolectric and checks the outcome of each attempt. fill
 * writes the four input fields, and join adds the terms tap, the OK tap and settle, so the server
 * round trip is finished before a test looks at anything. Each test then checks the popup text,
 * whether the activity finished, the local User row, the shared ActivityStart.appInfo and the
 * users held by the AppTest server. Accounts that a test relies on are added to that server before
 * join runs.
 */
package com.challenge.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.challenge.commonui.AppTest;
import com.challenge.lol.ActivityStart;
import com.challenge.lol.R;
import com.challenge.server.MissionServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityJoinIDTest extends AppTest {

    /**
     * Overwrites all four fields on every call, so reusing one activity for several cases carries
     * no text over from an earlier case. The recommender goes into userNickEdit and the new ID
     * into idEdit1.
     */
    private static void fill(ActivityJoinID join, String id, String recommender, String password, String confirm) {
        ((EditText) join.findViewById(R.id.idEdit1)).setText(id);
        ((EditText) join.findViewById(R.id.userNickEdit)).setText(recommender);
        ((EditText) join.findViewById(R.id.passwordEdit)).setText(password);
        ((EditText) join.findViewById(R.id.confirmEdit)).setText(confirm);
    }

    private static ActivityJoinID join(String id, String recommender) throws InterruptedException {
        ActivityJoinID join = Robolectric.buildActivity(ActivityJoinID.class).setup().get();
        fill(join, id, recommender, "pass1", "pass1");
        // Tapping the terms text turns the agreement on and opens ActivityTerms. Without this tap
        // the last validation rule stops the sign-up before any server call.
        join.findViewById(R.id.termsText).performClick();
        join.findViewById(R.id.okBtn).performClick();
        // The OK tap starts asynchronous work, and settle waits for it so callers can assert on
        // finishing, popups and stored values.
        settle(join);
        return join;
    }

    @Test
    public void eachRuleShowsItsPopup() {
        ActivityJoinID join = Robolectric.buildActivity(ActivityJoinID.class).setup().get();
        // Each row holds ID, recommender, password and confirmation, and is paired by index with
        // popups. Empty IDs with short or mismatched passwords still get the password popups, so
        // the password checks run before the ID checks. An ID equal to the recommender, an empty
        // ID, X (the value the User row holds with no account), and IDs containing a slash,
        // backslash or quote each get a nick error. The last row is fully valid, but terms were
        // never tapped on this activity.
        String[][] cases = {
            {"", "", "", ""}, {"", "", "abc", "abc"}, {"", "", "pass1", "pass2"},
            {"same", "same", "pass1", "pass1"}, {"", "friend", "pass1", "pass1"},
            {"X", "friend", "pass1", "pass1"}, {"a/b", "", "pass1", "pass1"},
            {"a\\b", "", "pass1", "pass1"}, {"a'b", "", "pass1", "pass1"}, {"newbie", "", "pass1", "pass1"},
        };
        int[] popups = {R.string.error_insert_pw, R.string.error_pw_length, R.string.error_insert_newpw2,
            R.string.error_nick_error2, R.string.error_nick_error, R.string.error_nick_error,
            R.string.error_nick_error1, R.string.error_nick_error1, R.string.error_nick_error1, R.string.error_insert_terms};
        for (int i = 0; i < cases.length; i++) {
            fill(join, cases[i][0], cases[i][1], cases[i][2], cases[i][3]);
            join.findViewById(R.id.okBtn).performClick();
            // The ID is passed as the assertion message, so a failing row can be told apart from
            // the others.
            assertEquals(cases[i][0], text(popups[i]), popupMessage());
        }
    }

    @Test
    public void termsToggleSwitchesItsBackgroundAndCancelCloses() {
        ActivityJoinID join = Robolectric.buildActivity(ActivityJoinID.class).setup().get();
        View terms = join.findViewById(R.id.termsText);
        // The first tap switches the background to the on drawable and starts ActivityTerms. The
        // second tap switches it back to off without starting anything checked here.
        terms.performClick();
        assertEquals(R.drawable.activity_terms_on, shadowOf(terms.getBackground()).getCreatedFromResId());
        assertEquals(ActivityTerms.class.getName(), started(join));
        terms.performClick();
        assertEquals(R.drawable.activity_terms_off, shadowOf(terms.getBackground()).getCreatedFromResId());

        join.findViewById(R.id.cancelBtn).performClick();
        assertTrue(join.isFinishing());
    }

    @Test
    public void newIdIsCreatedStoredAndRecommenderCredited() throws Exception {
        // The recommender must exist on the server before the join, so the credit can be counted
        // on its recommendations list.
        MissionServer.User friend = server.addUser("friend", "pw");
        ActivityJoinID join = join("newbie", "friend");

        assertTrue(join.isFinishing());
        MissionServer.User created = server.user("newbie");
        // A successful join stores the new nick and the idx the server assigned in the local User
        // row. It also sets the mission to 1.
        assertEquals("newbie", ActivityStart.appInfo.localDB.getfield("User", "usernick"));
        assertEquals(created.idx, ActivityStart.appInfo.localDB.getfield("User", "userIdx"));
        assertEquals("1", ActivityStart.appInfo.user_mission);
        assertEquals(1, friend.recommendations.size());
    }

    @Test
    public void takenIdShowsTheServerMessageAndResetsTheAccount() throws Exception {
        server.addUser("taken", "pw");
        ActivityJoinID join = join("taken", "");

        assertFalse(join.isFinishing());
        // The server's own message is shown as it is, not a string resource.
        assertEquals("이미 사용 중인 아이디입니다.", popupMessage());
        // After a refused ID, the User row returns to X and user_idx to 0, so no half-made account
        // stays behind.
        assertEquals("X", ActivityStart.appInfo.localDB.getfield("User", "usernick"));
        assertEquals("0", ActivityStart.appInfo.user_idx);
    }
}
