/*
 * Holds the request paths for company and identity certification, including ordering and paying
 * for it. All but one of the paths sit under "auth/".
 */
package com.tool.api.endpoint;

public interface AuthApi
{
    public String getCompanyAuthOrder = "auth/getCompanyAuthOrder";  //根据公司认证流水号，获取公司订单
    public String getWeiXinAuthOrder = "auth/getWeiXinAuthOrder";  //获取微信认证订单
    public String getAuthCompanyPage = "auth/getAuthCompanyPage";  //获取认证的公司列表
    public String searchAuthCompanyPage = "auth/searchAuthCompanyPage";  //搜索认证公司列表
    public String getAuthCompany = "auth/getAuthCompany";  //获取认证公司信息
    public String setUserAuthState = "auth/setUserAuthState";  //用户的电话短信认证状态改
    public String submitAuthInfo = "auth/submitAuthInfo";  //提交认证信息
    public String getAuthInfo = "auth/getAuthInfo";  //获取认证信息
    public String joinAuth = "auth/joinAuth";  //点击加入我们
    /**
     * This is the only path here under "common/" instead of "auth/", so it cannot be rebuilt from
     * the usual prefix of this interface.
     */
    public String alipayNoticeAuthOrder = "common/alipayNoticeAuthOrder";  //支付宝回调处理认证
    public String updateLicenseImg = "auth/updateLicenseImg";  //更新营业执照照片
}
