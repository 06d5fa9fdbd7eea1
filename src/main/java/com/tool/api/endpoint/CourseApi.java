/*
 * Gathers course and video request paths. Most use "course/", but the teacher follow list and the
 * hot-teacher list sit under "forum/", and the three payment paths sit under "bank/". Take each
 * constant as it is instead of adding a course prefix to an action name.
 */
package com.tool.api.endpoint;

public interface CourseApi
{
    public String getMyCoursePage = "course/getMyCoursePage"; //我的课程列表
    public String getCourseInfoNew = "course/getCourseInfoNew";  //聚合圈视频详情
    public String getCourseRewardRecord = "course/getCourseRewardRecord";  //获取来电视频打赏记录

    /**
     * This comment pair is used with deleteComment. Here deleteComment is "course/deleteComment",
     * which differs from the fields of the same name in ForumApi and TrendApi.
     */
    public String listCourseCommont = "course/listCourseCommont";  //评论列表
    public String saveCourseCommentNew = "course/saveCourseCommentNew"; //保存评论
    public String deleteComment = "course/deleteComment"; //删除评论

    public String getCommentCourseUser = "course/getCommentCourseUser"; //查看打赏列表
    /**
     * ForumApi also declares getAuthInfo and revokeRelease. A class implementing both interfaces
     * must write CourseApi.getAuthInfo, or the unqualified reference is ambiguous and fails to
     * compile.
     */
    public String getAuthInfo = "course/getAuthInfo"; //设置正能量、引导度、标签

    public String revokeRelease = "course/revokeRelease"; //撤销课程

    public String saveAuthInfo = "course/saveAuthInfo"; //发布或者暂存

    public String getTopImg = "course/getTopImg";  //视频顶部图片

    public String listTeachCourse = "course/listTeachCourse";   //获取老师负责课程

    public String listCourse = "course/listCourse";   //获取视频分类列表

    public String getCourseInfo = "course/getCourseInfo";   //讲师视频详情

    public String listVidoTeach = "course/listVidoTeach";    //来点视频列表

    public String saveCourseAuth = "course/saveCourseAuth";  //申请来点视频

    public String updateCourseAuth = "course/updateCourseAuth";  //审核通过后更新个人信息

    public String subscriberTeach = "course/subscriberTeach";  //关注老师

    /**
     * This is the first of the two "forum/" paths in this interface; the other is getHotTeachPage.
     */
    public String  getFollowTeachPage = "forum/getFollowTeachPage";   //关注老师列表

    public String deleteSubscriberTeach = "course/deleteSubscriberTeach";  //取消关注老师

    public String listStudyPlan = "course/listStudyPlan";  //学习计划列表

    public String saveJoinStudyPlan = "course/saveJoinStudyPlan";  //加入学习计划

    public String deleteStudyPlan = "course/deleteStudyPlan";  //退出学习计划


    public String searchCourse = "course/searchCourse";  //来点视频搜索

    /**
     * These three payment paths use the "bank/" prefix, the same prefix as the order paths in
     * BankApi.
     */
    public String courseBankPay = "bank/courseBankPay";  //视频位置扫码支付

    public String addAlpayCourseOrder = "bank/addAlpayCourseOrder";  //视频支付宝支付

    public String addWxCourseOrder = "bank/addWxCourseOrder";   //视频微信支付

    public String listMyCourse = "course/listMyCourse";   //我的视频

    public String getHotTeachPage = "forum/getHotTeachPage";   //热门老师

    public String  getShareAttr = "course/getShareAttr";   //获取分享属性

    public String updateShare = "course/updateShare";   //视频分享

    public String listHotCourseAndTeach = "course/listHotCourseAndTeach";   //游客视频列表

    public String listStudyRecord = "course/listStudyRecord";   //视频播放记录

    public String delStudyRecord = "course/delStudyRecord";   //删除视频播放记录

    public String searchStudyRecord = "course/searchStudyRecord";   //视频播放记录搜索

    public String saveStudyRecord = "course/saveStudyRecord";   //保存视频播放记录

}
