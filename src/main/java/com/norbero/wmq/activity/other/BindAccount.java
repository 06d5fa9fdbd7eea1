/*
 * Shows whether the account is linked to QQ and WeChat and lets the user change this, using
 * UMShareAPI authorization and LoginManager requests. onCreate asks for the current links, and the
 * handler stores the reply in bindInfo and sets each status text; until that reply arrives, taps
 * on the rows do nothing. Tapping an unlinked row checks that the app is installed and starts
 * authorization, whose listener checks the returned fields and asks for the link. Tapping a linked
 * row asks for confirmation and then for the unlink. Each reply updates both the status text and
 * bindInfo, so the next tap takes the opposite action.
 */
package com.norbero.wmq.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tool.util.AppInstallUtils;
import com.tool.util.Logger2;
import com.tool.util.ViewUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.ThirdBind;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.Map;

@Deprecated
public class BindAccount extends BaseActivity implements View.OnClickListener {

    private UMShareAPI shareApi;
    private BaseBizInteface.LoginManager bindBiz;

    // --------------------------------------------------------控件------------------------------------------------------
    private TextView
            qqStatusView,
            weixinStatusView,
            sinaStatusView;

    // --------------------------------------------------------数据------------------------------------------------------
    private ThirdBind bindInfo;

    /**
     * Used by both platforms; on success it passes the whole returned map and the lower-cased
     * platform name to bindThirdParty, whose reply reaches the handler.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // 只记录返回的字段名，不记录令牌等取值
            Logger2.log("获取第三方信息(" + platform + "):" + (data == null ? null : data.keySet()));
            // Checks run in order: empty data, then an errcode key, then the required id field;
            // each failure shows a toast and sends no request.
            if (isEmpty(data)) {
                showToast("获取用户信息失败，请稍后再试");
            } else if (data.containsKey("errcode")) {
                showToast("您的操作过于频繁，请稍后再试");
            } else {
                // When the lower-cased platform name is weixin the unionid field is required, and
                // openid otherwise. The QQ wording is shown for any platform other than WeChat,
                // though only QQ and WeChat start this flow.
                String authKeyId = "openid";
                if (platform.toString().toLowerCase().equals("weixin")) {
                    authKeyId = "unionid";
                    if (isEmpty(data.get(authKeyId))) {
                        showToast("获取微信登录信息失败");
                        return;
                    }
                } else {
                    if (isEmpty(data.get(authKeyId))) {
                        showToast("获取QQ登录信息失败");
                        return;
                    }
                }
                bindBiz.bindThirdParty(data, platform.toString().toLowerCase(), handler);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Logger2.log("获取第三方信息(" + platform + "):异常信息 " + t.getMessage());
            showToast("获取用户信息失败，请稍后再试");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // A cancelled authorization is only logged; the status views and bindInfo are
            // unchanged.
            Logger2.log("获取第三方信息(" + share_media + "):" + " 取消获取用户信息");
        }
    };


    // --------------------------------------------------------初始化------------------------------------------------------
    @Override
    public void initVariables() {
        super.initVariables();
        if (isHandlerReleased()) {
            // Created only when the base class reports no handler; every LoginManager call here
            // replies to it.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    switch (msg.what) {
                        // 加载绑定信息
                        case BaseBizInteface.LoginManager.thirdBindMsg:
                            // The reply becomes bindInfo, which onClick needs before it starts any
                            // bind or unbind.
                            bindInfo = (ThirdBind) msg.obj;
                            if (bindInfo.isQq()) {
                                qqStatusView.setText(R.string.string_binded);
                            } else {
                                qqStatusView.setText(R.string.string_unbind);
                            }
                            if (bindInfo.isWeixin()) {
                                weixinStatusView.setText(R.string.string_binded);
                            } else {
                                weixinStatusView.setText(R.string.string_unbind);
                            }
                            break;
                        case BaseBizInteface.LoginManager.qqBindMsg:
                            // Link and unlink replies update the cached flag as well as the text,
                            // so the next tap picks the matching action without reloading.
                            qqStatusView.setText(R.string.string_binded);
                            bindInfo.setQq(true);
                            break;
                        case BaseBizInteface.LoginManager.qqUnbindMsg:
                            qqStatusView.setText(R.string.string_unbind);
                            bindInfo.setQq(false);
                            break;
                        case BaseBizInteface.LoginManager.weixinBindMsg:
                            weixinStatusView.setText(R.string.string_binded);
                            bindInfo.setWeixin(true);
                            break;
                        case BaseBizInteface.LoginManager.weixinUnbindMsg:
                            weixinStatusView.setText(R.string.string_unbind);
                            bindInfo.setWeixin(false);
                            break;
                    }
                    // Every message is passed on to the base handler afterwards.
                    super.handleMessage(msg);
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_account_activity);
        shareApi = UMShareAPI.get(this);
        bindBiz = new BaseBizInteface.LoginManager(context);
        initViews();
        // Loading happens after initViews because message thirdBindMsg writes to the status views.
        bindBiz.loadThirdBind(handler);
    }

    // --------------------------------------------------------实现方法------------------------------------------------------
    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.bindAccount);
        View backView = findViewById(R.id.back);
        backView.setOnClickListener(this);

        qqStatusView = (TextView) findViewById(R.id.tv_qq_bind_status);
        weixinStatusView = (TextView) findViewById(R.id.tv_weixin_bind_status);
        sinaStatusView = (TextView) findViewById(R.id.tv_sina_bind_status);

        View qqLayout = findViewById(R.id.rl_bindQQ);
        qqLayout.setOnClickListener(this);
        View weixinLayout = findViewById(R.id.rl_bindWeiXin);
        weixinLayout.setOnClickListener(this);
        View sinaLayout = findViewById(R.id.rl_bindSina);
        sinaLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tapped view is briefly disabled before anything else, including the back button, so
        // repeated taps do not start a second action.
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
        // bindInfo is null until the first load reply, so row taps before it are ignored.
        if (bindInfo != null) {
            switch (v.getId()) {
                case R.id.rl_bindQQ:
                    if (!bindInfo.isQq()) {
                        // Authorization starts only if the install check passes; otherwise nothing
                        // more happens here.
                        if (AppInstallUtils.checkQqInstalled(context)) {
                            shareApi.doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                        }
                    } else {
                        getLoader().showCancelConfirm("您即将解绑QQ绑定", (dialog, text, which) -> {
                            // Only which == 1 sends the unlink; the dialog is dismissed either
                            // way.
                            if (which == 1) {
                                bindBiz.unbindThirdParty("qq", handler);
                            }
                            dialog.dismiss();
                        });
                    }
                    break;
                case R.id.rl_bindWeiXin:
                    if (!bindInfo.isWeixin()) {
                        if (AppInstallUtils.checkWeChatInstalled(context)) {
                            shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
                        }
                    } else {
                        getLoader().showCancelConfirm("您即将解绑微信绑定", (dialog, text, which) -> {
                            if (which == 1) {
                                bindBiz.unbindThirdParty("weixin", handler);
                            }
                            dialog.dismiss();
                        });
                    }
                    break;
                case R.id.rl_bindSina:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so that the authorization started in onClick can
        // report back to authListener.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }


}
