/*
 * Fills in the app's event form through its widgets, previews it, publishes it and checks the
 * record the stub server stored. The tests also exercise the form's refusals and editing an
 * existing event. fillForm supplies all fields but the video and the agreement, and returns the
 * driver so each test can finish the form its own way. The edit test instead publishes through
 * EventSteps, then signs up and logs in as each user to reach both lists of "my events".
 */
package com.norbero.wmq.event;

import com.google.gson.JsonObject;
import com.norbero.wmq.activity.business.ActivityActionManage;
import com.norbero.wmq.activity.business.ActivityActionPreviewPage;
import com.norbero.wmq.activity.business.ActivityActionTicketPage;
import com.norbero.wmq.activity.business.ActivityCreateEditAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubrunner.AppDriver;
import stubrunner.FreshAppRunner;
import stubrunner.StubbedApp;

import static com.norbero.wmq.event.EventSteps.DAY;
import static com.norbero.wmq.event.EventSteps.ORGANISER;
import static com.norbero.wmq.event.EventSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Creating, previewing, publishing and editing an event; my released and joined events. */
@RunWith(FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class EventPublishTest {
    /**
     * This is the same pattern EventSteps.publish uses, and the time pickers accept typed text in
     * it.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /** From the 活动 board: cover picture, theme, times, an online place, a fee of 0, the text and a video link; the agreement. */
    private static AppDriver fillForm(AppDriver app, String description) throws Exception {
        // The picture must be in the gallery before the cover picker opens it.
        AppDriver.putPicture("cover1");
        // The event starts three days ahead and ends DAY / 4 later: 86,400,000 / 4 = 21,600,000
        // ms, which is six hours.
        long begin = System.currentTimeMillis() + 3 * DAY;
        app.tap("laucher_activity").tap("llCoverPic").tap("tvGallery").gallery("cover1");
        app.tap("llActionTheme").type("et_content", "外贸沙龙").tap("right");
        app.tap("llTimeBegin").type("input", FORMAT.format(new Date(begin))).tap("确定");
        app.tap("llTimeEnd").type("input", FORMAT.format(new Date(begin + DAY / 4))).tap("确定");
        // The second address choice is the online one, so no map place is needed.
        app.tap("llActionAddress").pick("bottomlist", 1);
        return app.type("richEditor", description);
    }

    /** Jobs 185, 186: the form with a picture uploaded, preview, publish; the event shows on the board. */
    @Test
    public void eventIsPreviewedAndPublished() throws Exception {
        AppDriver app = EventSteps.organiser(null).tap("tabGrowUp").tap("tvMore").tap("活动");
        fillForm(app, "<p>本期沙龙邀请资深外贸人分享开发客户的经验</p>");
        // The link is given as a page URL; the assertion on the stored content shows it is
        // rewritten into a player URL carrying vid abc123.
        app.tap("ivTextVideo").type("etContent", "https://v.qq.com/x/page/abc123.html").tap("btnUsing");
        // right_text leads to the preview, and 500 ms are allowed for the screen to open.
        app.tap("cbAccept").tap("right_text").settle(500);
        assertTrue(app.current() instanceof ActivityActionPreviewPage);
        assertTrue(app.screen().contains("主办方：李四"));

        app.tap("btnRelease").settle(500);
        assertTrue(app.toasts.contains("发布成功"));
        // The record is read straight from the stub server, not through HTTP; index 0 is the only
        // event published.
        JsonObject event = StubbedApp.server.user(ORGANISER).getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals("外贸沙龙", event.get("title").getAsString());
        // The cover must start with the local address, which shows the picture was uploaded to the
        // stub server rather than kept as a local file.
        assertTrue(event.get("cover").getAsString().startsWith("http://127.0.0.1"));
        assertTrue(event.get("content").getAsString().contains("v.qq.com/iframe/player.html?vid=abc123"));

        // Reopening the board reloads the list, so the new event appears in it.
        app.back().tap("tvMore").tap("活动");
        assertNotNull(app.find("外贸沙龙"));
    }

    /** Job 185: the form's checks: a description under ten Chinese characters, an unread agreement, a video link not from Tencent. */
    @Test
    public void formRefusesShortTextForeignVideoAndUnreadAgreement() throws Exception {
        AppDriver app = EventSteps.organiser(null).tap("tabGrowUp").tap("tvMore").tap("活动");
        // "外贸沙龙" has only four characters, below the ten required, so publishing is refused; the
        // agreement is ticked at this point.
        fillForm(app, "外贸沙龙").tap("cbAccept").tap("btnRelease");
        assertTrue(app.toasts.contains("活动详细描述内容不能小于10个汉字"));

        app.tap("ivTextVideo").type("etContent", "https://video.example/abc.html").tap("btnUsing");
        assertTrue(app.toasts.contains("非腾讯视频链接"));

        // A second tap on cbAccept unticks the agreement, so only that check remains to refuse.
        app.type("richEditor", "<p>本期沙龙邀请资深外贸人分享开发客户的经验</p>").tap("cbAccept").tap("btnRelease");
        assertTrue(app.toasts.contains("请阅读并同意《外贸圈活动协议》"));
        assertTrue(app.current() instanceof ActivityCreateEditAction);
        // The organiser's record has no events key at all, so none of the refused attempts was
        // stored.
        assertFalse(StubbedApp.server.user(ORGANISER).has("events"));
    }

    /** Jobs 187, 185 (edit): my released events with their sign-ups, the joined ones with the ticket; an edit is saved. */
    @Test
    public void myEventsShowReleasedAndJoinedAndAnEditIsSaved() throws Exception {
        AppDriver app = EventSteps.organiser(null);
        int id = EventSteps.publish("外贸沙龙", 0);
        app = EventSteps.openEvent(EventSteps.attendee(app)).tap("btnCustom").back().back();
        // The 我参与的 tab lists the events the attendee signed up for.
        app.tap("tabMine").tap("llActionManage").tap("我参与的");
        assertEquals("外贸沙龙", text(app, "tv_title"));
        app.tap("btn_ticket");
        assertTrue(app.current() instanceof ActivityActionTicketPage);
        app.back().back();

        app = EventSteps.login(app, ORGANISER).tap("tabMine").tap("tvActionManage");
        assertEquals("外贸沙龙", text(app, "map_item_title"));
        // The count of 1 comes from the attendee's sign-up earlier in this test.
        assertEquals("1", text(app, "map_item_signNum"));
        assertEquals("报名中", text(app, "map_item_state"));

        app.pick("map_listview", 1).tap("btnActionEdit");
        assertEquals("编辑活动", text(app, "title"));
        // Only the theme changes; on the edit form btnRelease saves the change and returns to the
        // management page.
        app.tap("llActionTheme").type("et_content", "外贸沙龙（改期）").tap("right").tap("btnRelease");
        assertTrue(app.toasts.contains("修改成功"));
        assertTrue(app.current() instanceof ActivityActionManage);
        // The record is looked up by the id publish returned, so the test checks the same event
        // under its new title.
        assertEquals("外贸沙龙（改期）", EventSteps.stored(id).get("title").getAsString());
    }
}
