package com.norbero.wmq.workplace;

import com.google.gson.JsonArray;
import com.norbero.wmq.activity.mine.vip.MyVipActivity;
import com.norbero.wmq.activity.msg.easeui.ChatActivity;
import com.norbero.wmq.activity.search.SearchJianLiActivity;
import com.norbero.wmq.activity.workplace.company.JianLiInfoPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A company and the résumés job seekers stored: the feed, the detail pager, collecting, chat and its limit, share, search. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class CompanyResumesTest {
    /** Job seekers registered and logged out again, then a company with a job posted, on its main screen. */
    private static AppDriver companyAfterSeekers(String company, String... seekers) {
        AppDriver app = Accounts.launch();
        String[] names = {"张三", "王五"};
        for (int i = 0; i < seekers.length; i++) {
            app = Accounts.logout(Steps.closeNotices(Accounts.fillJobSeeker(Accounts.enterWithSmsCode(app, seekers[i]).tap("tv_qz"), names[i])));
        }
        app = Steps.closeNotices(Accounts.fillCompany(Accounts.enterWithSmsCode(app, company).tap("tv_zw"), Steps.COMPANY));
        return Steps.postJob(app, "外贸业务员");
    }

    /** Taps a view of the pager's shown page (every page's button sits below the small test screen). */
    private static void tapOnShownPage(AppDriver app, String id) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) app.find("pager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.findViewById(page.getResources().getIdentifier(id, "id", page.getContext().getPackageName())).performClick();
            }
        }
        app.settle(300);
    }

    private static JsonArray collects(String mobile) {
        return Steps.user(mobile).getAsJsonArray("collects");
    }

    /** Jobs 47, 48, 49, 50: the feed lists both seekers' résumés; each tapped one opens (the tapped row moves to the end); the pager swipes; each collected, one uncollected. */
    @Test
    public void feedPagerAndCollect() {
        AppDriver app = companyAfterSeekers("13807000031", "13806000031", "13806000032");
        assertEquals(3, ((android.widget.ListView) app.find("plvCommunity")).getCount());
        app.pick("plvCommunity", 1);
        assertTrue(app.current() instanceof JianLiInfoPageActivity);
        assertEquals("张三", ((android.widget.TextView) app.find("title")).getText().toString());
        assertEquals("王五", ((android.widget.TextView) app.back().pick("plvCommunity", 1).find("title")).getText().toString());

        app.tap("rl_zpJianLiInfo_ganXingQu");
        assertEquals(1, collects("13807000031").size());
        tapOnShownPage(app.swipe("pager", 1), "rl_zpJianLiInfo_ganXingQu");
        assertEquals(2, collects("13807000031").size());
        assertNotEquals(collects("13807000031").get(0).getAsJsonObject().get("userId").getAsInt(),
                collects("13807000031").get(1).getAsJsonObject().get("userId").getAsInt());
        tapOnShownPage(app, "rl_zpJianLiInfo_ganXingQu");
        assertEquals(1, collects("13807000031").size());
    }

    /** Job 51: chat with the candidate opens the candidate's conversation. */
    @Test
    public void chatWithCandidate() {
        AppDriver app = companyAfterSeekers("13807000032", "13806000033");
        app.pick("plvCommunity", 1).tap("rl_zpJianLiInfo_gouTong");
        assertTrue(app.current() instanceof ChatActivity);
        assertEquals(Steps.user("13806000033").get("id").getAsInt() + "_0", app.current().getIntent().getStringExtra("userId"));
    }

    /** Jobs 51, 52: an unverified company past its chat limit is sent to verification; share goes to the share stand-in. */
    @Test
    public void chatLimitOfUnverifiedCompanyAndShare() {
        Steps.appValue("allowChatNum", "0");
        AppDriver app = companyAfterSeekers("13807000033", "13806000034");
        app.pick("plvCommunity", 1).tap("rl_zpJianLiInfo_gouTong");
        assertNotNull(app.find("前往认证"));
        assertNull(Steps.user("13807000033").get("chats"));
        app.tap("前往认证");
        assertTrue(app.current() instanceof MyVipActivity);

        app.back().tap("right");
        assertNotNull(app.find("btnWx"));
    }

    /** Job 53: search résumés by keyword; an empty keyword is refused. */
    @Test
    public void searchesResumes() {
        AppDriver app = companyAfterSeekers("13807000034", "13806000035");
        app.tap("ivMore").tap("搜索");
        assertTrue(app.current() instanceof SearchJianLiActivity);
        app.enter("etSearch");
        assertEquals("关键字不能为空", app.toasts.get(app.toasts.size() - 1));
        app.type("etSearch", "外贸").enter("etSearch");
        assertNotNull(app.find("张三"));
        app.type("etSearch", "经理").enter("etSearch");
        assertNull(app.find("张三"));
    }
}
