package com.norbero.wmq.settings;

import android.content.pm.PackageInfo;

import com.tool.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.Scanner;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 17: binding QQ asks the sign-in service, which answers "not signed in", so QQ stays unbound; a
 * WeChat account bound by an earlier bind request shows as bound and is unbound here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class BindAccountTest {
    @Test
    public void qqBindNotSignedInAndBoundWeChatUnbinds() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(AppDriver.app().getPackageManager()).installPackage(qq);
        AppDriver app = Accounts.registerJobSeeker("13800000017");
        assertTrue(server("member/onThirdBind?type=weixin&openId=wx-union-17").contains("绑定成功"));
        if (app.dialog() != null) app.back();
        app.tap("tabMine").tap("ivSetting").tap("tvBindacount").settle(500);
        assertEquals("已绑定", text(app, "tv_weixin_bind_status"));
        assertEquals("未绑定", text(app, "tv_qq_bind_status"));

        app.tap("rl_bindQQ").settle(300);
        assertTrue(app.toasts.contains("获取用户信息失败，请稍后再试"));
        assertEquals("未绑定", text(app, "tv_qq_bind_status"));

        app.tap("rl_bindWeiXin").tap("确定").settle(500);
        assertEquals("未绑定", text(app, "tv_weixin_bind_status"));
        assertTrue(server("member/getThirdBind").contains("\"weixin\":false"));
    }

    private static String text(AppDriver app, String id) {
        return ((android.widget.TextView) app.find(id)).getText().toString();
    }

    /** A request with the signed-in user's session, as another client of the account sends it. */
    private static String server(String path) throws Exception {
        String url = StubbedApp.server.baseUrl() + path + (path.contains("?") ? "&" : "?")
                + "token=" + PrefsHelper.getString("token");
        return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
