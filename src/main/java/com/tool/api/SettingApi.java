package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.mine.ContactBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.e_2;

/**
 * @descr 设置相关api
 */

public interface SettingApi {
    /**
     * This returns an untyped Object, so any use of the data needs a cast or manual parsing.
     */
    @POST("setting/saveUserActionMobile")
    e_2<BaseResult<Object>> saveUserActionMobile(@Body Map<String,Object> map);

    /**
     * The result is a single ContactBean rather than a List, and the caller reads whatever that
     * bean holds.
     */
    @POST("setting/batchCheckMobile")
    e_2<BaseResult<ContactBean>> batchCheckMobile(@Body Map<String,Object> map);

    /**
     *添加默认屏蔽公司
     */
    @POST("setting/addHideCompany")
    e_2<BaseResult<String>> addHideCompany(@Body Map<String,Object> map);

    /**
     *删除默认屏蔽公司
     */
    @POST("setting/delHideCompany")
    e_2<BaseResult<String>> delHideCompany(@Body Map<String,Object> map);

    /**
     *获取默认屏蔽公司列表
     */
    @POST("setting/getHideCompanys")
    e_2<BaseResult<String>> getHideCompanys(@Body Map<String,Object> map);

    /**
     *修改手机号码
     */
    @POST("setting/changeMobile")
    e_2<BaseResult<String>> changeMobile(@Body Map<String,Object> map);

    /**
     * 修改密码
     */
    @POST("setting/changePwd")
    e_2<BaseResult<String>> changePwd(@Body Map<String,Object> map);

    /**
     * 发送sms验证码
     */
    @POST("common/sendSms")
    e_2<BaseResult> sendSms(@Body Map<String,Object> map);


    /*
    * 发送sms语音验证码
    */
    @POST("common/sendSmsMsg")
    e_2<BaseResult<String>> sendSmsMsg(@Body Map<String,Object> map);


    /*
     * 凭图片验证码发送sms验证码
     */
    @POST("common/sendSmsByImgCode")
    e_2<BaseResult<String>> sendSmsByImgCode(@Body Map<String,Object> map);

    /**
     * 校验手机验证码
     */
    @POST("common/checkSms")
    e_2<BaseResult<String>> checkSms(@Body Map<String,Object> map);

    /**
     * 添加视频
     */
    @POST("user/uploadVideo")
    e_2<BaseResult<String>> uploadVideo(@Body Map<String,Object> map);

    // 根据职位路由id 获取职位的内容
    @POST("recruit/getJobDefInfo")
    e_2<BaseResult<String>> getJobDefInfo(@Body Map<String,Object> map);

    // 删除视频简历
    @POST("user/deleteVideo")
    e_2<BaseResult<Object>> deleteVideo(@Body Map<String,Object> map);

    // 获取我的推广语
    @POST("recruit/getMyAdvantage")
    e_2<BaseResult<String>> getMyAdvantage(@Body Map<String,Object> map);

    /**
     * This sits in SettingApi but posts to the secretary/ prefix. The path, not the interface,
     * decides which endpoint is reached, so moving this method to another interface leaves the
     * request unchanged.
     */
    @POST("secretary/updateSecretaryCallback")
    e_2<BaseResult<Object>> updateSecretaryCallback(@Body Map<String,Object> map);


}
