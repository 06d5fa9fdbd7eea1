// Stand-in for Umeng share (com.umeng.socialize): no platform sign-in is available here, so every
// OAuth request answers "not signed in" and nothing is ever authorized.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notSignedIn(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notSignedIn(platform, ACTION_GET_PROFILE, listener);
    }

    /** 没有授权可删除，直接回调完成 */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<>()));
    }

    /**
     * Ignored here; Umeng passes the result on to the platform handler so its listener gets
     * called.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }

    private static void notSignedIn(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        post(() -> {
            listener.onStart(platform);
            listener.onError(platform, action, new IllegalStateException("未登录"));
        });
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
