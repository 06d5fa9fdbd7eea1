/*
 * Checks the VIP membership flow for a company account against the stub server. Payment choices
 * end without paying, so the orders stay unpaid; only after Billing.payOrders marks them paid does
 * the upgrade option appear. Both tests start through openMyVip with the same mobile.
 */
package com.norbero.wmq.mine;

import com.google.gson.JsonArray;
import com.norbero.wmq.activity.mine.vip.BuyVipActivity;
import com.norbero.wmq.activity.mine.vip.MyVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;
import stubserver.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** VIP: the membership page and buying; orders stay unpaid unless the payment platform reports them paid. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class VipTest {
    private static final String MOBILE = "13812000021";

    /** Jobs 160, 161: a company user's VIP page, then orders by Alipay and WeChat Pay, neither paid. */
    @Test
    public void vipOrdersAreCreatedAndStayUnpaid() {
        AppDriver app = openMyVip();
        assertNull(app.find("rlUpgrade"));
        app.tap("tvAllPrivilege").settle(500);
        assertTrue(app.current() instanceof BuyVipActivity);
        assertEquals("开通会员", WalletTest.text(app, "btn"));

        // ll01 and ll02 are the two payment choices; each tap sequence leaves one order on the
        // server, whatever its outcome.
        app.tap("btn").tap("btnRight").tap("ll01").settle(500);
        assertTrue(app.toasts.contains("支付已取消"));
        app.tap("btn").tap("btnRight").tap("ll02");
        assertTrue(app.toasts.contains("你的手机不支持微信支付,请你更新版本或下载微信"));

        JsonArray orders = StubbedApp.server.user(MOBILE).getAsJsonArray("orders");
        assertEquals(2, orders.size());
        // The first order carries 298, the second remains in state 0, and no vip property is
        // written to the user.
        assertEquals(298, orders.get(0).getAsJsonObject().get("money").getAsInt());
        assertEquals(0, orders.get(1).getAsJsonObject().get("state").getAsInt());
        assertTrue(!StubbedApp.server.user(MOBILE).has("vip"));
    }

    /** Job 161: once the payment platform reports the order paid, the member upgrades for the price difference. */
    @Test
    public void paidMemberUpgradesForTheDifference() {
        AppDriver app = openMyVip().tap("tvAllPrivilege").tap("btn").tap("btnRight").tap("ll01").settle(500);
        // Marks this user's orders paid on the server; the app picks this up when the VIP page is
        // opened again.
        Billing.payOrders(StubbedApp.server, MOBILE);

        app.back().back().tap("tvBuyVip").settle(500);
        assertNotNull(app.find("rlUpgrade"));
        app.tap("rlUpgrade").settle(500);
        assertEquals("升级", WalletTest.text(app, "btn"));
        // Each upgrade target shows its own remaining price.
        assertNotNull(app.find("还需支付¥300"));
        assertNotNull(app.find("还需支付¥700"));
    }

    private static AppDriver openMyVip() {
        AppDriver app = Accounts.registerCompany(MOBILE, "宁波外贸有限公司");
        while (app.dialog() != null) app.back();
        app.tap("tabMine").tap("tvBuyVip").settle(500);
        assertTrue(app.current() instanceof MyVipActivity);
        return app;
    }
}
