package com.norbero.wmq.find;

import android.view.View;
import android.widget.AdapterView;

import com.norbero.wmq.activity.find.circle.CircleActivity;
import com.norbero.wmq.activity.find.circle.NewsInfoActivity;
import com.norbero.wmq.activity.workplace.PerfectInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static com.norbero.wmq.find.FriendsTest.friendWhoPosted;
import static com.norbero.wmq.find.FriendsTest.home;
import static com.norbero.wmq.find.FriendsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The circle (jobs 85-94): publishing, the friends' feed, likes, comments, collections, reports, my circle. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class CircleTest {
    /**
     * Jobs 73, 86, 87, 88, 89, 91: a post one account publishes (after completing its profile) shows
     * in its friend's feed, with a red dot on the Find tab; the friend's like and comment show on the
     * post, and the likers are listed.
     */
    @Test
    public void postReachesFriendsFeedAndTheirLikeAndCommentShowOnIt() {
        AppDriver app = home(Accounts.registerJobSeeker("13808000111"));
        app.tap("tabFind").tap("llCircle");
        publish(app, "第一条动态");
        assertNotNull(app.find("第一条动态"));
        assertEquals("义乌外贸 · 业务员", text(app, "tvInfo"));
        app.back();

        Accounts.logout(app);
        home(Accounts.fillJobSeeker(Accounts.enterWithSmsCode(app, "13808000112").tap("tv_qz")));
        app.tap("tabFind").tap("llExtendContacts").tap("加为好友").back();
        Accounts.logout(app);
        home(Accounts.loginWithPassword(app, "13808000111", Accounts.PASSWORD));
        app.tap("tabFind").tap("llMyFriend").tap("rlNewFriend").tap("接受").back().back();

        Accounts.logout(app);
        home(Accounts.loginWithPassword(app, "13808000112", Accounts.PASSWORD)).tap("tabFind").settle(6000);
        assertEquals(View.VISIBLE, app.find("civFace").getVisibility());
        app.tap("llCircle");
        assertNotNull(app.find("第一条动态"));
        app.tap("cbLike").tap("tvComment").type("etComment", "恭喜").tap("tvSend");
        perfectInfo(app);
        assertNotNull(app.find("恭喜"));
        app.back().back();

        Accounts.logout(app);
        home(Accounts.loginWithPassword(app, "13808000111", Accounts.PASSWORD)).tap("tabFind").tap("llCircle");
        app.tap("第一条动态");
        assertTrue(app.current() instanceof NewsInfoActivity);
        assertEquals("1人赞", text(app, "tvLike"));
        assertNotNull(app.find("恭喜"));
        app.tap("tvLike");
        assertEquals(1, ((AdapterView<?>) app.find("listview")).getCount());
    }

    /**
     * Jobs 88, 89, 46: a post with pictures from the gallery (the profile check first asks for the
     * company and position) and one with a recorded voice clip; my own post is deleted on its detail page.
     */
    @Test
    public void postsWithPicturesAndVoiceAndDeletingOwn() throws Exception {
        AppDriver.putPicture("p1");
        AppDriver.putPicture("p2");
        AppDriver app = home(Accounts.registerJobSeeker("13808000121"));
        app.tap("tabFind").tap("llCircle").tap("right");
        assertEquals("发布动态", text(app, "title"));
        app.tap("btnImage");
        app.tap("p1.png").tap("p2.png").tap("完成(2/9)");
        assertEquals(2, ((AdapterView<?>) app.find("gvImage")).getCount() - 1);
        app.type("etCotent", "展会现场").tap("btnRelease");
        assertTrue(app.current() instanceof PerfectInfoActivity);
        perfectInfo(app);
        assertEquals("业务员", StubbedApp.server.user("13808000121").getAsJsonObject("info").get("position").getAsString());
        assertTrue(app.current() instanceof CircleActivity);
        assertEquals(2, ((AdapterView<?>) app.find("gvImage")).getCount());

        app.tap("right").tap("btnVoice").hold("ivRecord", 1500);
        assertEquals(1, ((AdapterView<?>) app.find("lvVoice")).getCount());
        app.tap("btnRelease");
        assertTrue(app.current() instanceof CircleActivity);
        assertNotNull(app.find("lvVoice"));

        app.tap("tvComment").tap("tvDel").tap("tvConfirm");
        assertTrue(app.current() instanceof CircleActivity);
        assertNull(app.find("lvVoice"));
        assertNotNull(app.find("展会现场"));
    }

    /**
     * Jobs 87, 90: in the feed a friend's post is collected, shared through the share stand-in
     * (which reports it cancelled), hidden and shown again, reported, and its author no longer followed.
     */
    @Test
    public void feedPostIsCollectedSharedHiddenReportedAndItsAuthorUnfollowed() {
        AppDriver app = home(Accounts.registerJobSeeker("13808000131"));
        friendWhoPosted(app, "13808000132", "今天去广交会");
        app.tap("llCircle").tap("cbCollect");
        assertTrue(((android.widget.CompoundButton) app.find("cbCollect")).isChecked());
        AppDriver.install("com.tencent.mm");
        app.tap("tvShare");
        assertTrue(app.toasts.contains("分享取消"));

        app.tap("ivPullDown").tap("llHideNews");
        assertNotNull(app.find("btnRevocation"));
        app.tap("btnRevocation");
        assertNotNull(app.find("今天去广交会"));

        app.tap("ivPullDown").tap("llReportNews").tap("btnSubmit");
        assertTrue(app.toasts.contains("请选择举报原因"));
        app.tap("广告、欺诈").tap("btnSubmit");
        assertNotNull(app.find("投诉成功\n平台会在3-5个工作日内完成处理!"));
        app.tap("tvGotIt");
        assertTrue(app.current() instanceof CircleActivity);

        app.tap("ivPullDown").tap("llStopNews");
        assertNotNull(app.find("btnRevocation"));
    }

    /**
     * Job 89: on a friend's post an empty comment is refused, the friend's comment is liked and
     * answered with a voice clip; my own comment is then deleted from the feed.
     */
    @Test
    public void commentIsLikedAndAnsweredByVoiceAndOwnCommentDeleted() {
        AppDriver app = home(Accounts.registerJobSeeker("13808000141"));
        People li = friendWhoPosted(app, "13808000142", "欢迎评论");
        int trendId = FriendsTest.firstId(li.call("trend/getMyTrend"));
        li.call("trend/saveTrendComment", "trendId", trendId, "content", "沙发", "type", 0);

        app.tap("llCircle").tap("tvComment").tap("tvSend");
        assertTrue(app.toasts.contains("您尚未填写内容"));
        app.tap("cbLike");
        assertTrue(comments(li, trendId).contains("\"praiseNum\":1"));
        app.tap("沙发").tap("ivVoice").hold("ivRecord", 1500);
        perfectInfo(app);
        assertTrue(comments(li, trendId).contains("\"type\":1,\"reUserId\":" + li.id));
        app.back();

        app.settle(1500);
        app.tap("回复").tap("删除评论");
        assertTrue(!comments(li, trendId).contains("\"type\":1"));
    }

    /**
     * Jobs 92, 93: my circle lists my own posts and the posts I commented on, collected and liked;
     * a comment record is deleted there.
     */
    @Test
    public void myCircleListsMyPostsAndThoseITookPartIn() {
        AppDriver app = home(Accounts.registerJobSeeker("13808000151"));
        People li = People.seeker("13808000152", "李四");
        li.call("friends/addFriends", "bUserId", 1001, "bUserRole", 0);
        app.tap("tabFind").tap("llCircle");
        publish(app, "我的第一条动态").back();
        li.call("trend/saveTrend", "objType", 0, "content", "招聘跟单", "image", "p.png");
        int trendId = FriendsTest.firstId(li.call("trend/getMyTrend"));
        app.tap("llMyFriend").tap("rlNewFriend").tap("接受").back().back().settle(6000);
        app.tap("llCircle").settle(1500);
        app.tap("cbCollect").tap("cbLike").tap("tvComment").type("etComment", "感兴趣").tap("tvSend").back().back();

        app.tap("tabMine").tap("llMyCircle").tap("llMyNews");
        assertNotNull(app.find("我的第一条动态"));
        app.back().tap("llMyParticipationNews");
        assertTrue(app.screen().contains("感兴趣"));
        app.tap("tvDel").tap("删除");
        assertTrue(!app.screen().contains("感兴趣"));
        assertTrue(!comments(li, trendId).contains("感兴趣"));
        app.tap("收藏了");
        assertTrue(app.screen().contains("招聘跟单"));
        app.tap("赞了");
        assertTrue(app.screen().contains("招聘跟单"));
    }

    static String comments(People author, int trendId) {
        return author.call("trend/getTrendCommentPage", "id", trendId).toString();
    }

    /** Opens the new post screen from the feed, types the text and publishes, completing the profile if asked. */
    static AppDriver publish(AppDriver app, String text) {
        app.tap("right").type("etCotent", text).tap("btnRelease");
        return perfectInfo(app);
    }

    /** On the profile check's screen: company and position, then submit (which goes on to publish). */
    static AppDriver perfectInfo(AppDriver app) {
        if (app.current() instanceof PerfectInfoActivity) {
            app.type("etCompanyName", "义乌外贸").type("etJobName", "业务员").tap("btnSubmit");
        }
        return app;
    }
}
