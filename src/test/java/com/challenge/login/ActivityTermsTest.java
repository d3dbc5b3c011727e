/*
 * Opens the terms screen and checks that its single text view shows the service terms first and
 * then the privacy notice after a blank line, and that OK closes it.
 */
package com.challenge.login;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.challenge.commonui.AppTest;
import com.challenge.lol.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityTermsTest extends AppTest {

    @Test
    public void showsBothTermsDecodedAndOkCloses() {
        ActivityTerms terms = Robolectric.buildActivity(ActivityTerms.class).setup().get();
        String shown = ((TextView) terms.findViewById(R.id.Terms)).getText().toString();
        assertTrue(shown, shown.startsWith("서비스 이용약관"));
        assertTrue(shown, shown.contains("\n\n개인정보 수집 및 이용 안내"));

        terms.findViewById(R.id.okBtn).performClick();
        assertTrue(terms.isFinishing());
    }
}
