/*
 * Holds the relative request paths for the activity feature as string constants. Each value is the
 * "active/" prefix followed by a last segment equal to the field name. Callers read them
 * statically, for example ActiveApi.bookActive, since the interface declares no methods.
 */
package com.tool.api.endpoint;

/**
 * Fields in an interface are implicitly public, static and final, so the explicit public adds
 * nothing. Each value is a compile-time constant that is inlined into the classes using it, so
 * those classes must be recompiled when a value changes.
 */
public interface ActiveApi
{
    public String delActiveSys = "active/delActiveSys";  //删除活动任务
    public String checkTicket = "active/checkTicket";  //验票
    public String exportEmail = "active/exportEmail";   //发送邮件
    public String getMyPartake = "active/getMyPartake";   //我的活动
    public String addActivePreview = "active/addActivePreview";  //新增活动预览
    public String editActivePreview = "active/editActivePreview";  //编辑活动预览
    public String addActive = "active/addActive";  //新增活动
    public String editActive = "active/editActive";  //编辑活动
    public String getActive = "active/getActive";  //获取活动
    public String getShortActive = "active/getShortActive";  //获取短活动
    public String bookActive = "active/bookActive";  //活动报名
    public String updateShareNum = "active/updateShareNum";  //活动分享次数
    /**
     * MemberApi also has a field named scanCode, but it holds a different path. A class
     * implementing both interfaces must qualify the name, or the unqualified reference is
     * ambiguous and will not compile.
     */
    public String scanCode = "active/scanCode";  //活动扫码上报
    public String isCollect = "active/isCollect";  //判断是否收藏活动
    public String addCollect = "active/addCollect";  //收藏活动
    public String delCollect = "active/delCollect";  //取消活动收藏
    public String getWxpayBookOrder = "active/getWxpayBookOrder";  //活动支付生成微信订单
    public String getAlipayBookOrder = "active/getAlipayBookOrder";  //活动支付生成支付宝订单
    public String bankPay = "active/bankPay";  //活动支付完成
    public String getCommentPage = "active/getCommentPage";  //活动评论列表
    public String getActivePage = "active/getActivePage";  //活动列表
    public String getCollectedUserPage = "active/getCollectedUserPage";  //活动收藏用户列表

    public String getBookUserPage = "active/getBookUserPage";  //获取活动报名用户列表信息
    public String setBookState = "active/setBookState";    //用户活动报名状态更改

    public String addComment = "active/addComment";  //用户活动评论
    public String delComment = "active/delComment";  //删除活动评论
    public String getBookData = "active/getBookData";  //获取报名字段配置
    public String getMyActivePage = "active/getMyActivePage";  //获取我发布的活动列表
    public String addActiveSys = "active/addActiveSys";  //添加活动置顶任务
    public String getActiveSys = "active/getActiveSys";  //获取活动置顶任务
}
