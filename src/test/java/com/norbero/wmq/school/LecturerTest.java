/*
 * Walks the online-school lecturer features against the stub server. A user browses the lecturer
 * team, subscribes and searches courses, then applies as a lecturer until a web request approves
 * the application. A lecturer account manages courses, comments and tips. Tests enter through
 * Server.growUp and read labels and rows with Server's helpers, while get and web query server
 * endpoints directly to check stored state. The third test needs a learner to act first, then logs
 * out and signs in as the lecturer, so its steps must keep that order.
 */
package com.norbero.wmq.school;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;
import stubserver.Billing;

import static com.norbero.wmq.school.Server.get;
import static com.norbero.wmq.school.Server.growUp;
import static com.norbero.wmq.school.Server.row;
import static com.norbero.wmq.school.Server.rows;
import static com.norbero.wmq.school.Server.text;
import static com.norbero.wmq.school.Server.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Lecturers, jobs 128-130 and 132-138: the team page, a lecturer's page and subscriptions, course
 * search; applying to become a lecturer until the administrator decides; a lecturer (an account the
 * administrator registered, 13810000911) managing profile, courses, collectors, comments and tips.
 */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class LecturerTest {

    /** Jobs 128-130, 132: team page, lecturer page and subscription, subscriptions from Mine, search. */
    @Test
    public void lecturerPagesSubscriptionsAndSearch() throws Exception {
        AppDriver app = growUp("13810000121");
        app.tap("tvMoreLecturer").settle(800);
        // The screen dump lists each list with its row count; the team has 2 lecturers.
        assertTrue(app.screen().contains("#le_team_listview (2 rows)"));
        app.pick("le_team_listview", 0).settle(800);
        assertEquals("王明", text(app, "lc_author"));
        assertEquals("2", text(app, "lc_course_num"));
        // Subscribing switches the button to its cancel text.
        app.tap("lc_course_add").settle(500);
        assertEquals("取消订阅", text(app, "lc_course_add"));
        // An empty keyword is refused with a toast before any search runs.
        app.back().back().tap("llSearch").enter("etSearch");
        assertTrue(app.toasts.contains("关键字不能为空"));
        app.type("etSearch", "报关").enter("etSearch").settle(500);
        assertEquals(1, rows(app, "lvContent"));
        assertTrue(row(app, "lvContent", 0).contains("报关实务"));

        // From Mine, the growth menu's second entry leads to the lecturer list; row 1 is the
        // lecturer subscribed above and row 2 one not yet subscribed.
        app.back().back().tap("tabMine").tap("llGrowup").pick("rv_growth", 1).tap("os_add").settle(800);
        assertTrue(row(app, "list_content", 1).contains("王明 取消订阅"));
        assertTrue(row(app, "list_content", 2).contains("李华 订阅"));
        app.pick("list_content", 2).settle(800);
        assertEquals("李华", text(app, "lc_author"));
        app.back().tap("订阅").settle(500);
        // After the second subscription, the server's follow list holds both lecturers.
        String follows = get("forum/getFollowTeachPage");
        assertTrue(follows, follows.contains("王明") && follows.contains("李华"));
    }

    /** Job 133: an application with ID photos stays in review until the administrator approves it. */
    @Test
    public void lecturerApplicationWaitsForAdministrator() throws Exception {
        // Stored before the app starts, so the gallery picks below can return it for both ID card
        // photos.
        AppDriver.putPicture("idcard");
        AppDriver app = growUp("13810000122");
        app.tap("tvToLecturer").settle(800);
        app.tap("rlHeadIcon").tap("tv_default_icon").tap("iv_icon1");
        app.tap("llName").type("et_content", "赵老师").tap("right");
        app.tap("llIntro").type("et_content", "专注跨境电商运营").tap("right");
        app.tap("tvAddCard01").tap("tvGallery").gallery("idcard").settle(800);
        app.tap("tvAddCard02").tap("tvGallery").gallery("idcard").settle(800);
        app.tap("btnSubmit");
        assertTrue(app.toasts.contains("未同意讲师协议"));
        // Submitting without accepting the agreement is refused, so the box is ticked first.
        app.tap("cbAccept").tap("btnSubmit").settle(800);
        assertEquals("审核提示", text(app, "tvTitle"));
        app.tap("知道了").tap("tvToLecturer").settle(800);
        assertTrue(app.toasts.contains("资料审核中，请耐心等待"));
        String author = get("auths/getAuthInfo");
        // A pending application has vreview 0; the regex requires idCard to hold two
        // comma-separated http URLs, one per uploaded photo.
        assertTrue(author, author.contains("\"vreview\":0") && author.contains("\"vname\":\"赵老师\"")
                && author.matches(".*\"idCard\":\"http[^\",]+,http[^\",]+\".*"));

        // The review request with pass=1 sets vreview to 1, after which the lecturer entry opens
        // the course page instead of showing the review toast.
        assertTrue(web("web/reviewLecturer?mobile=13810000122&pass=1").contains("\"vreview\":1"));
        app.tap("tvToLecturer").settle(1000);
        // The activity is compared by class name.
        assertEquals("com.norbero.wmq.activity.grow_up.online_school.ActivityMyCourse", app.current().getClass().getName());
        assertEquals("赵老师", text(app, "tvName"));
        assertEquals("0", text(app, "tvArticleCourseNum"));
    }

    /**
     * Jobs 134-138: a learner joins, comments and tips (paid by the payment provider); the lecturer
     * edits the profile, sees the course's collectors, comments and reward records, withdrawal asks
     * for a trade password, and a course waiting for review is revoked.
     */
    @Test
    public void lecturerManagesProfileCoursesAndRewards() throws Exception {
        AppDriver app = growUp("13810000123");
        app.pick("gvHotCourse", 0).settle(1000).tap("tvToLearn").settle(500);
        app.tap("tvComment").type("etContent", "受益匪浅");
        ((android.widget.RatingBar) app.find("ratingBar")).setRating(5);
        app.tap("btnRelease").settle(500);
        // The 8.88 tip creates an order that stays unpaid until Billing.payOrders; the paid tip
        // later appears as the lecturer's reward.
        app.tap("tvAdmire").type("tvValue", "8.88").tap("btnAlipay").settle(800);
        Billing.payOrders(StubbedApp.server, "13810000123");
        app.back().back();
        // Logs the learner out and signs in as the lecturer account, filling the job-seeker
        // profile on the way.
        Accounts.fillJobSeeker(Accounts.enterWithSmsCode(Accounts.logout(app), "13810000911").tap("tv_qz"));
        if (app.dialog() != null) app.back();
        app.tap("tabGrowUp").settle(1500);
        app.tap("tvToLecturer").settle(1000);
        assertEquals(4, rows(app, "listview"));
        assertEquals("3", text(app, "tvArticleCourseNum"));
        app.tap("rlEditInfo").tap("llName").type("et_content", "王明老师").tap("right").tap("btnSubmit").settle(800);
        assertEquals("王明老师", text(app, "tvName"));

        app.pick("listview", 1).settle(800);
        assertEquals("外贸英语入门", text(app, "tvTitle"));
        app.tap("btnCollect").settle(800);
        assertEquals("1人收藏", text(app, "tvCollectNum"));
        app.back().tap("btnComment").settle(800);
        assertTrue(row(app, "listview", 0).contains("受益匪浅"));
        app.pick("listview", 0).pick("bottomlist", 1).settle(800);
        // Choosing the second option on the comment's bottom list empties the server's comment
        // list for course 101.
        assertTrue(get("course/listCourseCommont?courseId=101").contains("\"data\":[]"));
        app.back().tap("btnRewardManage").settle(800);
        assertEquals("¥8.88", text(app, "tvMoney"));
        assertEquals(1, rows(app, "listview"));
        app.tap("btnWithdraw");
        // The lecturer has no trade password, so withdrawal asks to set one.
        assertEquals("您还没有设置交易密码，是否前往设置", text(app, "tvContent"));
        app.back().back().back();

        app.pick("listview", 3).settle(800);
        assertEquals("待审核", text(app, "tvStatus"));
        app.tap("right_text").settle(800);
        assertEquals("未发布", text(app, "tvStatus"));
        // Revoking the pending course sets it back to review 0 on the server, and the app shows it
        // as unpublished.
        assertTrue(get("course/getCourseInfoNew?id=104").contains("\"review\":0"));
    }
}
