/*
 * A static, process-wide session store. The user, company and appValues entries load lazily: each
 * getter parses the stored JSON only while its field is null, and the setters replace the
 * in-memory value without writing to storage. The job-seeker and HR profile objects have no stored
 * copy and exist only after their setters run. clearSession resets memory alone, so a later getter
 * call re-reads whatever JSON is still stored.
 */
package com.norbero.wmq.constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.norbero.wmq.activity.mine.vip.MyVipActivity;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.data.LocationData;
import com.norbero.wmq.bean.bean_v2.result.GetAppValueBean;
import com.norbero.wmq.bean.bean_v2.result.GetHrRecruitUserInfoBean;
import com.norbero.wmq.bean.bean_v2.result.GetRecruitUserInfoBean;
import com.norbero.wmq.bean.company.CompanyInfoBean;
import com.norbero.wmq.bean.mine.BaseUserInfo;
import com.tool.util.JsonUtil;
import com.tool.util.PrefsHelper;

import org.apache.http.client.CookieStore;

import java.util.List;

/**
 * 当前会话的状态。用户信息、公司信息、appValues 在内存中为空时从本地配置
 * （"userInfo"、"companyInfo"、"appValues"，由登录和启动流程写入）读回。
 */
public class AppSession {

    // <editor-fold desc="屏幕">
    /** 屏幕宽度（像素） */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /** 屏幕高度（像素） */
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    // </editor-fold>

    // <editor-fold desc="用户状态">
    /** 资料未完善（服务器 checkBool） */
    public static boolean infoIncomplete;
    public static boolean needCompleteInfo;
    /** 已设置交易密码（钱包首页 payPassword） */
    public static boolean isNotificationEnabled;
    public static boolean hasTradePassword;
    /** 企业认证状态，4 为已认证付费 */
    public static int vipState;
    public static int companyAuthState;
    public static int authState;
    public static int authVip;
    /** 当前 VIP 等级 */
    public static int unreadCount;
    public static boolean circleNeedsRefresh;
    public static Author currentAuthor;
    public static Author authorInfo;
    /** 场景服务的 token */
    public static String sceneAccessToken;
    public static LocationData location;
    /**
     * Apache HttpClient cookie store; clearSession sets it to null.
     */
    public static CookieStore cookieStore;
    // </editor-fold>

    // <editor-fold desc="页面标记">
    public static boolean hasRecruitRedDot;
    public static boolean jobPublished;
    public static boolean forceUpdateCheck;
    public static boolean jobIntentionCreated;
    public static boolean jobIntentionChanged;
    public static boolean jobEdited;
    public static boolean companyJobsChanged;
    public static boolean jobStateChanged;
    /** 待打开的外部链接（mLink） */
    public static Uri pendingUri;
    // </editor-fold>

    private static CommonUserInfoResult userInfo;
    private static CompanyInfoBean companyInfo;
    private static GetRecruitUserInfoBean recruitUserInfo;
    private static GetHrRecruitUserInfoBean hrRecruitUserInfo;
    private static List<GetAppValueBean> appValues;

    /**
     * Private constructor, since every member is static.
     */
    private AppSession() {
    }

    public static CommonUserInfoResult getUserInfo() {
        if (userInfo == null) {
            // A null result leaves the field null, so each later call reads and parses the stored
            // string again.
            userInfo = JsonUtil.fromJson(PrefsHelper.getString("userInfo"), CommonUserInfoResult.class);
        }
        return userInfo;
    }

    /**
     * Replaces only the cached value; the stored "userInfo" JSON is not written here.
     */
    public static void setUserInfo(CommonUserInfoResult info) {
        userInfo = info;
    }

    /**
     * Alias of getUserInfo, with the same lazy load.
     */
    public static CommonUserInfoResult getUser() {
        return getUserInfo();
    }

    /**
     * 用户标识 "id_角色"，如 "12_0"；未登录为空串
     */
    public static String getUserKey() {
        CommonUserInfoResult user = getUserInfo();
        // Reads through getUserInfo, so a user that is stored but not yet in memory still yields a
        // key rather than an empty string.
        return user == null ? "" : user.getId() + "_" + user.getRole();
    }

    public static CompanyInfoBean getCompanyInfo() {
        if (companyInfo == null) {
            // Same lazy load as getUserInfo, from the "companyInfo" key.
            companyInfo = JsonUtil.fromJson(PrefsHelper.getString("companyInfo"), CompanyInfoBean.class);
        }
        return companyInfo;
    }

    public static void setCompanyInfo(CompanyInfoBean info) {
        companyInfo = info;
    }

    public static void setRecruitUserInfo(GetRecruitUserInfoBean info) {
        recruitUserInfo = info;
    }

    public static void setHrRecruitUserInfo(GetHrRecruitUserInfoBean info) {
        hrRecruitUserInfo = info;
    }

    /**
     * 个人中心信息：招聘方（角色 1）为 HR 信息，否则为求职者信息
     */
    public static BaseUserInfo getBaseUserInfo() {
        CommonUserInfoResult user = getUserInfo();
        // Role 1 picks the HR profile; any other role, or no user, picks the job-seeker profile.
        // Either result can be null, because neither profile is read from storage.
        return user != null && user.getRole() == 1 ? hrRecruitUserInfo : recruitUserInfo;
    }

    public static List<GetAppValueBean> getAppValues() {
        if (appValues == null) {
            // Parsed as a list of GetAppValueBean, with the same retry-while-null rule as
            // getUserInfo.
            appValues = JsonUtil.fromJsonList(PrefsHelper.getString("appValues"), GetAppValueBean.class);
        }
        return appValues;
    }

    public static void setAppValues(List<GetAppValueBean> values) {
        // Replaces the cached list only; nothing is written back to storage.
        appValues = values;
    }

    /**
     * 退出登录时清空当前用户的会话状态
     */
    public static void clearSession() {
        // Leaves the screen sizes, location, pendingUri, appValues and most page flags untouched;
        // among the flags, only hasRecruitRedDot and circleNeedsRefresh are reset.
        userInfo = null;
        companyInfo = null;
        recruitUserInfo = null;
        hrRecruitUserInfo = null;
        cookieStore = null;
        currentAuthor = null;
        authorInfo = null;
        sceneAccessToken = null;
        infoIncomplete = false;
        needCompleteInfo = false;
        isNotificationEnabled = false;
        hasTradePassword = false;
        circleNeedsRefresh = false;
        hasRecruitRedDot = false;
        vipState = 0;
        companyAuthState = 0;
        authState = 0;
        authVip = 0;
        unreadCount = 0;
    }

    /**
     * 打开我的会员页（会员与企业认证）
     */
    public static void openVipPage(Context context) {
        Intent intent = new Intent(context, MyVipActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context such as the application context; when started from an Activity, the page joins
        // the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
