package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.login.LoginParam;
import com.norbero.wmq.bean.register.RegisterInfoEuBean;
import com.norbero.wmq.bean.register.RegisterInfoPuBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.e_2;

/**
 * Every call is a POST whose body the configured converter serializes. The paths have no leading
 * slash, so Retrofit resolves them relative to the base URL's path.
 */
public interface LoginApi {

    /**
     * The same LoginParam body type goes to login, loginByCode and loginThird, and only the path
     * tells the server which one is meant.
     */
    @POST("member/login")
    e_2<BaseResult<Object>> login(@Body LoginParam loginParam);

    @POST("member/registerBuss")
    e_2<BaseResult<Object>> registerBuss(@Body RegisterInfoEuBean registerInfoBean);

    @POST("member/register")
    e_2<BaseResult<Object>> register(@Body RegisterInfoPuBean registerInfoBean);

    @POST("member/logout")
    e_2<BaseResult<String>> logout(@Body Map<String,Object> params);

    @POST("member/loginCode")
    e_2<BaseResult<Object>> loginByCode(@Body LoginParam loginParam);

    @POST("common/getAppConfig")
    e_2<BaseResult<Object>> getAppConfig(@Body Map<String,Object> params);

    @POST("member/loginThird")
    e_2<BaseResult<Object>> loginThird(@Body LoginParam loginParam);

    @POST("user/editRole")
    e_2<BaseResult<String>> editRole(@Body Map<String,Object> map);

    @POST("member/scanCode")
    e_2<BaseResult<Object>> scanCode(@Body Map<String, Object> map);

    @POST("member/bindDevice")
    e_2<BaseResult<String>> bindDevice(@Body Map<String, Object> map);

    @POST("member/onThirdBind")
    e_2<BaseResult<String>> onThirdBind(@Body Map<String,Object> map);

    @POST("member/offThirdBind")
    e_2<BaseResult<String>> offThirdBind(@Body Map<String,Object> map);

    @POST("member/getThirdBind")
    e_2<BaseResult<String>> getThirdBind(@Body Map<String,Object> map);

    @POST("member/registerMobile")
    e_2<BaseResult<String>> registerMobile(@Body Map<String,Object> map);

    /**
     * A raw BaseResult is returned, so only the result itself is available and no typed data comes
     * with it.
     */
    @POST("common/verificationInvitecode")
    e_2<BaseResult> verifyInviteCode(@Body Map<String,Object> map);


}
