/*
 * Shares web links and images through Umeng's ShareAction and reports results to a ShareSDK
 * PlatformActionListener. shareWithListener checks and fills in the ShareBean, tags its URL with a
 * channel parameter for the chosen platform and hands it to shareWeb. shareImage sends a single
 * image instead. In both paths Umeng's start event is ignored. Completion, error and cancel are
 * forwarded with a null platform and action code 0.
 */
package com.tool.util.share;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

import com.tool.util.AppInstallUtils;
import com.tool.util.Logger2;
import com.tool.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.ShareBean;

public class ShareHelper {
    public static void share2(Context context, SHARE_MEDIA media, ShareBean bean) {
        shareWithListener(context, media, bean, null);
    }

    /**
     * The bean is changed in place: image, content, type and URL may all be rewritten. Reusing the
     * same bean replaces the channel tag it carries at the end.
     */
    public static void shareWithListener(Context context, SHARE_MEDIA media, ShareBean bean, PlatformActionListener callback) {

        // A missing URL or title stops the share with a toast, before anything in the bean is
        // changed.
        if (EmptyChecker.isEmpty(bean.getUrl())) {
            ToastUtil.showToast(context, "分享链接为空");
            return;
        }
        if (EmptyChecker.isEmpty(bean.getTitle())) {
            ToastUtil.showToast(context, "分享标题为空");
            return;
        }
        // An empty image, or one that contains neither an http nor an https scheme, is replaced by
        // a fixed default logo URL, so a bare local path never reaches the thumbnail.
        if (EmptyChecker.isEmpty(bean.getImg())) {
            bean.setImg("https://www.shareapp.example/img/logoApp.png");
        }
        if (!bean.getImg().contains("http://") && !bean.getImg().contains("https://")) {
            bean.setImg("https://www.shareapp.example/img/logoApp.png");
        }


        if (EmptyChecker.isEmpty(bean.getContent())) {
            bean.setContent(bean.getTitle());
        }

        // WeChat and QQ targets return without sharing when the install check fails. By then the
        // image and content have already been rewritten, but the type and URL have not. Weibo
        // skips the check, and platforms outside these cases get an empty channel.
        String channel = "";
        switch (media) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                channel = "&channel=wechat";
                if (!AppInstallUtils.checkWeChatInstalled(context))
                    return;
                break;
            case QQ:
            case QZONE:
                channel = "&channel=qq";
                if (!AppInstallUtils.checkQqInstalled(context))
                    return;
                break;
            case SINA:
                channel = "&channel=weibo";
                break;
            default:
                break;

        }
        bean.setType(media);
        bean.setUrl(appendChannel(bean.getUrl(), channel));

        // The cast requires the context to be an Activity.
        shareWeb((Activity) context, bean, callback);

    }


    public static void shareImage(Activity activity, SHARE_MEDIA type, String path, PlatformActionListener callback) {

        new ShareAction(activity).setPlatform(type).withMedia(new UMImage(activity, path))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (callback != null)
                            callback.onComplete(null, 0, null);

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (callback != null)
                            callback.onError(null, 0, throwable);

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        if (callback != null)
                            callback.onCancel(null, 0);
                    }

                }).share();
    }

    /**
     * Removes a channel parameter only when it is the last one in the URL, then appends the new
     * one. Example: "p?id=1&channel=qq" with "&channel=wechat" becomes "p?id=1&channel=wechat".
     * "p?channel=qq" is first cut to "p", which has no '?', so the result is "p?channel=wechat".
     */
    private static String appendChannel(String url, String channel) {
        url = url.replaceAll("[?&]channel=[^&]*$", "");
        String url2 = "";
        if (url.contains("?")) {
            url2 = url + channel;
        } else {
            url2 = url + "?" + channel.replace("&", "");
        }
        Logger2.log("分享链接：" + url2);
        return url2;
    }


    public static void shareWeb(Activity activity, ShareBean bean, PlatformActionListener callback) {
        // Title, description and thumbnail are taken from the bean as they are, and the platform
        // is the bean's type, which shareWithListener sets before calling here.
        UMWeb web = new UMWeb(bean.getUrl());


        web.setThumb(new UMImage(activity, bean.getImg()));  //缩略图
        web.setTitle(bean.getTitle());//标题
        web.setDescription(bean.getContent());//描述


        new ShareAction(activity).setPlatform(bean.getType()).withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (callback != null)
                            callback.onComplete(null, 0, null);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (callback != null)
                            callback.onError(null, 0, throwable);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        if (callback != null)
                            callback.onCancel(null, 0);
                    }

                }).share();
    }
}
