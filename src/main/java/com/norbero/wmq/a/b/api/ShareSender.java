/*
 * Fetches share data from the server for many kinds of content and turns it into a share link plus
 * a ready-to-send message. Each public share method checks the class-wide sending flag and then
 * calls sendWithId or sendRequest on a new ShareSender. That sends a signed getShareInfo request
 * with a numeric type, an object id and, in some cases, a target user id. On a reply with code 0,
 * the server data is wrapped in a ShareBean, buildMessage fills its URL and text from the type and
 * the extra arguments, and the listener receives it; other codes go to onError. shareTrend is
 * separate: it sends a signed trend share request straight to the caller's subscriber.
 */
package com.norbero.wmq.a.b.api;

import com.tool.net.ApiClient;
import com.tool.net.callback.ResultSubscriber;
import com.tool.net.callback.ViewCallback;
import com.tool.util.DateUtil2;
import com.tool.util.StringUtil;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.ShareResult;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.ShortActiveBean;
import com.norbero.wmq.bean.find.circle.ShareNewsParam;
import com.norbero.wmq.bean.mine.TTZCourseResult;
import com.norbero.wmq.bean.mine.activities.ActivitiesResult;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.UrlConstants;
import com.norbero.wmq.listener.DataListener;

import java.util.Date;
import java.util.HashMap;

/**
 * Requests share info from the server and fills in the share link and message for each share type.
 */
public class ShareSender {

    /**
     * Shared by every instance and every share type. sendRequest sets it, and only onCompleted
     * clears it. While it is true, each public share method returns at once and its listener is
     * never called, so a second share started mid-request is dropped.
     */
    private static boolean sending = false;

    /**
     * Type 1 passes id and name as varargs. buildMessage case 1 reads args[0] as an int and
     * args[1] as a String, so the order of the extra arguments must match what that case reads.
     */
    public static void shareLecturer(int id, String name, DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // The id is used twice: as the request objId sent to the server, and as args[0] for
        // building the link on the client.
        new ShareSender().sendWithId(1, id, listener, id, name);
    }

    public static void shareArticle(int id, DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        new ShareSender().sendWithId(15, id, listener, id);
    }

    public static void shareActivity(ActivitiesResult result, DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // Type 5 args are id, address, begin and end. Case 5 casts args[1] through args[3] to
        // String.
        new ShareSender().sendWithId(5, result.getId(), listener, result.getId(), result.getAddress(),
                result.getBegDate(), result.getEndDate());
    }

    public static void shareShortActivity(ShortActiveBean result, DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // The begin and end values become "MM-dd HH:mm" strings here because case 5 casts args[2]
        // and args[3] to String. new Date treats the number as milliseconds since the epoch.
        String begin = DateUtil2.format2("MM-dd HH:mm", new Date(result.getBegdate()));
        String end = DateUtil2.format2("MM-dd HH:mm", new Date(result.getEnddate()));
        String address = result.getAddress();
        // When isline is 0, the address is replaced with a fixed label for online events.
        if (result.getIsline() == 0) {
            address = "线上活动";
        }
        new ShareSender().sendWithId(5, result.getId(), listener, result.getId(), address,
                begin, end);
    }

    public static void shareCourse(TTZCourseResult result, DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // Type 4 passes the course title in args[2]. Case 4 therefore uses this title instead of
        // the server-provided title that case 1 uses.
        new ShareSender().sendWithId(4, result.getId(), listener,
                result.getId(), result.getAuthName(), result.getTitle());
    }

    public static void shareLecturerInvite(Author result, DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // The author's user id is both the objId and args[0] for the lecturer URL.
        new ShareSender().sendWithId(2, result.getUserId(), listener, result.getUserId(), result.getName());
    }

    public static void shareSpecialColumn(int id, DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        new ShareSender().sendWithId(3, id, listener, id);
    }

    public static void shareItemLink(int joinId, DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // Type 11 shares its template with type 12. Both put args[0] straight into examScoreUrl.
        new ShareSender().sendWithId(11, joinId, listener, joinId);
    }

    public static void shareDetailLink(int joinId, DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // The objId sent is 0, but joinId is passed as args[0]. Case 12 then uses it as the id in
        // examScoreUrl.
        new ShareSender().sendWithId(12, 0, listener, joinId);
    }

