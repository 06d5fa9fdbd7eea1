/*
 * Shares a ShareBean through ShareSDK in several ways: directly to Facebook or e-mail, through the
 * OnekeyShare UI, or after the user confirms in an in-app preview dialog. When the caller passes
 * no listener, each ShareSDK path falls back to one that toasts success, failure or cancel. The
 * preview dialog does not share anything itself. It only reports which button was tapped, leaving
 * the caller to call a share method next.
 */
package com.tool.util.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.whatsapp.WhatsApp;

import com.tool.util.ImageUtil;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.listener.DialogInputListener;

import java.util.HashMap;

import leapplication.sharesdk.onekeyshare.OnekeyShare;
import leapplication.sharesdk.onekeyshare.OnekeyShareTheme;

public class ShareManager {

    public Context context;
    public ShareManager(Context ctx) {
        context=ctx;
    }

    public void shareToFacebook(ShareBean bean, PlatformActionListener listener) {
        // ShareSDK is initialised on every call. The bean goes out as a webpage share with its
        // content as the text.
        ShareSDK.initSDK(context);
        Facebook.ShareParams sp = new Facebook.ShareParams();
        sp.setText(bean.getContent());
        sp.setTitle(bean.getTitle());
        sp.setImageUrl(bean.getImg());
        sp.setUrl(bean.getUrl());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(Facebook.NAME);
        // When a Facebook account is stored and valid, it is removed before sharing.
        if(platform.isValid()) platform.removeAccount();
        if(listener!=null) platform.setPlatformActionListener(listener);
        else platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.showToast(context, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showToast(context, "分享失败");
            }

            @Override
            public void onCancel(Platform i, int i1) {
                ToastUtil.showToast(context, "分享取消");
            }
        });
        platform.share(sp);
    }

    public void shareToEmail(ShareBean bean, PlatformActionListener listener) {
        // Follows the same steps as the Facebook share but sets no share type, and the bean's URL
        // serves as both the link and the title link.
        ShareSDK.initSDK(context);
        Email.ShareParams sp = new Email.ShareParams();
        sp.setText(bean.getContent());
        sp.setTitle(bean.getTitle());
        sp.setImageUrl(bean.getImg());
        sp.setUrl(bean.getUrl());
        sp.setTitleUrl(bean.getUrl());
        Platform platform = ShareSDK.getPlatform(Email.NAME);
        if(platform.isValid()) platform.removeAccount();
        if(listener!=null) platform.setPlatformActionListener(listener);
        else platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.showToast(context, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showToast(context, "分享失败");
            }

            @Override
            public void onCancel(Platform i, int i1) {
                ToastUtil.showToast(context, "分享取消");
            }
        });
        platform.share(sp);
    }

    public void shareToOneKey(ShareBean bean, String name, PlatformActionListener listener) {
        OnekeyShare oks = new OnekeyShare();
        // Runs in silent dialog mode with SSO disabled for authorization. When name is null, no
        // platform is chosen and no text is set, so only the title, links and image are filled in.
        oks.setSilent(true);
        if (name != null) {
            // 指定分享平台
            oks.setPlatform(name);
            // WhatsApp、Twitter、Facebook 使用 msg 作为分享文本
            if (name.equals(WhatsApp.NAME) || name.equals(Twitter.NAME) || name.equals(Facebook.NAME))
                oks.setText(bean.getMsg());
            else oks.setText(bean.getContent());
        }
        // 编辑页面显示的主题
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.disableSSOWhenAuthorize();

        oks.setDialogMode();

        oks.setTitle(bean.getTitle());
        oks.setTitleUrl(bean.getUrl());
        oks.setImageUrl(bean.getImg());
        oks.setUrl(bean.getUrl());

        // Adds a custom entry with the launcher icon and a fixed label; no click listener is
        // attached to it.
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher), "示例应用", null);

        if (listener != null) {
            oks.setCallback(listener);
        } else oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.showToast(context, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showToast(context, "分享失败");
            }

            @Override
            public void onCancel(Platform i, int i1) {
                ToastUtil.showToast(context, "分享取消");
            }
        });

        oks.show(context);
    }


    public void showShareDialog(ShareBean bean, DialogInputListener listener) {
        // Both buttons find their dialog through the view tag. Cancel reports which 0 and confirm
        // reports which 1, both with empty text, before dismissing. Empty title or content fall
        // back to fixed placeholder text.
        Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_share_dialogs);
        ViewUtils.setOverlayWindowType(window);
        TextView tvContent;
        TextView tvTitle;
        TextView tvLinks;
        Button buttonCancels;
        Button buttonConfirm;
        ImageView share_img;
        window.setWindowAnimations(R.style.alert_dialogAnim);
        buttonCancels = (Button) window.findViewById(R.id.share_cancel_button);
        buttonConfirm = (Button) window.findViewById(R.id.share_confirm_button);
        tvContent = (TextView) window.findViewById(R.id.share_content);
        tvTitle = (TextView) window.findViewById(R.id.share_title);
        tvLinks = (TextView) window.findViewById(R.id.share_links);
        share_img = (ImageView) window.findViewById(R.id.share_img);
        String title = bean.getTitle();
        String content = bean.getContent();
        tvTitle.setText(TextUtils.isEmpty(title) ? "分享标题" : title);
        tvContent.setText(TextUtils.isEmpty(content) ? "分享内容" : content);
        ImageUtil.loadImage(context, bean.getImg(), share_img);
        buttonCancels.setTag(dialog);
        buttonConfirm.setTag(dialog);

        buttonCancels.setOnClickListener(view -> {
            Dialog d = (Dialog) view.getTag();
            if (listener != null) {
                listener.onClick(d, "", 0);
            }
            d.dismiss();


        });
        buttonConfirm.setOnClickListener(view -> {
            Dialog d = (Dialog) view.getTag();
            if (listener != null) {
                listener.onClick(d, "", 1);
            }
            d.dismiss();
        });
        tvLinks.setText(bean.getUrl());
        // The link view shows the URL and carries the whole bean as its tag.
        tvLinks.setTag(bean);
        dialog.show();
    }


}
