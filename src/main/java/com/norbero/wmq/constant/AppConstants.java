/*
 * Holds full endpoint addresses, local storage folders and the default avatar list, all computed
 * once when the class initializes. Endpoint addresses are BASE_URL followed by "module/method",
 * with BASE_URL taken from ApiConfig, so these strings only change after a process restart. Folder
 * paths hang off ROOT, the "wmq/" folder under external storage, and the avatar addresses come
 * from OssConstants.FILE_BASE_URL. Several constants are aliases that hold the very same String or
 * array object as another constant under a different name. getUserInfo simply forwards to
 * AppSession.
 */
package com.norbero.wmq.constant;

import android.os.Environment;

import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;

/**
 * 旧版（xUtils HttpRequester）接口的完整地址、本地目录和默认头像。
 * 接口地址都是 BASE_URL + "模块/方法"。
 */
public class AppConstants {

    // <editor-fold desc="服务器">
    /** 接口根地址，见 ApiConfig */
    public static final String BASE_URL = ApiConfig.BASE_URL;
    /**
     * Alias of BASE_URL holding the same String object, so baseUrl == BASE_URL is true.
     */
    public static final String baseUrl = BASE_URL;
    /**
     * Second alias of BASE_URL; all three always hold the same address.
     */
    public static final String apiBase = BASE_URL;
    // </editor-fold>

    // <editor-fold desc="本地目录，均以 / 结尾">
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wmq/";
    /**
     * Each folder is ROOT plus a name plus a trailing "/", so callers append a file name directly:
     * IMAGE_DIR + "a.jpg" gives ROOT + "image/a.jpg". These are only strings; nothing in this
     * class creates the folders.
     */
    public static final String IMAGE_DIR = ROOT + "image/";
    /** 图片加载缓存 */
    public static final String imageDir = ROOT + "imageCache/";
    /** 启动页广告图 */
    public static final String BANNER_DIR = ROOT + "banner/";
    /**
     * The voice, video, thumbnail, cache, camera and photo folders follow the same ROOT + name +
     * "/" pattern.
     */
    public static final String VOICE_DIR = ROOT + "voice/";
    public static final String VIDEO_DIR = ROOT + "video/";
    public static final String THUMB_DIR = ROOT + "thumb/";
    public static final String CACHE_DIR = ROOT + "cache/";
    public static final String CAMERA_DIR = ROOT + "camera/";
    /**
     * CAMERA_DIR and PHOTO_DIR are distinct folders, both directly under ROOT like the rest.
     */
    public static final String PHOTO_DIR = ROOT + "photo/";
    /** 保存到相册的图片 */
    public static final String SAVE_IMAGE_DIR = ROOT + "save/";
    /** 安装包下载 */
    public static final String DOWNLOAD_PATH = ROOT + "download/";
    /**
     * Alias of DOWNLOAD_PATH, holding the same String object.
     */
    public static final String downloadDir = DOWNLOAD_PATH;
    /** 我的二维码 */
    public static final String qrCodeDir = ROOT + "qrcode/";
    /** 启动页广告图地址前缀，后接 BannersBean.getPicName()（以 / 开头），即 WMQService 下载到本地的文件 */
    public static final String IMAGE_BASE_URL = "file://" + ROOT + "banner";
    // </editor-fold>

