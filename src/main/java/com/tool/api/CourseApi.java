/*
 * Declares the course, study-plan and course-order HTTP calls as a Retrofit interface. Each method
 * posts a map as the request body to a path relative to the Retrofit base URL, and returns an
 * RxJava 1 Observable of the wrapped reply. Retrofit builds the implementation at runtime. Nothing
 * is sent until a caller subscribes, and each subscription sends its own request. The methods
 * share no state and need no call order among themselves, and callers decide which map keys each
 * endpoint gets. Most paths sit under course/, while the three order and balance calls go to bank/
 * and the followed and hot lecturer pages go to forum/.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CourseShareAttr;
import com.norbero.wmq.bean.bean_v2.result.CourseInfoBean;
import com.norbero.wmq.bean.bean_v2.result.ListCourseBean;
import com.norbero.wmq.bean.bean_v2.result.ListCourseCommentBean;
import com.norbero.wmq.bean.grow_up.online_school.ListHotCourseAndTeachResult;
import com.norbero.wmq.bean.grow_up.online_school.response.GetCommentCourseUser;
import com.norbero.wmq.bean.grow_up.online_school.response.GetCourseRewardRecord;
import com.norbero.wmq.bean.grow_up.online_school.response.GetLecturerInfo;
import com.norbero.wmq.bean.grow_up.online_school.response.GetMyCoursePage;
import com.norbero.wmq.bean.mine.LearnPlanResult;
import com.norbero.wmq.bean.search.response.SearchCourseBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @descr 课程相关的api
 */

public interface CourseApi {

    /**
     * The reply payload is a list of GetMyCoursePage items. getCourseInfoNew below reuses the same
     * bean for a single course, so a change to that bean affects both calls.
     */
    @POST("course/getMyCoursePage")
    Observable<BaseResult<List<GetMyCoursePage>>> getMyCoursePage(@Body Map<String, Object> map);

    /**
     * Same bean as one page item above, but the payload here is one object rather than a list.
     */
    @POST("course/getCourseInfoNew")
    Observable<BaseResult<GetMyCoursePage>> getCourseInfoNew(@Body Map<String, Object> map);

    /**
     * Paths here have no leading slash, so Retrofit appends them to the base URL's path. Adding a
     * leading slash would make them replace that path instead. The map carries whatever filter the
     * endpoint reads, and the interface adds no field of its own.
     */
    @POST("course/getCourseRewardRecord")
    Observable<BaseResult<GetCourseRewardRecord>> getCourseRewardRecord(@Body Map<String, Object> map);

    /**
     * The path string, not the method name, picks the endpoint. This method is called
     * listCourseComments but posts to listCourseCommont, so the method may be renamed freely while
     * the path must keep its exact spelling.
     */
    @POST("course/listCourseCommont")
    Observable<BaseResult<List<ListCourseCommentBean>>> listCourseComments(@Body Map<String, Object> map);

    /**
     * Declared with a raw BaseResult, so no payload type reaches the converter and callers get no
     * typed data back. The same holds for deleteCourseComment, revokeRelease and saveAuthInfo.
     */
    @POST("course/saveCourseCommentNew")
    Observable<BaseResult> saveCourseComment(@Body Map<String, Object> map);


    /**
     *删除课程评论
     */
    @POST("course/deleteComment")
    Observable<BaseResult> deleteCourseComment(@Body Map<String, Object> map);


    /**
     * Returns a list of GetCommentCourseUser items. Like every call here, it sends the caller's
     * map unchanged, so any paging or course keys must already be in it.
     */
    @POST("course/getCommentCourseUser")
    Observable<BaseResult<List<GetCommentCourseUser>>> getCommentCourseUser(@Body Map<String, Object> map);


    /**
     * Reads a single GetLecturerInfo. saveAuthInfo below posts to the matching save path, while
     * revokeRelease sits between them as a separate endpoint.
     */
    @POST("course/getAuthInfo")
    Observable<BaseResult<GetLecturerInfo>> getAuthInfo(@Body Map<String, Object> map);

    /**
     * Raw BaseResult: the reply declares no payload type, so only the wrapper itself is useful to
     * callers.
     */
    @POST("course/revokeRelease")
    Observable<BaseResult> revokeRelease(@Body Map<String, Object> map);

    /**
     * Counterpart of getAuthInfo. The body map is sent as given, so its keys must match what this
     * endpoint accepts, and nothing here checks them.
     */
    @POST("course/saveAuthInfo")
    Observable<BaseResult> saveAuthInfo(@Body Map<String, Object> map);


