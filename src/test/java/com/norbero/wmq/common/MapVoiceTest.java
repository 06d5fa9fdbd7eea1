package com.norbero.wmq.common;

import com.google.gson.JsonObject;
import com.norbero.wmq.activity.business.ActivityActionComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.FreshAppRunner;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The map address picker (AMap's search through its web service's stand-in), and voice clips. */
@RunWith(FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class MapVoiceTest {
    private static final String ORGANISER = "13914010001";
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Jobs 206, 203: an organiser at the Ningbo harbour picks an offline event's place by searching
     * 会展 on the map, picks it from the nearby list, types the hall after it; the event shows it.
     * On the event's page the organiser holds the record button: a tap (no whole second) is too short; a hold of
     * seconds uploads a voice comment, which the page shows and the event's comment list plays.
     */
    @Test
    public void eventAddressIsPickedBySearchAndTypedAndAVoiceCommentIsRecorded() throws Exception {
        AppDriver app = Accounts.registerCompany(ORGANISER, "宁波远洋贸易有限公司");
        while (app.dialog() != null) app.back();
        app.gps(29.8683, 121.5440);
        AppDriver.putPicture("cover1");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long begin = System.currentTimeMillis() + 3 * DAY;
        app.tap("tabGrowUp").tap("tvMore").tap("活动").tap("laucher_activity");
        app.tap("llCoverPic").tap("tvGallery").gallery("cover1");
        app.tap("llActionTheme").type("et_content", "外贸沙龙").tap("right");
        app.tap("llTimeBegin").type("input", format.format(new Date(begin))).tap("确定");
        app.tap("llTimeEnd").type("input", format.format(new Date(begin + DAY / 4))).tap("确定");

        app.tap("llActionAddress").pick("bottomlist", 0).settle(2000);
        assertTrue(app.screen().contains("[当前]浙江省宁波市海曙区灵桥路2号"));
        app.tap("llSearch").type("etContent", "会展").settle(1000);
        assertTrue(app.screen().contains("上海国际会展中心"));
        app.pick("lv_dialogSearch", 0).settle(2000);
        assertTrue(app.screen().contains("[当前]浙江省宁波市鄞州区会展路181号"));
        app.pick("lvPOI", 0);
        assertEquals("浙江省  宁波市", ((android.widget.TextView) app.find("tvActionAddress")).getText().toString());
        app.type("etActionAddress", "宁波国际会展中心3号馆");

        app.type("richEditor", "<p>本期沙龙邀请资深外贸人分享开发客户的经验</p>").tap("cbAccept").tap("btnRelease").settle(500);
        JsonObject event = StubbedApp.server.user(ORGANISER).getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals("宁波国际会展中心3号馆", event.get("address").getAsString());
        assertEquals(29.8213, event.get("latitude").getAsDouble(), 1e-4);
        app.back().tap("tvMore").tap("活动").pick("lv_forum", 1);
        assertTrue(app.screen().contains("宁波国际会展中心3号馆"));

        app.tap("iv_voice").tap("ivRecord");
        assertTrue(app.toasts.contains("提示：录制时间太短"));
        assertFalse(event.has("comments"));
        app.hold("ivRecord", 2500).settle(500);
        JsonObject comment = event.getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals(1, comment.get("type").getAsInt());
        assertTrue(comment.get("content").getAsString().matches("http://127\\.0\\.0\\.1:\\d+/files/\\S+;[2-9]"));
        assertTrue(app.screen().contains("李四：[语音]"));
        app.back().back().back().tap("tabMine").tap("tvActionManage").pick("map_listview", 1).tap("btnComment").tap("tvVoice");
        assertTrue(app.current() instanceof ActivityActionComment);
        assertFalse(app.toasts.contains("操作媒体异常"));
    }
}