    // <editor-fold desc="默认头像，选择框的 8 个图标依次对应">
    public static final String[] DEFAULT_AVATARS = {
            OssConstants.FILE_BASE_URL + "head_1.png", OssConstants.FILE_BASE_URL + "head_2.png",
            OssConstants.FILE_BASE_URL + "head_3.png", OssConstants.FILE_BASE_URL + "head_4.png",
            OssConstants.FILE_BASE_URL + "head_5.png", OssConstants.FILE_BASE_URL + "head_6.png",
            OssConstants.FILE_BASE_URL + "head_7.png", OssConstants.FILE_BASE_URL + "head_8.png"
    };
    /**
     * Alias of DEFAULT_AVATARS. This name and the five after it share one array object of length
     * 8, so index i gives head_(i+1).png; for example, index 2 is FILE_BASE_URL + "head_3.png".
     * Because Java arrays are mutable, setting an element through any one of the seven names
     * changes it for all of them.
     */
    public static final String[] defaultAvatars = DEFAULT_AVATARS;
    public static final String[] PRESET_AVATARS = DEFAULT_AVATARS;
    public static final String[] headIconUrls = DEFAULT_AVATARS;
    public static final String[] faces = DEFAULT_AVATARS;
    public static final String[] faceUrls = DEFAULT_AVATARS;
    public static final String[] faceTypes = DEFAULT_AVATARS;
    // </editor-fold>

    // <editor-fold desc="网页">
    public static final String USER_AGREEMENT_URL = BASE_URL + "h5/userAgreement.html";
    public static final String SERVICE_AGREEMENT_URL = BASE_URL + "h5/serviceAgreement.html";
    /** 求职者使用指南 */
    public static final String GUIDE_URL_PERSONAL = BASE_URL + "h5/guidePersonal.html";
    /** 招聘方使用指南 */
    public static final String GUIDE_URL_COMPANY = BASE_URL + "h5/guideCompany.html";
    // </editor-fold>

    // <editor-fold desc="登录、账号">
    public static final String LOGIN = BASE_URL + "member/login";
    /**
     * LOGIN_BY_CODE, REGISTER_BY_MOBILE and URL_SEND_CODE are reused below as retry targets, so
     * changing their paths changes the retry set as well.
     */
    public static final String LOGIN_BY_CODE = BASE_URL + "member/loginCode";
    public static final String REGISTER_BY_MOBILE = BASE_URL + "member/registerMobile";
    public static final String SCAN_CONFIRM = BASE_URL + "member/scanCode";
    public static final String BIND_THIRD = BASE_URL + "member/onThirdBind";
    public static final String UNBIND_THIRD = BASE_URL + "member/offThirdBind";
    public static final String GET_THIRD_BIND = BASE_URL + "member/getThirdBind";
    /**
     * Role change is in the "user/" module, unlike the login calls in "member/".
     */
    public static final String SET_ROLE = BASE_URL + "user/editRole";
    /**
     * Shared "common/" module; RETRY_URL_FOURTH points at this same String.
     */
    public static final String URL_SEND_CODE = BASE_URL + "common/sendSms";
    /**
     * Mobile number and password changes both live under "setting/".
     */
    public static final String URL_CHANGE_MOBILE = BASE_URL + "setting/changeMobile";
    /** 修改登录密码（钱包的交易密码另有 bank/setPayPass） */
    public static final String URL_CHANGE_PASSWORD = BASE_URL + "setting/changePwd";
    /** 好友申请：同意/拒绝 */
    public static final String FRIEND_STATE_URL = BASE_URL + "friends/setFriendsState";
    /** 网络超时时提示重试的接口 */
    public static final String RETRY_URL_FIRST = LOGIN;
    /**
     * Together with RETRY_URL_FIRST (LOGIN), these are not new paths: each holds the same String
     * object as LOGIN_BY_CODE, REGISTER_BY_MOBILE or URL_SEND_CODE, so both equals and == match
     * the originals.
     */
    public static final String RETRY_URL_SECOND = LOGIN_BY_CODE;
    public static final String RETRY_URL_THIRD = REGISTER_BY_MOBILE;
    public static final String RETRY_URL_FOURTH = URL_SEND_CODE;
    // </editor-fold>

