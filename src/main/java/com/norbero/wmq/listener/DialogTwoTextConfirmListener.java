/*
 * Confirm-or-cancel callback for a two-text dialog; confirm receives both texts in order.
 */
package com.norbero.wmq.listener;

import android.app.Dialog;

/**
 * 双文本内容的对话框确认
 */

public interface DialogTwoTextConfirmListener {
    void onConfirm(Dialog alertDialog, String content1, String content2);

    void onCancel(Dialog alertDialog);
}
