/*
 * Sets up the MagicWindow SDK and turns incoming links into screens in two steps.
 * registerLinkHandler installs a default callback that only stores the client URI in
 * AppSession.pendingUri. handleIntent hands an Intent's data URI to the SDK router, or calls
 * checkYYB when there is none. routeDeepLink later reads pendingUri, picks a screen from the URI
 * host and its query parameters, and clears pendingUri. A pending link is left in place only when
 * the user's role doesn't match a job or resume link, so routeDeepLink sees a URI only after the
 * callback has stored one.
 */
package com.tool.navigation;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tool.util.Logger2;
import com.norbero.wmq.activity.business.ActivityActionInfoPage;
import com.norbero.wmq.activity.find.circle.NewsInfoActivity;
import com.norbero.wmq.activity.grow_up.GrowUpActivity;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoActivity;
import com.norbero.wmq.constant.AppSession;
import com.zxinsight.MLink;
import com.zxinsight.MWConfiguration;
import com.zxinsight.MagicWindowSDK;
import com.zxinsight.Session;

public class DeepLinkHandler{

    public static void initMagicWindow(Application application) throws Exception {
        if (application != null) {
            MWConfiguration config = new MWConfiguration(application);
            // The SDK is configured and started only when MWConfiguration reports a context; a
            // null application skips setup without an error.
            if (MWConfiguration.getContext() != null) {
                config.setChannel("skxx")
                        .setDebugModel(false)
                        .setPageTrackWithFragment(true)
                        .setSharePlatform(2);
                MagicWindowSDK.initSDK(config);
                Session.setAutoSession(application);
           }
        }
    }

    //注册默认回调(可传入Context)
    public static void registerLinkHandler(Context context){
        MLink.getInstance(context).registerDefault((uriFromServer, uriFromClient, context1) -> {
            // A missing URI or an empty host only logs, so pendingUri keeps whatever value it held
            // before.
            if (uriFromClient == null || TextUtils.isEmpty(uriFromClient.getHost())){
                Logger2.debug("MLinkManager","获取Scheme失败");
            }else {
                Logger2.debug("MLinkManager","uri:"+uriFromClient.toString() + " host:"+ uriFromClient.getHost());
                // The link is stored rather than opened here; routeDeepLink consumes it later.
                AppSession.pendingUri = uriFromClient;
            }
        });

    }

    public static void handleIntent(Context context, Intent intent){
        Uri uriFromClient = intent.getData();
        if (uriFromClient != null) {
            MagicWindowSDK.getMLink().router(uriFromClient);
        } else {
            MLink.getInstance(context).checkYYB(null);
        }

    }

    public static void routeDeepLink(Context context){
        Uri uri = AppSession.pendingUri;
        if (uri == null) return;
        try {
        // openHome, and any host with no case, opens nothing but still reaches the clear below.
        switch (uri.getHost()){
            case "openArticle":
                ActivityArticleInfo.start(context, getIntParam(uri, "id"));
                break;
            case "openTrend":
                NewsInfoActivity.start(context, getIntParam(uri,"id"));
                break;
            case "openJob":
                // Only role 0 opens a job; for example openJob?id=7 with role 0 opens
                // ZhiWeiInfoActivity with 7.
                if (role() == 0) {
                    ZhiWeiInfoActivity.start(context, getIntParam(uri, "id"));
                    break;
                }
                // 角色不匹配时保留待处理的链接
                return;
            case "openResume":
                if (role() == 1){
                    // fId is required, so a missing or non-numeric fId throws
                    // NumberFormatException and lands in the catch.
                    int fId = getIntParam(uri, "fId");
                    int rId = getIntParam(uri, "rId", -1);
                    JianLiInfoActivity.launch(context, fId);
                    break;
                }
                // 角色不匹配时保留待处理的链接
                return;
            case "openCourse":
                // id is required, shareUserId becomes -1 when absent, and channel is passed as-is,
                // null when absent.
                ActivityCourseInfo.start(context, getIntParam(uri, "id"), getIntParam(uri, "shareUserId", -1), uri.getQueryParameter("channel"));
                break;
            case "openActive":
                ActivityActionInfoPage.start(context, getIntParam(uri, "id"));
                break;
            case "openExam":
                GrowUpActivity.launch(context, (byte) 2);
                break;
            case "openHome":
                break;
        }
        } catch (NumberFormatException e) {
            // A bad parameter only logs, and control falls through to the clear, so the link is
            // not retried.
            Logger2.debug("MLinkManager", "参数解析失败 uri:" + uri);
        }
        // Reached after every handled host and after a parse failure; only the role-mismatch
        // returns skip it.
        AppSession.pendingUri = null;
    }

    private static int getIntParam(Uri uri, String key){
        // Integer.parseInt throws NumberFormatException when the key is absent or not an integer.
        // routeDeepLink catches the exception and clears pendingUri.
        return Integer.parseInt(uri.getQueryParameter(key));
    }

    // An optional parameter that is absent takes the given default (-1: none, as in a push).
    private static int getIntParam(Uri uri, String key, int absent){
        String value = uri.getQueryParameter(key);
        // For example shareUserId=12 gives 12, while an empty or absent value gives the default; a
        // present non-numeric value still throws.
        return TextUtils.isEmpty(value) ? absent : Integer.parseInt(value);
    }

    private static int role(){
        // Reads the role from the user info held in AppSession; it decides whether job or resume
        // links open.
        return AppSession.getUserInfo().getRole();
    }

}
