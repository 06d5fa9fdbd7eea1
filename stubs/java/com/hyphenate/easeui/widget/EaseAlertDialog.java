// Stand-in for the old EaseUI kit: a confirm dialog that reports the choice and hands back the bundle
// it was given.
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

public class EaseAlertDialog {

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    private final AlertDialog.Builder builder;

    public EaseAlertDialog(Context context, int titleResId, int msgResId, Bundle bundle, AlertDialogUser user,
                           boolean showCancel) {
        builder = new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(msgResId)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (user != null) user.onResult(true, bundle);
                });
        if (showCancel) {
            builder.setNegativeButton("取消", (dialog, which) -> {
                if (user != null) user.onResult(false, bundle);
            });
        }
    }

    public void show() {
        builder.show();
    }
}