    // <editor-fold desc="用户、简历、公司">
    public static final String UPDATE_FACE = BASE_URL + "user/editUserFace";
    /**
     * Company avatar update, next to UPDATE_FACE for the personal avatar.
     */
    public static final String UPDATE_COMPANY_FACE = BASE_URL + "user/editCompanyFace";
    public static final String GET_RECRUIT_USER_INFO = BASE_URL + "user/getRecruitUserInfo";
    public static final String GET_HR_RECRUIT_USER_INFO = BASE_URL + "user/getHrRecruitUserInfo";
    /**
     * Each resume section has four paths (get, add, edit and delete): work experience here, then
     * projects, then education. Path spelling differs within a section, e.g. "user/getWork" versus
     * "user/addResumeWorkExp", so copy each path exactly.
     */
    public static final String GET_WORK_EXPERIENCE_BY_ID = BASE_URL + "user/getWork";
    public static final String ADD_WORK_EXPERIENCE_URL = BASE_URL + "user/addResumeWorkExp";
    public static final String UPDATE_WORK_EXPERIENCE_URL = BASE_URL + "user/editResumeWorkExp";
    public static final String DELETE_WORK_BY_ID = BASE_URL + "user/delResumeWork";
    public static final String GET_PROJECT_BY_ID = BASE_URL + "user/getProject";
    public static final String ADD_PROJECT_AND_RETURN_ID = BASE_URL + "user/addResumePoject";
    public static final String UPDATE_PROJECT_URL = BASE_URL + "user/editResumePoject";
    public static final String DELETE_PROJECT_BY_ID = BASE_URL + "user/delResumePoject";
    public static final String GET_EDUCATION_BY_ID = BASE_URL + "user/getEdu";
    /**
     * The education add and edit paths start with a capital letter ("AddResumeEducation",
     * "EditResumeEducation"), while get and delete are lower-case; keep the case exactly as
     * written.
     */
    public static final String ADD_EDUCATION_AND_RETURN_ID = BASE_URL + "user/AddResumeEducation";
    public static final String UPDATE_EDUCATION_BY_ID = BASE_URL + "user/EditResumeEducation";
    public static final String DELETE_EDUCATION_BY_ID = BASE_URL + "user/delResumeEducation";
    public static final String SET_DELETE_RECRUIT = BASE_URL + "user/hideRecruit";
    /** 求职状态，无则个人资料未填 */
    public static final String LOAD_WORK_STATE = BASE_URL + "user/getWorkState";
    /**
     * Company info load in "user/", separate from the full company data at GET_COMPLETE_COMPANY.
     */
    public static final String LOAD_COMPANY_INFO = BASE_URL + "user/getCompany";
    /** 简历是否缺失（checkBool） */
    public static final String CHECK_RESUME_URL = BASE_URL + "user/checkResume";
    /** 公司信息是否缺失（checkBool） */
    public static final String CHECK_COMPANY_URL = BASE_URL + "user/checkCompany";
    /**
     * The only endpoint in this class that uses the "exam/" module.
     */
    public static final String IS_CREAT_EXAM = BASE_URL + "exam/isCreate";
    /**
     * Full resume and full company data loads, paired with the company and HR save paths below.
     */
    public static final String GET_COMPLETE_RESUME = BASE_URL + "user/getCompleteResumeData";
    public static final String GET_COMPLETE_COMPANY = BASE_URL + "user/getCompleteCompanyData";
    /** 保存公司信息 */
    public static final String SAVE_COMPANY_INFO_URL = BASE_URL + "user/saveCompleteCompanyInfo";
    /** 保存 HR 信息 */
    public static final String SAVE_HR_INFO_URL = BASE_URL + "user/saveCompleteCompanyUserInfo";
    public static final String URL_STAR_TEXT = BASE_URL + "user/editCompanyStarText";
    public static final String UPLOAD_VIDEO_URL = BASE_URL + "user/uploadVideo";
    /** 同意发送简历（发到对方邮箱） */
    public static final String SEND_RESUME_EMAIL_URL = BASE_URL + "user/sendResumeEmail";
    /**
     * Scene URL add and remove use different method names, "editResumeSenceUrl" and
     * "removeSenceUrl", so neither can be derived from the other.
     */
    public static final String URL_ADD_SCENE = BASE_URL + "user/editResumeSenceUrl";
    public static final String URL_REMOVE_SCENE = BASE_URL + "user/removeSenceUrl";
    // </editor-fold>

