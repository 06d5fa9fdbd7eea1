/*
 * Lists the author-certification and article request paths, all under the "auths/" prefix. That
 * prefix differs by one letter from the "auth/" prefix used in AuthApi.
 */
package com.tool.api.endpoint;

public interface ArticleAuthApi
{
    public String listAuthArticleId = "auths/listAuthArticleId";  //已认证的作者列表
    public String saveAuth = "auths/saveAuth";  //保存个人认证
    public String updateAuth = "auths/updateAuth";  //编辑个人认证
    /**
     * AuthApi, CourseApi and ForumApi each declare a field with this name, and each holds a
     * different path.
     */
    public String getAuthInfo = "auths/getAuthInfo";  //认证内容查询
    public String listAuthTag = "auths/listAuthTag";  //标签查询
    public String getReview = "auths/getReview";  //审核评论定位
    public String putArticle = "auths/putArticle";  //预览release
    public String saveAuthInfo = "auths/saveAuthInfo";  //作者详情认证
    public String growupInformation = "auths/growupInformation";  //作者详情补充
    public String getActicleRecommendList = "auths/getActicleRecommendList";  //文章推荐列表
}
