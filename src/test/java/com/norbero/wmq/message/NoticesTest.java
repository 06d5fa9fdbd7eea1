package com.norbero.wmq.message;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norbero.wmq.activity.MainActivity;
import com.norbero.wmq.activity.msg.WebSecretaryPicActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.tool.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.FreshAppRunner;
import stubrunner.StubbedApp;

import static com.norbero.wmq.message.ChatTest.closeNotices;
import static com.norbero.wmq.message.ChatTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The assistant's notices and the help chat, system messages, and the notification settings.
 */
@RunWith(FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class NoticesTest {

    /**
     * Jobs 152, 153: the assistant's newest notice heads the conversation list; its notices open a
     * web page and the picture page, whose share to WeChat the share service reports cancelled.
     */
    @Test
    public void assistantNoticesOpenTheirPages() throws Exception {
        AppDriver app = closeNotices(Accounts.registerJobSeeker("13811000041")).tap("tabMessage");
        assertEquals("[图片]", text(app, "tvSecretaryTitle"));
        app.tap("llSecretary");
        assertNotNull(app.find("外贸人的职场指南"));
        app.tap("llFullText");
        assertTrue(app.current() instanceof WebViewActivity);
        assertTrue(app.current().getIntent().getStringExtra("url").endsWith("/files/banner-1.png"));

        ListView notices = (ListView) app.back().find("listview");
        notices.getChildAt(notices.getChildCount() - 1).findViewById(com.norbero.wmq.R.id.ivCover).performClick();
        app.settle(300);
        assertTrue(app.current() instanceof WebSecretaryPicActivity);
        assertEquals(StubbedApp.server.baseUrl() + "files/banner-1.png", app.current().getIntent().getStringExtra("url"));
        AppDriver.install("com.tencent.mm");
        app.tap("right_text").tap("btnWx");
        assertTrue(app.toasts.contains("取消分享"));
    }

    /**
     * Job 154: a complaint another user made shows in the system messages with its details; the
     * appeal needs a text, and once sent shows there too.
     */
    @Test
    public void complaintIsShownAndAppealed() throws Exception {
        AppDriver app = ChatTest.registerBoth("13811000051", "13811000052");
        OtherPhone seeker = OtherPhone.login("13811000051");
        JsonObject complaint = new JsonObject();
        complaint.addProperty("bUserId", seeker.userId);
        complaint.addProperty("type", 1);
        complaint.addProperty("content", "简历信息与实际不符");
        OtherPhone.login("13811000052").call("complain/addUserComplaint", complaint);

        Accounts.loginWithPassword(app, "13811000051", Accounts.PASSWORD);
        closeNotices(app).tap("tabMessage").tap("llSysMsg");
        assertNotNull(app.find("您被投诉：简历信息与实际不符"));
        app.tap("查看详细");
        assertEquals("简历信息与实际不符", text(app, "tvContent"));
        app.tap("tvAppeal").tap("tvAppeal");
        assertEquals("申诉内容不能为空", ((android.widget.TextView) app.find("etContent")).getError().toString());
        app.type("etContent", "简历信息均属实").tap("tvAppeal");
        while (!(app.current() instanceof MainActivity)) app.back();
        app.tap("llSysMsg");
        assertNotNull(app.find("您的申诉已提交，我们将尽快处理：简历信息均属实"));
    }

    /**
     * Job 156: feedback needs a text; with it and a picture from the gallery it is sent to the
     * assistant's help chat, the picture uploaded.
     */
    @Test
    public void feedbackWithPictureReachesTheHelpChat() throws Exception {
        AppDriver app = closeNotices(Accounts.registerJobSeeker("13811000061"));
        OtherPhone seeker = OtherPhone.login("13811000061");
        AppDriver.putPicture("feedback-shot");
        app.tap("tabMessage").tap("llSecretary").tap("帮助与反馈").tap("tvFeedback");
        app.tap("tvSubmit");
        assertEquals("请填写意见和反馈内容", ((android.widget.TextView) app.find("etContent")).getError().toString());
        app.type("etContent", "希望增加夜间模式").pick("gvAppealPic", 0).tap("tvGallery").gallery("feedback-shot");
        app.tap("tvSubmit").settle(1000).tap("知道了");

        JsonObject chat = new JsonObject();
        chat.addProperty("myUserId", seeker.userId + "_0");
        chat.addProperty("toUserId", "1_1");
        String history = seeker.call("imdb/getMessages", chat).toString();
        assertTrue(history, history.contains("希望增加夜间模式") && history.contains("/files/"));
    }

    /**
     * Job 155: a reminder cycle is stored on the server and shown again; vibrate is kept apart from
     * the ring setting.
     */
    @Test
    public void notificationSettingsAreStored() throws Exception {
        AppDriver app = closeNotices(Accounts.registerJobSeeker("13811000071"));
        OtherPhone seeker = OtherPhone.login("13811000071");
        app.tap("tabMine").tap("ivSetting").tap("tvNotice");
        assertEquals("即时提醒", text(app, "btn_text1"));
        app.tap("msg_btn1").pick("wv_dialogWorkloadDate_left", 4).tap("tv_dialogDate_submit");
        app.tap("s_shock");
        assertTrue(PrefsHelper.getBoolean("s_shock", false));
        assertFalse(PrefsHelper.getBoolean("s_ring", false));
        assertEquals(2, seeker.call("message/getMsgSetting", new JsonObject())
                .getAsJsonObject("data").get("pFocusRingCyc").getAsInt());
        app.back().tap("tvNotice");
        assertEquals("每周提醒", text(app, "btn_text1"));
    }
}
