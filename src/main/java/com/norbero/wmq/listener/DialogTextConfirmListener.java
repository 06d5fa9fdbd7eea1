/*
 * Confirm-or-cancel callback for a one-text dialog; only confirm also receives the text.
 */
package com.norbero.wmq.listener;

import android.app.Dialog;

/**
 * 单文本内容的对话框确认
 */

public interface DialogTextConfirmListener {
    void onConfirm(Dialog alertDialog, String content);

    void onCancel(Dialog alertDialog);
}
