/*
 * Checks that skipping the role choice after an SMS sign-up lands on ChangeRoleActivity rather
 * than the main screen. The test then chooses the company role there and fills the company form,
 * expecting MainActivity and a stored role of 1. JobSeekerRegistrationTest expects role 0 for the
 * job-seeker path.
 */
package com.norbero.wmq.account;

import com.norbero.wmq.activity.MainActivity;
import com.norbero.wmq.activity.RegisterEu;
import com.norbero.wmq.activity.other.ChangeRoleActivity;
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

/**
 * Jobs 10 and 13: skipping the role choice enters the app with registration unfinished, on the
 * role screen; choosing "company" there finishes it as a company user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class ChangeRoleTest {
    @Test
    public void skippedRegistrationIsFinishedAsCompanyOnRoleScreen() {
        AppDriver app = Accounts.enterWithSmsCode(Accounts.launch(), "13800000013");
        // Taps by view id first and then by visible text, waiting before checking which screen is
        // showing.
        app.tap("tv_step").tap("进入APP").settle(1000);
        assertTrue(app.current() instanceof ChangeRoleActivity);

        app.tap("tv_zw").settle(500);
        assertTrue(app.current() instanceof RegisterEu);
        Accounts.fillCompany(app, "义乌小商品进出口公司");
        assertTrue(app.current() instanceof MainActivity);
        // Role 1 marks a company user.
        assertEquals(1, AppSession.getUserInfo().getRole());
    }
}