    public static void shareExamHome(DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // Type 13 passes no extra arguments, and case 13 reads none; it uses the fixed
        // examShareUrl.
        new ShareSender().sendWithId(13, 0, listener);
    }

    public static void shareJobPosition(int id, int currentUserId, int friendId, DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // Calls sendRequest directly so that friendId is sent as toUserId. Case 8 builds the link
        // from args[0], which here is currentUserId; the job id reaches only the server, as objId.
        new ShareSender().sendRequest(8, id + "", friendId, listener, currentUserId);
    }

    public static void shareResumeFolder(int folderId, int friendId, DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // Here friendId does not become toUserId, because sendWithId always passes -1. It goes in
        // args[1], which case 10 writes as fid. For example, folderId 7 and friendId 3 give
        // resumeUrl + "7?fid=3&u=" + the user id.
        new ShareSender().sendWithId(10, folderId, listener, folderId, friendId);
    }

    public static void shareResumeHome(DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // Type 9 sends objId 0. Case 9 builds the resume link from the current user's id.
        new ShareSender().sendWithId(9, 0, listener);
    }

    public static void shareGroupLink(int roomId, DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        new ShareSender().sendWithId(16, roomId, listener, roomId);
    }

    public static void shareCompany(DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // The company id is read from the session rather than passed in. It serves as objId and as
        // the companyId query value in case 14.
        int companyId = AppSession.getCompanyInfo().getCompanyId();
        new ShareSender().sendWithId(14, companyId, listener, companyId);
    }

    public static void shareInviteRegister(DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // Type 7 is the only case that keeps the URL the server returned and sets only the
        // message.
        new ShareSender().sendWithId(7, 0, listener);
    }

    public static void shareCircleInviteByRole(DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // Type 19 falls into the same template as type 6 in buildMessage.
        new ShareSender().sendWithId(19, 0, listener);
    }

    public static void shareCircleInviteNew(DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        new ShareSender().sendWithId(20, 0, listener);
    }

    public static void shareCircleInvite(DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        new ShareSender().sendWithId(6, 0, listener);
    }

    public static void shareFeed(int id, DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        new ShareSender().sendWithId(17, id, listener, id);
    }

    public static void shareTopicPath(String keys, DataListener<ShareBean> listener) {
        if (sending) {
            return;
        }
        // Here objId is the keys string itself rather than a number. -1 means no toUserId is sent,
        // and keys is also args[0] for the case 18 path.
        new ShareSender().sendRequest(18, keys, -1, listener, keys);
    }

    /**
     * Maps any string that StringUtil.isEmpty reports as empty to "", so those values add nothing
     * to the concatenated message text.
     */
    private static String orEmpty(String str) {
        return StringUtil.isEmpty(str) ? "" : str;
    }

    /**
     * Converts the numeric id to the string form that sendRequest expects. It always passes -1, so
     * requests made through here never carry toUserId.
     */
    private void sendWithId(int type, int objId, DataListener<ShareBean> listener, Object... args) {
        sendRequest(type, objId + "", -1, listener, args);
    }

    /**
     * Holds this request's extra arguments until the response arrives. It is cleared once a
     * non-null response is handled. Each share call creates a new instance, so requests never
     * share it.
     */
    private Object[] mArgs;

    private void sendRequest(final int type, String objId, int friendId, final DataListener<ShareBean> listener, Object... args) {
        // The flag is set before the request starts, so any share call made while this request is
        // in flight returns early.
        sending = true;
        mArgs = args;
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("objId", objId);
        // -1 is the sentinel for "no target user"; in that case toUserId is left out of the map.
        if (friendId != -1) {
            params.put("toUserId", friendId);
        }
        // All request fields are put into the map before this call, which signs the map under the
        // getShareInfo path.
        RequestParams2.signParams("common/getShareInfo", params);
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.subscribe(apiClient.getServices().getCouponService().getShareInfo(params), new ResultSubscriber(new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                // The raw result is cast to BaseResult, and handleResult treats its data as a
                // ShareResult.
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult<ShareResult> bean) {
                // On a null result, neither listener callback runs and mArgs is left as it was.
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        // The ShareBean starts from the server data, which supplies the title that
                        // several cases use and the URL that case 7 keeps.
                        ShareBean shareBean = new ShareBean(bean.getData());
                        buildMessage(shareBean, type, mArgs);
                        if (listener != null) {
                            listener.onData(shareBean);
                        }
                    } else if (listener != null) {
                        listener.onError(bean.getMessage());
                    }
                    // Cleared after both the success and the error branches once a non-null result
                    // has been handled.
                    mArgs = null;
                }
            }

