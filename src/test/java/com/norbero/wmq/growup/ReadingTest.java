package com.norbero.wmq.growup;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norbero.wmq.activity.community.ArticleClassActivity;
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

/** Reading another author's article: the grow-up home, the article page, comments, tips, reports, shares, search. */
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

    /** Job 101: a tip is an unpaid Alipay order (the stand-in never pays); WeChat Pay needs the WeChat app. */
    @Test
    public void tipLeavesAnUnpaidOrder() throws Exception {
        Forum.release(Forum.author("13809000111", "王老师"), TITLE, "先从展会和平台询盘做起，每天坚持跟进客户。");
        AppDriver app = Accounts.registerJobSeeker("13809000112");
        app.back().tap("tabGrowUp").tap(TITLE).tap("打赏");
        shows(app, "打赏给—王老师");
        app.tap("btnWXpay");
        assertTrue(app.toasts.contains("你的手机不支持微信支付,请你更新版本或下载微信"));
        app.type("tvValue", "6.66").tap("btnAlipay");
        assertTrue(app.toasts.contains("打赏失败"));
        JsonObject order = Forum.stored("13809000112").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(6.66, order.get("money").getAsDouble(), 0.001);
        assertEquals(0, order.get("state").getAsInt());
    }

    /** Job 102: a report needs a reason; sent, the author's article holds it and the author gets a system message. */
    @Test
    public void reportNeedsAReasonAndReachesTheAuthor() throws Exception {
        String author = Forum.author("13809000121", "王老师");
        int id = Forum.release(author, TITLE, "先从展会和平台询盘做起，每天坚持跟进客户。");
        AppDriver app = Accounts.registerJobSeeker("13809000122");
        app.back().tap("tabGrowUp").tap(TITLE).tap("投诉").tap("tvSubmit");
        assertTrue(app.toasts.contains("请选择投诉原因"));
        app.pick("lvComplain", 1).type("etContent", "标题和内容不符").tap("tvSubmit");
        shows(app, "投诉成功");
        JsonObject complaint = Forum.call(author, "forum/getForumComplaint", "id", String.valueOf(id))
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("内容抄袭", complaint.get("typeStr").getAsString());
        assertEquals("标题和内容不符", complaint.get("content").getAsString());
        assertEquals(3, Forum.stored("13809000121").getAsJsonArray("sysMessages").get(0).getAsJsonObject().get("type").getAsInt());
    }

    /** Job 103: the share dialog offers the article's link from the server; WeChat goes through the share stand-in. */
    @Test
    public void shareCopiesTheArticleLink() throws Exception {
        int id = Forum.release(Forum.author("13809000131", "王老师"), TITLE, "先从展会和平台询盘做起，每天坚持跟进客户。");
        AppDriver app = Accounts.registerJobSeeker("13809000132");
        app.back().tap("tabGrowUp").tap(TITLE).tap("分享").tap("btnLink");
        assertTrue(app.toasts.contains("已经复制链接到粘贴板"));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                AppDriver.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("h5/article/" + id));
    }

    /** Job 104: search by a hot author's tag and by a typed keyword; the keywords stay as recent ones; an empty one is refused. */
    @Test
    public void searchByHotAuthorAndKeyword() throws Exception {
        Forum.release(Forum.author("13809000141", "王老师"), TITLE, "先从展会和平台询盘做起，每天坚持跟进客户。");
        AppDriver app = Accounts.registerJobSeeker("13809000142");
        app.back().tap("tabFind").tap("llCommunity").tap("llSearch").tap("王老师");
        shows(app, TITLE);
        app.type("etSearch", "").enter("etSearch");
        assertTrue(app.toasts.contains("关键字不能为空"));
        app.type("etSearch", "第一个客户").enter("etSearch");
        shows(app, TITLE);
        app.type("etSearch", "报关");
        shows(app, "第一个客户");
    }

    /** Jobs 96, 97, 98: Find's shortcuts open the grow-up sections; the community's boards and feed; a board's list. */
    @Test
    public void sectionsCommunityAndBoards() throws Exception {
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
    }
}
