/*
 * Declares the Retrofit client for the server's activity endpoints, covering creating, previewing,
 * editing and deleting activities, booking, pay orders, comments, favourites, share counts, and
 * ticket or code checks. Each method POSTs its Map as the request body to a path relative to the
 * Retrofit base URL, and wraps the reply in an RxJava Observable of BaseResult. Only getMyPartake
 * and getMyActivePage declare a typed list payload. The rest declare String, which leaves the
 * caller to parse the data. The interface fixes no parameter keys and no call order, so both
 * depend on the server contract and the calling code.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getMyActivePageBean;
import com.norbero.wmq.bean.mine.activities.ActivitiesResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Instances come from Retrofit.create, which needs an RxJava call adapter registered to return
 * rx.Observable. The request goes out only when the Observable is subscribed, and each further
 * subscription sends it again. That matters for calls such as bookActive, addComment or the
 * pay-order methods. The Map body is written by whatever converter that Retrofit instance uses, so
 * the values put in it must be types the converter can serialize. Because most payloads are typed
 * as String, a change to a server response shape shows up as a parse failure in the caller, not
 * here.
 */
public interface ActiveApi {

    /**
     * 删除活动
     */
    @POST("active/delActiveSys")
    Observable<BaseResult<String>> deleteActiveSys(@Body Map<String, Object> stringObjectMap);

    /**
     * 验证活动验证码接口
     */
    @POST("active/checkTicket")
    Observable<BaseResult<String>> checkTicket(@Body Map<String, Object> stringObjectMap);

    /**
     * 导出邮箱接口
     */
    @POST("active/exportEmail")
    Observable<BaseResult<String>> exportEmail(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取我参与的接口
     */
    @POST("active/getMyPartake")
    Observable<BaseResult<List<ActivitiesResult>>> getMyPartake(@Body Map<String, Object> stringObjectMap);

    /**
     * 添加活动预览
     */
    @POST("active/addActivePreview")
    Observable<BaseResult<String>> addActivePreview(@Body Map<String, Object> stringObjectMap);

    /**
     * 编辑活动预览
     */
    @POST("active/editActivePreview")
    Observable<BaseResult<String>> editActivePreview(@Body Map<String, Object> stringObjectMap);

    /**
     * 添加活动
     */
    @POST("active/addActive")
    Observable<BaseResult<String>> addActive(@Body Map<String, Object> stringObjectMap);

    /**
     * 编辑活动
     */
    @POST("active/editActive")
    Observable<BaseResult<String>> editActive(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取活动接口
     */
    @POST("active/getActive")
    Observable<BaseResult<String>> getActive(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取短活动信息
     */
    @POST("active/getShortActive")
    Observable<BaseResult<String>> getShortActive(@Body Map<String, Object> stringObjectMap);

    /**
     * 预定活动接口
     */
    @POST("active/bookActive")
    Observable<BaseResult<String>> bookActive(@Body Map<String, Object> stringObjectMap);

    /**
     * 更新分享量
     */
    @POST("active/updateShareNum")
    Observable<BaseResult<String>> updateShareNum(@Body Map<String, Object> stringObjectMap);

    /**
     * 扫一扫接口
     */
    @POST("active/scanCode")
    Observable<BaseResult<String>> scanCode(@Body Map<String, Object> stringObjectMap);

    /**
     * 判断是否收藏接口
     */
    @POST("active/isCollect")
    Observable<BaseResult<String>> isCollect(@Body Map<String, Object> stringObjectMap);

    /**
     * 收藏接口
     */
    @POST("active/addCollect")
    Observable<BaseResult<String>> addCollect(@Body Map<String, Object> stringObjectMap);

    /**
     * 取消收藏接口
     */
    @POST("active/delCollect")
    Observable<BaseResult<String>> deleteCollect(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取微信参加活动需支付费用预订单
     */
    @POST("active/getWxpayBookOrder")
    Observable<BaseResult<String>> getWxpayBookOrder(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取支付宝参加活动需支付费用预订单
     */
    @POST("active/getAlipayBookOrder")
    Observable<BaseResult<String>> getAlipayBookOrder(@Body Map<String, Object> stringObjectMap);

    /**
     * 活动银行支付
     */
    @POST("active/bankPay")
    Observable<BaseResult<String>> bankPay(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取活动评论接口
     */
    @POST("active/getCommentPage")
    Observable<BaseResult<String>> getCommentPage(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取活动分页信息
     */
    @POST("active/getActivePage")
    Observable<BaseResult<String>> getActivePage(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取活动收藏用户分页接口
     */
    @POST("active/getCollectedUserPage")
    Observable<BaseResult<String>> getCollectedUserPage(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取活动预订用户分页接口
     */
    @POST("active/getBookUserPage")
    Observable<BaseResult<String>> getBookUserPage(@Body Map<String, Object> stringObjectMap);

    /**
     * 修改预定状态接口
     */
    @POST("active/setBookState")
    Observable<BaseResult<String>> setBookState(@Body Map<String, Object> stringObjectMap);

    /**
     * 添加活动评论接口
     */
    @POST("active/addComment")
    Observable<BaseResult<String>> addComment(@Body Map<String, Object> stringObjectMap);

    /**
     * 删除活动评论接口
     */
    @POST("active/delComment")
    Observable<BaseResult<String>> deleteComment(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取用户预订信息
     */
    @POST("active/getBookData")
    Observable<BaseResult<String>> getBookData(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取用户自己的活动接口
     */
    @POST("active/getMyActivePage")
    Observable<BaseResult<List<getMyActivePageBean>>> getMyActivePage(@Body Map<String, Object> stringObjectMap);

    /**
     * 添加一个活动
     */
    @POST("active/addActiveSys")
    Observable<BaseResult<String>> addActiveSys(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取一个活动
     */
    @POST("active/getActiveSys")
    Observable<BaseResult<String>> getActiveSys(@Body Map<String, Object> stringObjectMap);

}
