/*
 * Drives the app's PopupBaseDialog and PopupProgressDialog on a real ActivityTerms built by
 * Robolectric. The first test checks a plain message popup's defaults, then the chained setters
 * for button texts, edit fields and the OK listener. The second checks that the loading animation
 * runs only while its dialog is shown.
 */
package com.challenge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import com.challenge.commonui.AppTest;
import com.challenge.lol.R;
import com.challenge.login.ActivityTerms;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PopupTest extends AppTest {

    @Test
    public void popupShowsWhatIsAskedAndReadsItsFieldsBack() {
        // The dialogs need a live activity; setup() takes it through create, start and resume.
        ActivityTerms screen = Robolectric.buildActivity(ActivityTerms.class).setup().get();
        PopupBaseDialog popup = new PopupBaseDialog(screen);
        popup.setMessageText("안내").show();
        assertEquals("안내", popupMessage());
        // With only a message set, the cancel button carries the OK text.
        assertEquals(text(R.string.btn_ok), popup.mPopupbaseCancelBtn.getText().toString());
        // The number field stays hidden unless setNumberMessageEdit is called.
        assertEquals(View.GONE, popup.findViewById(R.id.popupbaseNumberMessageEdit).getVisibility());
        popup.mPopupbaseCancelBtn.performClick();
        // Tapping the cancel button dismisses the popup.
        assertFalse(popup.isShowing());

        // A one-element array lets the lambda record the tap, since it can only capture
        // effectively final locals.
        final boolean[] okTapped = {false};
        // Each setter returns the dialog, which is why the calls can be chained.
        popup = new PopupBaseDialog(screen).setOkButton(v -> okTapped[0] = true).setOkText("보내기")
                .setCancelText("닫기").setNumberMessageEdit("42").setTextMessageEdit("메모");
        popup.setTextGameIdEdit().setTextGameNickEdit();
        popup.show();
        assertEquals("닫기", popup.mPopupbaseCancelBtn.getText().toString());
        assertEquals("42", popup.getNumberMessageEdit());
        assertEquals("메모", popup.getTextMessageEdit());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.popupbaseTextGameIdEdit).getVisibility());
        // The nick field is shown but was given no text, so it reads back empty.
        assertEquals("", popup.getTextGameNickEdit());
        popup.mPopupbaseOkBtn.performClick();
        assertTrue(okTapped[0]);
    }

    @Test
    public void loadingAnimationRunsWhileShown() {
        ActivityTerms screen = Robolectric.buildActivity(ActivityTerms.class).setup().get();
        PopupProgressDialog loading = new PopupProgressDialog(screen);
        // The drawable is taken before show() so that the same instance is checked before and
        // after dismiss.
        AnimationDrawable animation = (AnimationDrawable) ((TextView) loading.findViewById(R.id.viewImage)).getBackground();
        loading.show();
        assertTrue(animation.isRunning());
        loading.dismiss();
        assertFalse(animation.isRunning());
    }
}
