// Stand-in for Xiaomi push: there is no push service, so registration generates the registration id
// the service would hand out and keeps it with the alias in memory; both are printed on standard output
// for the person or test running the app. Notifications are the app's own, cleared by id.
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;

import java.util.UUID;

public class MiPushClient {

    private static String regId;
    private static String alias;

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        if (regId == null) regId = UUID.randomUUID().toString().replace("-", "");
        print("registerPush regId=" + regId);
    }

    public static synchronized void unregisterPush(Context context) {
        print("unregisterPush regId=" + regId);
        regId = null;
        alias = null;
    }

    public static synchronized void setAlias(Context context, String newAlias, String category) {
        alias = newAlias;
        print("setAlias alias=" + alias);
    }

    public static synchronized void unsetAlias(Context context, String oldAlias, String category) {
        if (oldAlias != null && oldAlias.equals(alias)) alias = null;
        print("unsetAlias alias=" + oldAlias);
    }

    public static void reportMessageClicked(Context context, MiPushMessage message) {
        print("reportMessageClicked " + message);
    }

    public static void clearNotification(Context context, int notifyId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(notifyId);
    }

    private static void print(String text) {
        System.out.println("[MiPush] " + text);
        Logger.log(text);
    }
}
