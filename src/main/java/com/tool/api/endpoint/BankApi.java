/*
 * Keeps the wallet and payment request paths under "bank/": cards, passwords, cash-out records and
 * payment orders.
 */
package com.tool.api.endpoint;

public interface BankApi
{
    /**
     * CourseApi also holds three "bank/" paths, so this interface does not list every route under
     * the prefix.
     */
    public String cash = "bank/cash";
    public String listBank = "bank/listBank"; //银行列表
    public String presentBankPay = "bank/presentBankPay";
    public String setPayPass = "bank/setPayPass";
    public String getPresentType = "bank/getPresentType";
    public String listBankCard = "bank/listBankCard";
    public String index = "bank/index";
    public String listBankRecords = "bank/listBankRecords";
    public String validatePassword = "bank/validatePassword";
    public String addBankCard = "bank/addBankCard";
    public String delBankCard = "bank/delBankCard";
    public String getBankBaseInfo = "bank/getBankBaseInfo";
    public String listCash = "bank/listCash";
    public String getTaxes = "bank/getTaxes";

    /**
     * From here on, each order purpose has exactly two paths, one with Wx and one with Alipay or
     * Alpay in its name. The three purposes are Present, JobBase and Friends.
     */
    public String addWxPresentOrder = "bank/addWxPresentOrder"; // 生成提现微信订单
    public String addAlipayPresentOrder = "bank/addAlipayPresentOrder"; // 生成提现alipay订单
    public String addAlpayJobBaseOrder = "bank/addAlpayJobBaseOrder";  //支付宝置顶支付
    public String addWxJobBaseOrder = "bank/addWxJobBaseOrder";   //微信置顶支付
    public String addWxFriendsOrder = "bank/addWxFriendsOrder";   //微信好友标签
    public String addAlpayFriendsOrder = "bank/addAlpayFriendsOrder";   //支付宝好友标签
}
