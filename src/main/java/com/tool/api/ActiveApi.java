package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getMyActivePageBean;
import com.norbero.wmq.bean.mine.activities.ActivitiesResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.e_2;

/**
 * Every endpoint here is a POST under "active/", resolved against the Retrofit base URL because
 * the paths have no leading slash. Each call sends its whole Map as the request body, so the keys
 * and values in that map are the request fields. Most methods type the payload as String, so
 * callers must parse structured data themselves. Changing one of those to a bean changes what
 * every caller receives. Only getMyPartake and getMyActivePage return typed lists. Several method
 * names differ from their paths: deleteActiveSys posts to delActiveSys, deleteCollect to
 * delCollect, and deleteComment to delComment. To rename an endpoint, edit the annotation;
 * renaming the method leaves the request unchanged. The "Sys" endpoints have their own paths,
 * separate from addActive and editActive.
 */
public interface ActiveApi {

    /**
     * 删除活动
     */
    @POST("active/delActiveSys")
    e_2<BaseResult<String>> deleteActiveSys(@Body Map<String, Object> stringObjectMap);

    /**
     * 验证活动验证码接口
     */
    @POST("active/checkTicket")
    e_2<BaseResult<String>> checkTicket(@Body Map<String, Object> stringObjectMap);

    /**
     * 导出邮箱接口
     */
    @POST("active/exportEmail")
    e_2<BaseResult<String>> exportEmail(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取我参与的接口
     */
    @POST("active/getMyPartake")
    e_2<BaseResult<List<ActivitiesResult>>> getMyPartake(@Body Map<String, Object> stringObjectMap);

    /**
     * 添加活动预览
     */
    @POST("active/addActivePreview")
    e_2<BaseResult<String>> addActivePreview(@Body Map<String, Object> stringObjectMap);

    /**
     * 编辑活动预览
     */
    @POST("active/editActivePreview")
    e_2<BaseResult<String>> editActivePreview(@Body Map<String, Object> stringObjectMap);

    /**
     * 添加活动
     */
    @POST("active/addActive")
    e_2<BaseResult<String>> addActive(@Body Map<String, Object> stringObjectMap);

    /**
     * 编辑活动
     */
    @POST("active/editActive")
    e_2<BaseResult<String>> editActive(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取活动接口
     */
    @POST("active/getActive")
    e_2<BaseResult<String>> getActive(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取短活动信息
     */
    @POST("active/getShortActive")
    e_2<BaseResult<String>> getShortActive(@Body Map<String, Object> stringObjectMap);

    /**
     * 预定活动接口
     */
    @POST("active/bookActive")
    e_2<BaseResult<String>> bookActive(@Body Map<String, Object> stringObjectMap);

    /**
     * 更新分享量
     */
    @POST("active/updateShareNum")
    e_2<BaseResult<String>> updateShareNum(@Body Map<String, Object> stringObjectMap);

    /**
     * 扫一扫接口
     */
    @POST("active/scanCode")
    e_2<BaseResult<String>> scanCode(@Body Map<String, Object> stringObjectMap);

    /**
     * 判断是否收藏接口
     */
    @POST("active/isCollect")
    e_2<BaseResult<String>> isCollect(@Body Map<String, Object> stringObjectMap);

    /**
     * 收藏接口
     */
    @POST("active/addCollect")
    e_2<BaseResult<String>> addCollect(@Body Map<String, Object> stringObjectMap);

    /**
     * 取消收藏接口
     */
    @POST("active/delCollect")
    e_2<BaseResult<String>> deleteCollect(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取微信参加活动需支付费用预订单
     */
    @POST("active/getWxpayBookOrder")
    e_2<BaseResult<String>> getWxpayBookOrder(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取支付宝参加活动需支付费用预订单
     */
    @POST("active/getAlipayBookOrder")
    e_2<BaseResult<String>> getAlipayBookOrder(@Body Map<String, Object> stringObjectMap);

    /**
     * 活动银行支付
     */
    @POST("active/bankPay")
    e_2<BaseResult<String>> bankPay(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取活动评论接口
     */
    @POST("active/getCommentPage")
    e_2<BaseResult<String>> getCommentPage(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取活动分页信息
     */
    @POST("active/getActivePage")
    e_2<BaseResult<String>> getActivePage(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取活动收藏用户分页接口
     */
    @POST("active/getCollectedUserPage")
    e_2<BaseResult<String>> getCollectedUserPage(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取活动预订用户分页接口
     */
    @POST("active/getBookUserPage")
    e_2<BaseResult<String>> getBookUserPage(@Body Map<String, Object> stringObjectMap);

    /**
     * 修改预定状态接口
     */
    @POST("active/setBookState")
    e_2<BaseResult<String>> setBookState(@Body Map<String, Object> stringObjectMap);

    /**
     * 添加活动评论接口
     */
    @POST("active/addComment")
    e_2<BaseResult<String>> addComment(@Body Map<String, Object> stringObjectMap);

    /**
     * 删除活动评论接口
     */
    @POST("active/delComment")
    e_2<BaseResult<String>> deleteComment(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取用户预订信息
     */
    @POST("active/getBookData")
    e_2<BaseResult<String>> getBookData(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取用户自己的活动接口
     */
    @POST("active/getMyActivePage")
    e_2<BaseResult<List<getMyActivePageBean>>> getMyActivePage(@Body Map<String, Object> stringObjectMap);

    /**
     * 添加一个活动
     */
    @POST("active/addActiveSys")
    e_2<BaseResult<String>> addActiveSys(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取一个活动
     */
    @POST("active/getActiveSys")
    e_2<BaseResult<String>> getActiveSys(@Body Map<String, Object> stringObjectMap);

}
