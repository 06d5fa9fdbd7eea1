/*
 * Declares Retrofit endpoints for user earnings. Saving course income, the daily course list and
 * the current income sit under spread/, and invite income totals and details sit under common/.
 * Each POSTs a Map body and returns an Observable of BaseResult, sent when subscribed.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.mine.InvitegiftCountResult;
import com.norbero.wmq.bean.mine.InvitegiftListDetailBean;
import com.norbero.wmq.bean.mine.MyIncomeResult;
import com.norbero.wmq.bean.mine.TTZCourseResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Both path prefixes resolve against the base URL of whichever Retrofit instance creates this
 * interface. saveCourseIncome is the only method returning an untyped String payload.
 */
public interface IncomeApi {

    /**
     * 用户保存课程收益接口
     */
    @POST("spread/saveCourseIncome")
    Observable<BaseResult<String>> saveCourseIncome(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取邀请收益总览
     */
    @POST("common/countInviteIncome")
    Observable<BaseResult<InvitegiftCountResult>> countInviteIncome(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取邀请收益详情列表
     */
    @POST("common/listInviteIncome")
    Observable<BaseResult<List<InvitegiftListDetailBean>>> listInviteIncome(@Body Map<String, Object> stringObjectMap);

    /**
     * 每日课程列表
     */
    @POST("spread/listDayDayIncome")
    Observable<BaseResult<List<TTZCourseResult>>> listDayDayIncome(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取用户当前收益
     */
    @POST("spread/getUserIncome")
    Observable<BaseResult<MyIncomeResult>> getUserIncome(@Body Map<String, Object> stringObjectMap);


}
