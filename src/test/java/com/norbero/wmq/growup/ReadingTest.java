package com.norbero.wmq.growup;

import android.widget.TextView;

import com.norbero.wmq.activity.grow_up.information_community.ArticleCommentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.FreshAppRunner;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reading another author's article: the grow-up home, the article page, comments, tips, reports, shares, search. */
@RunWith(FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class ReadingTest {
    private static final String TITLE = "外贸新人如何找到第一个客户";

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

    /** A view (also one scrolled out of sight) or the web page shows the text. */
    static void shows(AppDriver app, String text) {
        String screen = app.screen();
        assertTrue(screen, app.find(text) != null || screen.contains(text));
    }
}