    /**
     * 获取课程详情
     */

    @POST("course/getCourseInfo")
    Observable<BaseResult<CourseInfoBean>> getCourseInfo(@Body Map<String, Object> map);


    /**
     * 加入学习计划
     */

    @POST("course/saveJoinStudyPlan")
    Observable<BaseResult<String>> saveJoinStudyPlan(@Body Map<String, Object> map);

    /**
     * 获取分享课程的属性信息
     */

    @POST("course/getShareAttr")
    Observable<BaseResult<CourseShareAttr>> getShareAttr(@Body Map<String, Object> map);

    /**
     * 课程分享后调用
     */

    @POST("course/updateShare")
    Observable<BaseResult<Object>> updateShare(@Body Map<String, Object> map);


    /**
     * 获取支付宝课程订单信息
     */

    @POST("bank/addAlpayCourseOrder")
    Observable<BaseResult<Object>> addAlpayCourseOrder(@Body Map<String, Object> map);

    /**
     * 获取微信课程订单信息
     */

    @POST("bank/addWxCourseOrder")
    Observable<BaseResult<Object>> addWxCourseOrder(@Body Map<String, Object> map);

    /**
     * 使用余额支付课程订单
     */
    @POST("bank/courseBankPay")
    Observable<BaseResult<String>> courseBankPay(@Body Map<String, Object> map);

    //订阅讲师
    @POST("course/subscriberTeach")
    Observable<BaseResult<Object>> subscribeTeach(@Body Map<String, Object> map);

    //取消订阅讲师
    @POST("course/deleteSubscriberTeach")
    Observable<BaseResult<String>> deleteSubscribeTeach(@Body Map<String, Object> map);

    //保存学习记录
    @POST("course/saveStudyRecord")
    Observable<BaseResult<String>> saveStudyRecord(@Body Map<String, Object> map);

    //获取顶部图片
    @POST("course/getTopImg")
    Observable<BaseResult<String>> getTopImg(@Body Map<String, Object> map);

    /**
     * 获取讲座课程列表
     */
    @POST("course/listTeachCourse")
    Observable<BaseResult<String>> listTeachCourse(@Body Map<String, Object> map);

    //课程列表
    @POST("course/listCourse")
    Observable<BaseResult<List<ListCourseBean>>> listCourse(@Body Map<String, Object> map);

    //视频讲座
    @POST("course/listVidoTeach")
    Observable<BaseResult<String>> listVideoTeach(@Body Map<String, Object> map);

    //共享授权
    @POST("course/saveCourseAuth")
    Observable<BaseResult<String>> saveCourseAuth(@Body Map<String, Object> map);

    //更新共享授权
    @POST("course/updateCourseAuth")
    Observable<BaseResult<String>> updateCourseAuth(@Body Map<String, Object> map);

    //关注列表
    @POST("forum/getFollowTeachPage")
    Observable<BaseResult<String>> getFollowTeachPage(@Body Map<String, Object> map);

    //我的学习计划
    @POST("course/listStudyPlan")
    Observable<BaseResult<String>> listStudyPlan(@Body Map<String, Object> map);

    //删除学习计划
    @POST("course/deleteStudyPlan")
    Observable<BaseResult<String>> deleteStudyPlan(@Body Map<String, Object> map);

    //课程搜索
    @POST("course/searchCourse")
    Observable<BaseResult<List<SearchCourseBean>>> searchCourse(@Body Map<String, Object> map);

    //我的课程
    @POST("course/listMyCourse")
    Observable<BaseResult<String>> listMyCourse(@Body Map<String, Object> map);

    //热门讲师列表
    @POST("forum/getHotTeachPage")
    Observable<BaseResult<String>> getHotTeachPage(@Body Map<String, Object> map);

    // 热门课程和讲师推荐
    @POST("course/listHotCourseAndTeach")
    Observable<BaseResult<ListHotCourseAndTeachResult>> listHotCourseAndTeach(@Body Map<String, Object> map);

    // 学习记录列表
    @POST("course/listStudyRecord")
    Observable<BaseResult<List<LearnPlanResult>>> listStudyRecord(@Body Map<String, Object> map);

    // 删除学习记录
    @POST("course/delStudyRecord")
    Observable<BaseResult<String>> deleteStudyRecord(@Body Map<String, Object> map);


    // 学习记录模糊搜索
    @POST("course/searchStudyRecord")
    Observable<BaseResult<List<LearnPlanResult>>> searchStudyRecord(@Body Map<String, Object> map);
}
