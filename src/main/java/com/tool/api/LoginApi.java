/*
 * Declares the sign-in, registration, logout, account-binding and app-config calls as a Retrofit
 * interface returning RxJava 1 Observables. Login and registration post typed bean bodies that the
 * Retrofit converter serializes, while the other calls post plain maps. Paths sit under member/,
 * common/ or user/.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.login.LoginParam;
import com.norbero.wmq.bean.register.RegisterInfoEuBean;
import com.norbero.wmq.bean.register.RegisterInfoPuBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginApi {

    /**
     * login, loginByCode and loginThird all post the same LoginParam type to different paths, so a
     * field added to that bean is sent by all three.
     */
    @POST("member/login")
    Observable<BaseResult<Object>> login(@Body LoginParam loginParam);

    /**
     * registerBuss and register take two different bean types, and each bean is serialized whole
     * as the body.
     */
    @POST("member/registerBuss")
    Observable<BaseResult<Object>> registerBuss(@Body RegisterInfoEuBean registerInfoBean);

    @POST("member/register")
    Observable<BaseResult<Object>> register(@Body RegisterInfoPuBean registerInfoBean);

    @POST("member/logout")
    Observable<BaseResult<String>> logout(@Body Map<String,Object> params);

    @POST("member/loginCode")
    Observable<BaseResult<Object>> loginByCode(@Body LoginParam loginParam);

    @POST("common/getAppConfig")
    Observable<BaseResult<Object>> getAppConfig(@Body Map<String,Object> params);

    @POST("member/loginThird")
    Observable<BaseResult<Object>> loginThird(@Body LoginParam loginParam);

    @POST("user/editRole")
    Observable<BaseResult<String>> editRole(@Body Map<String,Object> map);

    @POST("member/scanCode")
    Observable<BaseResult<Object>> scanCode(@Body Map<String, Object> map);

    @POST("member/bindDevice")
    Observable<BaseResult<String>> bindDevice(@Body Map<String, Object> map);

    @POST("member/onThirdBind")
    Observable<BaseResult<String>> onThirdBind(@Body Map<String,Object> map);

    @POST("member/offThirdBind")
    Observable<BaseResult<String>> offThirdBind(@Body Map<String,Object> map);

    @POST("member/getThirdBind")
    Observable<BaseResult<String>> getThirdBind(@Body Map<String,Object> map);

    @POST("member/registerMobile")
    Observable<BaseResult<String>> registerMobile(@Body Map<String,Object> map);

    /**
     * verifyInviteCode is the only call here with a raw BaseResult, so callers get no typed
     * payload from it.
     */
    @POST("common/verificationInvitecode")
    Observable<BaseResult> verifyInviteCode(@Body Map<String,Object> map);


}
