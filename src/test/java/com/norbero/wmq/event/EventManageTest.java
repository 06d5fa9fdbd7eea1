/*
 * Runs the organiser's management screens end to end against the stub server, using the shared
 * steps in EventSteps. Each test follows the same order: the organiser registers first, because
 * publish sends the request with the signed-in user's saved token. Then the attendee registers,
 * opens the newest event and usually signs up. Finally the organiser logs back in and opens the
 * first of their events. Assertions read widget text, toasts, the intents the app sends outside
 * itself (app.others) and the JSON records the stub server keeps.
 */
package com.norbero.wmq.event;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norbero.wmq.activity.business.ActivityActionComment;
import com.norbero.wmq.activity.business.ActivityActionInvitationPage;
import com.norbero.wmq.activity.business.AdministratorsListActivity;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.UrlConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubrunner.AppDriver;
import stubrunner.FreshAppRunner;
import stubrunner.StubbedApp;

import static com.norbero.wmq.event.EventSteps.ATTENDEE;
import static com.norbero.wmq.event.EventSteps.ORGANISER;
import static com.norbero.wmq.event.EventSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The organiser's screens for one event: counts, sign-up state, QR code, invitation, sign-ups, comments, tickets, administrators. */
@RunWith(FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class EventManageTest {
    /** Jobs 188, 189: counts, closing the sign-up, the event's QR code saved, the invitation card. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void managePageClosesSignUpSavesTheQrCodeAndShowsTheInvitation() throws Exception {
        // Passing null takes the plain registration path, which leaves the organiser signed in and
        // on the main screen, ready for publish.
        AppDriver app = EventSteps.organiser(null);
        // A fee of 0 makes the event free, so the btnCustom tap below completes the sign-up
        // without a payment step.
        int id = EventSteps.publish("外贸沙龙", 0);
        // The two backs return the attendee to the main screen, which login expects as its
        // starting point.
        app = EventSteps.openEvent(EventSteps.attendee(app)).tap("btnCustom").back().back();
        app = EventSteps.manage(EventSteps.login(app, ORGANISER));
        // Both counts are 1: the attendee's single visit gives the view and the btnCustom tap
        // gives the sign-up.
        assertEquals("报名\n1", text(app, "tvApplyedNum"));
        assertEquals("浏览\n1", text(app, "tvViewNum"));

        // The checkbox label shows the action still available, so after closing the sign-up it
        // offers to reopen it.
        app.tap("cbApplyStatus");
        assertEquals("开启报名", text(app, "cbApplyStatus"));
        // The query carries the organiser's token, because that is the session the app saved at
        // login.
        JsonObject event = EventSteps.json(EventSteps.server("active/getShortActive?activeId=" + id)).getAsJsonObject("data");
        assertEquals(1, event.get("state").getAsInt());

        // The test runs under native graphics so the saved JPEG holds real pixels that ZXing can
        // decode.
        app.tap("btnQRCode");
        assertTrue(app.toasts.contains("下载二维码成功"));
        Bitmap qr = BitmapFactory.decodeFile(new File(AppConstants.downloadDir, "活动二维码(外贸沙龙).jpg").getPath());
        // getPixels fills the array row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The code must hold the pay URL followed by the event id; for an id of 7 the text is
        // wxPayActiveUrl plus "7".
        assertEquals(UrlConstants.wxPayActiveUrl + id, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        app.tap("btnInvitation");
        assertTrue(app.current() instanceof ActivityActionInvitationPage);
        // The card names the organiser, 李四.
        assertTrue(app.screen().contains("李四 诚邀您参加"));
    }

    /** Job 190: the sign-up list, export by e-mail (a wrong address is refused), a group SMS to the SMS app. */
    @Test
    public void signUpListIsExportedByMailAndTexted() throws Exception {
        AppDriver app = EventSteps.organiser(null);
        int id = EventSteps.publish("外贸沙龙", 0);
        app = EventSteps.openEvent(EventSteps.attendee(app)).tap("btnCustom").back().back();
        // btnApply on the management page opens the sign-up list, which holds only the attendee.
        app = EventSteps.manage(EventSteps.login(app, ORGANISER)).tap("btnApply");
        assertEquals("1", text(app, "su_num"));
        assertEquals("张三", text(app, "su_item_name"));

        // The first bottom-list choice leads to the e-mail form; "boss" has no domain, so the app
        // refuses it.
        app.tap("su_to_execl").pick("bottomlist", 0).type("emails_content", "boss").tap("send_enails");
        assertTrue(app.toasts.contains("邮箱地址不正确"));
        app.type("emails_content", "boss@example.com").tap("send_enails");
        assertTrue(app.toasts.contains("导出表格已发送到您的邮箱，请注意查收!"));
        JsonObject event = EventSteps.stored(id);
        // Index 0 holds the valid address, which shows the refused address never reached the
        // server's exports list.
        assertEquals("boss@example.com", event.getAsJsonArray("exports").get(0).getAsJsonObject().get("email").getAsString());

        app.tap("su_to_msg");
        // The SMS intent is the most recent one the app sent outside itself, so the test reads the
        // last entry.
        Intent sms = app.others.get(app.others.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The event has one sign-up, so the recipient list is just the attendee's mobile.
        assertEquals("smsto:" + ATTENDEE, sms.getData().toString());
    }

    /** Job 184: the organiser answers a comment and deletes one. */
    @Test
    public void commentsAreAnsweredAndDeleted() throws Exception {
        AppDriver app = EventSteps.organiser(null);
        EventSteps.publish("外贸沙龙", 0);
        app = EventSteps.openEvent(EventSteps.attendee(app));
        // The attendee comments without signing up, so comments do not depend on a sign-up.
        app.tap("btnComment").type("etContent", "请问有回放吗").tap("btnSend").back().back();
        app = EventSteps.manage(EventSteps.login(app, ORGANISER)).tap("btnComment");
        assertTrue(app.current() instanceof ActivityActionComment);

        // Row 1 is the attendee's question, and the first bottom-list choice opens the reply
        // field.
        app.pick("dc_listview", 1).pick("bottomlist", 0).type("reply_comments", "@张三 会有回放").tap("reply_btn");
        assertTrue(app.screen().contains("李四 @张三"));
        assertTrue(app.screen().contains("会有回放"));

        // After the reply the list holds two rows; row 2 is the question, and the second choice
        // deletes it while the reply stays.
        app.pick("dc_listview", 2).pick("bottomlist", 1);
        assertFalse(app.screen().contains("请问有回放吗"));
        assertTrue(app.screen().contains("会有回放"));
    }

    /** Job 192: scanning a ticket checks it in once; a used ticket and another event's ticket are refused. */
    @Test
    public void scannedTicketIsCheckedInOnce() throws Exception {
        AppDriver app = EventSteps.organiser(null);
        EventSteps.publish("外贸沙龙", 0);
        // Publishing twice gives the attendee two events, one to check in and one to be refused.
        EventSteps.publish("外贸沙龙第二期", 0);
        // 第二期在列表和“我发布的”里都排第一，管理页管的是它
        app = EventSteps.openEvent(EventSteps.attendee(app)).tap("btnCustom").tap("btnCustom");
        // The first btnCustom tap signs up and the second opens the ticket, whose code ticketCode
        // cuts out of the screen text.
        String mine = EventSteps.ticketCode(app);
        // Row 2 is the older event, so `other` is the ticket for the event that the management
        // page will not manage.
        app.back().back().pick("lv_forum", 2).tap("btnCustom").tap("btnCustom");
        String other = EventSteps.ticketCode(app);
        app.back().back().back();

        // manage opens the first of my events, the second one, so `mine` belongs to it.
        app = EventSteps.manage(EventSteps.login(app, ORGANISER));
        app.tap("btnCheckTicket").qr(mine);
        assertEquals("状态：通过", text(app, "tvStatus"));
        assertEquals("姓名：张三", text(app, "tvName"));
        assertEquals("已验票\n1", text(app, "tvCheckedNum"));

        // 3500 ms are allowed to pass before each further scan; the same code scanned twice is
        // refused as already checked.
        app.settle(3500).qr(mine);
        assertTrue(app.toasts.contains("该门票已验过"));
        app.settle(3500).qr(other);
        assertTrue(app.toasts.contains("不是本活动的门票"));
        // A ticket from another event also leaves the status line in the unreadable-code state.
        assertEquals("状态：二维码无法识别", text(app, "tvStatus"));
    }

    /** Job 193: checking in by name and mobile; a malformed mobile is refused before it is sent. */
    @Test
    public void attendeeIsCheckedInByNameAndMobile() throws Exception {
        AppDriver app = EventSteps.organiser(null);
        EventSteps.publish("外贸沙龙", 0);
        app = EventSteps.openEvent(EventSteps.attendee(app)).tap("btnCustom").back().back();
        app = EventSteps.manage(EventSteps.login(app, ORGANISER)).tap("btnCheckTicket").tap("btnManualCheckTicket");
        // Before the manual check, the attendee is the one sign-up still unchecked.
        assertEquals("1", text(app, "onsite_unname"));

        // A seven-digit mobile is refused before any request is sent, so the counts stay as they
        // were.
        app.type("onesite_name", "张三").type("onesite_mobile", "1381300").tap("onesite_inspected");
        assertTrue(app.toasts.contains("验票手机号不正确"));
        app.type("onesite_mobile", ATTENDEE).tap("onesite_inspected");
        assertTrue(app.toasts.contains("验票成功"));
        assertEquals("1", text(app, "onsite_named"));
        // A successful check moves the attendee from the unchecked count to the checked one: 1→0
        // and 0→1.
        assertEquals("0", text(app, "onsite_unname"));
    }

    /** Job 194: an administrator is added by a registered mobile (an unregistered one is offered an invitation) and removed. */
    @Test
    public void administratorIsAddedByPhoneAndRemoved() throws Exception {
        AppDriver app = EventSteps.organiser(null);
        EventSteps.publish("外贸沙龙", 0);
        // Here the attendee only needs to exist as a registered user, so no sign-up happens before
        // the organiser logs back in.
        app = EventSteps.login(EventSteps.attendee(app), ORGANISER);
        app = EventSteps.manage(app).tap("btnCheckTicket").tap("btnSetTicketChecker").tap("btnAddAdmin");

        app.type("ad_editText", "13813000009").tap("ad_btn");
        assertTrue(app.screen().contains("该手机号未注册外贸圈"));
        app.tap("tvConfirm");
        // Confirming the invitation sends an SMS intent addressed to the number that was not
        // registered.
        assertEquals("smsto:13813000009", app.others.get(app.others.size() - 1).getData().toString());

        // The attendee's mobile was registered at the login step above, so this time it becomes an
        // administrator.
        app.type("ad_editText", ATTENDEE).tap("ad_btn");
        assertTrue(app.current() instanceof AdministratorsListActivity);
        assertEquals("共1名管理员", text(app, "ad_listsize"));
        assertEquals("张三", text(app, "adlist_item_name"));

        app.tap("adlist_delete_btn");
        assertTrue(app.toasts.contains("删除成功!"));
        // After the only administrator is removed the list is empty, so the item view is no longer
        // found.
        assertNull(app.find("adlist_item_name"));
    }
}
