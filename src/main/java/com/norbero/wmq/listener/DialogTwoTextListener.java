/*
 * Two-text dialog callback whose methods match the two-text confirm listener one for one.
 */
package com.norbero.wmq.listener;

import android.app.Dialog;

/**
 * 双文本内容的对话框确认
 */

public interface DialogTwoTextListener {
    void onConfirm(Dialog alertDialog, String content1, String content2);

    void onCancel(Dialog alertDialog);
}
