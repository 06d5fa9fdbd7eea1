/*
 * Signs up a new number by SMS code and chooses the company role on the next screen. The test then
 * checks the main screen and the company's full name and short title as stored in AppSession.
 */
package com.norbero.wmq.account;

import com.norbero.wmq.activity.MainActivity;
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

/** Job 12: a new number signs up by SMS code, chooses "company", fills the company register screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class CompanyRegistrationTest {
    @Test
    public void newNumberRegistersAsCompanyAndReachesMainScreen() {
        // The tap on the role option is chained onto the driver returned after the SMS step.
        AppDriver app = Accounts.enterWithSmsCode(Accounts.launch(), "13800000012").tap("tv_zw");
        app = Accounts.fillCompany(app, "欧阳明", "宁波远洋贸易有限公司", "远洋贸易");
        assertTrue(app.current() instanceof MainActivity);
        // Role 1 is a company, as in ChangeRoleTest.
        assertEquals(1, AppSession.getUserInfo().getRole());
        assertEquals("宁波远洋贸易有限公司", AppSession.getCompanyInfo().getFullName());
        assertEquals("远洋贸易", AppSession.getCompanyInfo().getTitle());
    }
}
