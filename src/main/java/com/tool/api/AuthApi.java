package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.company.GetAuthInfo;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.e_2;

/**
 * Paths sit under "auth/", except alipayNoticeAuthOrder, which posts to "common/". The two order
 * calls type their payload as Object, and submitAuthInfo and updateLicenseImg use raw BaseResult,
 * so none of these four gives the payload a type here.
 */
public interface AuthApi {
    /**
     * 获取企业认证订单
     */
    @POST("auth/getCompanyAuthOrder")
    e_2<BaseResult<Object>> getCompanyAuthOrder(@Body Map<String, Object> stringObjectMap);

    /**
     * 微信认证订单请求
     */
    @POST("auth/getWeiXinAuthOrder")
    e_2<BaseResult<Object>> getWeiXinAuthOrder(@Body Map<String, Object> stringObjectMap);

    /**
     * This and the next three calls have no description, and each returns its payload as a String
     * for the caller to parse.
     */
    @POST("auth/getAuthCompanyPage")
    e_2<BaseResult<String>> getAuthCompanyPage(@Body Map<String, Object> stringObjectMap);

    @POST("auth/searchAuthCompanyPage")
    e_2<BaseResult<String>> searchAuthCompanyPage(@Body Map<String, Object> stringObjectMap);

    @POST("auth/getAuthCompany")
    e_2<BaseResult<String>> getAuthCompany(@Body Map<String, Object> stringObjectMap);

    @POST("auth/setUserAuthState")
    e_2<BaseResult<String>> setUserAuthState(@Body Map<String, Object> stringObjectMap);

    /**
     * 提交用户认证信息
     */
    @POST("auth/submitAuthInfo")
    e_2<BaseResult> submitAuthInfo(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取认证信息
     */
    @POST("auth/getAuthInfo")
    e_2<BaseResult<GetAuthInfo>> getAuthInfo(@Body Map<String, Object> stringObjectMap);

    /**
     * 加入认证
     */
    @POST("auth/joinAuth")
    e_2<BaseResult<String>> joinAuth(@Body Map<String, Object> stringObjectMap);

    /**
     * 通知支付宝认证付款
     */
    @POST("common/alipayNoticeAuthOrder")
    e_2<BaseResult<String>> alipayNoticeAuthOrder(@Body Map<String, Object> stringObjectMap);

    /**
     * 上传营业执照
     */
    @POST("auth/updateLicenseImg")
    e_2<BaseResult> updateLicenseImg(@Body Map<String, Object> stringObjectMap);
}
