/*
 * Wraps Tencent's XGPushManager as a lazily created singleton PushProvider. register binds the
 * device to a user key, and registerWithoutAccount registers under the account "*". destroy runs
 * the base teardown and clears the singleton so getInstance builds a fresh provider.
 */
package com.norbero.wmq.push;

import android.content.Context;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class TencentPushProvider extends PushProvider {

    private static TencentPushProvider instance;
    public static final String  TAG = "TencentPush";

    public static TencentPushProvider getInstance() {
        if (instance == null){
            instance = new TencentPushProvider();
        }

        return instance;
    }

    public TencentPushProvider register(Context context, String userKey) {

        XGPushManager.registerPush(context, userKey);

        // SDK debug output is switched off after each account registration.
        setDebug(context, false);

        return this;
    }

    public void registerWithoutAccount(Context context) {
        XGPushManager.registerPush(context, "*");
    }

    public void unregister(Context context) {
        XGPushManager.unregisterPush(context);
    }

    @Override
    public void destroy(Context context) {
        super.destroy(context);

        instance = null;
    }

    private void setDebug(Context context, boolean v){
        XGPushConfig.enableDebug(context, v);
    }
}
