// Stand-in for Tencent XG push: there is no push service, so registering generates the device token the
// service would hand out and keeps it with the bound account in memory; both are printed on standard
// output for the person or test running the app. deliver() is the service sending this phone a
// notification message: it shows in the notification bar and reaches the app's receiver as the
// service's broadcasts would (shown at once, clicked when the notification is tapped).
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import android.content.Context;

import java.util.UUID;

public class XGPushManager {

    static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    private static String token;
    private static String account;
    private static int notifactionId;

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

    /** The service's push of a notification to the registered app; nothing arrives while none is registered. */
    public static void deliver(Context context, String title, String content, String customContent) {
        int id;
        synchronized (XGPushManager.class) {
            if (token == null) return;
            id = ++notifactionId;
        }
        System.out.println("[XGPush] push to account=" + account + ": " + title + " " + customContent);
        Intent clicked = new Intent(ACTION_FEEDBACK).setPackage(context.getPackageName())
                .putExtra("custom_content", customContent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("xg", "推送", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(id, new Notification.Builder(context, "xg").setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title).setContentText(content).setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, clicked, PendingIntent.FLAG_IMMUTABLE)).build());
        context.sendBroadcast(new Intent(ACTION_PUSH_MESSAGE).setPackage(context.getPackageName())
                .putExtra("title", title).putExtra("content", content)
                .putExtra("custom_content", customContent).putExtra("notifaction_id", id));
    }
}
