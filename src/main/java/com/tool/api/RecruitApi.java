/*
 * Declares the Retrofit service for the recruiting side: job postings and their state, resume
 * lists and search, saved job filters, collecting jobs and resumes, chat opening and replies, and
 * employer statistics pages. Every method POSTs a String-keyed map body and returns an Observable
 * of BaseResult. All paths sit under recruit/ except getFilterId, which posts to user/getFilterId
 * on the same base URL. Listing and search share bean types: getAllJobPage and searchJobInfosPage
 * both yield GetAllJobPageBean_V2 lists, and getAllResumePage and searchResumeInfosPage both yield
 * GetResumeBean_V2 lists. A change to one of those beans therefore affects both screens.
 * getScanMyJobResumePage and getCollectMyJobResumePage return a single GetAllResumePage_V2, while
 * getCompanyResumeCollectPage returns a list of GetAllResumePage_Bean_V2.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.JobBean;
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_Bean_V2;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_V2;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.bean_v2.result.MyJobPage_result;
import com.norbero.wmq.bean.workplace.JobInfoBean;
import com.norbero.wmq.bean.workplace.ResumeInfoBean;
import com.norbero.wmq.bean.workplace.company.response.GetMyJobList;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The interface holds no state, so each call is a separate request. Collect state comes only from
 * isCollectJob and isCollectResume, which return a Boolean. collectJob, cancelCollectJob,
 * collectResume, cancelCollectResume and the filter add, edit and delete calls return just a
 * String, so a screen that shows collect or filter state must query again to see the result. Job
 * creation, editing and state changes return Object payloads that the caller parses.
 */
public interface RecruitApi {

    /**
     * 获取公司收藏的简历
     */
    @POST("recruit/getCompanyResumeCollectPage")
    Observable<BaseResult<List<GetAllResumePage_Bean_V2>>> getCompanyResumeCollectPage(@Body Map<String, Object> map);


    /**
     *  开聊使用的接口，request_temp_id ： 替换模板id
     */
    @POST("recruit/openChatting")
    Observable<BaseResult<Object>> openChatting(@Body Map<String,Object> map);
    /**
     * 回复对方,参数(session_id)--简历session_id name(回复名字) request_id(用户id） request_temp_id 对话模板id
     */
    @POST("recruit/replyChatting")
    Observable<BaseResult<String>> replyChatting(@Body Map<String,Object> map);
    /**
     * 只获取用户的筛选id
     */
    @POST("user/getFilterId")
    Observable<BaseResult<String>> getFilterId(@Body Map<String, Object> map);

    /**
     * 获得筛选id或者前后端传递的id
     */
    @POST("recruit/getNewJobIdOrFilterId")
    Observable<BaseResult<String>> getNewJobIdOrFilterId(@Body Map<String, Object> map);

    /**
     * 获得日历时间及对应的状态
     */
    @POST("recruit/getAdapterForDay")
    Observable<BaseResult<String>> getAdapterForDay(@Body Map<String, Object> map);


    /**
     * 添加招聘信息
     */
    @POST("recruit/addJobNew")
    Observable<BaseResult<Object>> addJobNew(@Body Map<String, Object> map);

    /**
     * 修改招聘信息新
     */
    @POST("recruit/editJobNew")
    Observable<BaseResult<Object>> editJobNew(@Body Map<String, Object> map);


    /**
     * 获得筛选引擎 数据
     */
    @POST("recruit/getJobFilterPage")
    Observable<BaseResult<List<JobBean>>> getJobFilterPage(@Body Map<String, Object> map);


    /**
     * 获得所有职位信息
     *
     * @param map page是页数 job_tag_id 是职位分类 page_info_num是多少条数
     */
    @POST("recruit/getAllJobPage")
    Observable<BaseResult<List<GetAllJobPageBean_V2>>> getAllJobPage(@Body Map<String, Object> map);

    /**
     * 获得所有简历信息
     *
     * @param map page_response || all_response  ： 公用一个接口
     */
    @POST("recruit/getAllResumePage")
    Observable<BaseResult<List<GetResumeBean_V2>>> getAllResumePage(@Body Map<String, Object> map);


    /**
     * 获得搜索框内容返回信息
     */
    @POST("recruit/searchJobInfosPage")
    Observable<BaseResult<List<GetAllJobPageBean_V2>>> searchJobInfosPage(@Body Map<String, Object> map);

    /**
     * 搜索简历信息
     */
    @POST("recruit/searchResumeInfosPage")
    Observable<BaseResult<List<GetResumeBean_V2>>> searchResumeInfosPage(@Body Map<String, Object> map);

