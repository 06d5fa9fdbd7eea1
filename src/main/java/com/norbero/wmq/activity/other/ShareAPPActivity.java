/*
 * Web-view screen with share support. The back button closes it, and the right button shares the
 * inherited currentUrl as a web link to WeChat moments with a fixed title, text and image. A
 * completed share calls shareIntegral and shows a success toast; an error or a cancel only shows a
 * toast.
 */
package com.norbero.wmq.activity.other;

import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.util.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.WebViewActivityWithShare;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.HashMap;

public class ShareAPPActivity extends WebViewActivityWithShare {

    @Override
    @OnClick({R.id.back, R.id.right})
    public void onClick(View view) {
        // The tapped view is briefly disabled to stop rapid repeat taps from starting two shares
        // or finishes.
        ViewUtils.disableTemporarily(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                shareApp();
                break;
        }
    }


    private void shareApp() {
        ShareBean shareBean = new ShareBean();
        shareBean.setUrl(currentUrl);
        shareBean.setTitle("职汇通-外贸好工作就上职汇通");
        shareBean.setContent("职汇通好人才,就上职汇通。花五分钟注册职汇通APP，即刻解决外贸人才问题");
        shareBean.setImg("https://www.shareapp.example/img/logoApp.png");
        // The share target is fixed to SHARE_MEDIA.WEIXIN_CIRCLE rather than chosen by the user.
        shareBean.setType(SHARE_MEDIA.WEIXIN_CIRCLE);
        ShareHelper.shareWeb(this, shareBean, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share reaches shareIntegral; onError and onCancel skip it.
                new BaseBizInteface.IntegralApi(context).shareIntegral();
                ToastUtil.show(context, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.show(context, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.show(context, "取消分享");
            }
        });

    }
}
