package com.challenge.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.challenge.commonui.AppTest;
import com.challenge.util.AppInfo;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActivityMainTest extends AppTest {

    @Test
    public void reachingMainStartsPushRegistration() {
        AppInfo app = signIn("1");
        app.localDB.setField("User", "push", "O");
        Robolectric.buildActivity(ActivityMain.class).setup();
        assertEquals("X", app.localDB.getfield("User", "push"));
        assertEquals("", GCMRegistrar.getRegistrationId(app.context));

        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gsf";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(services);
        Robolectric.buildActivity(ActivityMain.class).setup();
        assertFalse(GCMRegistrar.getRegistrationId(app.context).isEmpty());
    }
}
