/*
 * Hosts a WebView page named in intent extras and links it to native features through a JavaScript
 * object named clientJS. start and startWithClass put the url and title into the intent;
 * readIntentExtras reads them in initVariables, and initViews sets up the WebView, pull-to-refresh
 * and both clients before the page loads. A payment started by the page stores the page's callback
 * function name in jsCallbackName through JsCallback. On the next onResume, that function is
 * called with the result held in WXPayEntryActivity, and both values are then reset. Subclasses
 * extend the screen through readIntentExtras, onProgressComplete and onTitleReceived.
 */
package com.norbero.wmq.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tool.util.ActivityLauncher;
import com.tool.util.ContextHolder;
import com.tool.util.Logger2;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.util.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.WxPayRequestParser;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * createPresenter returns null here; a subclass provides a presenter by overriding it.
 */
public class WebViewActivity<P extends BasePresenter> extends MvpActivity<P> {
    /**
     * These extra keys are shared with WebViewActivityWithShare, which adds its own key beside
     * them.
     */
    protected static final String KEY_URL = "url";
    protected static final String KEY_TITLE = "title";
    @BindView(R.id.title)
    public TextView tvTitle;
    @BindView(R.id.wv_webView)
    public WebView webView;
    @BindView(R.id.srl)
    public SwipeRefreshLayout srl;//加载进度圈
    protected String currentUrl;
    protected String pageTitle;
    /**
     * Name of a page JavaScript function that receives the payment result. Only the clientJS pay
     * callback sets it, after isFunctionName accepts it, and onResume clears it once used.
     */
    protected String jsCallbackName;

    public static void start(Context context, String url, String title) {
        startWithClass(context, url, title, WebViewActivity.class);
    }

