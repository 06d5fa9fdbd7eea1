/*
 * Drives the app through the Mine tab against the stub server to check two income pages. The
 * daily-earn summary is fed by a commission record written straight into the server's user data.
 * The invitation page is fed by sign-ups sent to the server's invitation web endpoint. Each test
 * registers its own job seeker, dismisses a dialog if one is open, then navigates and reads labels
 * through WalletTest.text.
 */
package com.norbero.wmq.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norbero.wmq.R;
import com.norbero.wmq.constant.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Income: daily-earn course commissions and the invitation (ambassador) page. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class IncomeTest {

    /** Job 174: the month's and total income come from the commissions stored for the user. */
    @Test
    public void dailyEarnShowsStoredCommissions() {
        String mobile = "13812000041";
        AppDriver app = Accounts.registerJobSeeker(mobile);
        JsonObject commission = new JsonObject();
        commission.addProperty("courseId", "7");
        commission.addProperty("title", "外贸函电入门");
        commission.addProperty("price", "99.0");
        commission.addProperty("chanel", "微信");
        commission.addProperty("income", "19.8");
        // Dated today, so the single commission falls in the current month and counts in both the
        // monthly and the total figure; withdrawable stays 0.0 because no balance is set.
        commission.addProperty("time", LocalDate.now() + " 10:00:00");
        JsonArray commissions = new JsonArray();
        commissions.add(commission);
        // Written into the server record before navigating, so the income page loads it on first
        // open.
        StubbedApp.server.user(mobile).add("commissions", commissions);

        if (app.dialog() != null) app.back();
        app.tap("tabMine").tap("llGainEveryDay").tap("我的收益").settle(500);
        assertEquals("累计收益：¥19.8", WalletTest.text(app, "tv_totalIncome"));
        assertEquals("本月收益：¥19.8", WalletTest.text(app, "tv_monthIncome"));
        assertEquals("可提现：¥0.0", WalletTest.text(app, "tv_withdraw"));
        // The list is looked up inside the parent of the total-income label rather than across the
        // whole screen; one stored commission gives one row.
        RecyclerView list = ((View) app.find("tv_totalIncome").getParent()).findViewById(R.id.rvlist);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Job 175: the invitation page shows the inviter; friends who signed up on it are counted and listed by role. */
    @Test
    public void ambassadorPageCountsInvitedUsers() throws Exception {
        AppDriver app = Accounts.registerJobSeeker("13812000042");
        int id = AppSession.getUserInfo().getId();
        // Each request signs up a friend with this user's id as inviter; role 0 and role 1 show up
        // in the personal and company tabs respectively.
        PointsTest.website("web/extensionRegister?inviterId=" + id + "&mobile=13812000043&truename=%E6%9D%8E%E5%9B%9B&role=0");
        PointsTest.website("web/extensionRegister?inviterId=" + id + "&mobile=13812000044&truename=%E7%8E%8B%E4%BA%94&role=1");
        // This sign-up has an empty mobile; both tab counts stay at 1, so it is not counted as an
        // invited user.
        PointsTest.website("web/extensionRegister?inviterId=" + id + "&mobile=&truename=%E7%A9%BA&role=0");
        if (app.dialog() != null) app.back();
        app.tap("tabMine").tap("llGeneralize").settle(500);
        assertTrue(app.screen(), app.screen().contains("张三 邀请您注册"));
        assertEquals("积分收入：100", WalletTest.text(app, "tvIntegralIncome"));
        assertEquals("个人用户（1）", WalletTest.text(app, "tvTabPersonal"));
        assertEquals("企业用户（1）", WalletTest.text(app, "tvTabCompany"));
        assertNotNull(app.find("李四"));
        app.tap("tvTabCompany");
        assertNotNull(app.find("王五"));
    }
}
