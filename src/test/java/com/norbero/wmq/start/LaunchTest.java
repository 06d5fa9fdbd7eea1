/*
 * Launches with the guide marked as seen and no saved login. The test checks that the app values
 * reached both the session and the stored preferences, and that the login screen is current.
 */
package com.norbero.wmq.start;

import com.norbero.wmq.activity.LoginRegisterActivity;
import com.norbero.wmq.constant.AppSession;
import com.tool.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 1: the launch without a saved login loads the app values and reaches the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class LaunchTest {
    @Test
    public void launchLoadsAppValuesAndOpensLoginScreen() {
        PrefsHelper.putBoolean("WelcomeGuide", true);
        AppDriver app = new AppDriver().launch().settle(1000);
        assertNotNull(AppSession.getAppValues());
        // Checking for the allowChatNum key shows that the stored text holds the fetched values
        // and is not just non-empty.
        assertTrue(PrefsHelper.getString("appValues").contains("allowChatNum"));
        assertTrue(app.current() instanceof LoginRegisterActivity);
    }
}
