package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 描述：请求统计相关接口
 */

public interface StatisticsApi {
    /**
     * 记录分享预览微站的
     */
    @POST("statistics/bottom")
    Observable<BaseResult<String>> recordBottomView(@Body Map<String, Object> map);
    /**
     * 如果是在分享的过程中打开的,曝近率
     * 微站举报   (分享链接打开时使用）
     */
    @POST("statistics/articleViewRate")
    Observable<BaseResult<String>> getArticleViewRate(@Body Map<String, Object> map);


    /**
     * 记录统计参数 类型 ( 0:职位查看次数  1:简历查看次数      2:职位筛选次数   3:简历筛选次数     4:曝光率统计(雇主统计)  5:曝光率统计(求职者统计)     6:直聘邀请   7:开聊
     * 0： 职位查看次数或者是 雇主招聘中---- > 邀请面试 查看次数
     * 1：简历查看次数
     *
     * ROLE_WORKER_INT    -----  2
     * ROLE_HR_INT        -----  3
     */
    @POST("statistics/selectRole")
    Observable<BaseResult> selectRole(@Body Map<String, Object> map);

    /**
     * 记录微站的热度  浏览课程
     */
    @POST("statistics/courseView")
    Observable<BaseResult<String>> recordCourseView(@Body Map<String,Object> map);
}
