/*
 * Shows an activity's invitation web page and lets the user share an invitation link. onCreate
 * reads the activity id and share content from the intent, then builds a WebView inside a
 * swipe-refresh layout. It loads UrlConstants.activityInvitationUrl followed by the id, and
 * pull-to-refresh reloads that page. The right button writes the invitation link, with the current
 * user's id, into the ShareBean and opens the share dialog; a completed share is reported to
 * updateShareNum. Share SDK results are forwarded in onActivityResult, and onDestroy detaches and
 * destroys the WebView.
 */
package com.norbero.wmq.activity.business;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tool.util.Logger2;
import com.tool.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.UrlConstants;

import java.util.HashMap;

/**
 * 邀请函界面
 */
public class ActivityActionInvitationPage extends BaseActivity implements View.OnClickListener {


    /**
     * Created in code rather than in the layout, added as the refresh layout's child, and
     * destroyed in onDestroy.
     */
    private WebView webView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * -1 marks a missing id; loadWebPage checks for it before building the URL.
     */
    private int activeId = -1;

    /**
     * Supplied by the caller and possibly null, in which case the share button does nothing.
     */
    private ShareBean shareBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_invitation_page);
        // Intent data must be read first, because initViews calls loadWebPage, which reads
        // activeId.
        readIntentData();
        initViews();
        // Runs after initViews because the listener uses both refreshLayout and webView.
        setupRefresh();
    }

    private void readIntentData() {
        // Falls back to -1 when the extra is absent, which loadWebPage treats as invalid.
        activeId = getIntent().getIntExtra("activeId", -1);
        shareBean = (ShareBean) getIntent().getSerializableExtra("shareContent");
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.right).setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(Color.parseColor("#77D3F8"));
        webView = new WebView(this);
        // MATCH_PARENT in both directions makes the page fill the refresh layout.
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.addView(webView);

        loadWebPage();
    }

    private void loadWebPage() {
        // With an invalid id, the WebView stays in the layout but gets no settings, clients or
        // URL, so a pull-to-refresh reloads an empty view.
        if (activeId == -1) {
            ToastUtil.show(context, "活动ID无效");
            return;
        }
        // The id is appended directly to the base URL; for example, id 12 gives
        // activityInvitationUrl + "12".
        String webUrl = UrlConstants.activityInvitationUrl + activeId;
        Logger2.log("webUrl：" + webUrl);
        // 改变一些特性
        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setLoadWithOverviewMode(true);   // 以概览模式加载页面
        settings.setUseWideViewPort(true);      // 支持viewport标签
        settings.setDomStorageEnabled(true);    // 启用DOM存储
        settings.setSupportZoom(true);          // 支持缩放
        // 加载并显示页面
        webView.loadUrl(webUrl);
        // 设置网页加载进度条变化监听
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The spinner follows page progress: it stops at 100. Below 100 it is turned on
                // only when refreshLayout.isRefreshing() returns false.
                if (newProgress == 100) {
                    refreshLayout.setRefreshing(false);
                } else {
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                    }
                }
            }
        });
        // 设置链接用本webView加载
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 防止加载网页时调起系统浏览器
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    private void setupRefresh() {
        // Reloads the current URL, and the progress callback then turns the spinner off at 100.
        refreshLayout.setOnRefreshListener(() -> webView.reload());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // 分享邀请函
                // 设置分享链接
                if (shareBean != null) {
                    // Built from invitationUrl, the id and the user id; for example, activity 12
                    // and user 7 give invitationUrl + "12?u=7". The URL is written into the same
                    // shareBean object on every click.
                    String shareUrl = UrlConstants.invitationUrl+activeId + "?u=" + AppSession.getUserInfo().getId();
                    shareBean.setUrl(shareUrl);
                    getLoadingDialog().showShareDialog(shareBean, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtil.show(context, "分享成功");
                            // Passes no handler, so this screen receives no reply from the count
                            // update.
                            new BaseBizInteface.ActiveBiz(context).updateShareNum(null,activeId);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            ToastUtil.show(context, "分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtil.show(context, "分享取消");

                        }
                    });

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detached from the layout before being destroyed, and destroyed before super.onDestroy
        // runs.
        refreshLayout.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every result this screen receives, so share platforms opened from the
        // dialog can report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
