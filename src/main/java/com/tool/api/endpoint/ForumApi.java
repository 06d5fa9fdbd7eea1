/*
 * Holds the request paths for the article forum: boards, publishing, comments, likes, collections
 * and author following. Every value uses "forum/", and its last segment equals the field name.
 * CourseApi also keeps two "forum/" paths for teacher lists.
 */
package com.tool.api.endpoint;

public interface ForumApi
{
	public String getAllListPage = "forum/getAllListPage";  //获取每个版块文章

	public String getAllListNewPage = "forum/getAllListNewPage";  //获取每个版块文章新

	/**
	 * getAuthInfo, revokeRelease and deleteComment also exist in CourseApi, ArticleAuthApi,
	 * AuthApi or TrendApi with different paths. When one class implements several of these
	 * interfaces, each name must be qualified, e.g. ForumApi.deleteComment.
	 */
	public String getAuthInfo = "forum/getAuthInfo";  //设置正能量、引导度、标签

	public String getMyForumListPage = "forum/getMyForumListPage";  //我的文章

	public String getMyBorad = "forum/getMyBorad";  //发布版块列表

	public String saveArticle = "forum/saveArticle";  //保存文章

	public String releaseArticle = "forum/releaseArticle";  //发布文章

	public String getArticleInfo = "forum/getArticleInfo";  //文章详情

	public String immediatelyRelease = "forum/immediatelyRelease";  //具有管理员权限的用户，可立即发布文章。

	public String getRewardRecord = "forum/getRewardRecord";   //获取聚合圈打赏记录

	public String getCommentForumUser = "forum/getCommentForumUser";   //获取打赏评论信息

	public String getForumComplaint = "forum/getForumComplaint";   //获取聚合圈投诉详情

	public String getForumDetails = "forum/getForumDetails";   //获取聚合圈浏览，评论，打赏信息

	public String revokeRelease = "forum/revokeRelease";   //撤销文章发布

	public String getCommentsPage = "forum/getCommentsPage";  //评论列表

	public String deleteComment = "forum/deleteComment";  //删除评论

	public String getBoradList = "forum/getBoradList";  //文章已选版块列表

	/**
	 * Collecting is split into separate add and cancel routes, and its list page is a third route.
	 * Liking an article has only the add route and its list page.
	 */
	public String collectArticle = "forum/collectArticle";  //收藏文章

	public String cancelCollectArticle = "forum/cancelCollectArticle";  //取消文章收藏

	public String praiseArticle = "forum/praiseArticle";  //点赞文章

	public String getArticlePraiseAndComment = "forum/getArticlePraiseAndComment";  //获取文章点赞和评论

	public String addArticleCommentNew = "forum/addArticleCommentNew";  //添加文章评论

	public String searchArticlePage = "forum/searchArticlePage";  //搜索文章

	public String getJoinArticlePage = "forum/getJoinArticlePage";  //已投票文章列表

	public String getCollectArticlePage = "forum/getCollectArticlePage";  //收藏文章列表

	public String getPraiseArticlePage = "forum/getPraiseArticlePage";    //点赞文章列表

	public String praiseComment = "forum/praiseComment";    //点赞评论

	/**
	 * Editing the user's board list uses four separate routes: list, add, delete and sort.
	 */
	public String listUserBorad = "forum/listUserBorad";    //我的文章编辑版块列表

	public String addUserBorad = "forum/addUserBorad";    //我的文章编辑版块添加

	public String deleteUserBorad = "forum/deleteUserBorad";    //我的文章编辑版块删除

	public String sortUserBorad = "forum/sortUserBorad";    //我的文章编辑版块排序

	public String hotAuthers = "forum/hotAuthers";   //聚合圈热门作者查询

	public String isFollow = "forum/isFollow";   //判断是否关注

	/**
	 * Follow and unfollow are separate paths, and isFollow reads the current state.
	 */
	public String addAuthFollow = "forum/addAuthFollow";   //作者关注

	public String removeAuthFollow = "forum/removeAuthFollow";   //作者取消关注

	public String getHotAuthPage = "forum/getHotAuthPage";   //热门作者列表

	public String getAuthFollowInfo = "forum/getAuthFollowInfo";   //作者版块信息

	public String searchAuthPage = "forum/searchAuthPage";   //作者搜索

	public String getAuthFollowArticlePage = "forum/getAuthFollowArticlePage";   //作者版块下对应文章列表

	public String getFollowAuthPage = "forum/getFollowAuthPage";   //已关注的作者列表

	public String deleteArticle = "forum/deleteArticle";   //删除我发布的文章

	/**
	 * The V2 suffix is in both the name and the path. getBoradList and getMyBorad are other board
	 * routes, distinct from this one.
	 */
	public String getBoradV2 = "forum/getBoradV2";   //所有版块信息
}
