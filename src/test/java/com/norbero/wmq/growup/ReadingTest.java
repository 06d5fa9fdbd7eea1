package com.norbero.wmq.growup;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norbero.wmq.activity.MainActivity;
import com.norbero.wmq.activity.community.ArticleClassActivity;
import com.norbero.wmq.activity.community.SubscriberdetailsActivity;
import com.norbero.wmq.activity.grow_up.information_community.ArticleCommentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.FreshAppRunner;
import stubrunner.StubbedApp;

import static com.norbero.wmq.growup.Forum.TITLE;
import static com.norbero.wmq.growup.Forum.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A reader of another author's articles: the grow-up home and community, the article page, search, subscriptions. */
@RunWith(FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class ReadingTest {
    /** Jobs 95, 99, 100, 118: the home's hot list opens the article; follow, like, collect, comment, reply; "took part in". */
    @Test
    public void readLikeCollectFollowCommentAndReply() throws Exception {
        String author = Forum.author("13809000101", "王老师");
        int id = Forum.release(author, TITLE, "先从展会和平台询盘做起，每天坚持跟进客户。");
        AppDriver app = Accounts.registerJobSeeker("13809000102");
        app.back().tap("tabGrowUp").tap(TITLE);
        shows(app, "先从展会和平台询盘做起");

        app.tap("关注作者").tap("btn_articlePraise").tap("cbArticleCollect");
        assertEquals("1", ((TextView) app.find("tv_praise")).getText().toString());
        app.type("reply_content", "写得很实用").tap("reply_btn");
        assertTrue(app.current() instanceof ArticleCommentListActivity);
        app.pick("lv_forum", 1).type("forum_comment_reply_content", "谢谢分享").tap("forum_comment_reply_btn");
        shows(app, "谢谢分享");

        assertEquals(2, Forum.call(author, "forum/getArticleInfo", "id", String.valueOf(id))
                .getAsJsonObject("data").get("commentNum").getAsInt());
        assertEquals(1, Forum.call(author, "forum/getAuthInfo").getAsJsonObject("data").get("fansNumber").getAsInt());

        app.back().back().tap("tabMine").tap("llGrowup").pick("rv_growth", 2);
        shows(app, TITLE);
        app.tap("part_text3");
        shows(app, TITLE);
    }

    /**
     * Jobs 101, 103, 102, 112: a tip is an unpaid Alipay order (the stand-in never pays; WeChat Pay needs the
     * WeChat app); the share dialog copies the article's link from the server; a report needs a reason, and
     * reaches the author's article and the author's system messages, whose details delete the article.
     */
    @Test
    public void tipShareAndReport() throws Exception {
        String author = Forum.author("13809000111", "王老师");
        int id = Forum.release(author, TITLE, "先从展会和平台询盘做起，每天坚持跟进客户。");
        AppDriver app = Accounts.registerJobSeeker("13809000112");
        app.back().tap("tabGrowUp").tap(TITLE).tap("打赏");
        shows(app, "打赏给—王老师");
        app.tap("btnWXpay");
        assertTrue(app.toasts.contains("你的手机不支持微信支付,请你更新版本或下载微信"));
        app.type("tvValue", "6.66").tap("btnAlipay");
        assertTrue(app.toasts.contains("打赏失败"));
        JsonObject order = Forum.stored("13809000112").getAsJsonArray("tips").get(0).getAsJsonObject();
        assertEquals(6.66, order.get("money").getAsDouble(), 0.001);
        assertEquals(0, order.get("state").getAsInt());

        app.back().tap("分享").tap("btnLink");
        assertTrue(app.toasts.contains("已经复制链接到粘贴板"));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                AppDriver.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("h5/article/" + id));

        app.tap("投诉").tap("tvSubmit");
        assertTrue(app.toasts.contains("请选择投诉原因"));
        app.pick("lvComplain", 1).type("etContent", "标题和内容不符").tap("tvSubmit");
        shows(app, "投诉成功");
        JsonObject complaint = Forum.call(author, "forum/getForumComplaint", "id", String.valueOf(id))
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("内容抄袭", complaint.get("typeStr").getAsString());
        assertEquals("标题和内容不符", complaint.get("content").getAsString());

        while (!(app.current() instanceof MainActivity)) app.back();
        app = Accounts.loginWithPassword(Accounts.logout(app), "13809000111", Forum.PASSWORD);
        while (app.dialog() != null) app.back();
        app.tap("tabMessage").tap("llSysMsg").tap("查看详细");
        assertEquals(TITLE, ((TextView) app.find("tvTopic")).getText().toString());
        shows(app, "内容抄袭");
        app.tap("tvDelArticle").tap("tvConfirm");
        assertEquals(0, Forum.stored("13809000111").getAsJsonArray("articles").size());
    }

    /**
     * Jobs 96, 97, 98, 104: Find's shortcuts open the grow-up sections; the community's boards and feed; a
     * board's list; search by a hot author's tag and by a typed keyword (an empty one is refused), the
     * keywords kept as recent ones.
     */
    @Test
    public void sectionsCommunityBoardsAndSearch() throws Exception {
        Forum.release(Forum.author("13809000151", "王老师"), TITLE, "先从展会和平台询盘做起，每天坚持跟进客户。");
        AppDriver app = Accounts.registerJobSeeker("13809000152");
        app.back().tap("tabFind").tap("llCourse");
        assertEquals("在线课堂", ((TextView) app.find("title")).getText().toString());
        app.back().tap("llExam");
        assertEquals("竞赛答题", ((TextView) app.find("title")).getText().toString());
        app.back().tap("llCommunity");
        assertEquals("资讯社区", ((TextView) app.find("title")).getText().toString());
        shows(app, "名人堂");
        shows(app, TITLE);
        app.pick("trade_selector_grid", 2);
        assertTrue(app.current() instanceof ArticleClassActivity);
        shows(app, TITLE);
        app.pick("lv_forum", 1);
        shows(app, "先从展会和平台询盘做起");

        app.back().back().tap("llSearch").tap("王老师");
        shows(app, TITLE);
        app.type("etSearch", "").enter("etSearch");
        assertTrue(app.toasts.contains("关键字不能为空"));
        app.type("etSearch", "第一个客户").enter("etSearch");
        shows(app, TITLE);
        app.type("etSearch", "报关");
        shows(app, "第一个客户");
    }

    /**
     * Jobs 117, 115, 116: subscribe to a board's hot author; the author's page lists the articles; unsubscribe
     * and again; the subscriptions list shows the author; the lecturers' list opens beside it.
     */
    @Test
    public void subscribeToAHotAuthorAndFromTheAuthorPage() throws Exception {
        Forum.release(Forum.author("13809000301", "王老师"), TITLE, "先从展会和平台询盘做起。");
        AppDriver app = Accounts.registerJobSeeker("13809000302");
        app.back().tap("tabMine").tap("llGrowup").pick("rv_growth", 0).tap("添加订阅").pick("list_board", 2);
        shows(app, "王老师");
        app.tap("订阅");
        assertEquals(1, Forum.stored("13809000302").getAsJsonArray("followAuths").size());
        shows(app, "取消订阅");

        app.pick("list_content", 1);
        assertTrue(app.current() instanceof SubscriberdetailsActivity);
        app.pick("sub_details_list", 1);
        shows(app, "先从展会和平台询盘做起");
        app.back().tap("取消订阅");
        shows(app, "订阅");
        assertEquals(0, Forum.stored("13809000302").getAsJsonArray("followAuths").size());
        app.tap("订阅").back().back();
        shows(app, "王老师的专栏");
        app.back().pick("rv_growth", 1);
        shows(app, "添加订阅");
    }
}
