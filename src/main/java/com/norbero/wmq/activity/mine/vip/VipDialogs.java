/*
 * Builds and shows the membership dialogs: invite, upgrade price difference, purchase confirmation
 * and payment method choice. Each show method creates a new Dialog with its own layout, sets the
 * overlay window type and animation, wires its buttons to the given DialogButtonListener and shows
 * it. Every button reports to the listener and then dismisses the dialog. The context is held from
 * construction until release, so the first three show methods must not be called after release;
 * showAuthPayDialog uses the context passed to it instead.
 */
package com.norbero.wmq.activity.mine.vip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DialogButtonListener;

/**
 * 功能描述： 会员相关弹窗
 */

public class VipDialogs {
    /**
     * Context used to build dialogs and read resources; cleared by release.
     */
    private Context context;

    public VipDialogs(Context context) {
        this.context = context;
    }


    //邀请弹窗
    public void showInviteDialog(DialogButtonListener l) {
        // A tap outside does not dismiss this dialog without a listener call.
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_vip_invite);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.alert_dialogAnim);
        // All three views pass their own id, so the listener tells them apart by id. It runs
        // before the dialog is dismissed.
        window.findViewById(R.id.tvText01).setOnClickListener(v -> {
            l.onClick(v.getId(), null);
            dialog.dismiss();
        });
        window.findViewById(R.id.tvText02).setOnClickListener(v -> {
            l.onClick(v.getId(), null);
            dialog.dismiss();
        });
        window.findViewById(R.id.ivClose).setOnClickListener(v -> {
            l.onClick(v.getId(), null);
            dialog.dismiss();
        });
        dialog.show();
    }

    //补差价弹窗
    public void showUpgradeDialog(int v1, int v2, double diff, DialogButtonListener l) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_vip_upgrade);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.alert_dialogAnim);
        // Indexed directly by level, which is valid from 0 to 4. Levels 0 and 1 share the same
        // icon, so v1 = 0 shows the level 1 badge while its label reads VIP0.
        int[] resIds = {R.mipmap.icon_vip_1, R.mipmap.icon_vip_1, R.mipmap.icon_vip_2, R.mipmap.icon_vip_3, R.mipmap.icon_vip_4};

        TextView tv1 = (TextView) window.findViewById(R.id.tvStar01);
        TextView tv2 = (TextView) window.findViewById(R.id.tvStar02);

        tv1.setText("VIP" + v1);
        tv2.setText("VIP" + v2);

        Drawable d1 = ContextCompat.getDrawable(context, resIds[v1]);
        // setCompoundDrawables needs explicit bounds; the drawable's minimum size is used, and it
        // is placed above the text.
        d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
        tv1.setCompoundDrawables(null, d1, null, null);

        Drawable d2 = ContextCompat.getDrawable(context, resIds[v2]);
        d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
        tv2.setCompoundDrawables(null, d2, null, null);

        TextView tvText = (TextView) window.findViewById(R.id.tvText);
        String content1 = context.getString(R.string.string_supplement_price);
        // diff is formatted by the string_money resource and appended inside a colored font tag
        // after the supplement text.
        String content2 = context.getString(R.string.string_money, diff);
        // API 24 and up uses the flag form of fromHtml; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvText.setText(Html
                    .fromHtml(content1 + "<font color='#ff884c'>" + content2 + "</font>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvText.setText(Html.fromHtml(content1 + "<font color='#ff884c'>" + content2 + "</font>"));
        }

        window.findViewById(R.id.btnLeft).setOnClickListener(v -> {
            l.onClick(v.getId(), null);
            dialog.dismiss();
        });
        window.findViewById(R.id.btnRight).setOnClickListener(v -> {
            l.onClick(v.getId(), null);
            dialog.dismiss();
        });
        window.findViewById(R.id.ivClose).setOnClickListener(v -> {
            l.onClick(v.getId(), null);
            dialog.dismiss();
        });
        dialog.show();
    }


    //购买确认弹窗
    public void showBuyDialog(int vip, double price, DialogButtonListener l) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_vip_buy);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.alert_dialogAnim);
        // Per-level colors indexed by vip, from 0 to 4; the same color tints both the price and
        // the button bar. vipLevelArray and the icon array below are indexed the same way, so vip
        // must be a valid index for all three.
        int[] resIds = {R.color.gray, R.color.color_999999, R.color.online_school_jf, R.color.wmq, R.color.color_news_main};

        TextView tvPrice = (TextView) window.findViewById(R.id.tvPrice);
        TextView tvDesc = (TextView) window.findViewById(R.id.tvDesc);
        ImageView ivIcon = (ImageView) window.findViewById(R.id.ivIcon);
        View llButtons = window.findViewById(R.id.llButtons);

        String[] vipLevelArray = context.getResources().getStringArray(R.array.VipLevel);
        tvDesc.setText(context.getString(R.string.string_to_be, vipLevelArray[vip]));
        ivIcon.setImageResource(new int[]{
                R.mipmap.icon_vip1_dialog, R.mipmap.icon_vip1_dialog,
                R.mipmap.icon_vip2_dialog, R.mipmap.icon_vip3_dialog, R.mipmap.icon_vip4_dialog}[vip]);
        tvPrice.setText(context.getString(R.string.string_price, price));
        tvPrice.setTextColor(ContextCompat.getColor(context, resIds[vip]));
        llButtons.setBackgroundColor(ContextCompat.getColor(context, resIds[vip]));

        window.findViewById(R.id.btnLeft).setOnClickListener(v -> {
            l.onClick(v.getId(), null);
            dialog.dismiss();
        });
        window.findViewById(R.id.btnRight).setOnClickListener(v -> {
            l.onClick(v.getId(), null);
            dialog.dismiss();
        });
        window.findViewById(R.id.ivClose).setOnClickListener(v -> {
            l.onClick(v.getId(), null);
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * 显示支付方式选择
     */

    public void showAuthPayDialog(final Context ac, DialogButtonListener l) {
        // Built on the passed context rather than the field.
        final Dialog dialog = new Dialog(ac, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_auth_pay);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.setGravity(Gravity.BOTTOM);
        // Full screen width, anchored to the bottom. Unlike the other dialogs, outside-touch
        // cancel is left unchanged here.
        window.getAttributes().width = AppSession.screenWidth;
        window.findViewById(R.id.ll01).setOnClickListener(v -> {
            // Reports fixed codes 1, 2 and 3 instead of view ids.
            l.onClick(1, null);
            dialog.dismiss();
        });
        window.findViewById(R.id.ll02).setOnClickListener(v -> {
            l.onClick(2, null);
            dialog.dismiss();
        });
        window.findViewById(R.id.ll03).setOnClickListener(v -> {
            l.onClick(3, null);
            dialog.dismiss();
        });
        // The third option is hidden, so taps can report only codes 1 or 2.
        window.findViewById(R.id.ll03).setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Drops the context reference; dialogs built afterwards by the first three methods would have
     * no context.
     */
    public void release() {
        context = null;
    }
}
