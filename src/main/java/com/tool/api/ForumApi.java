/*
 * Declares the Retrofit client for the forum endpoints, covering: news and article lists;
 * drafting, publishing, revoking and deleting articles; comments and praise; favourites; user
 * boards and their order; reward records; complaints; and following authors. Each method POSTs its
 * Map as the body and returns an Observable of BaseResult, so a request runs only when subscribed.
 * Typed models cover the feed, article editing and detail, comments, board lists and search. Many
 * paged or toggle calls return a String payload that the caller parses itself. Board data is
 * reachable through getBoradList, getMyBorad, listUserBorad and getBoradV2, each with its own
 * response type.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetBoradV2Bean;
import com.norbero.wmq.bean.grow_up.information_community.ArticleBean;
import com.norbero.wmq.bean.grow_up.information_community.response.GetAllListNewPage;
import com.norbero.wmq.bean.grow_up.information_community.response.GetAuthInfo;
import com.norbero.wmq.bean.grow_up.information_community.response.GetCommentForumUser;
import com.norbero.wmq.bean.grow_up.information_community.response.GetCommentsPage;
import com.norbero.wmq.bean.grow_up.information_community.response.GetForumComplaint;
import com.norbero.wmq.bean.grow_up.information_community.response.GetMyBorad;
import com.norbero.wmq.bean.grow_up.information_community.response.GetMyForumListPage;
import com.norbero.wmq.bean.grow_up.information_community.response.GetRewardRecord;
import com.norbero.wmq.bean.grow_up.information_community.response.SaveOrReleaseArticle;
import com.norbero.wmq.bean.search.response.SearchArticleBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * saveArticle, releaseArticle and getArticleInfo all decode into SaveOrReleaseArticle, so a change
 * to that model affects all three. immediatelyRelease, revokeRelease, deleteArticle, deleteComment
 * and addArticleCommentNew return a raw BaseResult with no typed data. The GetAuthInfo used here
 * is the information_community type, not the company one used by AuthApi. Toggle pairs such as
 * collectArticle and cancelCollectArticle, or addAuthFollow and removeAuthFollow, are separate
 * requests, so the caller must track the current state to pick which one to send.
 */
