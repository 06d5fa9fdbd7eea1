/*
 * Callback for a single-input dialog, giving the dialog, entered text and button.
 */
package com.norbero.wmq.listener;

import android.app.Dialog;

/**
 * 单文本输入框对话框点击监听
 */

public interface DialogInputListener {
    void onClick(Dialog alertDialog, String inputText, int which);
}
