package com.norbero.wmq.account;

import com.norbero.wmq.activity.LoginRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertTrue;

/** Job 7: with WeChat on the phone, WeChat login asks the sign-in service, which answers "not signed in". */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class ThirdPartyLoginTest {
    @Test
    public void weChatSignInNotGivenStaysOnLoginScreen() {
        AppDriver.install("com.tencent.mm");
        AppDriver app = Accounts.launch().tap("tvWeixin");
        assertTrue(app.toasts.contains("获取用户信息失败，请稍后再试"));
        assertTrue(app.current() instanceof LoginRegisterActivity);
    }
}
