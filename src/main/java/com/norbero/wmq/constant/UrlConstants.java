/*
 * All page addresses are fixed at class initialization by joining ApiConfig.BASE_URL, "h5/" and a
 * page path, so a changed base_ip only takes effect after a restart. Entries ending in "/" get a
 * suffix from the caller, while the ".html" entries are complete pages to which callers may add a
 * query string. Every field here is a plain String built once; no method assembles or checks
 * addresses.
 */
package com.norbero.wmq.constant;

/**
 * 网页地址（协议、指南、分享页），都在接口地址的 "h5/" 下。
 * 以 "/" 结尾的由调用处接上编号和参数，如 jobUrl + 12 + "?u=5"。
 */
public class UrlConstants {

    private static final String H5 = ApiConfig.BASE_URL + "h5/";

    /** 职位分享页 */
    public static final String jobUrl = H5 + "job/";
    /** 简历分享页 */
    public static final String resumeUrl = H5 + "resume/";
    /** 文章正文页（App 内打开） */
    public static final String articleHtmlUrl = H5 + "articleHtml/";
    /** 文章分享页 */
    public static final String articleUrl = H5 + "article/";
    /** 文章预览 */
    public static final String forumPreviewUrl = H5 + "forumPreview/";
    /** 课程分享页 */
    public static final String courseDetailUrl = H5 + "courseDetail/";
    /** 讲师分享页 */
    public static final String lecturerUrl = H5 + "lecturer/";
    /** 作者专栏分享页 */
    public static final String followAuthorUrl = H5 + "followAuthor/";
    /** 活动报名分享页 */
    public static final String wxPayActiveUrl = H5 + "wxPayActive/";
    /** 名片页（二维码内容） */
    public static final String popSignupUrl = H5 + "popSignup/";
    /** 视频邀请页 */
    public static final String invitationVideoUrl = H5 + "invitationVideo/";
    /** 考试成绩页 */
    public static final String examScoreUrl = H5 + "examScore/";
    /** 考试分享页 */
    public static final String examShareUrl = H5 + "examShare.html";
    /** 代付页，调用处接 "?companyId=" */
    public static final String otherPayUrl = H5 + "otherPay.html";
    /** 助手图文页 */
    public static final String secretaryPictureUrl = H5 + "secretaryPicture/";
    /** 动态分享页 */
    public static final String circleTrendUrl = H5 + "circleTrend/";
    /** 好友观点分享页，接 userKey + "/" + 摘要 */
    public static final String friendsInfoUrl = H5 + "friendsInfo/";
    /** 活动详情 */
    public static final String activityViewUrl = H5 + "activityView/";
    /** 活动邀请函 */
    public static final String activityInvitationUrl = H5 + "activityInvitation/";
    /** 活动邀请函分享页 */
    public static final String invitationUrl = H5 + "invitation/";
    /** 活动预览 */
    public static final String activityPreviewUrl = H5 + "activityPreview/";
    /** 活动门票 */
    public static final String activityTicketUrl = H5 + "activityTicket/";
    /** 推广页，接用户 id */
    public static final String commonExtensionUrl = H5 + "commonExtension/";
    /** 积分抽奖，接用户 id */
    public static final String LOTTERY_URL = H5 + "lottery/";
    /** 讲师服务协议 */
    public static final String lecturerStatementUrl = H5 + "lecturerStatement.html";
    /** 作者服务协议 */
    public static final String authorStatementUrl = H5 + "authorStatement.html";

    /**
     * The private constructor keeps the class from being instantiated outside itself, since it
     * only holds constants.
     */
    private UrlConstants() {
    }
}
