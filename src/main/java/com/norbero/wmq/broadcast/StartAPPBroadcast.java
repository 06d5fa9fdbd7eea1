/*
 * Restarts the app from a broadcast by opening the loading screen. The new-task flag is needed
 * because a receiver's context is not an activity.
 */
package com.norbero.wmq.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbero.wmq.activity.LoadActivity;

public class StartAPPBroadcast extends BroadcastReceiver {
    public static final String STARTAPP_ACTION = "startapp.action";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intent1 = new Intent(context, LoadActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }
}
