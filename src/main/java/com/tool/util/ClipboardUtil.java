/*
 * Puts plain text on the system clipboard with the clip label "text"; copy is an alias of
 * copyText.
 */
package com.tool.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板
 */
public class ClipboardUtil {

    private ClipboardUtil() {
    }

    public static void copyText(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When the service is unavailable nothing is copied and no error is raised.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void copy(String text, Context context) {
        copyText(text, context);
    }
}
