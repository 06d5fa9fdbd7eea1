/*
 * Turns banners into picture address lists and routes a tapped banner to a web page or a detail
 * screen by its type. It also stores the launch banner list as Gson JSON in preferences and reads
 * it back. A static slot carries a banner tapped on the launch screen to the next screen:
 * setLaunchBanner fills it, and takeLaunchBanner empties it while returning it, so such a banner
 * is opened at most once.
 */
package com.norbero.wmq.a.b.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tool.util.PrefsHelper;
import com.norbero.wmq.activity.business.ActivityActionInfoPage;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoActivity;
import com.norbero.wmq.bean.BannersBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner 工具: 取图片地址, 按类型打开(0 网页, 1 课程, 2 文章, 3 活动, 4 简历, 5 职位, 后几种 link 为 id),
 * 缓存启动页 Banner, 记下启动页上被点击的 Banner
 */
public class LaunchBannerHelper {

    /**
     * Preferences key under which the banner list JSON is stored.
     */
    private static final String KEY_BANNERS = "launch_banners";

    /**
     * Process-wide slot shared by setLaunchBanner and takeLaunchBanner.
     */
    private static BannersBean launchBanner;

    public static List<String> extractPics(List<BannersBean> banners) {
        List<String> pics = new ArrayList<>();
        // A null list gives an empty list, never null; a banner with no pic adds a null entry.
        if (banners != null) {
            for (BannersBean banner : banners) {
                pics.add(banner.getPic());
            }
        }
        return pics;
    }

    public static List<String> toImageUrls(List<BannersBean> banners) {
        // Same result as extractPics.
        return extractPics(banners);
    }

    public static void openBanner(Context context, BannersBean banner) {
        if (banner == null) {
            return;
        }
        // Type 0 treats link as a URL and opens it with an empty title; every other type needs a
        // numeric id.
        if (banner.getType() == 0) {
            WebViewActivity.start(context, banner.getLink(), "");
            return;
        }
        int id;
        try {
            // Example: link "123" opens id 123. A null or non-numeric link makes parseInt throw,
            // and the banner is ignored.
            id = Integer.parseInt(banner.getLink());
        } catch (NumberFormatException e) {
            return;
        }
        // Types outside 1–5 match no case, and nothing opens.
        switch (banner.getType()) {
            case 1:
                ActivityCourseInfo.startWithCourse(context, id);
                break;
            case 2:
                ActivityArticleInfo.start(context, id);
                break;
            case 3:
                ActivityActionInfoPage.start(context, id);
                break;
            case 4:
                JianLiInfoActivity.launch(context, id);
                break;
            case 5:
                ZhiWeiInfoActivity.start(context, id);
                break;
        }
    }

    public static void open(Context context, BannersBean banner) {
        openBanner(context, banner);
    }

    public static void cacheBanners(List<BannersBean> banners) {
        // A null list is stored as the JSON text "null", which loadCachedBanners turns back into
        // an empty list.
        PrefsHelper.putString(KEY_BANNERS, new Gson().toJson(banners));
    }

    public static void clearCachedBanners() {
        PrefsHelper.remove(KEY_BANNERS);
    }

    /**
     * 本地缓存的启动页 Banner, 没有时返回空列表
     */
    public static List<BannersBean> loadCachedBanners() {
        List<BannersBean> banners = null;
        try {
            // Any parse failure is printed and treated as no cache.
            banners = new Gson().fromJson(PrefsHelper.getString(KEY_BANNERS), new TypeToken<List<BannersBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never returns null, so callers can iterate directly.
        return banners == null ? new ArrayList<>() : banners;
    }

    /**
     * 记下启动页上被点击的 Banner, 进入首页后用 takeLaunchBanner 取出打开
     */
    public static void setLaunchBanner(BannersBean banner) {
        launchBanner = banner;
    }

    public static BannersBean takeLaunchBanner() {
        // Read-and-clear: a second call returns null until a banner is set again, and openBanner
        // ignores null.
        BannersBean banner = launchBanner;
        launchBanner = null;
        return banner;
    }
}
