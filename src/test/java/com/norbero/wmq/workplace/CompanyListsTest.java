package com.norbero.wmq.workplace;

import com.norbero.wmq.activity.msg.easeui.ChatActivity;
import com.norbero.wmq.activity.workplace.company.ChatResume;
import com.norbero.wmq.activity.workplace.company.CollectedMyJob;
import com.norbero.wmq.activity.workplace.company.CollectedResume;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.activity.workplace.company.ReadMyJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A company's lists and notices, filled by what job seekers did and by its own collects and chats. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class CompanyListsTest {
    /**
     * Jobs 59, 60, 71: a seeker views and collects the company's job; the company sees the seeker
     * among its job's viewers and collectors and in its workplace notices, which open the résumé.
     */
    @Test
    public void seekersWhoViewedAndCollectedMyJob() {
        AppDriver app = Steps.seekerAfterJob("13807000051", "外贸业务员", "13806000051");
        app = Accounts.logout(app.pick("plvCommunity", 1).tap("ivCollect11").back());
        app = Steps.closeNotices(Accounts.loginWithPassword(app, "13807000051", Accounts.PASSWORD));

        app.tap("ivAdd").tap("tv_zpNlHomeLvItem_zhiWeiName");
        assertEquals("1", ((android.widget.TextView) app.find("tv_zpMyZhiWeiInfo_numLook")).getText().toString());
        app.tap("tv_zpMyZhiWeiInfo_numLook");
        assertTrue(app.current() instanceof ReadMyJob);
        assertNotNull(app.find("张三"));
        app.back().tap("tv_zpMyZhiWeiInfo_numShouCang");
        assertTrue(app.current() instanceof CollectedMyJob);
        assertNotNull(app.find("张三"));

        app.back().back().back().tap("tabMessage");
        if (app.find("tvTabNotice") != null) app.tap("tvTabNotice");
        app.tap("张三");
        assertTrue(app.current() instanceof JianLiInfoActivity);
        assertNotNull(app.find("张三"));
    }

    /** Jobs 61, 62: the résumés the company collected and the talents it chatted with. */
    @Test
    public void collectedAndChattedResumes() {
        AppDriver app = Accounts.logout(Steps.closeNotices(Accounts.registerJobSeeker("13806000052")));
        app = Steps.closeNotices(Accounts.fillCompany(Accounts.enterWithSmsCode(app, "13807000052").tap("tv_zw"), Steps.COMPANY));
        app = Steps.postJob(app, "外贸业务员").pick("plvCommunity", 1).tap("rl_zpJianLiInfo_ganXingQu");
        app.tap("rl_zpJianLiInfo_gouTong");
        assertTrue(app.current() instanceof ChatActivity);
        app.back().back().tap("tabMine").tap("rlCollected");
        assertTrue(app.current() instanceof CollectedResume);
        assertNotNull(app.find("张三"));
        app.back().tap("rlGouTong");
        assertTrue(app.current() instanceof ChatResume);
        assertNotNull(app.find("张三"));
    }
}
