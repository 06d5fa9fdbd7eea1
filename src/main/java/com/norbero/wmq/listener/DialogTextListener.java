/*
 * Confirm carries the dialog and its single text; cancel carries only the dialog.
 */
package com.norbero.wmq.listener;

import android.app.Dialog;

/**
 * 单文本内容的对话框确认
 */

public interface DialogTextListener {
    void onConfirm(Dialog alertDialog, String content);

    void onCancel(Dialog alertDialog);
}
