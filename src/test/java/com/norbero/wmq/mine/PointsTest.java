/*
 * Exercises the points center against the stub server: a fresh job seeker's points, tasks and
 * activity ranking, then the lottery and goods paid for with points earned through invitation
 * sign-ups. Points are earned here by requests that website sends to the server's web endpoints,
 * not through the app. The app reads the balance again when a page shows, so tests navigate back
 * and settle before reading ap_accmulate. IncomeTest also calls website.
 */
package com.norbero.wmq.mine;

import android.view.View;
import android.widget.ListView;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.accumulatepoints.MyActivedegreeActivity;
import com.norbero.wmq.activity.mine.TTZActivity;
import com.norbero.wmq.activity.other.LuckdrawActivity;
import com.norbero.wmq.constant.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.Scanner;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Points: tasks, goods, ranking, lottery page, redeeming with the points the server holds, records. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class PointsTest {

    /** Jobs 168, 170, 172: a new user's points, tasks (one opens daily-earn), the ranking; the lottery page draws a good for 30 points. */
    @Test
    public void pointsCenterShowsTasksRankingAndLottery() throws Exception {
        AppDriver app = openPoints("13812000031");
        assertEquals("0", WalletTest.text(app, "ap_accmulate"));
        assertEquals("1", WalletTest.text(app, "ap_active_ranking"));
        // Scrolls the task list to position 3 so the daily-earn row exists, then clicks the button
        // inside that row, reached through the label's parent.
        View task = (View) app.scroll("listview", 3).find("天天赚(0/3)").getParent();
        task.findViewById(R.id.task_item_btn).performClick();
        assertTrue(app.settle(300).current() instanceof TTZActivity);

        app.back().tap("ap_active_linear");
        assertTrue(app.current() instanceof MyActivedegreeActivity);
        assertEquals(1, ((ListView) app.find("listview")).getCount());
        assertNotNull(app.find("张三"));

        int id = AppSession.getUserInfo().getId();
        // One invitation sign-up earns 50 points, which the lottery page then shows.
        website("web/extensionRegister?inviterId=" + id + "&mobile=13812000035&truename=%E6%9D%8E%E5%9B%9B");
        app.back().tap("积分商城").tap("ap_btn");
        assertTrue(app.current() instanceof LuckdrawActivity);
        assertTrue(app.screen(), app.screen().contains("我的积分：50"));
        // Draws through the lottery endpoint directly: 50 minus 30 leaves 20, so the second draw
        // is refused for lack of points.
        String won = website("h5/lottery/" + id + "?draw=1");
        assertTrue(won.contains("恭喜您抽中"));
        assertTrue(website("h5/lottery/" + id + "?draw=1").contains("积分不足"));
        app.tap("right");
        assertNotNull(app.find("抽奖规则"));
        app.back().back().settle(1000);
        assertEquals("20", WalletTest.text(app, "ap_accmulate"));
        // The won good sits at a different position in the goods list depending on whether it is
        // the 7-day card, so the scroll target is 1 or 2.
        assertNotNull(app.scroll("ap_btn", won.contains("7天") ? 1 : 2).find("已有1"));
    }

    /** Jobs 169, 171: points earned by two invitations redeem the 100-point card, not the 300-point one; both records list. */
    @Test
    public void goodsAreRedeemedWithEarnedPoints() throws Exception {
        AppDriver app = Accounts.registerJobSeeker("13812000032");
        int id = AppSession.getUserInfo().getId();
        website("web/extensionRegister?inviterId=" + id + "&mobile=13812000033&truename=" + "%E6%9D%8E%E5%9B%9B");
        website("web/extensionRegister?inviterId=" + id + "&mobile=13812000034&truename=" + "%E7%8E%8B%E4%BA%94");
        if (app.dialog() != null) app.back();
        app.tap("tabMine").tap("llJF").settle(500).tap("积分商城");
        // Two invitation sign-ups at 50 each give 100.
        assertEquals("100", WalletTest.text(app, "ap_accmulate"));

        app.scroll("ap_btn", 2).tap("300积分");
        assertTrue(app.toasts.contains("积分不足"));
        // The 100-point good is clicked through exact, which searches the whole decor view; if
        // nothing matches it returns null and performClick fails.
        exact(app.scroll("300积分", 1).current().getWindow().getDecorView(), "100积分").performClick();
        app.settle(300);
        assertTrue(app.toasts.contains("购买成功"));
        assertNotNull(app.find("已有1    有效期7天"));
        // Redeeming the 100-point good leaves 100 minus 100 = 0.
        assertEquals("0", WalletTest.text(app, "ap_accmulate"));

        app.tap("ap_point_linear");
        assertNotNull(app.find("邀请好友注册"));
        app.tap("使用记录");
        assertNotNull(app.find("兑换7天视频课程体验卡"));
    }

    static AppDriver openPoints(String mobile) {
        AppDriver app = Accounts.registerJobSeeker(mobile);
        if (app.dialog() != null) app.back();
        // settle gives the points page time to load the balance before callers read it.
        return app.tap("tabMine").tap("llJF").settle(500);
    }

    /** What the invitation web page sends to the server when a friend signs up on it. */
    static String website(String path) throws Exception {
        // The \A delimiter matches only at the start of input, so the whole response body comes
        // back as one token; next() throws NoSuchElementException when the body is empty.
        return new Scanner(new URL(StubbedApp.server.baseUrl() + path).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The view reading exactly TEXT (the day's tip above the list also contains it). */
    private static View exact(View v, String text) {
        // Depth-first and pre-order: a matching view is returned before its children are searched,
        // and among children the first match in child order wins.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = exact(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Reached when neither this view nor any descendant reads exactly the text.
        return null;
    }
}
