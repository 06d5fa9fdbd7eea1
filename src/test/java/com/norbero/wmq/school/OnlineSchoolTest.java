package com.norbero.wmq.school;

import android.widget.RatingBar;

import com.tool.util.StringUtil;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Online school, jobs 119-127 and 131: the school home, a free course joined, played and its
 * progress read back in the study records, a paid course that stays locked (orders unpaid), comments with stars and a voice reply, a
 * tip that stays unpaid, sharing through the stand-in, subscribing to the lecturer. Courses and
 * lecturers are the administrator's (stub-data.json).
 */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class OnlineSchoolTest {

    /** Job 119: hot courses and lecturers, and the course list of each tab. */
    @Test
    public void schoolHomeShowsHotCoursesLecturersAndTabs() {
        AppDriver app = growUp("13810000101");
        assertEquals(3, rows(app, "gvHotCourse"));
        assertTrue(row(app, "gvHotCourse", 0).contains("外贸英语入门"));
        assertEquals(2, rows(app, "gvHotLecturer"));
        assertTrue(row(app, "gvHotLecturer", 1).contains("李华"));
        assertEquals(2, rows(app, "le_team_listview"));
        assertTrue(row(app, "le_team_listview", 0).contains("免费"));
        app.tap("tvJfCourse").settle(800);
        assertEquals(1, rows(app, "le_team_listview"));
        assertTrue(row(app, "le_team_listview", 0).contains("报关实务"));
    }

    /**
     * Jobs 120-122, 131: join a free course, play a lesson; the progress is saved and read back in
     * the study records, which are searched and deleted; continuing resumes the last lesson played.
     */
    @Test
    public void freeCourseJoinedPlayedAndProgressReadBack() throws Exception {
        AppDriver app = growUp("13810000102");
        app.pick("gvHotCourse", 0).settle(1000);
        assertEquals("加入学习", text(app, "tvToLearn"));
        app.tap("tvToLearn").settle(500);
        assertEquals("开始学习", text(app, "tvToLearn"));
        app.tap("tvToLearn").settle(5000);
        app.back().back().settle(500);
        String records = get("course/listStudyRecord");
        assertTrue(records, records.contains("\"schedule\":1") && records.contains("\"courseTitle\":\"外贸英语入门\""));
        assertTrue(records, !records.contains("\"second\":0"));

        app.pick("gvHotCourse", 0).settle(1000);
        assertEquals("1.1 第一封开发信", text(app, "tvToast"));
        app.back().tap("ibStudyRecord").settle(800);
        assertEquals("已学1/3节", text(app, "schedule"));
        app.tap("btn_edit").type("cs_search", "英语").tap("btn_search").settle(500);
        assertEquals(1, rows(app, "cs_listview"));
        app.type("cs_search", "报关").tap("btn_search").settle(500);
        assertEquals("您还没有学习过课程", text(app, "empty_text"));
        app.back().tap("编辑").tap("btn_selectAll").tap("btn_delete").settle(800);
        assertEquals("您还没有学习过课程", text(app, "tvDescribe"));
        assertTrue(get("course/listStudyRecord").contains("\"data\":[]"));

        // Continuing (the saved progress) plays the lesson last played from the chapter list, not the first one.
        app.back().pick("gvHotCourse", 0).settle(1000).tap("1.2 回复询盘").back().pick("gvHotCourse", 0).settle(1000);
        app.tap("tvToLearn").settle(1000);
        assertEquals("1.2 回复询盘", text(app, "tvToast"));
    }

    /**
     * Job 123: after the free preview the video's buy button opens the pay dialog; Alipay leaves an
     * unpaid order, the wallet asks for a trade password first, and the course stays locked.
     */
    @Test
    public void paidCourseOrderStaysUnpaidAndCourseLocked() throws Exception {
        AppDriver app = growUp("13810000103");
        app.pick("gvHotCourse", 1).settle(1000);
        assertEquals("立即购买", text(app, "tvToLearn"));
        app.tap("ivPlay01").settle(91000).tap("tvTobug");
        Server.awaitDialog(app);
        assertEquals("课程：外贸谈判技巧", text(app, "tvContent"));
        assertEquals("¥99.0", text(app, "tvPrice"));
        app.tap("tvAlipay").settle(1000);
        assertTrue(app.toasts.contains("购买失败"));
        String orders = Billing.orders(StubbedApp.server, "13810000103");
        assertTrue(orders, orders.contains("\"kind\":\"course\",\"objId\":102") && orders.contains("\"state\":0"));

        app.tap("tvToLearn").tap("tvChangePay");
        assertEquals("您还没有设置交易密码，是否前往设置", text(app, "tvContent"));
        app.back().back().pick("gvHotCourse", 1).settle(1000);
        assertEquals("立即购买", text(app, "tvToLearn"));
        assertTrue(get("course/getCourseInfo?courseId=102").contains("\"buy\":0"));
    }

    /**
     * Job 123, the points exchange: with too few points the pay dialog offers to earn more; with the
     * points the server holds the course is exchanged and unlocked.
     */
    @Test
    public void pointsCourseExchangedOnlyWithEnoughPoints() throws Exception {
        AppDriver app = growUp("13810000107");
        app.pick("gvHotCourse", 2).settle(1000).tap("tvToLearn");
        assertEquals("积分兑换课程", text(app, "title"));
        assertEquals("我的积分：0", text(app, "tvJifenDescribe"));
        assertEquals("赚积分", text(app, "btnJiFen"));
        app.back().back();

        StubbedApp.server.user("13810000107").addProperty("points", 300);
        app.pick("gvHotCourse", 2).settle(1000).tap("tvToLearn").tap("确认兑换").settle(1000);
        assertEquals(100, StubbedApp.server.user("13810000107").get("points").getAsInt());
        assertTrue(get("course/getCourseInfo?courseId=103").contains("\"buyStatus\":1"));
        assertEquals("开始学习", text(app, "tvToLearn"));
    }

    /**
     * Job 126, the commission: another user opens this user's shared course link and buys the course
     * from the wallet with the trade password; the sharer's income shows the commission.
     */
    @Test
    public void sharedCourseBoughtFromWalletEarnsCommission() throws Exception {
        AppDriver app = Accounts.registerJobSeeker("13810000108");
        int sharer = StubbedApp.server.user("13810000108").get("id").getAsInt();
        Accounts.fillJobSeeker(Accounts.enterWithSmsCode(Accounts.logout(app), "13810000109").tap("tv_qz"));
        StubbedApp.server.user("13810000109").addProperty("balance", 200);
        StubbedApp.server.user("13810000109").addProperty("payPassword", StringUtil.md5("123456"));
        if (app.dialog() != null) app.back();
        app.tap("tabMine").tap("llChangePay").settle(500).back();
        app.link("wmq://openCourse?id=102&shareUserId=" + sharer + "&channel=weixin").settle(1000);
        app.tap("tvToLearn").tap("tvChangePay").type("pswView", "123456").settle(1000);
        assertEquals(101, StubbedApp.server.user("13810000109").get("balance").getAsDouble(), 0.001);

        Accounts.loginWithPassword(Accounts.logout(app.back()), "13810000108", Accounts.PASSWORD);
        if (app.dialog() != null) app.back();
        app.tap("tabMine").tap("llGainEveryDay").tap("我的收益").settle(500);
        assertEquals("累计收益：¥19.8", text(app, "tv_totalIncome"));
        assertEquals("可提现：¥19.8", text(app, "tv_withdraw"));
    }

    /** Job 124: a comment needs stars; it is listed, and a voice reply to it is stored and shown. */
    @Test
    public void commentNeedsStarsAndVoiceReplyIsListed() throws Exception {
        AppDriver app = growUp("13810000104");
        app.pick("gvHotCourse", 0).settle(1000);
        app.tap("tvComment").type("etContent", "讲得很清楚").tap("btnRelease");
        assertTrue(app.toasts.contains("请对课程评星"));
        ((RatingBar) app.find("ratingBar")).setRating(4);
        app.tap("btnRelease").settle(800);
        assertEquals("讲得很清楚", text(app, "tvCommentContnet"));

        app.hold("tvReply", 50).tap("ivVoice").hold("ivRecord", 2500).settle(1500);
        String comments = get("course/listCourseCommont?courseId=101");
        assertTrue(comments, comments.contains("\"type\":1") && comments.contains("\"callUserName\":\"张三\"")
                && comments.contains(".m4a\""));
        assertEquals(2, rows(app, "lvComment"));
    }

    /** Job 125: a tip below 1 yuan is refused; an Alipay tip leaves an unpaid order. */
    @Test
    public void tipLecturerStaysUnpaid() {
        AppDriver app = growUp("13810000105");
        app.pick("gvHotCourse", 0).settle(1000);
        app.tap("tvAdmire");
        assertEquals("打赏给—王明", text(app, "tvAuthor"));
        app.type("tvValue", "0.5").tap("btnAlipay");
        assertTrue(app.toasts.contains("不能小于1元"));
        app.type("tvValue", "6.66").tap("btnAlipay").settle(1000);
        assertTrue(app.toasts.contains("打赏失败"));
        String orders = Billing.orders(StubbedApp.server, "13810000105");
        assertTrue(orders, orders.contains("\"kind\":\"present10\",\"objId\":101") && orders.contains("\"money\":6.66")
                && orders.contains("\"state\":0"));
    }

    /** Jobs 126-127: the share stand-in reports cancelled; subscribing and unsubscribing the lecturer. */
    @Test
    public void shareCancelledAndLecturerSubscribed() throws Exception {
        AppDriver app = growUp("13810000106");
        app.pick("gvHotCourse", 0).settle(1000);
        app.tap("right").settle(500).tap("btnWb").settle(500);
        assertTrue(app.toasts.toString(), app.toasts.contains("分享取消"));
        if (app.dialog() != null) app.back();

        app.tap("btnAttention").settle(500);
        assertEquals("取消订阅", text(app, "btnAttention"));
        assertTrue(get("forum/getFollowTeachPage").contains("\"truename\":\"王明\""));
        app.tap("btnAttention").settle(500);
        assertEquals("订阅", text(app, "btnAttention"));
        assertTrue(get("course/getCourseInfo?courseId=101").contains("\"subscriberId\":-1"));
    }
}
