package com.norbero.wmq.account;

import android.content.pm.PackageInfo;

import com.norbero.wmq.activity.LoginRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: with WeChat on the phone, WeChat login asks the sign-in service, which answers "not signed in". */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class ThirdPartyLoginTest {
    @Test
    public void weChatSignInNotGivenStaysOnLoginScreen() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(AppDriver.app().getPackageManager()).installPackage(weChat);
        AppDriver app = Accounts.launch().tap("tvWeixin");
        assertTrue(app.toasts.contains("获取用户信息失败，请稍后再试"));
        assertTrue(app.current() instanceof LoginRegisterActivity);
    }
}
