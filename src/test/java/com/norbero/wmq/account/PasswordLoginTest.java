/*
 * Registers a job seeker, logs out, and checks password login both ways. A wrong password gives an
 * error toast and stays on LoginRegisterActivity; Accounts.PASSWORD opens the main screen.
 */
package com.norbero.wmq.account;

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

/** Job 5 and the wrong-password check: a registered user logs in with the password set at registration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class PasswordLoginTest {
    @Test
    public void wrongPasswordIsRefusedThenRightOneOpensMainScreen() {
        AppDriver app = Accounts.logout(Accounts.registerJobSeeker("13800000005"));
        assertTrue(app.current() instanceof LoginRegisterActivity);

        // The wrong attempt comes first, so the refusal is seen on a fresh login screen.
        Accounts.loginWithPassword(app, "13800000005", "wrong1");
        assertTrue(app.toasts.contains("密码错误"));
        // A refused login must not leave the login screen.
        assertTrue(app.current() instanceof LoginRegisterActivity);

        Accounts.loginWithPassword(app, "13800000005", Accounts.PASSWORD);
        assertTrue(app.current() instanceof MainActivity);
    }
}
