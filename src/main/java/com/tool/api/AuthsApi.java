/*
 * Declares Retrofit endpoints under auths/ for author authentication info, the author's article
 * ids, auth tags, reviews, article writing, and the growth hall page with its recommended
 * articles. Each call POSTs a Map body and yields an Observable of BaseResult, sent when
 * subscribed. getAuthInfo and getActicleRecommendList return typed models, growupInformation
 * returns Object, saveAuthInfo returns a raw BaseResult, and the rest return a String for the
 * caller to parse.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.ActicleRecommendBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * This getAuthInfo posts to auths/getAuthInfo and decodes into Author, unlike the methods of the
 * same name in AuthApi and ForumApi, which use other paths and types.
 */
public interface AuthsApi {

    /**
     * 获取认证信息
     */
    @POST("auths/getAuthInfo")
    Observable<BaseResult<Author>> getAuthInfo(@Body Map<String, Object> stringObjectMap);

    /***
     * 获取认证作者的文章id列表
     * **/
    @POST("auths/listAuthArticleId")
    Observable<BaseResult<String>> listAuthArticleId(@Body Map<String, Object> stringObjectMap);

    /***
     * 保存认证信息
     * **/
    @POST("auths/saveAuth")
    Observable<BaseResult<String>> saveAuth(@Body Map<String, Object> stringObjectMap);

    /***
     *修改认证信息
     * **/
    @POST("auths/updateAuth")
    Observable<BaseResult<String>> updateAuth(@Body Map<String, Object> stringObjectMap);

    /***
     *获取认证的标签种类
     * **/
    @POST("auths/listAuthTag")
    Observable<BaseResult<String>> listAuthTag(@Body Map<String, Object> stringObjectMap);

    /***
     *获取评论
     * **/
    @POST("auths/getReview")
    Observable<BaseResult<String>> getReview(@Body Map<String, Object> stringObjectMap);

    /***
     *写文章
     * **/
    @POST("auths/putArticle")
    Observable<BaseResult<String>> putArticle(@Body Map<String, Object> stringObjectMap);

    /**
     * 提交用户认证信息
     */
    @POST("auths/saveAuthInfo")
    Observable<BaseResult> saveAuthInfo(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取成长馆页面信息
     */
    @POST("auths/growupInformation")
    Observable<BaseResult<Object>> growupInformation(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取成长馆 推荐文章
     */
    @POST("auths/getActicleRecommendList")
    Observable<BaseResult<List<ActicleRecommendBean>>> getActicleRecommendList(@Body Map<String, Object> stringObjectMap);


}
