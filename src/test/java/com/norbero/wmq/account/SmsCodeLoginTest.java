/*
 * After registering and logging out, a made-up SMS code is refused and a second try uses the code
 * the stub server really sent.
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

/** Job 6 for a registered number and the wrong-SMS-code check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class SmsCodeLoginTest {
    @Test
    public void wrongCodeIsRefusedThenSentCodeLogsIn() {
        AppDriver app = Accounts.logout(Accounts.registerJobSeeker("13800000006"));
        // Requesting a code is what makes the server hold one for this number.
        app.type("et_phoneNum", "13800000006").tap("tv_verify").settle(300);
        // The terms checkbox is ticked before submitting; the wrong code is rejected.
        app.type("et_verify", "111111").tap("cb_accept").tap("btnLoginRegister").settle(1000);
        assertTrue(app.toasts.contains("验证码错误"));
        assertTrue(app.current() instanceof LoginRegisterActivity);

        // The correct code is read back from the stub server instead of being hard-coded.
        app.type("et_verify", StubbedApp.server.lastSmsCode("13800000006")).tap("btnLoginRegister").settle(1000);
        assertTrue(app.current() instanceof MainActivity);
    }
}