    /**
     * clazz is the activity to open; any subclass of WebViewActivity reads the same two extras in
     * readIntentExtras.
     */
    public static void startWithClass(Context context, String url, String title, Class clazz) {
        Intent intent = new Intent(context, clazz)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public P createPresenter(Context context) {
        return null;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        readIntentExtras();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_webview;
    }

    /**
     * Overridable so a subclass can read more extras after calling super, as
     * WebViewActivityWithShare does.
     */
    public void readIntentExtras() {
        currentUrl = getIntent().getStringExtra(KEY_URL);
        pageTitle = getIntent().getStringExtra(KEY_TITLE);
        Logger2.log("webUrl：" + currentUrl);
    }

    @Override
    public void initViews() {
        setViewText(tvTitle, nullToEmpty(pageTitle));
        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // Pull-to-refresh reloads the page currently shown, not the starting url.
        srl.setOnRefreshListener(() -> webView.reload());

        WebSettings settings = webView.getSettings();           // webSettings
        settings.setJavaScriptEnabled(true);                    // add js api support
        settings.setLoadWithOverviewMode(true);                 // set webView support wide view mode
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);                          // 支持缩放
        // Network images are blocked here and unblocked in onPageFinished, so they load only after
        // the page finishes.
        settings.setBlockNetworkImage(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);              // use cache first, network next
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//安卓5.0 https 在 http请求允许情况下
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.loadUrl(currentUrl);                            //加载url
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The refresh spinner also serves as the load indicator: any progress below 100
                // turns it on, and 100 turns it off and calls onProgressComplete.
                if (newProgress == 100) {
                    srl.setRefreshing(false);
                    onProgressComplete();
                } else if (!srl.isRefreshing()) {
                    srl.setRefreshing(true);
                }

            }
        });

        //设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handled;
                // tel: links open the dialer and return true, so the WebView does not load them;
                // every other url gets the default handling.
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    handled = true;
                } else {
                    handled = super.shouldOverrideUrlLoading(view, url);
                }
                return handled;
            }

            //页面加载完成事件
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Images blocked in initViews are allowed from here on, and subclasses get the
                // page's document title.
                view.getSettings().setBlockNetworkImage(false);
                onTitleReceived(view.getTitle());
                Logger2.log("webUrl：" + url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();  // 证书有误时不继续加载
            }

            //页面加载失败事件
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A failed load is stopped, so the spinner stays as it is until the next progress
                // report or refresh.
                view.stopLoading();
            }
        });

        // The bridge callback acts only on WX_PAY_CALLBACK. A name that is not a dotted JavaScript
        // identifier, such as pay();x, becomes null, so onResume will not build a script from it.
        webView.addJavascriptInterface(new JsInterface(this, (code, data) -> {
            switch (code) {
                case JsInterface.WX_PAY_CALLBACK:
                    jsCallbackName = isFunctionName((String) data) ? (String) data : null;
                    break;
            }
        }), "clientJS");
    }

    /**
     * For example, pay and app.onPay match, while 1pay, a..b and null are rejected.
     */
    private static boolean isFunctionName(String name) {
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    @Override
    public void initData() {
    }

    protected void onProgressComplete() {
    }

    protected void onTitleReceived(String newTitle) {
    }


    @OnClick({R.id.back})
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.back:
                // The back button steps back through web history before it finishes the activity,
                // as onBackPressed does.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack(); //返回
                } else
                    finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a page-started payment. Pay scene 0, 1 and 2 call the function with
        // success, cancel and fail. Any other value, including the 20 set when the payment was
        // sent, calls nothing but still clears both values, so each name is used at most once.
        if (isNotEmpty((Object) jsCallbackName)) {
            switch (WXPayEntryActivity.getPayScene()) {
                case 0: //支付成功
                    webView.loadUrl("javascript:" + jsCallbackName + "('success')");
                    break;
                case 1://用户取消
                    webView.loadUrl("javascript:" + jsCallbackName + "('cancel')");
                    break;
                case 2://支付失败
                    webView.loadUrl("javascript:" + jsCallbackName + "('fail')");
                    break;
            }
            WXPayEntryActivity.setPayScene(-1);
            jsCallbackName = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The WebView's child views are removed and the WebView is destroyed before
        // super.onDestroy runs.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Lets a JsInterface report page events to its host: code names the event, and data is its
     * value, a String for WX_PAY_CALLBACK.
     */
    public interface JsCallback {
        void onEvent(int code, Object data);
    }

    public static class JsInterface extends ContextHolder {
        //微信支付回调事件
        public static final int WX_PAY_CALLBACK = -0x10;
        /**
         * Null when built with the one-argument constructor, yet openWXPay calls it without a
         * check, so an instance used for payments needs the two-argument constructor.
         */
        protected JsCallback listener;

        public JsInterface(Context context) {
            super(context);
        }

        public JsInterface(Context context, JsCallback listener) {
            super(context);
            this.listener = listener;
        }

        @JavascriptInterface
        public int getUserId() {
            // Gives the page the id of the user held in AppSession.
            return AppSession.getUserInfo().getId();
        }


        /**
         * 查看大图片
         * 参数1 ：展示位置
         * 参数2：展示的url
         */
        @JavascriptInterface
        public void showPics(String index, String url) {
            // url is either one address or a comma-separated list. For a list, index is parsed to
            // an int, so ('1', 'a.jpg,b.jpg') passes 1 and [a.jpg, b.jpg]; an index that is not a
            // number throws NumberFormatException.
            if (!EmptyChecker.isEmpty(url)) {
                if (url.contains(",")) {
                    String[] urls = url.split(",");
                    ArrayList<String> list = new ArrayList<>();
                    Collections.addAll(list, urls);
                    ActivityLauncher.getInstance().showImages(context, Integer.valueOf(index), list);
                } else {
                    ActivityLauncher.getInstance().showImage(context, url);
                }
            }
        }


        /**
         * 微信支付
         * 参数1 ：微信公众账号ID
         * 参数2：商户号
         * 参数3：预支付交易会话ID
         * 参数4：扩展字段
         * 参数5：随机字符串
         * 参数6：时间戳
         * 参数7：签名
         */
        @JavascriptInterface
        public void openWXPay(String appid, String partnerid, String prepayid, String packageValue, String noncestr, String timestamp, String sign, String callbackRuleName) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            int wxSdkVersion = api.getWXAppSupportAPI();
            // The installed WeChat must report a supported API level at or above this threshold;
            // otherwise only a toast is shown and no request is sent.
            if (wxSdkVersion >= 570425345) {
                PayReq req = WxPayRequestParser.createPayReq(appid, partnerid, prepayid, packageValue, noncestr, timestamp, sign);
                api.sendReq(req);
                // 标记为网页发起的支付
                WXPayEntryActivity.setPayScene(20);
                // Passes the page's callback name to the host, which keeps it for onResume; it is
                // stored before any payment result arrives.
                listener.onEvent(WX_PAY_CALLBACK, callbackRuleName);
            } else {
                ToastUtil.show(context, "你的手机不支持微信支付，请您更新版本或下载微信");
            }
        }

        @JavascriptInterface
        public void openWXShare(String title, String content, String icon_url, String share_url) {
            // Sharing works only when the context is a BaseActivity; otherwise the call does
            // nothing.
            if (context instanceof BaseActivity) {
                ShareBean shareBean = new ShareBean();
                shareBean.setImg(icon_url);
                shareBean.setTitle(title);
                shareBean.setContent(content);
                shareBean.setUrl(share_url);
                ShareHelper.share2(context, SHARE_MEDIA.WEIXIN, shareBean);
            }
        }

        /**
         * 打电话
         */
        @JavascriptInterface
        public void callTel(String tel) {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
        }

    }
}
