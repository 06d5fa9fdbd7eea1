/*
 * Shows password-entry dialogs built on GridPasswordView: a plain prompt, a withdrawal prompt with
 * total and fee, and a tip prompt with recipient and amount. Each method sets its own layout and
 * the overlay window type, then wires the same flow. The close icon dismisses without notifying
 * anyone. Finishing input passes the entered password to the optional listener with which 0, then
 * dismisses. All three call show directly after wiring.
 */
package com.tool.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.tool.util.ContextHolder;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.listener.DialogInputListener;

public class PasswordDialogs extends ContextHolder {


    public PasswordDialogs(Context cons) {
        super(cons);
    }

    /**
     * The listener is the only way the entered password leaves the dialog; nothing here stores it.
     */
    public void showPasswordDialog(final DialogInputListener callbacks) {
        GridPasswordView pswView;
        ImageView psw_cancle;
        final Dialog dialogs = new Dialog(context, R.style.MyAlertDialog);
        Window window = dialogs.getWindow();
        window.setContentView(R.layout.cheakforidcard);
        ViewUtils.setOverlayWindowType(window);
        pswView = (GridPasswordView) window.findViewById(R.id.pswView);
        psw_cancle = (ImageView) window.findViewById(R.id.psw_cancle);
        // Closing through the icon calls no listener, so a caller that needs to know about
        // cancellation gets no event.
        psw_cancle.setOnClickListener(v -> dialogs.dismiss());

        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            // The password is passed to the listener before dismissal. The onTextChanged override does
            // nothing.
            @Override
            public void onInputFinish(String psw) {
                if (callbacks != null) {
                    callbacks.onClick(dialogs, psw, 0);
                }
                dialogs.dismiss();
            }
        });
        dialogs.show();

    }

    /**
     * totalMoney and feeMoney are displayed as given, behind a yuan sign, with no parsing or
     * formatting here.
     */
    public void showWithdrawalPassword(String totalMoney, String feeMoney, final DialogInputListener callbacks) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.withdrawalspasswords);
        ViewUtils.setOverlayWindowType(window);
        TextView withdrawaos_fee, withdrawaos_total, wdpw_fee_info;
        GridPasswordView pswView;
        ImageView psw_cancle;
        withdrawaos_fee = (TextView) window.findViewById(R.id.withdrawaos_fee);
        withdrawaos_total = (TextView) window.findViewById(R.id.withdrawaos_total);
        pswView = (GridPasswordView) window.findViewById(R.id.pswView);
        psw_cancle = (ImageView) window.findViewById(R.id.psw_cancle);
        wdpw_fee_info = (TextView) window.findViewById(R.id.wdpw_fee_info);
        withdrawaos_total.setText("￥" + totalMoney);
        withdrawaos_fee.setText("扣除手续费及税收共￥" + feeMoney);
        psw_cancle.setOnClickListener(v -> dialog.dismiss());

        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                if (callbacks != null) {
                    callbacks.onClick(dialog, psw, 0);
                }
                dialog.dismiss();
            }
        });
        // Tapping the fee note opens a separate notice with a fixed title and explanation through
        // AlertDialogs.showMessage; nothing dismisses this password dialog, so the notice stacks
        // on top of it.
        wdpw_fee_info.setOnClickListener(v -> new AlertDialogs(context).showMessage("税收手续费用说明","\n\n示例应用平台收取20%手续费用包含：税收费用17%，平台维护费用3%。\n\n"));
        dialog.show();

    }

    /**
     * The listener receives only the password, so a caller acting on the result must keep userName
     * and money itself.
     */
    public void showGratuityPassword(String userName, String money, final DialogInputListener callbacks) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.gratuitypasswords);
        ViewUtils.setOverlayWindowType(window);
        TextView gratutity_name, gratutity_money;
        GridPasswordView pswView;
        ImageView psw_cancle;
        gratutity_name = (TextView) window.findViewById(R.id.gratutity_name);
        gratutity_money = (TextView) window.findViewById(R.id.gratutity_money);
        pswView = (GridPasswordView) window.findViewById(R.id.pswView);
        psw_cancle = (ImageView) window.findViewById(R.id.psw_cancle);
        gratutity_name.setText(userName);
        gratutity_money.setText(money + "");
        psw_cancle.setOnClickListener(v -> dialog.dismiss());

        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                if (callbacks != null) {
                    callbacks.onClick(dialog, psw, 0);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
