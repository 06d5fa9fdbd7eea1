/*
 * Shows a server-rendered preview of an activity that is being created or edited, and publishes or
 * saves it on request. readIntentData takes the ActiveBean and the edit flag. initViews builds a
 * WebView inside a swipe-refresh layout and loads activityPreviewUrl followed by the bean's
 * preview id. The release button calls editActive or addActive; their reply messages reach the
 * handler, which shows a toast, sets RESULT_OK and finishes. Both back and the right "修改" button
 * just finish, and releaseResources destroys the WebView.
 */
package com.norbero.wmq.activity.business;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.tool.util.Logger2;
import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.params.ActiveBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.UrlConstants;

/**
 * 预览界面
 */
public class ActivityActionPreviewPage extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent; it chooses between editActive and addActive and changes the release
     * button's label.
     */
    private boolean isEditMode = false;
    private WebView webView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * PreviewId 需要根据后台提供的Id加载预览页面
     */
    private ActiveBean activeBean;

    /**
     * Set in initVariables and used by the release button; replies come back through handler.
     */
    private BaseBizInteface.ActiveBiz activityBiz;

    @Override
    public void initVariables() {
        super.initVariables();
        activityBiz = new BaseBizInteface.ActiveBiz(context);
        // The handler is replaced only when the base class reports it released. It handles just
        // the add and edit replies.
        if (isHandlerReleased()) {
            this.handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case BaseBizInteface.ActiveBiz.MSG_ACTIVE_ADDED:
                            ToastUtil.show(context, "发布成功");
                            // RESULT_OK tells the screen that started this one that the activity
                            // was published.
                            setResult(RESULT_OK);
                            finish();
                            break;
                        case BaseBizInteface.ActiveBiz.MSG_ACTIVE_EDITED:
                            ToastUtil.show(context, "修改成功");
                            setResult(RESULT_OK);
                            finish();
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_preview_page);
        readIntentData();
        initViews();
        setupRefresh();
    }

    private void readIntentData() {
        // Must be non-null, because loadPreviewPage calls getPreviewId on it unconditionally.
        activeBean = (ActiveBean) getIntent().getSerializableExtra("data");
        isEditMode = getIntent().getBooleanExtra("isEditMode", false);
    }

    private void initViews() {
        setViewText(findViewById(R.id.title), "预览");

        findViewById(R.id.back).setOnClickListener(this);
        setViewText(findViewById(R.id.right_text), "修改");
        findViewById(R.id.right_text).setVisibility(View.VISIBLE);
        findViewById(R.id.right_text).setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.wmq));
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.addView(webView);

        loadPreviewPage();
        // In edit mode the release button reads as an edit action, matching the editActive call in
        // onClick.
        if (isEditMode)
            ((Button) findViewById(R.id.btnRelease)).setText(R.string.string_edit_action);
    }

    private void loadPreviewPage() {
        // An invalid preview id leaves the page blank, but the release button still works with the
        // bean.
        if (activeBean.getPreviewId() == -1) {
            ToastUtil.show(context, "预览ID无效");
            return;
        }
        // For example, preview id 34 gives activityPreviewUrl + "34".
        String webUrl = UrlConstants.activityPreviewUrl + activeBean.getPreviewId();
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
                if (newProgress == 100) {
                    refreshLayout.setRefreshing(false);
                } else {
                    // Below 100 the spinner is turned on only when refreshLayout.isRefreshing() returns
                    // false.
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
        // Reloads the preview URL; the progress callback turns the spinner off again at 100.
        refreshLayout.setOnRefreshListener(() -> webView.reload());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // "修改" only finishes, returning to the previous screen so the data can be changed
            // there.
            case R.id.right_text:
            case R.id.back:
                finish();
                break;
            case R.id.btnRelease:
                // addActive and editActive declare IllegalAccessException. When it is caught, the
                // screen stays open with a toast, and no result is set.
                try {
                    if (isEditMode) {
                        activityBiz.editActive(handler, activeBean);

                    } else {
                        activityBiz.addActive(handler, activeBean);
                    }
                } catch (IllegalAccessException e) {
                    ToastUtil.show(context, "内部解析错误");
                }
                break;
        }
    }

    @Override
    public void releaseResources() {
        // The WebView is torn down here: it is detached first, then its children are removed, then
        // it is destroyed.
        super.releaseResources();
        refreshLayout.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
    }

}
