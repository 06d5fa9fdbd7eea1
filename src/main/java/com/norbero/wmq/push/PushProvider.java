/*
 * Routes push payloads to a NotificationListener either live, through an ACTION_MSG broadcast, or
 * later, through a saved preference. The static dispatch broadcasts type 0 with action and object
 * when the app is on top; otherwise it saves the pair under a per-user key and broadcasts
 * startapp.action. An instance receives ACTION_MSG only between startListening and destroy, and
 * deliverPending replays a saved pair. Both paths reach the listener only after setListener.
 */
package com.norbero.wmq.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tool.util.ActivityLauncher;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.NotificationListener;
import com.norbero.wmq.push.notification.card.CardBean2;

import java.util.Map;

public class PushProvider {

    /**
     * Prefix of the preference key holding one pending "action:object" pair per user key.
     */
    private static final String PREFIX = "NC_";

    public static final String  EXTRA_TYPE = "type";
    public static final String  EXTRA_ACTION = "action";
    public static final String  EXTRA_OBJECT = "object";

    private static final String ACTION_MSG = "action_msg.atction";

    private NotificationListener listener;
    private BroadcastReceiver receiver;


    public PushProvider setListener(NotificationListener listener) {
        this.listener = listener;
        return this;
    }

    public PushProvider startListening(Context context) {
        // A new receiver is built on each call and kept in the field so that stopListening can
        // unregister it.
        receiver = createReceiver();
        IntentFilter filter = new IntentFilter(ACTION_MSG);
        context.registerReceiver(receiver, filter);

        return this;
    }

    private void stopListening(Context context) {
        if (receiver != null){
            try {
                // unregisterReceiver throws when the receiver is not registered; the exception is
                // swallowed so destroy still clears the listener.
                context.unregisterReceiver(receiver);
            }catch (Exception e){
                receiver = null;
            }
            receiver = null;
        }
    }

    public static void dispatch(Context context, Map<String, String> m) {
        if ( context == null || m == null || m.isEmpty() ){
            return;
        }

        boolean uiAlive = ActivityLauncher.isAppOnTop(context);
        if (uiAlive){
            Intent intent = new Intent(ACTION_MSG);
            // Type 0 makes the receiver call onNotification with both action and object.
            intent.putExtra(EXTRA_TYPE, 0);
            intent.putExtra(EXTRA_ACTION, m.get(EXTRA_ACTION));
            intent.putExtra(EXTRA_OBJECT, m.get(EXTRA_OBJECT));

            context.sendBroadcast(intent);

        }else {

            // 应用不在前台时先保存，待启动后再分发
            String v = m.get(EXTRA_ACTION) + ":" + m.get(EXTRA_OBJECT);

            // Only one pair is kept per user, so a second dispatch before deliverPending
            // overwrites the first. For example, action "open" and object "42" are stored as
            // "open:42", and a missing value is concatenated as the text null.
            PrefsHelper.putString(PREFIX + AppSession.getUserKey(), v);

            // The saved pair stays in preferences until deliverPending runs for the same user key.
            context.sendBroadcast(new Intent("startapp.action"));
        }
    }

    public void deliverPending(){
        String key = PREFIX + AppSession.getUserKey();
        if ( PrefsHelper.contains(key) ){
            String pendPair = PrefsHelper.getString(key);
            if ( !StringUtil.isEmpty(pendPair) ){
                // A limit of 2 splits only at the first colon, so "open:a:b" gives action "open"
                // and object "a:b". A value without a colon gives one part and is left in storage.
                String[] pair = pendPair.split(":", 2);
                if ( pair.length == 2 ){
                    String action = pair[0];
                    String object = pair[1];

                    if (listener != null){
                        listener.onNotification(action, object);
                    }

                    // The key is removed even when no listener is set, so a pending pair is
                    // consumed at most once.
                    PrefsHelper.remove(key);
                }
            }
        }
    }

    /**
     * Sends ACTION_MSG with no object. Type 1 reaches onMessage, type 0 reaches onNotification
     * with a null object, and the receiver ignores any other type.
     */
    public void broadcastAction(Context context, int type, String action){
        Intent intent = new Intent(ACTION_MSG);
        intent.putExtra(PushProvider.EXTRA_TYPE, type);
        intent.putExtra(PushProvider.EXTRA_ACTION, action);
        context.sendBroadcast(intent);
    }

    /**
     * Wraps the fields in a CardBean2 and passes it to the listener; without a listener nothing
     * happens.
     */
    public void notifyCard(String title, String text, Map<String, String> extra){
        CardBean2 bean = new CardBean2(title, text, extra);
        if (listener != null){
            listener.onCard(bean);
        }
    }

    private BroadcastReceiver createReceiver(){
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(ACTION_MSG)) {
                    // When the type extra is missing it defaults to 1, which is the message path.
                    int type =intent.getIntExtra(EXTRA_TYPE, 1);
                    String extraAction = intent.getStringExtra(EXTRA_ACTION);

                    switch (type){
                        case 0:
                            if ( listener != null ){
                                String object = intent.getStringExtra(EXTRA_OBJECT);
                                listener.onNotification(extraAction, object);
                            }
                            break;
                        case 1:
                            if ( listener != null ){
                                listener.onMessage(extraAction);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Subclasses call this first and then clear their own singleton.
     */
    public void destroy(Context context){

        stopListening(context);

        listener = null;
    }
}
