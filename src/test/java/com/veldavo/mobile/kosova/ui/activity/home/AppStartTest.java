/*
 * Checks that the runner starts the app as Android does: the application object is already
 * MainApplication before any activity exists, and launching opens the splash screen, which asks
 * the bank for the version.
 */
package com.veldavo.mobile.kosova.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veldavo.mobile.kosova.application.MainApplication;
import com.veldavo.mobile.kosova.testing.AppDriver;
import com.veldavo.mobile.kosova.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The program starts as Android starts it: MainApplication, then the launcher, which asks for the version. */
@RunWith(AppTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnTheSplashScreenWithTheVersionChecked() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        AppDriver app = new AppDriver();
        Activity first = app.launch();
        assertEquals(SplashActivity.class, first.getClass());
        assertTrue(AppDriver.bank().calls().contains("VersionService.getVersionInfo -> 1"));
        // Some text is on screen, so the splash screen drew its views.
        assertFalse(app.texts().isEmpty());
    }
}
