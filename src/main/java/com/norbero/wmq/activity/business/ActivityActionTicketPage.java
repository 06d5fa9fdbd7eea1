/*
 * Shows an event ticket as a web page inside a WebView that is built in code and placed inside a
 * pull-to-refresh layout. The book id comes from an intent extra and is appended to the ticket
 * URL, and a pull to refresh reloads whatever page is showing. The page calls back through a
 * JavaScript bridge named clientJS. Its two methods go through one callback, which either opens a
 * map with navigation or opens the phone dialer. When the screen is destroyed, the WebView is
 * detached from its parent and destroyed.
 */
package com.norbero.wmq.activity.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hyphenate.easeui.ui.EaseMapActivity;
import com.tool.util.Logger2;
import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.constant.UrlConstants;

public class ActivityActionTicketPage extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key that start() writes and readBookId() reads. Both sides must use this same
     * key, or the id arrives empty.
     */
    public static final String EXTRA_BOOK_ID = "bookId";

    private SwipeRefreshLayout refreshLayout;
    private WebView webView;

    private String bookId;

    public static void start(Context context, String bookId) {
        context.startActivity(new Intent(context, ActivityActionTicketPage.class).putExtra(EXTRA_BOOK_ID, bookId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_ticket_page);

        // The id must be read before initViews, because initViews ends by calling loadWebPage,
        // which needs it.
        readBookId();
        initViews();
    }

    private void readBookId() {
        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
    }

    private void initViews() {
        setViewText(findViewById(R.id.title), "活动门票");
        findViewById(R.id.back).setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.wmq));

        // The WebView is built here rather than inflated from the layout, and onDestroy removes it
        // from this same parent before destroying it.
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.addView(webView);
        loadWebPage();

        // The refresh only reloads; the spinner is switched off later by the progress callback
        // when loading reaches 100.
        refreshLayout.setOnRefreshListener(() -> {
            webView.reload();
        });
    }

    private void loadWebPage() {
        // With an empty or missing id a toast is shown, and no settings, URL, bridge or clients
        // are applied to the WebView.
        if (isEmpty(bookId)) {
            ToastUtil.show(this.context, "门票ID无效");
            return;
        }
        // The id is appended directly, so for id 42 the URL is the constant followed immediately
        // by 42.
        String webUrl = UrlConstants.activityTicketUrl + bookId;
        Logger2.log("webUrl：" + webUrl);
        WebSettings wSet = webView.getSettings();
        wSet.setTextSize(WebSettings.TextSize.NORMAL);
        wSet.setLoadWithOverviewMode(true);
        wSet.setUseWideViewPort(true);
        wSet.setDomStorageEnabled(true);
        wSet.setSupportZoom(true);//是否可以缩放，默认true
        // JavaScript must be on, or the page cannot call the clientJS bridge added below.
        wSet.setJavaScriptEnabled(true);
        webView.loadUrl(webUrl);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress drives the spinner both ways. Any value below 100 turns it on, even for
                // loads the user did not start with a pull, and 100 turns it off.
                if (newProgress == 100) {
                    // 网页加载完成
                    refreshLayout.setRefreshing(false);
                } else {
                    // 加载中
                    if (refreshLayout.isRefreshing() == false) {
                        refreshLayout.setRefreshing(true);
                    }
                }

            }
        });
        // Every bridge call arrives here with an action code. For location, arg1 and arg2 are
        // parsed as latitude and longitude and arg3 is the address. If any of the three is empty,
        // a toast is shown instead of the map.
        webView.addJavascriptInterface(new JsInterface((action, arg1, arg2, arg3) -> {
            switch (action) {
                case JsInterface.ACTION_LOCATION: {
                    if (isEmpty(arg1) || isEmpty(arg2) || isEmpty(arg3)) {
                        ToastUtil.show(context, "获取位置信息失败");
                        return;
                    }
                    Intent intent = new Intent(this, EaseMapActivity.class);
                    intent.putExtra("latitude", Double.parseDouble(arg1));
                    intent.putExtra("longitude", Double.parseDouble(arg2));
                    intent.putExtra("address", arg3);
                    intent.putExtra("navigation", true);
                    startActivity(intent);
                    break;
                }
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. For this action, arg2 and arg3 are null.
                case JsInterface.ACTION_CALL:
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + arg1));
                    startActivity(intent);
                    break;
            }
        }), "clientJS");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //覆盖WebView默认通过第三方或者是系统浏览器打开网页的行为，使得网页可以在WebView中打开
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * The WebView is detached and emptied before destroy(), and all of this runs before the
     * superclass teardown.
     */
    @Override
    protected void onDestroy() {
        refreshLayout.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

    public static class JsInterface {

        interface JsCallback {
            void onAction(int action, String arg1, String arg2, String arg3);
        }

        static final int ACTION_LOCATION = 1;
        static final int ACTION_CALL = 2;

        private JsCallback callback;

        public JsInterface(JsCallback callback) {
            this.callback = callback;
        }

        // 定位
        @JavascriptInterface
        public void locationMap(String coordinatex, String coordinatey, String address) {
            // The page passes x, y and address in that order. The activity's callback reads x as
            // latitude and y as longitude.
            callback.onAction(ACTION_LOCATION, coordinatex, coordinatey, address);
        }

        // 电话
        @JavascriptInterface
        public void callTel(String number) {
            // The number travels in arg1. The other two slots are null, so the callback keeps one
            // shape for both actions.
            callback.onAction(ACTION_CALL, number, null, null);
        }

    }
}
