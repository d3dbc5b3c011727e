/*
 * Covers mission 5, where the member taps ten face-down cards in ascending order of their digits.
 * The server fixes the card order, each tap checks that the right face shows, and the tests assert
 * that the full order moves the member to mission 10 while a wrong first card fails the mission.
 */
package com.challenge.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.challenge.commonui.AppTest;
import com.challenge.lol.R;
import com.challenge.server.MissionServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class Mission5Test extends AppTest {
    private static final int[] CARDS = {R.id.card0, R.id.card1, R.id.card2, R.id.card3, R.id.card4,
            R.id.card5, R.id.card6, R.id.card7, R.id.card8, R.id.card9};
    private static final int[] FACES = {R.drawable.card0, R.drawable.card1, R.drawable.card2, R.drawable.card3,
            R.drawable.card4, R.drawable.card5, R.drawable.card6, R.drawable.card7, R.drawable.card8, R.drawable.card9};

    private static ActivityGame mission5(MissionServer.User user) throws InterruptedException {
        // Card i hides the digit at position i of this string.
        user.cards = "3817029546";
        ActivityGame game = Robolectric.buildActivity(ActivityGame.class).setup().get();
        settle(game);
        return game;
    }

    /** Taps the card that hides this digit and checks that its face shows. */
    private static void tap(ActivityGame game, int digit) {
        // indexOf finds the card holding the digit; digit 0 sits at index 4, so card4 is tapped.
        View card = game.findViewById(CARDS["3817029546".indexOf((char) ('0' + digit))]);
        card.performClick();
        assertEquals(FACES[digit], shadowOf(card.getBackground()).getCreatedFromResId());
    }

    @Test
    public void cardsInAscendingOrderComplete() throws Exception {
        MissionServer.User user = signIn("5");
        ActivityGame game = mission5(user);
        tap(game, 0);
        // Tapping card 0 a second time is accepted, and the sequence still completes.
        tap(game, 0);
        for (int digit = 1; digit <= 9; digit++) {
            tap(game, digit);
        }
        settle(game);
        assertEquals("10", user.mission);
        // Completion reloads the screen at mission 10, where a pending coupon shows the pending
        // text.
        assertEquals(text(R.string.string_coupon_ing1), MissionTest.shown(game, R.id.textTitle));
    }

    @Test
    public void aWrongCardFails() throws Exception {
        MissionServer.User user = signIn("5");
        ActivityGame game = mission5(user);
        // Digit 1 is not the smallest, so tapping it first fails the mission with "100".
        tap(game, 1);
        settle(game);
        assertEquals("100", user.mission);
    }
}
