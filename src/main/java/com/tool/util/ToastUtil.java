/*
 * Shows a toast from any thread: show checks its input, builds the toast in a Runnable and either
 * runs it at once on the main thread or posts it through a lazily created main-looper Handler; the
 * other overloads supply default gravity and duration.
 */
package com.tool.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 吐司提示。可在任意线程调用（上传等回调不在主线程），提示总在主线程显示；空文本不显示。
 */
public class ToastUtil {

    /**
     * Sentinel for keeping the toast's default position; any other value goes to setGravity with
     * zero offsets.
     */
    private static final int NO_GRAVITY = -1;
    private static Handler mainHandler;

    private ToastUtil() {
    }

    public static void show(Context context, String text) {
        show(context, text, NO_GRAVITY, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void show(Context context, String text, int duration) {
        show(context, text, NO_GRAVITY, duration);
    }

    public static void show(final Context context, final String text, final int gravity, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable action = () -> {
            // The application context is used so a pending toast does not keep an activity alive.
            Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
            if (gravity != NO_GRAVITY) {
                toast.setGravity(gravity, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            // The lock only ensures the handler is created once when several background threads
            // toast at the same time.
            synchronized (ToastUtil.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(action);
        }
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, String text, int duration) {
        show(context, text, duration);
    }
}
