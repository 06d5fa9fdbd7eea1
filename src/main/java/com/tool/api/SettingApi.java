/*
 * Declares account-setting calls as a Retrofit interface returning RxJava 1 Observables. They
 * cover contact mobile checks, hidden companies, mobile and password changes, SMS codes, video
 * upload and delete, and a few recruit/ and secretary/ calls. Every method posts a map body to a
 * path relative to the Retrofit base URL, and nothing is sent until the Observable is subscribed.
 * Among the SMS calls only sendSms uses a raw BaseResult; the others reply with a String payload.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.mine.ContactBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @descr 设置相关api
 */

public interface SettingApi {
    /**
     * saveUserActionMobile replies with an untyped Object payload, while batchCheckMobile below
     * replies with a ContactBean. Both take their input only from the map.
     */
    @POST("setting/saveUserActionMobile")
    Observable<BaseResult<Object>> saveUserActionMobile(@Body Map<String,Object> map);

    /**
     * The map is posted as given; the interface adds and checks no keys, so the caller must
     * assemble the full request.
     */
    @POST("setting/batchCheckMobile")
    Observable<BaseResult<ContactBean>> batchCheckMobile(@Body Map<String,Object> map);

    /**
     *添加默认屏蔽公司
     */
    @POST("setting/addHideCompany")
    Observable<BaseResult<String>> addHideCompany(@Body Map<String,Object> map);

    /**
     *删除默认屏蔽公司
     */
    @POST("setting/delHideCompany")
    Observable<BaseResult<String>> delHideCompany(@Body Map<String,Object> map);

    /**
     *获取默认屏蔽公司列表
     */
    @POST("setting/getHideCompanys")
    Observable<BaseResult<String>> getHideCompanys(@Body Map<String,Object> map);

    /**
     *修改手机号码
     */
    @POST("setting/changeMobile")
    Observable<BaseResult<String>> changeMobile(@Body Map<String,Object> map);

    /**
     * 修改密码
     */
    @POST("setting/changePwd")
    Observable<BaseResult<String>> changePwd(@Body Map<String,Object> map);

    /**
     * 发送sms验证码
     */
    @POST("common/sendSms")
    Observable<BaseResult> sendSms(@Body Map<String,Object> map);


    /*
    * 发送sms语音验证码
    */
    @POST("common/sendSmsMsg")
    Observable<BaseResult<String>> sendSmsMsg(@Body Map<String,Object> map);


    /*
     * 凭图片验证码发送sms验证码
     */
    @POST("common/sendSmsByImgCode")
    Observable<BaseResult<String>> sendSmsByImgCode(@Body Map<String,Object> map);

    /**
     * 校验手机验证码
     */
    @POST("common/checkSms")
    Observable<BaseResult<String>> checkSms(@Body Map<String,Object> map);

    /**
     * 添加视频
     */
    @POST("user/uploadVideo")
    Observable<BaseResult<String>> uploadVideo(@Body Map<String,Object> map);

    // 根据职位路由id 获取职位的内容
    @POST("recruit/getJobDefInfo")
    Observable<BaseResult<String>> getJobDefInfo(@Body Map<String,Object> map);

    // 删除视频简历
    @POST("user/deleteVideo")
    Observable<BaseResult<Object>> deleteVideo(@Body Map<String,Object> map);

    // 获取我的推广语
    @POST("recruit/getMyAdvantage")
    Observable<BaseResult<String>> getMyAdvantage(@Body Map<String,Object> map);

    /**
     * Posts to a secretary/ path although declared among the settings. As with the rest, its body
     * keys come entirely from the caller.
     */
    @POST("secretary/updateSecretaryCallback")
    Observable<BaseResult<Object>> updateSecretaryCallback(@Body Map<String,Object> map);


}
