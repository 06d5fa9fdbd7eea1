/*
 * Holds request paths for posted moments, all under "trend/": posting, listing, detail, sharing,
 * reporting, hiding, collecting, liking, commenting and follow control. The last segment of each
 * value equals its field name.
 */
package com.tool.api.endpoint;

public interface TrendApi
{
	public String  getStopFollowUserPage = "trend/getStopFollowUserPage";   //禁止关注的用户列表

	public String  getFriendsDetails = "trend/getFriendsDetails";   //获取友列表信息

	public String  getFriendsTrend = "trend/getFriendsTrend";   //友列表

	public String  saveTrend = "trend/saveTrend";   //保存瞬间

	public String  shareReachTrend = "trend/shareReachTrend";   //自动分享

	public String  getMyTrend = "trend/getMyTrend";   //我的瞬间列表

	public String  getTrendList = "trend/getTrendList";   //所有瞬间列表

	public String  getTrendInfo = "trend/getTrendInfo";   //瞬间详情

	public String  deleteTrend = "trend/deleteTrend";   //删除瞬间

	public String  trendShare = "trend/trendShare";   //分享瞬间

	public String  getReportTypeList = "trend/getReportTypeList";   //举报类型列表

	public String  reportTrend = "trend/reportTrend";   //举报瞬间

	/**
	 * Several actions come as pairs of separate paths: saveCollection/deleteCollection,
	 * hideTrend/cancelTrendHide, cancelFollow/revokeCancelFollow and
	 * saveTrendComment/deleteComment. saveTrendPraise and saveCommentPraise have no paired path.
	 */
	public String  saveCollection = "trend/saveCollection";   //收藏瞬间

	public String  deleteCollection = "trend/deleteCollection";   //取消收藏瞬间

	public String  saveTrendPraise = "trend/saveTrendPraise";   //赞瞬间

	public String  hideTrend = "trend/hideTrend";   //隐藏瞬间

	public String  cancelTrendHide = "trend/cancelTrendHide";   //取消隐藏瞬间

	public String  cancelFollow = "trend/cancelFollow";   //取消关注

	public String  revokeCancelFollow = "trend/revokeCancelFollow";   //撤销取消关注

	public String  saveTrendComment = "trend/saveTrendComment";   //评论

	/**
	 * CourseApi and ForumApi have fields with the same name, so a class implementing more than one
	 * of these interfaces must qualify it as TrendApi.deleteComment.
	 */
	public String  deleteComment = "trend/deleteComment";   //删除评论

	public String  saveCommentPraise = "trend/saveCommentPraise";   //评论点赞

	public String  getTrendCommentPage = "trend/getTrendCommentPage";   //瞬间评论

	public String  getMyCommentTrend = "trend/getMyCommentTrend";   //我的评论瞬间

	public String  getMyCollectTrend = "trend/getMyCollectTrend";   //收藏瞬间

	public String  getMyPraiseTrend = "trend/getMyPraiseTrend";   //点赞瞬间

	public String  getShareList = "trend/getShareList";   //分享列表

	public String  getPraiseList = "trend/getPraiseList";   //点赞列表

	public String judgeNewTrend = "trend/judgeNewTrend";   //瞬间消息
}
