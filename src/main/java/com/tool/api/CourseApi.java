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

import rx.e_2;

/**
 * @descr 课程相关的api
 */

public interface CourseApi {

    /**
     * getMyCoursePage and getCourseInfoNew share the GetMyCoursePage bean, once as a list element
     * and once as a single object, so changes to the bean affect both.
     */
    @POST("course/getMyCoursePage")
    e_2<BaseResult<List<GetMyCoursePage>>> getMyCoursePage(@Body Map<String, Object> map);

    /**
     * This differs from getCourseInfo further down in both path and bean, returning
     * GetMyCoursePage rather than CourseInfoBean, so one cannot stand in for the other.
     */
    @POST("course/getCourseInfoNew")
    e_2<BaseResult<GetMyCoursePage>> getCourseInfoNew(@Body Map<String, Object> map);

    @POST("course/getCourseRewardRecord")
    e_2<BaseResult<GetCourseRewardRecord>> getCourseRewardRecord(@Body Map<String, Object> map);

    /**
     * The server path is spelled listCourseCommont, which differs from the Java method name. The
     * path has to stay as written to reach this endpoint, and renaming the method does not change
     * it.
     */
    @POST("course/listCourseCommont")
    e_2<BaseResult<List<ListCourseCommentBean>>> listCourseComments(@Body Map<String, Object> map);

    /**
     * This posts to saveCourseCommentNew rather than a path matching the method name, and the raw
     * BaseResult returns no typed data.
     */
    @POST("course/saveCourseCommentNew")
    e_2<BaseResult> saveCourseComment(@Body Map<String, Object> map);


    /**
     *删除课程评论
     */
    @POST("course/deleteComment")
    e_2<BaseResult> deleteCourseComment(@Body Map<String, Object> map);


    /**
     * This returns a List of GetCommentCourseUser, so an empty list is a normal successful result.
     */
    @POST("course/getCommentCourseUser")
    e_2<BaseResult<List<GetCommentCourseUser>>> getCommentCourseUser(@Body Map<String, Object> map);


    /**
     * getAuthInfo returns a typed GetLecturerInfo, while saveAuthInfo below sends a map and gets
     * back only a raw BaseResult.
     */
    @POST("course/getAuthInfo")
    e_2<BaseResult<GetLecturerInfo>> getAuthInfo(@Body Map<String, Object> map);

    /**
     * A raw BaseResult is returned, so the caller learns only whether the call succeeded and gets
     * no updated course data.
     */
    @POST("course/revokeRelease")
    e_2<BaseResult> revokeRelease(@Body Map<String, Object> map);

    /**
     * This pairs with getAuthInfo above by path prefix, but it returns no typed data, so the
     * caller must call getAuthInfo again to see the saved values.
     */
    @POST("course/saveAuthInfo")
    e_2<BaseResult> saveAuthInfo(@Body Map<String, Object> map);


    /**
     * 获取课程详情
     */

    @POST("course/getCourseInfo")
    e_2<BaseResult<CourseInfoBean>> getCourseInfo(@Body Map<String, Object> map);


    /**
     * 加入学习计划
     */

    @POST("course/saveJoinStudyPlan")
    e_2<BaseResult<String>> saveJoinStudyPlan(@Body Map<String, Object> map);

    /**
     * 获取分享课程的属性信息
     */

    @POST("course/getShareAttr")
    e_2<BaseResult<CourseShareAttr>> getShareAttr(@Body Map<String, Object> map);

    /**
     * 课程分享后调用
     */

    @POST("course/updateShare")
    e_2<BaseResult<Object>> updateShare(@Body Map<String, Object> map);


    /**
     * 获取支付宝课程订单信息
     */

    @POST("bank/addAlpayCourseOrder")
    e_2<BaseResult<Object>> addAlpayCourseOrder(@Body Map<String, Object> map);

    /**
     * 获取微信课程订单信息
     */

    @POST("bank/addWxCourseOrder")
    e_2<BaseResult<Object>> addWxCourseOrder(@Body Map<String, Object> map);

    /**
     * 使用余额支付课程订单
     */
    @POST("bank/courseBankPay")
    e_2<BaseResult<String>> courseBankPay(@Body Map<String, Object> map);

    //订阅讲师
    @POST("course/subscriberTeach")
    e_2<BaseResult<Object>> subscribeTeach(@Body Map<String, Object> map);

    //取消订阅讲师
    @POST("course/deleteSubscriberTeach")
    e_2<BaseResult<String>> deleteSubscribeTeach(@Body Map<String, Object> map);

    //保存学习记录
    @POST("course/saveStudyRecord")
    e_2<BaseResult<String>> saveStudyRecord(@Body Map<String, Object> map);

    //获取顶部图片
    @POST("course/getTopImg")
    e_2<BaseResult<String>> getTopImg(@Body Map<String, Object> map);

    /**
     * 获取讲座课程列表
     */
    @POST("course/listTeachCourse")
    e_2<BaseResult<String>> listTeachCourse(@Body Map<String, Object> map);

    //课程列表
    @POST("course/listCourse")
    e_2<BaseResult<List<ListCourseBean>>> listCourse(@Body Map<String, Object> map);

    //视频讲座
    @POST("course/listVidoTeach")
    e_2<BaseResult<String>> listVideoTeach(@Body Map<String, Object> map);

    //共享授权
    @POST("course/saveCourseAuth")
    e_2<BaseResult<String>> saveCourseAuth(@Body Map<String, Object> map);

    //更新共享授权
    @POST("course/updateCourseAuth")
    e_2<BaseResult<String>> updateCourseAuth(@Body Map<String, Object> map);

    //关注列表
    @POST("forum/getFollowTeachPage")
    e_2<BaseResult<String>> getFollowTeachPage(@Body Map<String, Object> map);

    //我的学习计划
    @POST("course/listStudyPlan")
    e_2<BaseResult<String>> listStudyPlan(@Body Map<String, Object> map);

    //删除学习计划
    @POST("course/deleteStudyPlan")
    e_2<BaseResult<String>> deleteStudyPlan(@Body Map<String, Object> map);

    //课程搜索
    @POST("course/searchCourse")
    e_2<BaseResult<List<SearchCourseBean>>> searchCourse(@Body Map<String, Object> map);

    //我的课程
    @POST("course/listMyCourse")
    e_2<BaseResult<String>> listMyCourse(@Body Map<String, Object> map);

    //热门讲师列表
    @POST("forum/getHotTeachPage")
    e_2<BaseResult<String>> getHotTeachPage(@Body Map<String, Object> map);

    // 热门课程和讲师推荐
    @POST("course/listHotCourseAndTeach")
    e_2<BaseResult<ListHotCourseAndTeachResult>> listHotCourseAndTeach(@Body Map<String, Object> map);

    // 学习记录列表
    @POST("course/listStudyRecord")
    e_2<BaseResult<List<LearnPlanResult>>> listStudyRecord(@Body Map<String, Object> map);

    // 删除学习记录
    @POST("course/delStudyRecord")
    e_2<BaseResult<String>> deleteStudyRecord(@Body Map<String, Object> map);


    // 学习记录模糊搜索
    @POST("course/searchStudyRecord")
    e_2<BaseResult<List<LearnPlanResult>>> searchStudyRecord(@Body Map<String, Object> map);
}
