/*
 * Handles Xiaomi push SDK callbacks. Registration and command results are only logged, while the
 * arrival and click of a notification are passed to the app's push layer. When a notification
 * arrives, the receiver broadcasts the action from its extras. If the app is in the foreground, it
 * also shows an in-app card and removes the system notification. When a notification is clicked,
 * the receiver reports the click to the SDK and then dispatches the extras.
 */
package com.norbero.wmq.broadcast;

import android.content.Context;
import android.util.Log;

import com.tool.util.ActivityLauncher;
import com.tool.util.Logger2;
import com.norbero.wmq.push.MiPushProvider;
import com.norbero.wmq.push.PushProvider;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Map;

public class MiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        Log.d("MiPush", "onReceiveRegisterResult：" + message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        Log.d("MiPush", "onCommandResult：" + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        MiPushClient.reportMessageClicked(context, message);
        PushProvider.dispatch(context, message.getExtra());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        Logger2.debug("MiPush", message.toString());
        PushProvider pushProvider = MiPushProvider.getInstance();
        Map<String, String> extra = message.getExtra();
        // If the payload has no "action" key, get returns null, and that null is passed on
        // unchanged. The same value 1 is passed on the Tencent receiver's notification-shown path.
        pushProvider.broadcastAction(context, 1, extra.get("action"));
        if (ActivityLauncher.isAppOnTop(context)) {
            pushProvider.notifyCard(message.getTitle(), message.getContent(), extra);
            // Only this message's system notification is cleared, using its notify id, because its
            // content is already on screen as a card.
            MiPushClient.clearNotification(context, message.getNotifyId());
        }
    }

}
