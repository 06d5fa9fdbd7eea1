/*
 * Declares Retrofit endpoints for company and WeChat authentication orders, authenticated-company
 * lookups, user auth state, auth info submission and licence image upload. Each POSTs a Map body
 * and returns an Observable of BaseResult. alipayNoticeAuthOrder targets the common/ path rather
 * than auth/, yet still resolves against the same base URL.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.company.GetAuthInfo;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The two order methods type their data as Object, and submitAuthInfo and updateLicenseImg use a
 * raw BaseResult, so callers get no compile-time payload type from these four.
 */
public interface AuthApi {
    /**
     * 获取企业认证订单
     */
    @POST("auth/getCompanyAuthOrder")
    Observable<BaseResult<Object>> getCompanyAuthOrder(@Body Map<String, Object> stringObjectMap);

    /**
     * 微信认证订单请求
     */
    @POST("auth/getWeiXinAuthOrder")
    Observable<BaseResult<Object>> getWeiXinAuthOrder(@Body Map<String, Object> stringObjectMap);

    /**
     * Returns the company page as a String that the caller must parse.
     */
    @POST("auth/getAuthCompanyPage")
    Observable<BaseResult<String>> getAuthCompanyPage(@Body Map<String, Object> stringObjectMap);

    /**
     * Same String payload kind as getAuthCompanyPage; the map carries whatever search fields the
     * server reads.
     */
    @POST("auth/searchAuthCompanyPage")
    Observable<BaseResult<String>> searchAuthCompanyPage(@Body Map<String, Object> stringObjectMap);

    @POST("auth/getAuthCompany")
    Observable<BaseResult<String>> getAuthCompany(@Body Map<String, Object> stringObjectMap);

    /**
     * The declared String payload means any new state must be parsed by the caller.
     */
    @POST("auth/setUserAuthState")
    Observable<BaseResult<String>> setUserAuthState(@Body Map<String, Object> stringObjectMap);

    /**
     * 提交用户认证信息
     */
    @POST("auth/submitAuthInfo")
    Observable<BaseResult> submitAuthInfo(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取认证信息
     */
    @POST("auth/getAuthInfo")
    Observable<BaseResult<GetAuthInfo>> getAuthInfo(@Body Map<String, Object> stringObjectMap);

    /**
     * 加入认证
     */
    @POST("auth/joinAuth")
    Observable<BaseResult<String>> joinAuth(@Body Map<String, Object> stringObjectMap);

    /**
     * 通知支付宝认证付款
     */
    @POST("common/alipayNoticeAuthOrder")
    Observable<BaseResult<String>> alipayNoticeAuthOrder(@Body Map<String, Object> stringObjectMap);

    /**
     * 上传营业执照
     */
    @POST("auth/updateLicenseImg")
    Observable<BaseResult> updateLicenseImg(@Body Map<String, Object> stringObjectMap);
}
