/*
 * Moves a registered job seeker's account to a new mobile number from the settings screen. The
 * test then proves the change by logging in with the new number and the registration password.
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

/** Job 16: the account moves to a new mobile number confirmed by an SMS code sent to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class ChangeMobileTest {
    @Test
    public void newNumberConfirmedBySmsLogsIn() {
        AppDriver app = Accounts.registerJobSeeker("13800000016");
        if (app.dialog() != null) app.back();
        app.tap("tabMine").tap("ivSetting").tap("tvPhone");
        // The current number is found by its masked text: in 13800000016 the middle four digits
        // become asterisks, giving 138****0016.
        assertTrue(app.find("138****0016") != null);
        app.type("et_old_phoneNum", "13800000016").type("et_new_phoneNum", "13900000016");
        app.tap("tv_verify").settle(300);
        // The code is read from the server for the new number, so the verify tap above has to have
        // asked for it first.
        app.type("et_verify", StubbedApp.server.lastSmsCode("13900000016")).tap("tv_submit").settle(1000);
        assertTrue(app.toasts.contains("请用新号码登录应用"));
        assertTrue(app.current() instanceof LoginRegisterActivity);

        Accounts.loginWithPassword(app, "13900000016", Accounts.PASSWORD);
        assertTrue(app.current() instanceof MainActivity);
    }
}