    // <editor-fold desc="招聘">
    public static final String POST_WORK_FILTER_URL = BASE_URL + "recruit/addJobFilter";
    /**
     * Job filter add, edit and delete share the "recruit/" module with job search and the lists
     * below.
     */
    public static final String UPDATE_JOB_FILTER_URL = BASE_URL + "recruit/editJobFilter";
    public static final String DELETE_JOB_FILTER_URL = BASE_URL + "recruit/delJobFilter";
    public static final String ALL_JOB_PAGE_URL = BASE_URL + "recruit/getAllJobPage";
    public static final String REPLY_CHATTING_URL = BASE_URL + "recruit/replyChatting";
    public static final String URL_SEARCH_JOB = BASE_URL + "recruit/searchJobInfosPage";
    public static final String ADAPTER_FOR_DAY_URL = BASE_URL + "recruit/getAdapterForDay";
    /**
     * NEWS_URL and ADAPTER_FOR_DAY_URL also sit in "recruit/", not in a separate module.
     */
    public static final String NEWS_URL = BASE_URL + "recruit/getNews";
    // </editor-fold>

    // <editor-fold desc="设置、消息、统计">
    public static final String URL_HIDE_COMPANYS = BASE_URL + "setting/getHideCompanys";
    /** 按公司名屏蔽，返回 id */
    public static final String URL_ADD_HIDE_COMPANY = BASE_URL + "setting/addHideCompany";
    /**
     * The hidden-company list, add and delete sit in "setting/" along with feedback.
     */
    public static final String URL_DELETE_HIDE_COMPANY = BASE_URL + "setting/delHideCompany";
    public static final String URL_FEEDBACK = BASE_URL + "setting/feedback";
    /**
     * Message settings are read from "message/getMsgSetting" and written to "message/settingMsg";
     * the two paths differ in form, so neither can be built from the other.
     */
    public static final String URL_SETTINGS = BASE_URL + "message/getMsgSetting";
    public static final String URL_UPDATE_SETTING = BASE_URL + "message/settingMsg";
    public static final String URL_SYS_MESSAGES = BASE_URL + "message/getSysMsgPage";
    /**
     * Chat history and message deletion use the "imdb/" module, as URL_SUBMIT_MESSAGE does.
     */
    public static final String URL_CHAT_MESSAGES = BASE_URL + "imdb/getMessages";
    public static final String URL_DELETE_MESSAGE = BASE_URL + "imdb/delOneMessage";
    /** 提交已发送的聊天消息 */
    public static final String URL_SUBMIT_MESSAGE = BASE_URL + "imdb/submitMessage";
    /**
     * Four "statistics/" endpoints; URL_VIDEO_PROGRESS maps to "statistics/courseView".
     */
    public static final String URL_STATISTICS_BOTTOM = BASE_URL + "statistics/bottom";
    public static final String URL_ARTICLE_REPORT = BASE_URL + "statistics/articleViewRate";
    public static final String URL_SELECT_ROLE_STAT = BASE_URL + "statistics/selectRole";
    public static final String URL_VIDEO_PROGRESS = BASE_URL + "statistics/courseView";
    // </editor-fold>

    // <editor-fold desc="公共数据">
    public static final String BANNERS_URL = BASE_URL + "common/getBanners";
    /**
     * Lookup data comes from the "common/" module, as does the banner list.
     */
    public static final String COMPANY_BUSS_URL = BASE_URL + "common/getBussData";
    public static final String SKILL_TAGS_URL = BASE_URL + "common/getJobTagData";
    public static final String COMPANY_TAGS_URL = BASE_URL + "common/getCompanyTagData";
    /**
     * Complaint categories come from "common/", while the complaints themselves go to the
     * "complain/" paths further down.
     */
    public static final String COMPLAIN_TYPES_URL = BASE_URL + "common/getArticleComplainData";
    public static final String URL_SCENE_DATA = BASE_URL + "common/getSceneData";
    // </editor-fold>

