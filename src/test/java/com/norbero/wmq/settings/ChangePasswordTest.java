/*
 * Sets a new login password with an SMS code from the settings screen and expects to be sent back
 * to the login screen. Logging in there with the new password must reach the main screen.
 */
package com.norbero.wmq.settings;

import com.norbero.wmq.activity.LoginRegisterActivity;
import com.norbero.wmq.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertTrue;

/** Job 15: a new login password set with an SMS code; the user logs in again with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class ChangePasswordTest {
    @Test
    public void newPasswordSetWithSmsCodeLogsIn() {
        AppDriver app = Accounts.registerJobSeeker("13800000015");
        if (app.dialog() != null) app.back();
        app.tap("tabMine").tap("ivSetting").tap("tvAlertPassword");
        app.type("et_mobile", "13800000015").tap("tv_verify").settle(300);
        // The code typed is the last one the server sent to this number, so the verify tap before
        // it has to run first.
        app.type("et_verify", StubbedApp.server.lastSmsCode("13800000015")).type("et_new_password", "newpw789");
        app.tap("tv_submit").settle(1000);
        assertTrue(app.toasts.contains("请用新密码登录应用"));
        assertTrue(app.current() instanceof LoginRegisterActivity);

        // Logging in with newpw789 rather than Accounts.PASSWORD shows that the server replaced
        // the registration password.
        Accounts.loginWithPassword(app, "13800000015", "newpw789");
        assertTrue(app.current() instanceof MainActivity);
    }
}
