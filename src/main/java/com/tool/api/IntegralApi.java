/*
 * Declares Retrofit endpoints for the points system: tasks, the points shop, rankings, earning and
 * cash-out records, point cards (listing usable ones, buying, serial-number login), sharing for
 * points, and a getNews call under recruit/. Each method POSTs a Map body and returns an
 * Observable of BaseResult<String>, sent on subscription.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every payload here is a String, so callers parse each reply themselves, and a change in a server
 * response shape surfaces only at runtime in that parsing. Each subscription sends a fresh
 * request, so a retry on buyVidoCard or shareIntegral posts it again.
 */
public interface IntegralApi {

    /**
     * 用户积分任务列表
     */
    @POST("integral/listIntegralTask")
    Observable<BaseResult<String>> listIntegralTask(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取用户积分商品
     */
    @POST("integral/listIntegralShoping")
    Observable<BaseResult<String>> listIntegralShoping(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取用户可用的点卡
     */
    @POST("integral/listVidoCanUseCard")
    Observable<BaseResult<String>> listVidoCanUseCard(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取用户积分排行榜
     */
    @POST("integral/listIntegralTops")
    Observable<BaseResult<String>> listIntegralTops(@Body Map<String, Object> stringObjectMap);

    /**
     * 积分详情
     */
    @POST("integral/listIntegralInfos")
    Observable<BaseResult<String>> listIntegralInfos(@Body Map<String, Object> stringObjectMap);

    /**
     * 购买点卡
     */
    @POST("integral/buyVidoCard")
    Observable<BaseResult<String>> buyVidoCard(@Body Map<String, Object> stringObjectMap);

    /**
     * 点卡序列号登录
     */
    @POST("integral/serialLogin")
    Observable<BaseResult<String>> serialLogin(@Body Map<String, Object> stringObjectMap);

    /**
     * 用户积分提现记录
     */
    @POST("integral/listIntegralCashInfos")
    Observable<BaseResult<String>> listIntegralCashInfos(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取消息
     */
    @POST("recruit/getNews")
    Observable<BaseResult<String>> getNews(@Body Map<String, Object> stringObjectMap);

    /**
     * 分享获取积分
     */
    @POST("integral/shareIntegral")
    Observable<BaseResult<String>> shareIntegral(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取用户积分明细
     */
    @POST("integral/listIntegralAddInfos")
    Observable<BaseResult<String>> listIntegralAddInfos(@Body Map<String, Object> stringObjectMap);
}
