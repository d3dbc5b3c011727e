package com.challenge.login;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.challenge.lol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {

    @Test
    public void emptyIdShowsItsErrorPopup() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.loginBtn).performClick();

        Dialog popup = ShadowDialog.getLatestDialog();
        TextView message = popup.findViewById(R.id.popupbaseMessageText);
        assertEquals(login.getString(R.string.error_login_findid), message.getText().toString());
    }
}