            @Override
            public void onCompleted() {
                // The flag is reset here rather than in handleResult, so it stays set until the
                // subscription reports completion.
                sending = false;
            }
        }));
    }

    private void buildMessage(ShareBean shareBean, int type, Object... args) {
        // The logged-in user supplies the name, id and role used in many of the templates below.
        CommonUserInfoResult user = AppSession.getUserInfo();
        switch (type) {
            case 1:
//                发现讲师分享
//                ${当前登录人名字}给你推荐了${被分享的讲师名字}主讲${课程标题}，点击查看：${课程链接地址}
                int lId = (int) args[0];
                String lName = orEmpty((String) args[1]);
                shareBean.setUrl(UrlConstants.courseDetailUrl + lId + "?u=" + user.getId());
                // Unlike case 4, the course title here comes from the server's share title.
                shareBean.setMsg(user.getTruename() + "给你推荐了" + lName + "主讲" + shareBean.getTitle() + "，点击查看:" + shareBean.getUrl());
                break;
            case 2:
//                外贸圈特邀讲师分享
//                外贸圈特邀讲师${被分享的讲师名字}讲述外贸专业知识，快来围观吧。${课程链接地址}
                int id1 = (int) args[0];
                String name1 = orEmpty((String) args[1]);
                shareBean.setUrl(UrlConstants.lecturerUrl + id1 + "?u=" + user.getId());
                shareBean.setMsg("外贸圈特邀讲师" + name1 + "讲述外贸专业知识，快来围观吧。" + shareBean.getUrl());
                break;
            case 3:
//                专栏分享
//                ${当前登录人名字}给你推荐了一份外贸干货专栏，点击查看：${专栏链接地址}
                int id2 = (int) args[0];
                shareBean.setUrl(UrlConstants.followAuthorUrl + id2);
                shareBean.setMsg(user.getTruename() + "给你推荐了一份外贸干货专栏，点击查看:" + shareBean.getUrl());
                break;
            case 4:
//                课程分享（包括参加、购买以及TTZ课程分享）
//                ${当前登录人名字}给你推荐了${被分享的讲师名字}主讲${课程标题}，点击查看：${课程链接地址}
                int lid = (int) args[0];
                String ln = orEmpty((String) args[1]);
                String lt = orEmpty((String) args[2]);
                shareBean.setUrl(UrlConstants.courseDetailUrl + lid + "?u=" + user.getId());
                shareBean.setMsg(user.getTruename() + "给你推荐了" + ln + "主讲" + lt + "，点击查看:" + shareBean.getUrl());
                break;
            case 5:
//                活动分享
                int id4 = (int) args[0];
                String ad4 = orEmpty((String) args[1]);
                String d1_4 = orEmpty((String) args[2]);
                String d2_4 = orEmpty((String) args[3]);
                shareBean.setUrl(UrlConstants.wxPayActiveUrl + id4 + "?u=" + user.getId());
                // Builds four lines of text: topic (the server title), place, start "至" end (the
                // separator between start and end times), and the link. For example, dates "05-01
                // 09:00" and "05-01 17:00" appear as "05-01 09:00至05-01 17:00".
                shareBean.setMsg("活动主题：" + shareBean.getTitle() + "\n活动地点：" + ad4
                        + "\n活动时间：" + d1_4 + "至" + d2_4 + "\n活动链接：" + shareBean.getUrl());
                break;
            case 6:
            case 19:
//                邀请注册分享
                shareBean.setUrl(UrlConstants.popSignupUrl + user.getId() + "?role=" + user.getRole());
                shareBean.setMsg(user.getTruename() + "邀请你注册外贸圈，点击查看:" + shareBean.getUrl());
                break;
            case 20:
//                分享个人邀请微课给他的朋友
                shareBean.setUrl(UrlConstants.invitationVideoUrl + user.getId());
                shareBean.setMsg(shareBean.getTitle() + "：" + shareBean.getUrl());
                break;
            case 7:
//                邀请注册分享，使用后台返回的地址
                shareBean.setMsg(user.getTruename() + "邀请你注册外贸圈，点击查看:" + shareBean.getUrl());
                break;
            case 8:
//                优质岗位分享
//                ${当前登录人名字}给你推荐了一个优质岗位，点击查看:${岗位链接地址}
                int id8 = (int) args[0];
                // args[0] is the currentUserId passed by shareJobPosition.
                shareBean.setUrl(UrlConstants.jobUrl + id8 + "?u=" + user.getId());
                shareBean.setMsg(user.getTruename() + "给你推荐了一个优质岗位，点击查看:" + shareBean.getUrl());
                break;
            case 9:
//                简历分享
//                ${当前登录人名字}给你推荐了一份大牛简历，点击查看:${简历链接地址}
                shareBean.setUrl(UrlConstants.resumeUrl + user.getId());
                shareBean.setMsg(user.getTruename() + "给你推荐了一份大牛简历，点击查看:" + shareBean.getUrl());
                break;
            case 10:
//                简历分享
//                ${当前登录人名字}给你推荐了一份大牛简历，点击查看:${简历链接地址}
                int id10 = (int) args[0];
                int f10 = (int) args[1];
                shareBean.setUrl(UrlConstants.resumeUrl + id10 + "?fid=" + f10 + "&u=" + user.getId());
                shareBean.setMsg(user.getTruename() + "给你推荐了一份大牛简历，点击查看:" + shareBean.getUrl());
                break;
            case 11:
            // Types 11 and 12 share a template, and args[0] is the joinId passed by
            // shareItemLink or shareDetailLink.
            case 12:
                int id11 = (int) args[0];
                // This link has no u parameter for the sharing user, unlike most other templates.
                shareBean.setUrl(UrlConstants.examScoreUrl + id11);
                shareBean.setMsg(shareBean.getTitle() + "：" + shareBean.getUrl());
                break;
            case 13:
                shareBean.setUrl(UrlConstants.examShareUrl);
                shareBean.setMsg(shareBean.getTitle() + "：" + shareBean.getUrl());
                break;
            case 14:
//                公司其他支付分享
//                {title}：${链接}
                int cId14 = (int) args[0];
                // The company id goes in as a query parameter instead of a path segment.
                shareBean.setUrl(UrlConstants.otherPayUrl + "?companyId=" + cId14);
                shareBean.setMsg(shareBean.getTitle() + "：" + shareBean.getUrl());
                break;
            case 15:
//                分享文章
                int id15 = (int) args[0];
                shareBean.setUrl(UrlConstants.articleUrl + id15 + "?u=" + user.getId());
                shareBean.setMsg(user.getTruename() + "给你推荐了一份干货文章，点击查看:" + shareBean.getUrl());
                break;
            case 16:
                int id16 = (int) args[0];
                shareBean.setUrl(UrlConstants.secretaryPictureUrl + id16);
                shareBean.setMsg(shareBean.getTitle() + "：" + shareBean.getUrl());
                break;
            case 17:
//                分享圈子链接
                int id17 = (int) args[0];
                shareBean.setUrl(UrlConstants.circleTrendUrl + id17 + "?u=" + user.getId());
                shareBean.setMsg(shareBean.getTitle() + "：" + shareBean.getUrl());
                break;
            case 18:
//                分享好友的观点
//                url:${外贸圈url}${userkey}/${观点摘要}
                String userKey18 = AppSession.getUserKey();
                String keys18 = (String) args[0];
                shareBean.setUrl(UrlConstants.friendsInfoUrl + userKey18 + "/" + keys18);
                shareBean.setMsg(shareBean.getTitle() + "：" + shareBean.getUrl());
                break;
            // For any other type, the server's URL and message are left as received.
            default:
                break;
        }
    }


    /**
     * 分享资讯
     */
    public static void shareTrend(ShareNewsParam param, ResultSubscriber<BaseResult> subscriber) {
        // The request map comes from the ShareNewsParam. This path never reads or sets the sending
        // flag, so it is not held back by an in-flight share.
        HashMap<String, Object> params = param.getParam();
        RequestParams2.signParams("trend/shareReachTrend", params);
        ApiClient apiClient = ApiClient.getInstance();
        // The reply goes straight to the caller's subscriber; no ShareBean is built and no message
        // is composed.
        apiClient.subscribe(apiClient.getServices().getAccountService().shareReachTrend(params), subscriber);
    }

}
