/*
 * Tests of a job seeker's job intentions, work state and the lists other users' actions fill.
 * Accounts for a seeker and a company are created, logged out and logged in again in turn within
 * one app run. This lets one side's action, such as viewing or collecting, show up when the other
 * side logs in. Assertions check both the screens and the user records read through Steps.user.
 */
package com.norbero.wmq.workplace;

import android.widget.RadioButton;

import com.norbero.wmq.activity.msg.easeui.ChatActivity;
import com.norbero.wmq.activity.other.ZpEuUserFaBuZhiWeiActivity;
import com.norbero.wmq.activity.workplace.personal.ChatJob;
import com.norbero.wmq.activity.workplace.personal.CollectedJob;
import com.norbero.wmq.activity.workplace.personal.CollectedMyResume;
import com.norbero.wmq.activity.workplace.personal.JobIntensionActivity;
import com.norbero.wmq.activity.workplace.personal.JobIntentionEditActivity;
import com.norbero.wmq.activity.workplace.personal.ReadMyResume;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A job seeker's intentions and work state, and the lists and notices other users' actions fill. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class SeekerListsTest {
    /** Jobs 26, 27, 28: work state changed; an intention added, its business edited, deleted; the last one stays. */
    @Test
    public void intentionsAndWorkState() {
        // The add button on a new seeker's main screen opens the intention list.
        AppDriver app = Steps.closeNotices(Accounts.registerJobSeeker("13806000041")).tap("ivAdd");
        assertTrue(app.current() instanceof JobIntensionActivity);
        // Wheel row 3 of the left column, once submitted, is stored as workState 1 and shown with
        // the matching label.
        app.tap("position_state").pick("wv_dialogWorkloadDate_left", 3).tap("tv_dialogDate_submit");
        assertEquals(1, Steps.user("13806000041").get("workState").getAsInt());
        assertNotNull(app.find("在职-月内到岗"));

        // A new intention is started, and its position comes from the first class row and then a
        // tap on the position's text.
        app.tap("nan_add").tap("ll_position").pick("lv_work_class", 0).tap("外贸经理");
        app.tap("ll_work_place").tap("tv_dialogDate_submit").tap("tv_finish");
        // The count is 2 because registration already stored one intention and this adds the
        // second.
        assertEquals(2, Steps.user("13806000041").getAsJsonArray("jobFilters").size());
        // Back on the main screen, notices are closed again. List row 1 is the intention just
        // added, with row 0 being the one from registration.
        Steps.closeNotices(app).tap("ivAdd").pick("listview", 1);
        assertTrue(app.current() instanceof JobIntentionEditActivity);
        // Choosing a business and tapping next saves it into the second stored intention.
        app.tap("ll_buss_type").tap("外贸进出口").tap("tv_next");
        assertEquals("外贸进出口", Steps.user("13806000041").getAsJsonArray("jobFilters").get(1).getAsJsonObject().get("businessName").getAsString());

        // Deleting the second intention leaves one stored.
        app.pick("listview", 1).tap("tv_delete");
        assertEquals(1, Steps.user("13806000041").getAsJsonArray("jobFilters").size());
        // 最后一个意向不能删除
        app.pick("listview", 0);
        // With a single intention left, its edit screen offers no delete button.
        assertNull(app.find("tv_delete"));
    }

    /** Job 28: the intention whose tab is shown is deleted; back on the feed, the remaining tab loads its jobs. */
    @Test
    public void deletingTheShownIntentionLoadsTheOther() {
        AppDriver app = Steps.seekerAfterJob("13807000045", "外贸业务员", "13806000046").tap("ivAdd");
        app.tap("nan_add").tap("ll_position").pick("lv_work_class", 0).tap("外贸经理");
        app.tap("ll_work_place").tap("tv_dialogDate_submit").tap("tv_finish");
        // Swiping the pager to page 1 shows the second intention's tab. Row 1 in the list is that
        // same intention, so the deleted one is the one being shown.
        Steps.closeNotices(app).swipe("pager", 1).tap("ivAdd").pick("listview", 1).tap("tv_delete");
        assertEquals(1, Steps.user("13806000046").getAsJsonArray("jobFilters").size());
        // A job row on the feed after going back shows that the remaining intention's jobs were
        // loaded.
        assertNotNull(app.back().find("tv_zpNlHomeLvItem_zhiWeiName"));
    }

    /**
     * Jobs 37, 38, 45: a company views and collects the seeker's résumé; the seeker sees it in who
     * viewed / who is interested in me and in the workplace notices, which open the company's job.
     */
    @Test
    public void companiesThatViewedAndCollectedMe() {
        // The seeker is registered and logged out first, so a company can later view and collect
        // the résumé.
        AppDriver app = Accounts.logout(Steps.closeNotices(Accounts.registerJobSeeker("13806000042")));
        app = Steps.closeNotices(Accounts.fillCompany(Accounts.enterWithSmsCode(app, "13807000041").tap("tv_zw"), Steps.COMPANY));
        // Row 1 is the first résumé in the feed. Opening it records a view, and tapping the
        // interest button records a collect.
        app = Steps.postJob(app, "外贸业务员").pick("plvCommunity", 1).tap("rl_zpJianLiInfo_ganXingQu");
        app = Accounts.logout(app.back());
        app = Steps.closeNotices(Accounts.loginWithPassword(app, "13806000042", Accounts.PASSWORD));

        app.tap("tabMine").tap("rlJianLi").tap("right");
        // The count is 1 because exactly one company opened the résumé.
        assertEquals("1", ((android.widget.TextView) app.find("tv_zpMyJianLiInfo_looknum")).getText().toString());
        app.tap("rl_myjianli_look");
        assertTrue(app.current() instanceof ReadMyResume);
        assertNotNull(app.find("宁波"));
        app.back().tap("rl_myjianli_shoucang");
        assertTrue(app.current() instanceof CollectedMyResume);
        assertNotNull(app.find("宁波"));

        // 职场通知: 简历不完整时不能查看, 补上工作和教育经历后打开公司的职位
        app.back().back().back().tap("tabMessage");
        // The notices tab is tapped only when it is shown.
        if (app.find("tvTabNotice") != null) app.tap("tvTabNotice");
        app.tap("李四");
        // With no work or education experience yet, opening the notice is refused with a toast.
        assertEquals("您还没完善资料信息无法查看详情", app.toasts.get(app.toasts.size() - 1));
        app.tap("tabMine").tap("rlJianLi").tap("ll_add_jingli_work");
        app.tap("tv_work_type").pick("lv_work_class", 0).tap("外贸业务员");
        app.tap("tv_company_name").type("et_content", "宁波远洋贸易").tap("right");
        app.tap("tv_time").tap("tv_dialogDate_submit").tap("tv_finish");
        // Work and education entries are both added, since with them the same notice opens.
        app.tap("ll_add_jingli_education").tap("ll_college").type("et_content", "宁波大学").tap("right").tap("tv_finish");
        app.back().tap("tabMessage").tap("李四");
        // After the résumé is completed, the same notice opens the company's job detail instead of
        // the refusal.
        assertTrue(app.current() instanceof ZhiWeiInfoActivity);
        assertNotNull(app.find("外贸业务员"));
    }

    /** Jobs 63, 40, 39: the recruiter's other jobs (with the company's size) from a job's detail; the collected jobs; the bosses chatted with. */
    @Test
    public void collectedJobsAndChattedBosses() {
        AppDriver app = Steps.seekerAfterJob("13807000043", "外贸业务员", "13806000043");
        // From the job's detail, the recruiter's other jobs are listed with the company size.
        app.pick("plvCommunity", 1).tap("btn_MoreJob");
        assertTrue(app.current() instanceof ZpEuUserFaBuZhiWeiActivity);
        assertNotNull(app.find("外贸业务员"));
        assertNotNull(app.find("公司规模 0-20人"));
        // Going back returns to the job detail, where the job is collected and then a chat is
        // started. This gives both Mine lists an entry.
        app.back().tap("ivCollect11").tap("rl_zpZhiWeiInfo_ganXingQu");
        assertTrue(app.current() instanceof ChatActivity);

        // Two backs leave the chat and then the detail, returning to the main screen.
        app.back().back().tap("tabMine").tap("rlCollected");
        assertTrue(app.current() instanceof CollectedJob);
        assertNotNull(app.find("外贸业务员"));
        app.back().tap("rlGouTong");
        assertTrue(app.current() instanceof ChatJob);
        assertNotNull(app.find("李四"));
    }

    /** Job 41: a company found by search is blocked, unblocked, blocked again by its typed name; it no longer sees the résumé. */
    @Test
    public void blockedCompanyDoesNotSeeMe() {
        AppDriver app = Steps.seekerAfterJob("13807000044", "外贸业务员", "13806000044");
        app.tap("tabMine").tap("ivSetting").tap("tvForbiden");
        // Typing part of the name lists matching companies, and tapping the result blocks it.
        app.type("et_content", "宁波远洋").tap(Steps.COMPANY);
        assertEquals(Steps.COMPANY, Steps.user("13806000044").getAsJsonArray("hideCompanys").get(0).getAsJsonObject().get("companyName").getAsString());
        // Delete and confirm unblock it, emptying the stored list.
        app.tap("iv_delete").tap("tvConfirm");
        assertEquals(0, Steps.user("13806000044").getAsJsonArray("hideCompanys").size());
        // The full typed name is blocked directly with the hide button, without picking a search
        // result.
        app.type("et_content", "宁波远洋贸易").tap("tv_hide_company");
        assertNotNull(app.find("宁波远洋贸易"));

        app = Accounts.logout(app.back().back());
        app = Steps.closeNotices(Accounts.loginWithPassword(app, "13807000044", Accounts.PASSWORD));
        // After the company logs in, its feed no longer lists the blocked seeker's résumé.
        assertNull(app.find("张三"));
    }

    /** Job 42: the greeting to bosses chosen in the settings is stored and shown when the screen opens again. */
    @Test
    public void greetingIsKept() {
        AppDriver app = Steps.closeNotices(Accounts.registerJobSeeker("13806000045")).tap("tabMine").tap("ivSetting").tap("tvSayhello");
        // The first greeting option is checked by default.
        assertTrue(((RadioButton) app.find("rg_01_content1")).isChecked());
        app.tap("Boss,你好");
        // Choosing the second option stores toBossState 1.
        assertEquals(1, Steps.user("13806000045").getAsJsonObject("msgSetting").get("toBossState").getAsInt());
        app.back().tap("tvSayhello");
        // On reopening, the selection follows the stored value, not the default.
        assertTrue(((RadioButton) app.find("rg_01_content2")).isChecked());
        assertFalse(((RadioButton) app.find("rg_01_content1")).isChecked());
    }
}
