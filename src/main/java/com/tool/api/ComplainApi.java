/*
 * Declares Retrofit endpoints for reporting content, reading an article's report info, filing an
 * appeal, and listing complaint types and submitting complaints. Each POSTs a Map body and returns
 * an Observable of BaseResult.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.ComplainTypeBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getUserComplaintType is the only typed list payload; addUserComplaint returns a raw BaseResult,
 * so callers get no typed data from it.
 */
public interface ComplainApi {
    /***
     *  保存用户举报信息
     * **/
    @POST("complain/addComplain")
    Observable<BaseResult<String>> addComplain(@Body Map<String, Object> stringObjectMap);
    /***
     *  获取文章举报信息
     * **/
    @POST("complain/getArticleComplainInfo")
    Observable<BaseResult<String>> getArticleComplainInfo(@Body Map<String, Object> stringObjectMap);
    /***
     *  添加申诉信息
     * **/
    @POST("complain/addAppeal")
    Observable<BaseResult<String>> addAppeal(@Body Map<String, Object> stringObjectMap);

    /**
     * 用户投诉类型
     */
    @POST("complain/getUserComplaintType")
    Observable<BaseResult<List<ComplainTypeBean>>> getUserComplaintType(@Body Map<String, Object> stringObjectMap);

    /**
     * 添加用户投诉
     */
    @POST("complain/addUserComplaint")
    Observable<BaseResult> addUserComplaint(@Body Map<String, Object> stringObjectMap);
}
