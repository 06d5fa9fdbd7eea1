/*
 * Declares the trend calls as a Retrofit interface. They cover posting, reading, hiding,
 * following, collecting, praising, commenting, sharing and reporting trends, plus lists of the
 * user's own comments, collections and praises. Each method posts a map body to a trend/ path
 * relative to the Retrofit base URL and returns an RxJava 1 Observable that sends nothing until
 * subscribed. Write calls use a raw BaseResult with no payload type, while read calls name their
 * bean or list type. Several calls form pairs that undo each other by path, such as hideTrend and
 * cancelTrendHide, or cancelFollow and revokeCancelFollow.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.ComplainTypeBean;
import com.norbero.wmq.bean.find.circle.MyParticipationBean;
import com.norbero.wmq.bean.find.circle.NewsCommentBean;
import com.norbero.wmq.bean.find.circle.NewsInfoBean;
import com.norbero.wmq.bean.find.circle.NewsSharePraiseBean;
import com.norbero.wmq.bean.find.circle.ReleaseNewsBean;
import com.norbero.wmq.bean.find.circle.TrendListBean;
import com.norbero.wmq.bean.find.friend.NewsFriendBean;
import com.norbero.wmq.bean.find.friend.NewsUserBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 描述：与动态相关的接口
 */
public interface TrendApi {

    /**
     * Replies with a String payload rather than a bean, so any structure in it is left to the
     * caller.
     */
    @POST("trend/judgeNewTrend")
    Observable<BaseResult<String>> judgeNewTrend(@Body Map<String,Object> map);

    /**
     * Returns users as NewsUserBean items. revokeCancelFollow below is the path that reverses
     * cancelFollow.
     */
    @POST("trend/getStopFollowUserPage")
    Observable<BaseResult<List<NewsUserBean>>> getStopFollowUserPage(@Body Map<String,Object> map);

    @POST("trend/getFriendsDetails")
    Observable<BaseResult<NewsFriendBean>> getFriendsDetails(@Body Map<String,Object> map);

    /**
     * saveTrend and shareReachTrend are separate endpoints. Both reply with a raw BaseResult, so
     * callers get no typed payload back.
     */
    @POST("trend/saveTrend")
    Observable<BaseResult> saveTrend(@Body Map<String,Object> map);

    @POST("trend/shareReachTrend")
    Observable<BaseResult> shareReachTrend(@Body Map<String,Object> map);

    /**
     * getMyTrend and getFriendsTrend share the ReleaseNewsBean item type, while getTrendList wraps
     * its result in a TrendListBean instead of a bare list.
     */
    @POST("trend/getMyTrend")
    Observable<BaseResult<List<ReleaseNewsBean>>> getMyTrend(@Body Map<String,Object> map);

    @POST("trend/getFriendsTrend")
    Observable<BaseResult<List<ReleaseNewsBean>>> getFriendsTrend(@Body Map<String,Object> map);

    @POST("trend/getTrendList")
    Observable<BaseResult<TrendListBean>> getTrendList(@Body Map<String,Object> map);

    /**
     * A single NewsInfoBean is returned for the trend named in the map.
     */
    @POST("trend/getTrendInfo")
    Observable<BaseResult<NewsInfoBean>> getTrendInfo(@Body Map<String,Object> map);

    /**
     * saveCollection and deleteCollection are separate paths rather than one toggle, so the caller
     * picks which one to post.
     */
    @POST("trend/saveCollection")
    Observable<BaseResult> saveCollection(@Body Map<String,Object> map);

    @POST("trend/deleteCollection")
    Observable<BaseResult> deleteCollection(@Body Map<String,Object> map);

    /**
     * No separate un-praise path appears in this interface, for trends or for comments.
     */
    @POST("trend/saveTrendPraise")
    Observable<BaseResult> saveTrendPraise(@Body Map<String,Object> map);

    @POST("trend/hideTrend")
    Observable<BaseResult> hideTrend(@Body Map<String,Object> map);

    @POST("trend/cancelTrendHide")
    Observable<BaseResult> cancelTrendHide(@Body Map<String,Object> map);

    @POST("trend/cancelFollow")
    Observable<BaseResult> cancelFollow(@Body Map<String,Object> map);

    @POST("trend/revokeCancelFollow")
    Observable<BaseResult> revokeCancelFollow(@Body Map<String,Object> map);

    @POST("trend/deleteTrend")
    Observable<BaseResult> deleteTrend(@Body Map<String,Object> map);

    /**
     * saveTrendComment and deleteComment change comments, and getTrendCommentPage reads them back
     * as NewsCommentBean items.
     */
    @POST("trend/saveTrendComment")
    Observable<BaseResult> saveTrendComment(@Body Map<String,Object> map);

    @POST("trend/deleteComment")
    Observable<BaseResult> deleteComment(@Body Map<String,Object> map);

    @POST("trend/saveCommentPraise")
    Observable<BaseResult> saveCommentPraise(@Body Map<String,Object> map);

    @POST("trend/getTrendCommentPage")
    Observable<BaseResult<List<NewsCommentBean>>> getTrendCommentPage(@Body Map<String,Object> map);

    /**
     * trendShare posts to a different path from shareReachTrend above, and the two are not
     * interchangeable.
     */
    @POST("trend/trendShare")
    Observable<BaseResult> trendShare(@Body Map<String,Object> map);

    /**
     * Supplies the ComplainTypeBean choices; reportTrend below posts the report itself with a raw
     * reply.
     */
    @POST("trend/getReportTypeList")
    Observable<BaseResult<List<ComplainTypeBean>>> getReportTypeList(@Body Map<String,Object> map);

    @POST("trend/reportTrend")
    Observable<BaseResult> reportTrend(@Body Map<String,Object> map);

    /**
     * getShareList and getPraiseList share the NewsSharePraiseBean item type.
     */
    @POST("trend/getShareList")
    Observable<BaseResult<List<NewsSharePraiseBean>>> getShareList(@Body Map<String,Object> map);

    @POST("trend/getPraiseList")
    Observable<BaseResult<List<NewsSharePraiseBean>>> getPraiseList(@Body Map<String,Object> map);


    /**
     *获得所有 我评论过的 动态列表
     */
    @POST("trend/getMyCommentTrend")
    Observable<BaseResult<List<MyParticipationBean>>> getMyCommentTrend(@Body Map<String,Object> map);

    /**
     * 获取所有我收藏过的 动态列表
     */
    @POST("trend/getMyCollectTrend")
    Observable<BaseResult<List<MyParticipationBean>>> getMyCollectTrend(@Body Map<String,Object> map);

    /**
     *获得所有 我赞过的 动态列表
     */
    @POST("trend/getMyPraiseTrend")
    Observable<BaseResult<List<MyParticipationBean>>> getMyPraiseTrend(@Body Map<String,Object> map);
}