public interface ForumApi {
    /**
     * 资讯页列表
     */
    @POST("forum/getAllListNewPage")
    Observable<BaseResult<List<GetAllListNewPage>>> getAllListNewPage(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取认证信息
     */
    @POST("forum/getAuthInfo")
    Observable<BaseResult<GetAuthInfo>> getAuthInfo(@Body Map<String, Object> stringObjectMap);

    /**
     * Decodes into a list of GetMyForumListPage items. Any paging fields travel inside the map,
     * since the interface declares no separate page parameters.
     */
    @POST("forum/getMyForumListPage")
    Observable<BaseResult<List<GetMyForumListPage>>> getMyForumListPage(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取我的板块列表
     */
    @POST("forum/getMyBorad")
    Observable<BaseResult<List<GetMyBorad>>> getMyBorad(@Body Map<String, Object> stringObjectMap);

    /**
     * 保存文章---存为草稿
     */
    @POST("forum/saveArticle")
    Observable<BaseResult<SaveOrReleaseArticle>> saveArticle(@Body Map<String, Object> stringObjectMap);

    /**
     * 发布文章
     */
    @POST("forum/releaseArticle")
    Observable<BaseResult<SaveOrReleaseArticle>> releaseArticle(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取文章信息
     */
    @POST("forum/getArticleInfo")
    Observable<BaseResult<SaveOrReleaseArticle>> getArticleInfo(@Body Map<String, Object> stringObjectMap);

    /**
     * 立即发布
     */
    @POST("forum/immediatelyRelease")
    Observable<BaseResult> immediatelyRelease(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取打赏记录
     */
    @POST("forum/getRewardRecord")
    Observable<BaseResult<GetRewardRecord>> getRewardRecord(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取文章评论用户列表
     */
    @POST("forum/getCommentForumUser")
    Observable<BaseResult<List<GetCommentForumUser>>> getCommentForumUser(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取文章投诉信息
     */
    @POST("forum/getForumComplaint")
    Observable<BaseResult<List<GetForumComplaint>>> getForumComplaint(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取文章详细信息
     */
    @POST("forum/getForumDetails")
    Observable<BaseResult<ArticleBean>> getForumDetails(@Body Map<String, Object> stringObjectMap);

    /**
     * 撤销文章
     */
    @POST("forum/revokeRelease")
    Observable<BaseResult> revokeRelease(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取评论分页信息
     */
    @POST("forum/getCommentsPage")
    Observable<BaseResult<List<GetCommentsPage>>> getCommentsPage(@Body Map<String, Object> stringObjectMap);

    /**
     * 删除评论
     */
    @POST("forum/deleteComment")
    Observable<BaseResult> deleteComment(@Body Map<String, Object> stringObjectMap);

    /**
     * 添加文章评论新接口
     */
    @POST("forum/addArticleCommentNew")
    Observable<BaseResult> addArticleCommentNew(@Body Map<String, Object> stringObjectMap);

    /**
     * 版块列表获取
     */
    @POST("forum/getBoradList")
    Observable<BaseResult<String>> getBoradList(@Body Map<String, Object> stringObjectMap);

    /**
     * 收藏文章
     */
    @POST("forum/collectArticle")
    Observable<BaseResult<String>> collectArticle(@Body Map<String, Object> stringObjectMap);

    /**
     * 取消收藏文章
     */
    @POST("forum/cancelCollectArticle")
    Observable<BaseResult<String>> cancelCollectArticle(@Body Map<String, Object> stringObjectMap);

    /**
     * 点赞文章
     */
    @POST("forum/praiseArticle")
    Observable<BaseResult<String>> praiseArticle(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取文章点赞量和评论量
     */
    @POST("forum/getArticlePraiseAndComment")
    Observable<BaseResult<String>> getArticlePraiseAndComment(@Body Map<String, Object> stringObjectMap);

    /**
     * 文章搜索
     */
    @POST("forum/searchArticlePage")
    Observable<BaseResult<List<SearchArticleBean>>> searchArticlePage(@Body Map<String, Object> stringObjectMap);

    /**
     * 参与的文章分页信息
     */
    @POST("forum/getJoinArticlePage")
    Observable<BaseResult<String>> getJoinArticlePage(@Body Map<String, Object> stringObjectMap);

    /**
     * 收藏的文章分页
     */
    @POST("forum/getCollectArticlePage")
    Observable<BaseResult<String>> getCollectArticlePage(@Body Map<String, Object> stringObjectMap);

    /**
     * 点赞文章分页
     */
    @POST("forum/getPraiseArticlePage")
    Observable<BaseResult<String>> getPraiseArticlePage(@Body Map<String, Object> stringObjectMap);

    /**
     * 点赞评论
     */
    @POST("forum/praiseComment")
    Observable<BaseResult<String>> praiseComment(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取用户板块接口
     */
    @POST("forum/listUserBorad")
    Observable<BaseResult<String>> listUserBorad(@Body Map<String, Object> stringObjectMap);

    /**
     * 添加用户板块接口
     */
    @POST("forum/addUserBorad")
    Observable<BaseResult<String>> addUserBorad(@Body Map<String, Object> stringObjectMap);

    /**
     * 删除 我的板块
     */
    @POST("forum/deleteUserBorad")
    Observable<BaseResult<String>> deleteUserBorad(@Body Map<String, Object> stringObjectMap);

    /**
     * 用户板块排序
     */
    @POST("forum/sortUserBorad")
    Observable<BaseResult<String>> sortUserBorad(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取热门作者
     */
    @POST("forum/hotAuthers")
    Observable<BaseResult<String>> hotAuthers(@Body Map<String, Object> stringObjectMap);

    /**
     * 判断是否关注
     */
    @POST("forum/isFollow")
    Observable<BaseResult<String>> isFollow(@Body Map<String, Object> stringObjectMap);

    /**
     * 关注这个作者
     */
    @POST("forum/addAuthFollow")
    Observable<BaseResult<String>> addAuthFollow(@Body Map<String, Object> stringObjectMap);

    /**
     * 取消关注
     */
    @POST("forum/removeAuthFollow")
    Observable<BaseResult<String>> removeAuthFollow(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取热门作者分页
     */
    @POST("forum/getHotAuthPage")
    Observable<BaseResult<String>> getHotAuthPage(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取作者关注信息
     */
    @POST("forum/getAuthFollowInfo")
    Observable<BaseResult<String>> getAuthFollowInfo(@Body Map<String, Object> stringObjectMap);

    /**
     * 搜索作者分页
     */
    @POST("forum/searchAuthPage")
    Observable<BaseResult<String>> searchAuthPage(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取关注作者 下文章分页接口
     */
    @POST("forum/getAuthFollowArticlePage")
    Observable<BaseResult<String>> getAuthFollowArticlePage(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取关注列表
     */
    @POST("forum/getFollowAuthPage")
    Observable<BaseResult<String>> getFollowAuthPage(@Body Map<String, Object> stringObjectMap);

    /***
     * 删除 文章
     */
    @POST("forum/deleteArticle")
    Observable<BaseResult> deleteArticle(@Body Map<String, Object> stringObjectMap);

    /***
     * 获取板块列表
     */
    @POST("forum/getBoradV2")
    Observable<BaseResult<List<GetBoradV2Bean>>> getBoradV2(@Body Map<String, Object> stringObjectMap);

    /***
     * 资讯界面全部列表
     */
    @POST("forum/getAllListPage")
    Observable<BaseResult<String>> getAllListPage(@Body Map<String, Object> stringObjectMap);
}
