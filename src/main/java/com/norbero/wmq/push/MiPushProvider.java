/*
 * Wraps the Xiaomi push client as a lazily created singleton PushProvider. register passes the app
 * id and key to MiPushClient and then installs a logger that forwards the SDK's output to Logcat
 * under TAG. unregister, setAlias and unsetAlias call straight through, and the alias calls are
 * keyed by AppSession's current user key. destroy runs the base teardown and clears the singleton.
 */
package com.norbero.wmq.push;

import android.content.Context;
import android.util.Log;

import com.norbero.wmq.constant.AppSession;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushProvider extends PushProvider {

    private static MiPushProvider instance;

    private static final String  APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String  APP_KEY = "YOUR_MIPUSH_APP_KEY";

    private static final String  ALT_APP_ID = "YOUR_ALT_MIPUSH_APP_ID";
    private static final String  ALT_APP_KEY = "YOUR_ALT_MIPUSH_APP_KEY";
    public static final String TAG = "MiPush";

    /**
     * Creates the provider on the first call or after destroy has cleared it; every other call
     * returns the same object.
     */
    public static MiPushProvider getInstance() {
        if (instance == null){
            instance = new MiPushProvider();
        }

        return instance;
    }

    public void register(Context context) {
        MiPushClient.registerPush(context, APP_ID, APP_KEY);
        setLogger(context);

    }

    public void unregister(Context context) {
        MiPushClient.unregisterPush(context);
    }

    /**
     * 以当前用户 key 作为推送别名
     * @param context
     * @return
     */
    public MiPushProvider setAlias(Context context) {
        MiPushClient.setAlias(context, AppSession.getUserKey(), null);
        return this;
    }

    /**
     * Removes the alias named by the current user key, so it must run before AppSession's user key
     * changes or it targets a different alias.
     */
    public MiPushProvider unsetAlias(Context context) {
        MiPushClient.unsetAlias(context, AppSession.getUserKey(), null);
        return this;
    }

    @Override
    public void destroy(Context context) {
        super.destroy(context);

        // With the static reference cleared, the next getInstance builds a new provider that has
        // no listener and no receiver.
        instance = null;
    }

    private void setLogger(Context context) {
        // setTag is ignored, and both log overloads write at debug level under TAG.
        Logger.setLogger(context, new LoggerInterface() {

            @Override
            public void setTag(String tag) {

            }

            @Override
            public void log(String content, Throwable t) {
                Log.d(TAG, content, t);
            }

            @Override
            public void log(String content) {
                Log.d(TAG, content);
            }
        });
    }
}
