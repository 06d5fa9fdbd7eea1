/*
 * Lists points-system paths: tasks, the points shop, rankings, logs, sign-in, sharing and buying
 * video cards. All use "integral/" except getNews, which sits under "recruit/".
 */
package com.tool.api.endpoint;

public interface IntegralApi
{
    public String    listIntegralTask = "integral/listIntegralTask";   //积分赚取任务
    public String    listIntegralShoping = "integral/listIntegralShoping";   //积分商城列表
    public String    listVidoCanUseCard = "integral/listVidoCanUseCard";   //使用来电视频卡
    public String    listIntegralTops = "integral/listIntegralTops";   //积分排行榜
    public String    listIntegralInfos = "integral/listIntegralInfos";   //积分获得日志
    public String    buyVidoCard = "integral/buyVidoCard";    //购买来电视频卡
    public String    serialLogin = "integral/serialLogin";    //签到登录
    public String    listIntegralCashInfos = "integral/listIntegralCashInfos";   //获取积分流水日志
    public String    getNews = "recruit/getNews";  //获取消息提醒

    public String shareIntegral  = "integral/shareIntegral";   //用户分享

    /**
     * This is one of three log-style list paths, with listIntegralInfos and listIntegralCashInfos;
     * each is a separate route.
     */
    public String listIntegralAddInfos = "integral/listIntegralAddInfos";
}
