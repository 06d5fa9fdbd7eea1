/*
 * Runs wallet scenarios for a fresh job seeker against the stub server: balance and records,
 * setting and changing the trade password with SMS codes, binding and unbinding bank cards, and
 * withdrawing with the server's deduction. openWallet, setTradePassword and bindFirstCard are
 * called in that order, because binding a card and withdrawing both ask for the trade password
 * 123456. Balances are written into the server's user record, and the app reads them again after
 * navigation. text is the label reader the package's other tests use too.
 */
package com.norbero.wmq.mine;

import android.widget.TextView;

import com.norbero.wmq.activity.change.ActivityBankCardInfo02;
import com.norbero.wmq.activity.change.CardManageTipsActivity;
import com.norbero.wmq.activity.change.SmallChangeActivity;
import com.norbero.wmq.activity.change.WithdrawalsStateActivity;
import com.norbero.wmq.constant.AppSession;
import com.tool.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Wallet: balance and records, trade password, bank cards, withdrawal with the server's tax. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class WalletTest {

    /** Jobs 162, 166, 167: a new wallet holds 0; the trade password is set by SMS code (a wrong code refused), then changed. */
    @Test
    public void newWalletIsEmptyAndTradePasswordIsSetAndChanged() {
        String mobile = "13812000011";
        AppDriver app = openWallet(mobile);
        assertEquals("0.0", text(app, "tvTotalMoney"));
        assertNotNull(app.find("暂无交易记录"));
        assertNotNull(app.find("请先设置交易密码"));

        app.tap("sc_withdraws").tap("前往设置");
        // The wrong code 000000 passes this step; the refusal shows only once the password is
        // entered.
        app.type("cp_phone", mobile).tap("cp_getpassnum").type("cp_passnum", "000000").tap("cp_next");
        app.type("pswView", "123456");
        assertTrue(app.toasts.contains("验证码错误"));
        // Back returns to the code step, which is then filled with the code the server last sent
        // to this mobile.
        app.back().type("cp_passnum", StubbedApp.server.lastSmsCode(mobile)).tap("cp_next").type("pswView", "123456");
        assertTrue(app.toasts.contains("设置成功"));
        assertTrue(app.current() instanceof SmallChangeActivity);
        // The server stores the MD5 of the password, not the digits.
        assertEquals(StringUtil.md5("123456"), StubbedApp.server.user(mobile).get("payPassword").getAsString());
        assertTrue(AppSession.hasTradePassword);

        // Changing the password needs the old one first (111111 is refused), then a fresh SMS
        // code, then the new password.
        app.tap("right").tap("llSetPassword").type("cpw_old_pw", "111111").tap("cpw_next");
        assertTrue(app.toasts.contains("交易密码错误"));
        app.type("cpw_old_pw", "123456").tap("cpw_next");
        app.type("cp_phone", mobile).tap("cp_getpassnum").type("cp_passnum", StubbedApp.server.lastSmsCode(mobile)).tap("cp_next");
        app.type("pswView", "654321");
        assertEquals(StringUtil.md5("654321"), StubbedApp.server.user(mobile).get("payPassword").getAsString());
    }

    /** Job 165: the first card with its holder, a second card for the same holder, then one unbound. */
    @Test
    public void bankCardsAreBoundListedAndUnbound() {
        String mobile = "13812000012";
        AppDriver app = openWallet(mobile);
        setTradePassword(app, mobile);
        bindFirstCard(app);
        assertEquals(1, ((android.widget.ListView) app.find("lvMyBanks")).getCount());
        assertNotNull(app.find("中国工商银行"));

        // Adding another card asks for the trade password first and fills the holder from the
        // first card, so no name or ID number is typed.
        app.tap("llAddBank").type("pswView", "123456");
        assertTrue(app.current() instanceof ActivityBankCardInfo02);
        assertEquals("张三", text(app, "tvCardHost"));
        app.tap("llBankCard").pick("lvBanks", 3).type("etCardNumber", "621483000000000002").tap("btnAddBankCard");
        assertEquals(2, ((android.widget.ListView) app.find("lvMyBanks")).getCount());

        app.tap("tvRelieveBankCard").tap("确定");
        assertEquals(1, ((android.widget.ListView) app.find("lvMyBanks")).getCount());
        // Unbinding reaches the server, whose card array drops from 2 to 1.
        assertEquals(1, StubbedApp.server.user(mobile).getAsJsonArray("bankCards").size());
    }

    /** Jobs 163, 164: above the balance is refused; the server's tax is shown, the password checked, the withdrawal listed. */
    @Test
    public void withdrawalIsTaxedAndListed() {
        String mobile = "13812000013";
        AppDriver app = openWallet(mobile);
        setTradePassword(app, mobile);
        bindFirstCard(app);
        // Set on the server record; going back and settling makes the wallet reload it before
        // withdrawing.
        StubbedApp.server.user(mobile).addProperty("balance", 1500);
        app.back().settle(500).tap("sc_withdraws");
        assertEquals("提现", text(app, "title"));
        assertEquals("零钱余额￥1500.0", text(app, "fwd_all_money"));

        // 金额框已有小数点时: 再粘上带点的数不被接受, 选中一位小数改写时换掉那一位
        TextView amount = (TextView) app.type("fwd_edittext", "100.5").find("fwd_edittext");
        // Appending ".5" to "100.5" is rejected and the text stays unchanged.
        amount.append(".5");
        assertEquals("100.5", amount.getText().toString());
        app.type("fwd_edittext", "100.54");
        ((android.text.Editable) amount.getText()).replace(5, 6, "3");
        assertEquals("100.53", amount.getText().toString());

        app.type("fwd_edittext", "2000").tap("fwd_withdraw");
        assertTrue(app.toasts.contains("输入金额超过零钱余额"));
        app.type("fwd_edittext", "1000").tap("fwd_withdraw");
        // For 1000 the server deducts 40, so 960 is paid out.
        assertEquals("￥960.0", text(app, "withdrawaos_total"));
        assertEquals("扣除手续费及税收共￥40.0", text(app, "withdrawaos_fee"));
        app.type("pswView", "123456").tap("tvGotIt").settle(500);
        assertTrue(app.current() instanceof WithdrawalsStateActivity);
        assertNotNull(app.find("审核中"));
        // The full 1000 leaves the balance: 1500 - 1000 = 500.
        assertEquals(500, StubbedApp.server.user(mobile).get("balance").getAsDouble(), 0.001);
    }

    static AppDriver openWallet(String mobile) {
        AppDriver app = Accounts.registerJobSeeker(mobile);
        if (app.dialog() != null) app.back();
        // settle lets the wallet's balance and records load before assertions.
        return app.tap("tabMine").tap("llChangePay").settle(500);
    }

    /** From the wallet: the trade password 123456 set with the SMS code sent to the account's mobile. */
    static void setTradePassword(AppDriver app, String mobile) {
        app.tap("sc_withdraws").tap("前往设置").type("cp_phone", mobile).tap("cp_getpassnum");
        // The code is read after it is requested, so it is the one just sent.
        app.type("cp_passnum", StubbedApp.server.lastSmsCode(mobile)).tap("cp_next").type("pswView", "123456").settle(500);
    }

    /** From the wallet: bank card management (its tips shown once), the first card with its holder. */
    static void bindFirstCard(AppDriver app) {
        app.tap("sc_management").settle(500);
        assertTrue(app.current() instanceof CardManageTipsActivity);
        // Tapping the tips layout dismisses them; the trade password then guards adding a card.
        app.tap("re_bg_layout").tap("llAddBank").type("pswView", "123456");
        app.tap("llBankCard").pick("lvBanks", 0).type("etCardNumber", "622202000000000001");
        // Holder name and ID number are typed only here, for the first card.
        app.type("etName", "张三").type("etIdentityCard", "110101199003071234").tap("btnAddBankCard").settle(500);
    }

    static String text(AppDriver app, String id) {
        // Throws NullPointerException when no view has the id, and ClassCastException when the
        // view is not a TextView.
        return ((TextView) app.find(id)).getText().toString();
    }
}
