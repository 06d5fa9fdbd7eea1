/*
 * Follows the attendee through another user's event: the board, the detail page, a free sign-up
 * with its ticket, paid sign-ups through each payment choice, comments, collecting and sharing.
 * Every test publishes through EventSteps as the organiser before the attendee registers and opens
 * the newest row. The wallet test edits the attendee's record on the stub server in memory, both
 * before and between taps, so the server's answer changes. The comment test ends as the organiser,
 * reading the collectors of the event.
 */
package com.norbero.wmq.event;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.norbero.wmq.activity.business.ActivityActionInfoPage;
import com.norbero.wmq.activity.business.ActivityActionTicketPage;
import com.norbero.wmq.activity.business.CollectionManageActivity;
import com.tool.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.AppDriver;
import stubrunner.FreshAppRunner;
import stubrunner.StubbedApp;

import static com.norbero.wmq.event.EventSteps.ATTENDEE;
import static com.norbero.wmq.event.EventSteps.ORGANISER;
import static com.norbero.wmq.event.EventSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browsing an event, its detail page, signing up (free, paid, wallet), the e-ticket, comments and collecting. */
@RunWith(FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class EventSignUpTest {
    /** Jobs 179, 180, 181, 183: another user's event in the list, its page, a free sign-up, the ticket and its calls. */
    @Test
    public void freeSignUpGivesATicketThatCallsTheOrganiser() throws Exception {
        AppDriver app = EventSteps.organiser(null);
        EventSteps.publish("外贸沙龙", 0);
        app = EventSteps.openEvent(EventSteps.attendee(app));
        assertTrue(app.current() instanceof ActivityActionInfoPage);
        String page = app.screen();
        // Passing the page as the message prints the whole screen if the check fails; the view
        // count of 1 comes from this visit.
        assertTrue(page, page.contains("外贸沙龙") && page.contains("主办方：李四") && page.contains("已报名 0 人 · 浏览 1"));

        // The event is free, so one tap completes the sign-up and the button turns into the ticket
        // link.
        app.tap("btnCustom");
        assertEquals("我的门票", text(app, "btnCustom"));
        assertTrue(app.screen().contains("已报名 1 人"));

        app.tap("btnCustom");
        assertTrue(app.current() instanceof ActivityActionTicketPage);
        assertTrue(app.screen().contains("持票人：张三 " + ATTENDEE));
        // ticketCode takes the text after the ticket-code label up to the end of that line.
        assertTrue(EventSteps.ticketCode(app).startsWith("http://www.ticket.example/activebook/"));
        app.tap("联系主办方");
        Intent dial = app.others.get(app.others.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial target is the organiser's mobile, which publish sends as the event's phone.
        assertEquals("tel:" + ORGANISER, dial.getData().toString());
        // 线上活动没有地点：页面交给地图的坐标是空的，App 不打开地图
        app.tap("查看地图");
        assertTrue(app.toasts.contains("获取位置信息失败"));
    }

    /** Job 181, paid: Alipay and WeChat Pay answer unpaid, the wallet needs a trade password; the sign-up stays unpaid. */
    @Test
    public void paidSignUpStaysUnpaidWithoutPayment() throws Exception {
        AppDriver app = EventSteps.organiser(null);
        // The fee is in fen, so 2000 shows as ¥20.00.
        EventSteps.publish("付费沙龙", 2000);
        app = EventSteps.openEvent(EventSteps.attendee(app));
        assertTrue(app.screen().contains("费用：¥20.00"));

        // ll01 is the Alipay choice; its failed payment is the first order, which is why orders[0]
        // below has the alipay channel.
        app.tap("btnCustom").tap("ll01");
        assertTrue(app.toasts.contains("支付失败"));
        app.tap("btnCustom").tap("ll02");
        // WeChat is not installed, so the app refuses WeChat Pay before any order is placed.
        assertTrue(app.toasts.contains("你的手机不支持微信支付,请你更新版本或下载微信"));
        app.tap("btnCustom").tap("ll03");
        assertTrue(app.screen().contains("您还没有设置交易密码，是否前往设置"));
        // Cancelling the dialog leaves the wallet unused and the sign-up still open.
        app.tap("tvCancel");

        assertEquals("立即报名", text(app, "btnCustom"));
        assertTrue(app.screen().contains("已报名 0 人"));
        JsonObject order = StubbedApp.server.user(ATTENDEE).getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("alipay", order.get("channel").getAsString());
        // The order stays in state 0, matching the unpaid sign-up and the unchanged count.
        assertEquals(0, order.get("state").getAsInt());
    }

    /** Job 181, wallet: the trade password is checked and the fee comes from the balance the server holds. */
    @Test
    public void walletPaysFromTheBalanceWithTheTradePassword() throws Exception {
        AppDriver app = EventSteps.organiser(null);
        EventSteps.publish("付费沙龙", 2000);
        app = EventSteps.attendee(app);
        // 测试自己的调用：交易密码（App 发送的形式）和钱包余额
        JsonObject me = StubbedApp.server.user(ATTENDEE);
        // The password is stored in the form the app sends, so the server can compare the two as
        // they are.
        me.addProperty("payPassword", StringUtil.encryptPassword("135790"));
        me.addProperty("balance", 15);
        app = EventSteps.openEvent(app);

        app.tap("btnCustom").tap("ll03").type("pswView", "135791");
        assertTrue(app.toasts.contains("交易密码错误"));
        app.tap("btnCustom").tap("ll03").type("pswView", "135790");
        // The password is right, but a balance of 15 is below the fee of 20.
        assertTrue(app.toasts.contains("余额不足"));
        assertEquals("立即报名", text(app, "btnCustom"));

        // With a balance of 50 the payment succeeds, leaving 50 − 20 = 30, as the next assertions
        // show.
        me.addProperty("balance", 50);
        app.tap("btnCustom").tap("ll03").type("pswView", "135790");
        assertTrue(app.toasts.contains("支付成功"));
        assertEquals("我的门票", text(app, "btnCustom"));
        assertEquals(30, me.get("balance").getAsDouble(), 0.001);
        assertTrue(app.screen().contains("已报名 1 人"));
    }

    /** Jobs 180, 182, 191: a comment on the page, collecting and uncollecting, sharing; the organiser sees who collected. */
    @Test
    public void commentsAndCollectingShowToTheOrganiser() throws Exception {
        AppDriver app = EventSteps.organiser(null);
        EventSteps.publish("外贸沙龙", 0);
        app = EventSteps.openEvent(EventSteps.attendee(app));

        app.tap("btnComment").type("etContent", "请问有回放吗").tap("btnSend");
        // The comment shows at once with the attendee's name, and the comment count becomes 1.
        assertTrue(app.screen().contains("张三：请问有回放吗"));
        assertTrue(app.screen().contains("评论 1"));

        app.tap("cbCollect");
        assertTrue(app.toasts.contains("收藏成功"));
        // A second tap on cbCollect removes the collection, and a third collects the event again;
        // that third tap is why the organiser sees one collector.
        app.tap("cbCollect");
        assertTrue(app.toasts.contains("已取消收藏"));
        assertTrue(app.screen().contains("[ ] 收藏"));
        app.tap("cbCollect");
        // 装了微信才分享；分享经过分享的替身，它回报“已取消”
        AppDriver.install("com.tencent.mm");
        app.tap("tvShared").tap("btnWx");
        assertTrue(app.toasts.contains("分享取消"));

        app.back().back();
        // Two backs return to the main screen, so the organiser can log in and open the collectors
        // list.
        app = EventSteps.manage(EventSteps.login(app, ORGANISER)).tap("btnCollect");
        assertTrue(app.current() instanceof CollectionManageActivity);
        // Only the attendee's final collection counts; the cancelled one is not added to the
        // total.
        assertEquals("共1人收藏", text(app, "tvCollectedNum"));
        assertTrue(app.screen().contains("张三"));
    }
}
