package com.norbero.wmq.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.FreshAppRunner;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Chat between a job seeker (张三) and a company (李四), each logged in on this phone in turn; the
 * company's first message comes from its other phone.
 */
@RunWith(FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class ChatTest {
    private static final long TIME = 1_500_000_000_000L;

    /**
     * Jobs 146, 147, 151: the company's messages (more than one page of history) reach the seeker's
     * conversation list, unread, and chat; the seeker's reply reaches the company's, under the
     * seeker's card.
     */
    @Test
    public void messagesReachTheOtherAccount() throws Exception {
        AppDriver app = registerBoth("13811000001", "13811000002");
        OtherPhone company = OtherPhone.login("13811000002");
        OtherPhone seeker = OtherPhone.login("13811000001");
        for (int i = 1; i <= 21; i++) {
            company.sendText(1, seeker.userId + "_0", "消息" + i, TIME + i);
        }

        Accounts.loginWithPassword(app, "13811000001", Accounts.PASSWORD);
        closeNotices(app).tap("tabMessage");
        assertEquals("李四", text(app, "tvName"));
        assertEquals("消息21", text(app, "tvMessage"));
        assertEquals("21", text(app, "unreadMsgNum"));
        app.pick("rvConversation", 0);
        assertEquals(22, chatRows(app).getCount());
        assertTrue(chat(app).contains("消息1\n"));
        app.type("et_sendmessage", "您好，我想了解这个职位").tap("发送").back();
        assertEquals("您好，我想了解这个职位", text(app, "tvMessage"));
        assertNull(app.find("unreadMsgNum"));

        Accounts.logout(app);
        Accounts.loginWithPassword(app, "13811000002", Accounts.PASSWORD);
        closeNotices(app).tap("tabMessage");
        assertEquals("张三", text(app, "tvName"));
        assertEquals("1", text(app, "unreadMsgNum"));
        assertTrue(chat(openChat(app)).contains("您好，我想了解这个职位"));
        View card = chatRows(app).getAdapter().getView(0, null, chatRows(app));
        assertEquals("张三", ((android.widget.TextView) card.findViewById(com.norbero.wmq.R.id.tv_zpNlHomeLvItem_zhiWeiName)).getText().toString());
    }

    /**
     * Job 148: the seeker, who has no WeChat id, asks to exchange phone numbers; the company agrees
     * and sees the seeker's number, and the seeker's copy carries the company's.
     */
    @Test
    public void agreedPhoneExchangeShowsTheNumbers() throws Exception {
        Chat start = new Chat("13811000011", "13811000012");
        AppDriver app = start.app;
        OtherPhone seeker = start.seeker, company = start.company;
        app.tap("chat_top_exchange_wechat");
        assertTrue(app.toasts.contains("微信号不存在"));
        app.tap("chat_top_exchange_phone");
        assertTrue(chat(app).contains("您发起换电话请求，正在等待对方同意"));
        Accounts.logout(app.back());

        Accounts.loginWithPassword(app, "13811000012", Accounts.PASSWORD);
        openChat(closeNotices(app).tap("tabMessage"));
        assertTrue(chat(app).contains("我想和您交换电话，您是否同意"));
        app.tap("tv_msg_ok");
        assertTrue(chat(app).contains("张三的电话：13811000011"));
        String history = seeker.call("imdb/getMessages", pair(seeker, company)).toString();
        assertTrue(history.contains("\"chat_value\":\"13811000012\""));
    }

    /**
     * Jobs 147, 149: a picture from the gallery, a voice message, the phone's position and a saved
     * quick reply reach the server as the company will read them; the picture's row is drawn as the
     * start draws it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureVoiceLocationAndQuickReply() throws Exception {
        Chat start = new Chat("13811000021", "13811000022");
        AppDriver app = start.app;
        OtherPhone seeker = start.seeker, company = start.company;
        AppDriver.putPicture("resume-photo");
        app.tap("图片").gallery("resume-photo");
        app.tap("语音");
        Thread.sleep(1500);
        app.settle(500).tap("发送语音");
        app.gps(31.23, 121.47).tap("位置").tap("发送");
        app.tap("btnShorcutReplay").tap("rlAddOrDel").type("etContent", "请问贵公司在哪里？").tap("ibAffirm");
        app.tap("回复");

        String history = seeker.call("imdb/getMessages", pair(seeker, company)).toString();
        for (String sent : new String[]{"\"type\":\"img\"", "\"type\":\"audio\"", "\"lat\":31.23", "请问贵公司在哪里？"}) {
            assertTrue(sent, history.contains(sent));
        }
        // 图片已上传到服务器；公司登录后在会话里看到它
        assertTrue(history.contains(StubbedApp.server.fileUrl("")));
        Accounts.logout(app.back());
        Accounts.loginWithPassword(app, "13811000022", Accounts.PASSWORD);
        assertTrue(showsPicture(chatRows(openChat(closeNotices(app).tap("tabMessage")))));
    }

    private static boolean showsPicture(ListView rows) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (!texts(row, new StringBuilder()).toString().contains("[图片]")) continue;
            return hasBitmap(row);
        }
        return false;
    }

    private static boolean hasBitmap(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() instanceof android.graphics.drawable.BitmapDrawable) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (hasBitmap(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * Job 150: the seeker puts the company on the black list, so the company's next message is not
     * delivered; the company then deletes the conversation with its history.
     */
    @Test
    public void blackListStopsMessagesAndConversationIsDeleted() throws Exception {
        Chat start = new Chat("13811000031", "13811000032");
        AppDriver app = start.app;
        OtherPhone seeker = start.seeker, company = start.company;
        app.tap("right").tap("sb_black").back().back();
        Accounts.logout(app);

        Accounts.loginWithPassword(app, "13811000032", Accounts.PASSWORD);
        openChat(closeNotices(app).tap("tabMessage"));
        app.type("et_sendmessage", "请问考虑这个职位吗").tap("发送").back();
        assertFalse(seeker.call("imdb/getMessages", pair(seeker, company)).toString().contains("请问考虑"));

        app.longPress("rlParent").tap("确定");
        assertEquals(0, ((android.support.v7.widget.RecyclerView) app.find("rvConversation")).getAdapter().getItemCount());
        assertEquals(0, company.call("imdb/getSessions", new JsonObject()).get("totalCount").getAsInt());
    }

    /** The company greets the seeker from its other phone; the seeker, logged in here, opens the chat. */
    static class Chat {
        final AppDriver app;
        final OtherPhone seeker;
        final OtherPhone company;

        Chat(String seekerMobile, String companyMobile) throws Exception {
            app = registerBoth(seekerMobile, companyMobile);
            seeker = OtherPhone.login(seekerMobile);
            company = OtherPhone.login(companyMobile);
            company.sendText(1, seeker.userId + "_0", "您好，欢迎投递", TIME);
            Accounts.loginWithPassword(app, seekerMobile, Accounts.PASSWORD);
            openChat(closeNotices(app).tap("tabMessage"));
        }
    }

    /** Registers the seeker 张三 and the company 李四 through the app, logging out after each. */
    static AppDriver registerBoth(String seeker, String company) {
        AppDriver app = Accounts.logout(Accounts.registerJobSeeker(seeker));
        Accounts.fillCompany(Accounts.enterWithSmsCode(app, company).tap("tv_zw"), "宁波外贸有限公司");
        return Accounts.logout(app);
    }

    static AppDriver closeNotices(AppDriver app) {
        while (app.dialog() != null) app.back();
        return app;
    }

    /** Opens the first conversation of the list and scrolls to its newest message. */
    static AppDriver openChat(AppDriver app) {
        app.pick("rvConversation", 0);
        ListView rows = chatRows(app);
        rows.setSelection(rows.getCount() - 1);
        return app.settle(100);
    }

    /** The texts the chat's rows show, each row as the list draws it. */
    static String chat(AppDriver app) {
        ListView list = chatRows(app);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts(list.getAdapter().getView(i, null, list), texts);
        return texts.toString();
    }

    private static StringBuilder texts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof android.widget.TextView) texts.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    static ListView chatRows(AppDriver app) {
        return find(app.current().getWindow().getDecorView());
    }

    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(AppDriver app, String id) {
        return ((android.widget.TextView) app.find(id)).getText().toString();
    }

    /** The seeker's chat with the company. */
    static JsonObject pair(OtherPhone seeker, OtherPhone company) {
        JsonObject body = new JsonObject();
        body.addProperty("myUserId", seeker.userId + "_0");
        body.addProperty("toUserId", company.userId + "_1");
        return body;
    }
}
