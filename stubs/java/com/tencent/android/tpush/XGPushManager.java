// Stand-in for Tencent XG push: there is no push service, so registering generates the device token the
// service would hand out and keeps it with the bound account in memory; both are printed on standard
// output for the person or test running the app.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

public class XGPushManager {

    private static String token;
    private static String account;

    public static synchronized void registerPush(Context context, String newAccount) {
        if (token == null) token = UUID.randomUUID().toString().replace("-", "");
        account = newAccount;
        System.out.println("[XGPush] registerPush token=" + token + " account=" + account);
    }

    public static synchronized void unregisterPush(Context context) {
        System.out.println("[XGPush] unregisterPush token=" + token + " account=" + account);
        token = null;
        account = null;
    }
}
