/*
 * Signs up a new number as a job seeker. The first name given is refused as too long and the
 * screen stays put; a shorter name then finishes sign-up. The stored username, real name and role
 * 0 are all checked.
 */
package com.norbero.wmq.account;

import com.norbero.wmq.activity.MainActivity;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.constant.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 6, 10, 11: a new number signs up by SMS code, chooses "job seeker", fills the register screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class JobSeekerRegistrationTest {
    @Test
    public void newNumberRegistersAsJobSeekerAndReachesMainScreen() {
        AppDriver app = Accounts.enterWithSmsCode(Accounts.launch(), "13800000011").tap("tv_qz");
        Accounts.fillJobSeeker(app, "司马相如之子");
        // Only the newest toast is checked, so that the rejection comes from this attempt.
        assertEquals("姓名项过长", app.toasts.get(app.toasts.size() - 1));
        // The name field is typed over before retrying, and the finish button is tapped again.
        app.type("etName", "诸葛亮").tap("btnFinish").settle(1000);
        assertTrue(app.current() instanceof MainActivity);
        CommonUserInfoResult user = AppSession.getUserInfo();
        assertEquals("13800000011", user.getUsername());
        assertEquals("诸葛亮", user.getTruename());
        assertEquals(0, user.getRole());
    }
}