    // <editor-fold desc="文章、作者">
    public static final String URL_JOIN_ARTICLE_PAGE = BASE_URL + "forum/getJoinArticlePage";
    public static final String URL_COLLECT_ARTICLE_PAGE = BASE_URL + "forum/getCollectArticlePage";
    public static final String URL_PRAISE_ARTICLE_PAGE = BASE_URL + "forum/getPraiseArticlePage";
    public static final String URL_GET_ARTICLE = BASE_URL + "forum/getArticlePraiseAndComment";
    public static final String URL_ARTICLE_COMMENTS = BASE_URL + "forum/getCommentsPage";
    /**
     * Article comments use "addArticleCommentNew", a path separate from the activity comment path
     * URL_ADD_COMMENT.
     */
    public static final String URL_SEND_COMMENT = BASE_URL + "forum/addArticleCommentNew";
    public static final String URL_LIKE_ARTICLE = BASE_URL + "forum/praiseArticle";
    public static final String URL_COLLECT_ARTICLE = BASE_URL + "forum/collectArticle";
    /**
     * Collect and uncollect are separate paths, not one toggle.
     */
    public static final String URL_UNCOLLECT_ARTICLE = BASE_URL + "forum/cancelCollectArticle";
    public static final String URL_DELETE_ARTICLE = BASE_URL + "forum/deleteArticle";
    public static final String URL_BOARD_V2 = BASE_URL + "forum/getBoradV2";
    /**
     * URL_ALL_LIST is "forum/getAllListPage"; the similarly named URL_GET_ALL_LIST_PAGE for
     * activities is "active/getActivePage".
     */
    public static final String URL_ALL_LIST = BASE_URL + "forum/getAllListPage";
    /** 是否已关注作者（ForumBiz.loadAuthFollowState，结果 4373） */
    public static final String URL_IS_FOLLOW_AUTH = BASE_URL + "forum/isFollow";
    /** 关注作者（ForumBiz.followAuth，结果 4384 关注成功） */
    public static final String URL_FOLLOW_AUTH = BASE_URL + "forum/addAuthFollow";
    /** 取消关注作者（ForumBiz.unfollowAuth，结果 4385 取消关注成功） */
    public static final String URL_UNFOLLOW_AUTH = BASE_URL + "forum/removeAuthFollow";
    /**
     * Hot authors, one author's info, that author's articles and the followed-author list all live
     * in "forum/", while author profile create, update and read use the "auths/" module below.
     */
    public static final String URL_HOT_AUTHS = BASE_URL + "forum/getHotAuthPage";
    public static final String URL_AUTH_INFO = BASE_URL + "forum/getAuthFollowInfo";
    public static final String URL_AUTH_ARTICLES = BASE_URL + "forum/getAuthFollowArticlePage";
    public static final String URL_FOLLOW_AUTHS = BASE_URL + "forum/getFollowAuthPage";
    /**
     * Author profile save and update, plus the author tag list, all sit under "auths/".
     */
    public static final String ADD_AUTHOR_URL = BASE_URL + "auths/saveAuth";
    public static final String UPDATE_AUTHOR_URL = BASE_URL + "auths/updateAuth";
    public static final String GET_AUTHOR_URL = BASE_URL + "auths/getAuthInfo";
    public static final String AUTHOR_TAGS_URL = BASE_URL + "auths/listAuthTag";
    // </editor-fold>

