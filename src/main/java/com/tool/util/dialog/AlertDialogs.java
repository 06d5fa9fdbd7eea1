/*
 * Builds themed dialogs from one shared layout, alert_dialogs, in two forms: a single-button
 * notice and a two-button confirm. The notice helpers fill in default titles and labels and end in
 * showAlertWithCallback, while the confirm helpers lead into showDialog. Both builders use the
 * inherited context and apply the overlay window type and animation. They report taps to an
 * optional DialogInputListener, passing which 1 for the positive button and 0 for cancel, then
 * dismiss. A dialog is shown only when the context is an Activity that is not finishing.
 */
package com.tool.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tool.util.ContextHolder;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.listener.DialogInputListener;

public class AlertDialogs extends ContextHolder {
    public AlertDialogs(Context ctx) {
        super(ctx);
    }

    public void showHint(String content) {

        showMessage(context.getString(R.string.string_hint), content);
    }

    public void showMessage(String title, String content) {
        showAlert(title, content, context.getString(R.string.string_got_it), Gravity.CENTER, true);
    }

    public void showAlert(String title, String content, String ok, int gravity, boolean cancelable) {
        showAlertWithCallback(title, content, ok, gravity, cancelable, null);
    }

    public void showHintWithCallback(String content, DialogInputListener callbacks) {
        showAlertWithCallback(context.getString(R.string.string_hint), content, context.getString(R.string.string_got_it), Gravity.CENTER, true, callbacks);
    }

    /**
     * Hides the llAffirm row and shows tvGotIt, which turns the shared layout into a one-button
     * notice. Closing by back key or outside tap, when cancelable, calls no listener. The method
     * returns nothing, so callers cannot dismiss the dialog themselves.
     */
    public void showAlertWithCallback(String title, String content, String ok, int gravity, boolean cancelable, final DialogInputListener callbacks) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialogs);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.alert_dialogAnim);
        View  llAffirm = window.findViewById(R.id.llAffirm);
        TextView tvTitle, tvContent, tvGotIt;
        tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        tvContent = (TextView) window.findViewById(R.id.tvContent);
        tvGotIt = (TextView) window.findViewById(R.id.tvGotIt);

        // A null content becomes "", so the text view shows nothing and the value later passed to
        // the listener is an empty string rather than null.
        content = content == null ? "" : content;


        tvContent.setText(content);
        tvTitle.setText(title);
        tvGotIt.setText(ok);
        tvContent.setGravity(gravity);
        llAffirm.setVisibility(View.GONE);
        tvGotIt.setVisibility(View.VISIBLE);
        // Read back and trimmed once at build time; for content "  ok \n" the listener receives
        // "ok".
        String fcontent = tvContent.getText().toString().trim();

        tvGotIt.setOnClickListener(view -> {
            ViewUtils.disableTemporarily(view);
            // The listener runs before dismiss, so the dialog it receives is still showing.
            if (callbacks != null) {
                callbacks.onClick(dialog, fcontent, 1);
            }
            dialog.dismiss();
        });
        dialog.setCancelable(cancelable);
        // If the context is not an Activity, or the Activity is finishing, the dialog is built and
        // wired but never shown.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }

    }

    public Dialog showCancelConfirm(String content, DialogInputListener callbacks) {
        return showConfirm(content, context.getString(R.string.string_cancel), context.getString(R.string.string_confirm), callbacks);
    }

    // 显示确定对话框
    public Dialog showConfirm(String content, String btnCancel, String btntextConfirm, final DialogInputListener callbacks) {
        return showConfirmWithTitle(context.getString(R.string.string_hint), content, btnCancel, btntextConfirm, callbacks);
    }

    public Dialog showConfirmWithTitle(String title, String content, String btnCancel, String btntextConfirm, final DialogInputListener callbacks) {

        return showDialog(title, content, btnCancel, btntextConfirm, Gravity.CENTER, callbacks);

    }

    /**
     * @param title              标题
     * @param content            提示信息
     * @param btnCancel          取消按钮文字
     * @param btntextConfirm     确定按钮文字
     * @param gravity            文字对齐方式
     * @param onOKClickListener  点击事件
     */
    public Dialog showDialog(String title, String content, String btnCancel,
                                    String btntextConfirm, int gravity, final DialogInputListener onOKClickListener) {


        // Unlike the notice builder, this leaves llAffirm and tvGotIt as the layout defines them
        // and never calls setCancelable, so Dialog's default cancel behaviour applies. Both
        // buttons pass the trimmed content, and a back-key cancel reports nothing.
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialogs);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.alert_dialogAnim);
        TextView tvTitle, tvContent, tvCancel, tvConfirm;
        tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        tvContent = (TextView) window.findViewById(R.id.tvContent);
        tvCancel = (TextView) window.findViewById(R.id.tvCancel);
        tvConfirm = (TextView) window.findViewById(R.id.tvConfirm);

        tvTitle.setText(title);
        tvCancel.setText(btnCancel);
        tvConfirm.setText(btntextConfirm);
        content = content == null ? "" : content;
        tvContent.setText(content);

        tvContent.setGravity(gravity);
        String fcontent = tvContent.getText().toString().trim();

        tvCancel.setOnClickListener(view -> {
            if (onOKClickListener != null) {
                onOKClickListener.onClick(dialog, fcontent, 0);
            }
            dialog.dismiss();

        });
        tvConfirm.setOnClickListener(view -> {
            if (onOKClickListener != null) {
                onOKClickListener.onClick(dialog, fcontent, 1);
            }
            dialog.dismiss();
        });
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        // Returned even when show was skipped, so a caller holding it cannot assume it is visible.
        return dialog;
    }


}
