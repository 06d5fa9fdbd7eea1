/*
 * Holds membership paths under "vip/": status, purchase, upgrade pricing, Alipay and WeChat
 * orders, and invitation covers and lists.
 */
package com.tool.api.endpoint;

public interface VipApi
{

    public String myvip = "vip/myvip";

    public String purchaseVip = "vip/purchaseVip";
    public String getUpgradeVipMoney = "vip/getUpgradeVipMoney";
    public String getUpgradeVipMoneyNew = "vip/getUpgradeVipMoneyNew";

    /**
     * Orders form a two-by-two set: new purchase or upgrade, each with one Alipay path and one
     * WeChat path.
     */
    public String addVipOrder = "vip/addVipOrder";  //获取支付宝订单
    public String addWeixinVipOrder = "vip/addWeixinVipOrder"; //微信支付
    public String addUpgradeVipOrder = "vip/addUpgradeVipOrder"; //获取补充升级支付宝订单
    public String addUpgradeVipWeiXinOrder = "vip/addUpgradeVipWeiXinOrder"; //补充升级会员微信支付

    public String getCoverInvitation = "vip/getCoverInvitation"; //获取封面图片
    public String getInvitationPage = "vip/getInvitationPage"; //招聘简章列表

}
