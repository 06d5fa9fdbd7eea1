/*
 * Gathers messaging paths spread over five prefixes. "message/" covers system and personal notices
 * and settings, "imdb/" chat sessions and messages, "recommend/" match lists, "user/" chat cards
 * and "secretary/" assistant messages.
 */
package com.tool.api.endpoint;

public interface MessageApi
{
    public String getSysMsgPage = "message/getSysMsgPage";  //获取系统消息列表
    public String listPersonalNews = "message/listPersonalNews";  //指定个人的消息列表
    public String listCompanyNews = "message/listCompanyNews";  //指定企业的消息列表
    public String companyRecommendList = "recommend/companyRecommendList";  //用户的投递消息列表
    public String countPersonalNews = "message/countPersonalNews";  //指定个人的消息数量
    public String countCompanyNews = "message/countCompanyNews";  //指定企业的消息数量
    public String companyRecommendCount = "recommend/companyRecommendCount";  //企业未读新匹配数量
    public String getSessions = "imdb/getSessions";  //获取会话列表
    /**
     * This path and getSecretaryMessages end in the same "getMessages" segment under different
     * prefixes. The field name identifies the route, not the last segment.
     */
    public String getMessages = "imdb/getMessages";  //获取会话消息
    public String delMessage = "imdb/delMessage";  //删除会话消息
    public String messageRead = "imdb/messageRead";  //发送消息已读
    public String submitMessage = "imdb/submitMessage";  //发送消息
    public String getMsgSetting = "message/getMsgSetting";    //获取消息通知设置信息
    public String settingMsg  = "message/settingMsg";    //修改消息通知设置信息
    public String delOneMessage  = "imdb/delOneMessage";    //删除单条消息
    /**
     * The two card paths have identical descriptions but are different routes.
     */
    public String  getChatCard = "user/getChatCard";    //获取用户名片
    public  String getChatCardNew = "user/getChatCardNew";   //获取用户名片
    public String getSecretaryMessages = "secretary/getMessages";   //获取畅言服务消息升级
    public String getSecretaryNewRecordNew = "secretary/getSecretaryNewRecordNew";   //获取助手消息记录
}