    // <editor-fold desc="课程、讲师">
    public static final String LIST_COURSE_URL = BASE_URL + "course/listCourse";
    /**
     * The course list and lecturer save and update all sit under "course/".
     */
    public static final String SUBMIT_LECTURER_URL = BASE_URL + "course/saveCourseAuth";
    public static final String UPDATE_LECTURER_URL = BASE_URL + "course/updateCourseAuth";
    /**
     * Subscribing to and unsubscribing from a lecturer use two separate paths.
     */
    public static final String SUBSCRIBE_LECTURER_URL = BASE_URL + "course/subscriberTeach";
    public static final String UNSUBSCRIBE_LECTURER_URL = BASE_URL + "course/deleteSubscriberTeach";
    public static final String LECTURER_COURSE_URL = BASE_URL + "course/listTeachCourse";
    public static final String VIDEO_TEACH_URL = BASE_URL + "course/listVidoTeach";
    public static final String FOLLOW_TEACH_PAGE_URL = BASE_URL + "forum/getFollowTeachPage";
    /**
     * With FOLLOW_TEACH_PAGE_URL, these are the only teacher lists outside "course/".
     */
    public static final String HOT_TEACH_PAGE_URL = BASE_URL + "forum/getHotTeachPage";
    // </editor-fold>

    // <editor-fold desc="活动">
    /** 第一次预览 */
    public static final String URL_ADD_ACTIVE_PREVIEW = BASE_URL + "active/addActivePreview";
    /** 再次编辑预览 */
    public static final String URL_EDIT_ACTIVE_PREVIEW = BASE_URL + "active/editActivePreview";
    /** 发布新活动 */
    public static final String URL_ADD_ACTIVE = BASE_URL + "active/addActive";
    /** 修改已发布的活动 */
    public static final String URL_EDIT_ACTIVE = BASE_URL + "active/editActive";
    /**
     * Full and short activity detail use two paths; the activity list is "active/getActivePage".
     */
    public static final String URL_GET_ACTIVE = BASE_URL + "active/getActive";
    public static final String URL_GET_SHORT_ACTIVE = BASE_URL + "active/getShortActive";
    public static final String URL_GET_ALL_LIST_PAGE = BASE_URL + "active/getActivePage";
    /** 分享成功后计数 */
    public static final String URL_UPDATE_SHARE_NUM = BASE_URL + "active/updateShareNum";
    /** 报名 */
    public static final String URL_BOOK_ACTIVE = BASE_URL + "active/bookActive";
    /** 是否已收藏 */
    public static final String URL_IS_COLLECT_ACTIVE = BASE_URL + "active/isCollect";
    /**
     * Collect and uncollect an activity; URL_IS_COLLECT_ACTIVE above reads the current state.
     */
    public static final String URL_COLLECT_ACTIVE = BASE_URL + "active/addCollect";
    public static final String URL_UNCOLLECT_ACTIVE = BASE_URL + "active/delCollect";
    /** 报名微信支付订单 */
    public static final String URL_GET_BOOK_DETAIL = BASE_URL + "active/getWxpayBookOrder";
    /** 报名支付宝订单 */
    public static final String URL_GET_BOOK_INFO = BASE_URL + "active/getAlipayBookOrder";
    /** 交易密码支付报名费 */
    public static final String URL_VERIFY_BOOK_PASSWORD = BASE_URL + "active/bankPay";
    /** 报名、验票人数 */
    public static final String URL_GET_TICKET_INFO = BASE_URL + "active/getBookData";
    /** 扫码验票 */
    public static final String URL_SCAN_CHECK_TICKET = BASE_URL + "active/checkTicket";
    /** 手动验票（姓名、手机号） */
    public static final String URL_SUBMIT_TICKET_INFO = BASE_URL + "active/checkTicket";
    /** 开启/关闭报名 */
    public static final String URL_UPDATE_ACTIVE_STATE = BASE_URL + "active/setBookState";
    /**
     * Lists of the users who collected or booked an activity, and of its comments.
     */
    public static final String URL_GET_COLLECTED_USER_PAGE = BASE_URL + "active/getCollectedUserPage";
    public static final String URL_GET_BOOK_USER_PAGE = BASE_URL + "active/getBookUserPage";
    public static final String URL_GET_COMMENT_PAGE = BASE_URL + "active/getCommentPage";
    /** 活动评论（投诉另有 complain/addComplain） */
    public static final String URL_ADD_COMMENT = BASE_URL + "active/addComment";
    /** 删除活动评论 */
    public static final String URL_DELETE_ACTIVE_COMMENT = BASE_URL + "active/delComment";
    public static final String URL_EXPORT_TABLE = BASE_URL + "active/exportEmail";
    /** 按手机号添加验票管理员 */
    public static final String URL_ADD_ACTIVE_SYS = BASE_URL + "active/addActiveSys";
    /**
     * Ticket-check admins: add (by phone, above), list and delete.
     */
    public static final String URL_GET_ACTIVE_SYS = BASE_URL + "active/getActiveSys";
    public static final String URL_DELETE_ACTIVE_SYS = BASE_URL + "active/delActiveSys";
    // </editor-fold>

