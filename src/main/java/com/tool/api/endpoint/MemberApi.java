/*
 * Keeps login, registration and third-party-binding paths. Most use "member/", but getAppConfig
 * and verificationInvitecode sit under "common/" and editRole sits under "user/".
 */
package com.tool.api.endpoint;

public interface MemberApi
{
    public String login = "member/login";    //登陆
    public String logout = "member/logout";   //退出
    public String getAppConfig = "common/getAppConfig";    //获取APP启动页配置项信息
    public String loginCode = "member/loginCode";    //登陆验证码
    public String register = "member/register";    //注册
    public String registerBuss = "member/registerBuss";    //招聘方注册接口
    public String editRole  = "user/editRole";    //完善用户角色信息
    /**
     * ActiveApi.scanCode has the same name, but this one points to "member/scanCode", so the two
     * must be told apart by their interface name.
     */
    public String scanCode  = "member/scanCode";   //扫码登陆
    public String   bindDevice  = "member/bindDevice";   //设备登陆绑定
    public String  onThirdBind  = "member/onThirdBind";    //开启第三方账号登录
    public String  offThirdBind = "member/offThirdBind";    //关闭第三方账号登录
    public String  getThirdBind = "member/getThirdBind";  //获取第三方账号登录状态
    public String  loginThird   = "member/loginThird";   //第三方账号登录
    public String  registerMobile   = "member/registerMobile";   //手机号登陆
    public String  verificationInvitecode = "common/verificationInvitecode"; //验证邀请码
}
