package com.norbero.wmq.mine;

import com.google.gson.JsonObject;
import com.norbero.wmq.activity.mine.MyGrowthActivity;
import com.norbero.wmq.activity.other.SubscribeListActivity;
import com.norbero.wmq.activity.other.WriteForLimitActivity;
import com.norbero.wmq.activity.utils.VideoPagerActivity;
import com.norbero.wmq.activity.workplace.personal.PersonInfoPuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Mine tab (job seeker): personal center, settings hub, growth page, the text editor, statistics and the notification stop. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class PersonalCenterTest {

    /** Job 157: the numbers the server computes from what it stores, and the video badge of a user without a video. */
    @Test
    public void personalCenterShowsServerNumbersAndBadges() {
        String mobile = "13812000001";
        AppDriver app = open(mobile);
        StubbedApp.server.user(mobile).addProperty("balance", 12.5);
        app.tap("tabMessage").tap("tabMine").settle(300);
        assertEquals("张三", WalletTest.text(app, "menu_username"));
        assertEquals("离职-随时到岗", WalletTest.text(app, "menu_job_state"));
        assertEquals("完善度50%", WalletTest.text(app, "menu_jianli"));
        assertEquals("0", WalletTest.text(app, "menu_communicate"));
        assertEquals("12.5", WalletTest.text(app, "tvChangePay"));
        app.tap("llBadgeVideo");
        assertTrue(app.current() instanceof VideoPagerActivity);
    }

    /** Jobs 158, 159: the settings hub's version, update check and cache size; the growth page's menu. */
    @Test
    public void settingsHubAndGrowthPage() {
        AppDriver app = open("13812000002").tap("ivSetting");
        assertEquals("v2.79", WalletTest.text(app, "tvVersion"));
        assertEquals("个人版", WalletTest.text(app, "tvType"));
        assertTrue(WalletTest.text(app, "tvClearCache").startsWith("清除缓存（"));
        app.tap("tvUpdate").settle(300);
        assertNotNull(app.find("已是最新版本!"));

        app.back().back().tap("llGrowup");
        assertTrue(app.current() instanceof MyGrowthActivity);
        app.pick("rv_growth", 0);
        assertTrue(app.current() instanceof SubscribeListActivity);
    }

    /** Job 176: the limited-length editor returns its text to the profile editor; over the limit it stays. */
    @Test
    public void limitedTextEditorReturnsItsText() {
        AppDriver app = open("13812000003").tap("tvEditInfo").tap("ll_name");
        assertTrue(app.current() instanceof WriteForLimitActivity);
        app.type("et_content", "欧阳张三丰李四王五赵六").tap("right");
        assertTrue(app.current() instanceof WriteForLimitActivity);
        app.type("et_content", "张三丰").tap("right");
        assertTrue(app.current() instanceof PersonInfoPuActivity);
        assertEquals("张三丰", WalletTest.text(app, "tv_name"));
    }

    /** Job 177: time on a page (the scene badge) is stored and uploaded when the main screen shows again. */
    @Test
    public void pageTimesAreUploaded() {
        String mobile = "13812000004";
        AppDriver app = open(mobile).tap("tvBadgeScene").back();
        app.tap("tabGrowUp").tap("资讯社区").tap("tabMine").tap("ivSetting").back();
        JsonObject stat = StubbedApp.server.user(mobile).getAsJsonArray("statistics").get(0).getAsJsonObject();
        assertEquals(5, stat.get("type").getAsInt());
    }

    /** Job 178: choosing the role again at sign-up stores the notification stop for the mobile number. */
    @Test
    public void notificationStopIsStored() {
        String mobile = "13812000005";
        AppDriver app = Accounts.enterWithSmsCode(Accounts.launch(), mobile);
        app.tap("tv_step").tap("重新选择身份");
        JsonObject stop = StubbedApp.server.notifyStop(mobile);
        assertEquals(3, stop.get("code").getAsInt());
        assertEquals(2, stop.get("stopTo").getAsInt());
    }

    private static AppDriver open(String mobile) {
        AppDriver app = Accounts.registerJobSeeker(mobile);
        if (app.dialog() != null) app.back();
        return app.tap("tabMine");
    }
}
