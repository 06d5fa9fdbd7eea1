/*
 * A new number entered together with an invite code must show the success toast and open the
 * role-choice screen.
 */
package com.norbero.wmq.account;

import com.norbero.wmq.activity.other.RegisterChoiceRole_V2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertTrue;

/** Job 8: a new number with an invite code goes on to the role choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class InviteCodeSignUpTest {
    @Test
    public void validInviteCodeOpensRoleChoice() {
        AppDriver app = Accounts.launch().tap("tvYQCode");
        // The invite-code field appears only after tvYQCode is tapped, so that tap comes first.
        app.type("et_phoneNum", "13800000008").type("et_yqcode", "WMQ2018").tap("btnLoginRegister");
        assertTrue(app.toasts.contains("邀请码验证成功"));
        assertTrue(app.current() instanceof RegisterChoiceRole_V2);
    }
}
