/*
 * Callback for a dialog button press, giving the button code and dialog.
 */
package com.norbero.wmq.listener;

import android.content.DialogInterface;

/**
 * 对话框按钮点击监听
 */

public interface DialogButtonListener {
    void onClick(int which, DialogInterface dialog);
}
