package com.norbero.wmq.workplace;

import android.view.View;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.accumulatepoints.ActivityChatJianLiAndBoss;
import com.norbero.wmq.activity.msg.easeui.ChatActivity;
import com.norbero.wmq.activity.other.ActivityRandomJianli;
import com.norbero.wmq.activity.search.SearchZhiWeiActivity;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoPageActivity;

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

/** A job seeker and the jobs companies posted: the feed, the detail pager, collecting, chat, share, search. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class SeekerJobsTest {
    private static AppDriver seeker(AppDriver loginScreen, String mobile) {
        return Steps.closeNotices(Accounts.fillJobSeeker(Accounts.enterWithSmsCode(loginScreen, mobile).tap("tv_qz")));
    }

    /** Jobs 19, 20, 21, 22: the feed of the intention shows the posted jobs; the tapped one opens, the detail pager swipes; collect and uncollect. */
    @Test
    public void feedDetailAndCollect() {
        AppDriver app = Steps.company("13807000011");
        Steps.postJob(Steps.postJob(app, "外贸业务员"), "外贸业务员", "负责欧洲市场");
        app = seeker(Accounts.logout(app), "13806000011");
        assertNotNull(app.find("宁波"));

        app.pick("plvCommunity", 1);
        assertTrue(app.current() instanceof ZhiWeiInfoPageActivity);
        assertTrue(((android.widget.TextView) app.find("tv_Job_Responsibilities")).getText().toString().contains("负责开发海外客户"));
        app.swipe("pager", 1);
        assertNotNull(app.find("ivCollect11"));

        app.tap("ivCollect11");
        assertEquals(1, Steps.user("13806000011").getAsJsonArray("collects").size());
        assertTrue(((android.widget.CompoundButton) app.find("ivCollect11")).isChecked());
        // 只收藏了当前这一页的职位
        assertFalse(((android.widget.CompoundButton) app.swipe("pager", -1).find("ivCollect11")).isChecked());
        app.swipe("pager", 1).tap("ivCollect11");
        assertEquals(0, Steps.user("13806000011").getAsJsonArray("collects").size());
    }

    /** Jobs 23, 24: chat with the recruiter opens the recruiter's conversation; share goes to the share stand-in. */
    @Test
    public void chatWithRecruiterAndShare() {
        AppDriver app = Steps.seekerAfterJob("13807000012", "外贸业务员", "13806000012");
        app.pick("plvCommunity", 1).tap("rl_zpZhiWeiInfo_ganXingQu");
        assertTrue(app.current() instanceof ChatActivity);
        assertEquals(Steps.user("13807000012").get("id").getAsInt() + "_1", app.current().getIntent().getStringExtra("userId"));
        assertEquals(1, Steps.user("13806000012").getAsJsonArray("chats").size());

        app.back().tap("iv_share");
        assertNotNull(app.find("btnWx"));
        AppDriver.install("com.tencent.mm");
        app.tap("btnWx");
        assertNull(app.find("btnWx"));
    }

    /** Job 25: search by keyword (an empty one is refused), with the history kept. */
    @Test
    public void searchesJobs() {
        AppDriver app = Steps.seekerAfterJob("13807000013", "外贸经理", "13806000013");
        app.tap("ivMore").tap("搜索");
        assertTrue(app.current() instanceof SearchZhiWeiActivity);
        app.enter("etSearch");
        assertEquals("关键字不能为空", app.toasts.get(app.toasts.size() - 1));

        app.type("etSearch", "经理").enter("etSearch");
        assertNotNull(app.find("外贸经理"));
        assertNotNull(app.find("tv_forumSearch_recordItem"));
        app.type("etSearch", "业务员").enter("etSearch");
        assertNull(app.find("外贸经理"));
    }

    /**
     * Jobs 43, 44: from the points tasks, the quick match shows the posted job's card; the new-jobs
     * feed lists it with the company's size.
     */
    @Test
    public void quickMatchAndNewJobs() {
        AppDriver app = Steps.seekerAfterJob("13807000014", "外贸业务员", "13806000014").tap("tabMine").tap("llJF");
        View task = (View) app.scroll("listview", 4).find("看推荐简历(0/5)").getParent();
        task.findViewById(R.id.task_item_btn).performClick();
        assertTrue(app.settle(300).current() instanceof ActivityRandomJianli);
        assertNotNull(app.find("外贸业务员"));

        task = (View) app.back().scroll("listview", 2).find("和老板聊聊(0/5)").getParent();
        task.findViewById(R.id.task_item_btn).performClick();
        assertTrue(app.settle(300).current() instanceof ActivityChatJianLiAndBoss);
        assertNotNull(app.find("外贸业务员"));
        assertNotNull(app.find("公司规模 0-20人"));
    }
}