    /**
     * 向后台请求创建我自己的 JobFilterId
     */
    @POST("recruit/addJobFilter")
    Observable<BaseResult<String>> addJobFilter(@Body Map<String, Object> map);

    /**
     * 从后台删除我自己的我 自行创建的filter_id 对应的数据
     */
    @POST("recruit/delJobFilter")
    Observable<BaseResult<String>> delJobFilter(@Body Map<String, Object> map);

    /**
     * 修改我自己的 JobFilter 对应的数据
     */
    @POST("recruit/editJobFilter")
    Observable<BaseResult<String>> editJobFilter(@Body Map<String, Object> map);


    /**
     * 获取和 我对应的 录用结果及职位信息
     *
     * @param map request_id  filter_id
     */
    @POST("recruit/getJobInfo")
    Observable<BaseResult<JobInfoBean.ReadJobInfo>> getJobInfo(@Body Map<String, Object> map);

    /**
     * 根据筛选id获取我的简历
     */
    @POST("recruit/getResumeInfo")
    Observable<BaseResult<ResumeInfoBean>> getResumeInfo(@Body Map<String, Object> map);

    /**
     * 获得求职预期薪资和 求职意向
     */
    @POST("recruit/getHotSearchJobs")
    Observable<BaseResult<String>> getHotSearchJobs(@Body Map<String, Object> map);

    /**
     * 获得最热的公司
     */
    @POST("recruit/getHotSearchCompanys")
    Observable<BaseResult<String>> getHotSearchCompanys(@Body Map<String, Object> map);

    /**
     * 收藏某个职位,用job_id collect_id
     */
    @POST("recruit/collectJob")
    Observable<BaseResult<String>> collectJob(@Body Map<String, Object> map);

    /**
     * 取消某个  收藏
     *
     * @param map collect_id  job_id
     */
    @POST("recruit/cancelCollectJob")
    Observable<BaseResult<String>> cancelCollectJob(@Body Map<String, Object> map);

    /**
     * newRecruitmentState 0-开始招聘    1-暂停招聘  2-暂停关闭
     * oldRecruitmentState :操作的原职位id   如果 newRecruitmentState ==1 || newRecruitmentState ==2   原oldRrecruitmentState 旧的值
     * 修改职位状态，有liveness的加liveness
     */
    @POST("recruit/setJobStateNew")
    Observable<BaseResult<Object>> setJobStateNew(@Body Map<String, Object> map);

    /**
     * 微站雇主招聘相关接口
     * 职聘广告列表
     */
    @POST("recruit/getMyJobPage")
    Observable<BaseResult<List<MyJobPage_result>>> getMyJobPage(@Body Map<String, Object> map);

    /**
     * 微站雇主招聘相关接口
     * 获得对应职位的详细的介绍(对应的录用率等,邀请面试的数量等等好职,没有date,返回当前日期,邀请面试的数量
     */
    @POST("recruit/getMyJobList")
    Observable<BaseResult<List<GetMyJobList>>> getMyJobList(@Body Map<String, Object> map);


    /**
     * 更改所有职位的展示状态
     * displayState  展示状态   0  展示   1 不展示, 前端默认展示
     */
    @POST("recruit/updateBaseDisplayState")
    Observable<BaseResult<String>> updateBaseDisplayState(@Body Map<String, Object> map);

    /**
     * 获得公司的相关信息
     * user_id
     */
    @POST("recruit/getMyJobInfo")
    Observable<BaseResult<JobInfoBean>> getMyJobInfo(@Body Map<String, Object> map);

    /**
     * 获得所有自己发布职位的浏览者
     */
    @POST("recruit/getScanMyJobResumePage")
    Observable<BaseResult<GetAllResumePage_V2>> getScanMyJobResumePage(@Body Map<String, Object> map);

    /**
     * 获得所有收藏自己发布职位的用户
     */
    @POST("recruit/getCollectMyJobResumePage")
    Observable<BaseResult<GetAllResumePage_V2>> getCollectMyJobResumePage(@Body Map<String, Object> map);

    /**
     * 是否收藏该简历
     */
    @POST("recruit/isCollectResume")
    Observable<BaseResult<Boolean>> isCollectResume(@Body Map<String, Object> map);

    /**
     * 收藏该简历
     *
     * @param map data_id request_id
     */
    @POST("recruit/collectResume")
    Observable<BaseResult<String>> collectResume(@Body Map<String, Object> map);

    /**
     * 取消简历收藏
     */
    @POST("recruit/cancelCollectResume")
    Observable<BaseResult<String>> cancelCollectResume(@Body Map<String, Object> map);

    /**
     * 是否收藏该职位
     */
    @POST("recruit/isCollectJob")
    Observable<BaseResult<Boolean>> isCollectJob(@Body Map<String, Object> map);

}