    // <editor-fold desc="钱包">
    public static final String URL_WALLET_INDEX = BASE_URL + "bank/index";
    /** 设置/修改交易密码 */
    public static final String URL_SET_PAY_PASSWORD = BASE_URL + "bank/setPayPass";
    /**
     * Withdrawal and its history list, then tax info and the password check, all in "bank/".
     */
    public static final String URL_WITHDRAW = BASE_URL + "bank/cash";
    public static final String URL_CASH_LIST = BASE_URL + "bank/listCash";
    public static final String URL_TAXES = BASE_URL + "bank/getTaxes";
    public static final String URL_VERIFY_PASSWORD = BASE_URL + "bank/validatePassword";
    /**
     * Bank card list, bind and unbind; URL_BANK_LIST uses "bank/listBank", a different path from
     * the card list.
     */
    public static final String URL_BANK_CARDS = BASE_URL + "bank/listBankCard";
    public static final String URL_BIND_CARD = BASE_URL + "bank/addBankCard";
    public static final String URL_UNBIND_CARD = BASE_URL + "bank/delBankCard";
    /** 银行列表 */
    public static final String URL_BANK_LIST = BASE_URL + "bank/listBank";
    /** 持卡人身份信息 */
    public static final String URL_BANK_BASE_INFO = BASE_URL + "bank/getBankBaseInfo";
    /** 打赏：微信订单 */
    public static final String URL_TIP_USER = BASE_URL + "bank/addWxPresentOrder";
    /** 打赏：支付宝订单 */
    public static final String URL_TIP_USER_ARTICLE = BASE_URL + "bank/addAlipayPresentOrder";
    // </editor-fold>

    // <editor-fold desc="投诉">
    public static final String URL_COMPLAINT_INFO = BASE_URL + "complain/getArticleComplainInfo";
    /** 投诉文章 */
    public static final String URL_ADD_COMPLAIN = BASE_URL + "complain/addComplain";
    /** 申诉 */
    public static final String URL_ADD_APPEAL = BASE_URL + "complain/addAppeal";
    // </editor-fold>

    // <editor-fold desc="积分">
    public static final String INTEGRAL_TASKS_URL = BASE_URL + "integral/listIntegralTask";
    /**
     * The shop, ranking, exchange and both record lists share the "integral/" module with the task
     * list.
     */
    public static final String INTEGRAL_SHOPPING_URL = BASE_URL + "integral/listIntegralShoping";
    public static final String INTEGRAL_TOPS_URL = BASE_URL + "integral/listIntegralTops";
    public static final String INTEGRAL_EXCHANGE_URL = BASE_URL + "integral/buyVidoCard";
    public static final String INTEGRAL_CASH_INFOS_URL = BASE_URL + "integral/listIntegralCashInfos";
    public static final String INTEGRAL_ADD_INFOS_URL = BASE_URL + "integral/listIntegralAddInfos";
    /** 分享 App 得积分 */
    public static final String INTEGRAL_SHARE_URL = BASE_URL + "integral/shareIntegral";
    // </editor-fold>

    private AppConstants() {
    }

    /**
     * Forwards to AppSession.getUserInfo, so it shares that lazy load from stored JSON and returns
     * null when nothing usable is stored.
     */
    public static CommonUserInfoResult getUserInfo() {
        return AppSession.getUserInfo();
    }
}
