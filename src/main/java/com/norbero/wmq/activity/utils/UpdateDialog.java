/*
 * Shows an app-update prompt, then downloads the package behind a progress dialog and hands an
 * install intent back to the caller. show builds the prompt from an UpdateAppBean, and its confirm
 * button calls download2 with the bean's url and type. download2 reports back through the three
 * methods of UpdateCallback. The type value drives both dialogs: 0 lets the user close them and
 * carry on, while 1 blocks cancelling and finishes the host Activity when the prompt closes or the
 * installer starts. Before a dialog is dismissed from code, its dismiss listener is removed, so
 * closing it for a handoff does not also run the user-close path.
 */
package com.norbero.wmq.activity.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.util.dialog.AlertDialogs;
import com.norbero.wmq.R;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.bean.bean_v2.result.UpdateAppBean;
import com.norbero.wmq.constant.AppConstants;

import java.io.File;

public class UpdateDialog {


    /**
     * Builds and shows the update prompt. onDismiss may be null; when set, it is called with a
     * null view after an optional (type 0) prompt is closed or an optional download dialog is
     * dismissed.
     */
    public static void show(Context context, UpdateAppBean updateApp, View.OnClickListener onDismiss) {
        Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialogs);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.alert_dialogAnim);

        TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
        tvContent.setGravity(Gravity.LEFT);
        tvContent.setText(updateApp.getMessage());
        // The note is appended after setText, so the server message stays first and the grey note
        // follows two line breaks.
        tvContent.append(Html.fromHtml("<br><br><font color='#999999'>温馨提示：<br>&emsp;安装之后需手动重启APP</font>"));

        TextView tvCancel = (TextView) window.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) window.findViewById(R.id.tvConfirm);
        // 0：可选更新；1：强制更新
        final int type = updateApp.getType();
        // The bean rides on the button's tag, so the click handler reads url and type from the
        // clicked view.
        tvConfirm.setTag(updateApp);
        tvConfirm.setText(updateApp.getBtn1());
        tvConfirm.setOnClickListener(v -> {
            UpdateAppBean tag = (UpdateAppBean) v.getTag();
            // The download dialog is built from the button's context, while the callbacks below
            // use the context captured by show.
            download2(v.getContext(), tag.getUrl(), tag.getType(), new UpdateCallback() {
                @Override
                public void onDismissed() {
                    if (null != onDismiss)
                        onDismiss.onClick(null);
                }

                @Override
                public void onInstall(Intent intent) {
                    context.startActivity(intent);
                    // For a forced update (type 1), the host Activity is also finished once the
                    // installer is started; type 0 leaves it open.
                    if (context instanceof Activity)
                        switch (type) {
                            case 1:
                                ((Activity) context).finish();
                                break;
                        }
                }

                @Override
                public void onError(HttpException e, String msg) {
                    // Any failed download ends in an alert whose button dismisses it and finishes
                    // the host Activity, whatever the update type.
                    String error = context.getString(R.string.update_error);
                    AlertDialogs alertDialog = new AlertDialogs(context);
                    alertDialog.showAlertWithCallback("升级提示", error, "退出应用", Gravity.CENTER, false, (dialog1, button, which) -> {
                        dialog1.dismiss();
                        if (context instanceof Activity) ((Activity) context).finish();
                    });
                }
            });
            // The listener is removed first, so closing the prompt after the download starts
            // neither calls onDismiss nor finishes a forced-update Activity.
            if (dialog.isShowing()) {
                dialog.setOnDismissListener(null);
                dialog.dismiss();
            }
        });


        tvCancel.setText(updateApp.getBtn2());
        // Cancel goes through the dismiss listener below, so for type 1 it finishes the Activity.
        tvCancel.setOnClickListener(v -> dialog.dismiss());

        // An optional prompt can still be closed with back but not by a tap outside; a forced
        // prompt ignores both, so only its buttons close it.
        switch (type) {
            case 0:
                dialog.setCanceledOnTouchOutside(false);
                break;
            case 1:
                dialog.setCancelable(false);
                break;
        }
        // Every user-driven close ends here: an optional update hands control back through
        // onDismiss, and a forced update finishes the Activity.
        dialog.setOnDismissListener(di -> {
            switch (type) {
                case 0:
                    if (null != onDismiss)
                        onDismiss.onClick(null);
                    break;

                case 1:
                    if (context instanceof Activity)
                        ((Activity) context).finish();
                    break;
            }
        });
        dialog.show();
    }

    /**
     * Saves the file in AppConstants.DOWNLOAD_PATH under the url's last path segment, so
     * .../app-2.apk is saved as app-2.apk. The progress dialog is shown from the request's
     * onStart.
     */
    private static void download2(Context context, String url, int type, @NonNull final UpdateCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);

        // Only an optional download gets a dismiss listener: pressing back calls onDismissed while
        // the request keeps running, and a toast says the download goes on in the background. A
        // forced download dialog cannot be cancelled.
        switch (type) {
            case 0:
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnDismissListener(di -> {
                    callback.onDismissed();
                    ToastUtil.show(FApplication.getInstance(), "进入后台下载");
                });
                break;
            case 1:
                dialog.setCancelable(false);
                break;
        }
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_update);
        ViewUtils.setOverlayWindowType(window);


        RoundCornerProgressBar rcpb = (RoundCornerProgressBar) window.findViewById(R.id.rcpb);
        rcpb.setProgress(0);
        rcpb.setMax(100);
        final TextView tvPer = (TextView) window.findViewById(R.id.tv_authorPosition);
        tvPer.setText("0%");

        // When the url has no '/', lastIndexOf gives -1, and -1 + 1 = 0, so the whole url becomes
        // the file name.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(AppConstants.DOWNLOAD_PATH, fileName);

        new HttpUtils().download(url, file.getAbsolutePath(), new RequestCallBack<File>() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // A total of zero or less is skipped, which avoids dividing by zero.
                if (total <= 0) return;
                // For example, current 3000 of total 12000 gives 0.25 * 100 = 25, shown as 25% and
                // bar value 25 of max 100.
                int per = (int) ((double) current / total * 100);
                tvPer.setText(per + "%");
                rcpb.setProgress(per);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // The listener is cleared first, so closing the dialog on success does not call
                // onDismissed or show the background toast.
                if (dialog.isShowing()) {
                    dialog.setOnDismissListener(null);
                    dialog.dismiss();
                }
                Uri uri = Uri.fromFile(responseInfo.result);
                // The ACTION_VIEW intent with the package-archive MIME type is not started here;
                // onInstall passes it to the caller, which starts it.
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive");
                callback.onInstall(intent);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The listener is cleared for the same reason as on success, so only onError
                // reaches the caller.
                if (dialog.isShowing()) {
                    dialog.setOnDismissListener(null);
                    dialog.dismiss();
                }
                callback.onError(e, s);
            }
        });

    }

    /**
     * Results of download2: onDismissed after a user closes an optional download, onInstall with a
     * ready install intent, and onError after a failed request.
     */
    interface UpdateCallback {
        void onDismissed();

        void onInstall(Intent intent);

        void onError(HttpException e, String msg);
    }
}
