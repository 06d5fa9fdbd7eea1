/*
 * Shows the detail page of one activity: a WebView loads the activity's web page for the id passed
 * in the intent, and native controls handle booking, payment, text or voice comments, favouriting
 * and sharing. onCreate reads the id, builds views and listeners, then fires three biz requests
 * whose results arrive as messages on the Handler built in initVariables; that Handler updates the
 * action button, the collect checkbox and a session flag. The booking ID returned by a paid
 * booking is cached as the action button's tag and read back by the Alipay, WeChat and
 * trade-password paths and by their success handlers. The activeLoaded flag blocks every click
 * except back until a non-null activity has arrived.
 */
package com.norbero.wmq.activity.business;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tool.util.ActivityLauncher;
import com.tool.util.OssUploader;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.JsonUtil;
import com.tool.util.Logger2;
import com.tool.util.ViewUtils;
import com.tool.util.dialog.PasswordDialogs;
import com.umeng.socialize.UMShareAPI;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.PayManager;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.a.b.api.WxPayRequestParser;
import com.norbero.wmq.activity.change.ChangePWSettingActivity;
import com.norbero.wmq.activity.utils.record.voice.RecordView;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.listener.DialogButtonListener;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v2.result.IndexBean;
import com.norbero.wmq.bean.bean_v2.result.OrderAlipayBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.BookActiveBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.ShortActiveBean;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.UrlConstants;
import com.norbero.wmq.wxapi.WXPayEntryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ActivityActionInfoPage extends BaseActivity implements View.OnClickListener {
    private BaseBizInteface.WalletBiz signBiz;
    private BaseBizInteface.ActiveBiz activeBiz;
    /**
     * -1 marks a missing id; onCreate and initWebView both check it before doing any work.
     */
    private int activeId = -1;
    private EditText commentEdit;
    private WebView webView;
    private SwipeRefreshLayout refreshLayout;
    private ShortActiveBean activeBean;
    private Button customButton;
    /**
     * Set to true when an Alipay or WeChat request starts in showPayOptions, and cleared when
     * result 549 or 550 arrives or WeChat is too old, so repeated taps cannot start a second
     * request while one is pending.
     */
    private boolean paying = false;
    private IWXAPI wxApi;
    private RecordView voiceRecorder;

    /**
     * Passes the id under the "activeId" extra, the same key that onCreate reads back with a
     * default of -1.
     */
    public static void start(Context context, int actionId){
        context.startActivity(new Intent(context, ActivityActionInfoPage.class).putExtra("activeId", actionId));
    }

    @Override
    public void initVariables() {
        super.initVariables();

        activeBiz = new BaseBizInteface.ActiveBiz(context);
        signBiz = new BaseBizInteface.WalletBiz(context);
        // The Handler is built only when isHandlerReleased() returns true; otherwise the existing
        // handler field is kept and none of the cases below are installed.
        if (isHandlerReleased())
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    // Cases are checked in order: ended (state 3) wins over everything, then the
                    // admin flag, then an existing booking, then states 0 to 2. For example, state
                    // 1 with a booking ID shows "my ticket", because the booking check returns
                    // before the state switch is reached. A state outside 0 to 3 leaves the button
                    // as laid out.
                    case BaseBizInteface.ActiveBiz.MSG_SHORT_ACTIVE:
                        activeBean = (ShortActiveBean) msg.obj;      //活动数据
                        if (activeBean != null){
                            // This is the only place activeLoaded becomes true, so a null result
                            // keeps every button except back inert.
                            activeLoaded = true;
                            findViewById(R.id.llButtons).setVisibility(View.VISIBLE);
                            // An ended activity also hides the ticket-check button and returns
                            // before the admin check, so admins do not see it either.
                            if (activeBean.getState() == 3){
                                //活动已结束
                                updateActionButton(false, R.string.string_already_over, getResources().getColor(R.color.color_999999), R.drawable.shape_rectangle_gray);
                                findViewById(R.id.btnCheckTicket).setVisibility(View.GONE);
                                return;
                            }

                            //控制审核二维码按钮可见性
                            if (activeBean.getIsAdmin() == 1) findViewById(R.id.btnCheckTicket).setVisibility(View.VISIBLE);
                            else findViewById(R.id.btnCheckTicket).setVisibility(View.GONE);

                            // The cast selects the Object overload of isNotEmpty; a non-empty
                            // booking ID means the user is already registered.
                            if (isNotEmpty((Object) activeBean.getBookId())){
                                //不为空，说明已报名
                                updateActionButton(true, R.string.string_action_my_ticket, -1, R.drawable.shape_rectangle_wmq);
                                return;
                            }

                            switch (activeBean.getState()){
                                case 0:
                                    updateActionButton(true, R.string.string_to_apply, -1, R.drawable.shape_rectangle_wmq);
                                    break;

                                case 1:
                                    updateActionButton(false, R.string.string_action_stop_apply, getResources().getColor(R.color.color_999999), R.drawable.shape_rectangle_gray);
                                    break;

                                case 2:
                                    updateActionButton(false, R.string.string_already_begin, getResources().getColor(R.color.color_999999), R.drawable.shape_rectangle_gray);
                                    break;
                            }
                        }
                        break;
                    case BaseBizInteface.ActiveBiz.MSG_COMMENT_ADDED:       //评论活动
                        // Reloading the page shows the new comment, since comments are rendered by
                        // the web page rather than by native views.
                        webView.reload();           //  刷新页面
                        //  隐藏软键盘，清空输入框
                        findViewById(R.id.ll_articleReply_bottom).setVisibility(View.GONE);
                        inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                        voiceRecorder.hide();
                        commentEdit.setText("");
                        break;

                    case BaseBizInteface.ActiveBiz.MSG_ADD_COLLECT_FAILED:
                        // The listener is detached while the box is reset, so the revert does not
                        // call addCollect or deleteCollect again and loop; it is reattached
                        // afterwards.
                        collectCheckBox.setOnCheckedChangeListener(null);
                        collectCheckBox.setChecked(false);
                        collectCheckBox.setOnCheckedChangeListener(checkedListener);
                        break;

                    case BaseBizInteface.ActiveBiz.MSG_DELETE_COLLECT_FAILED:
                        collectCheckBox.setOnCheckedChangeListener(null);
                        collectCheckBox.setChecked(true);
                        collectCheckBox.setOnCheckedChangeListener(checkedListener);
                        break;
                    // Booking result. A free activity (getFree() == 1) is booked at once, so the
                    // booking ID is stored directly; a paid one caches the ID in the button tag
                    // and opens the payment choices.
                    case 544:           //获取到报名ID，调起支付
                        BookActiveBean bookActiveBean = (BookActiveBean) msg.obj;
                        if (bookActiveBean.getFree() == 1){         //免费的
                            activeBean.setBookId(bookActiveBean.getBookId());
                            updateActionButton(true, R.string.string_action_my_ticket, -1, R.drawable.shape_rectangle_wmq);
                            webView.reload();           //  刷新页面
                        }else {                                     //付费了
                            customButton.setTag(bookActiveBean.getBookId());      //用于缓存报名ID
                            showPayOptions();
                        }
                        break;

                    case BaseBizInteface.ActiveBiz.MSG_COLLECT_STATE:       //获取收藏状态
                        // The checkbox gets its listener only after the initial state is applied,
                        // so setting the state loaded from the server does not fire an add or
                        // delete request.
                        int isCollected = (int) msg.obj;
                        collectCheckBox.setChecked(1 == isCollected);
                        collectCheckBox.setOnCheckedChangeListener(checkedListener);
                        break;

                    // Carries the WeChat pay parameters as a string; paying is cleared before the
                    // request is sent.
                    case 549:
                        paying = false;
                        String wxStr = (String) msg.obj;
                        sendWxPayRequest(wxStr);
                        break;

                    // Carries the Alipay order JSON, which startAlipayPayment parses.
                    case 550:
                        paying = false;
                        startAlipayPayment((String) msg.obj);
                        break;
                    case BaseBizInteface.WalletBiz.MSG_INDEX://获取首页列表
                        // Only the first entry is read: "0" sets AppSession.isNotificationEnabled
                        // to false and "1" sets it to true; any other value, or an empty or null
                        // list, leaves it unchanged. Pay option 3 reads this flag.
                        List<IndexBean> indexList = (List<IndexBean>) msg.obj;
                        if(indexList != null && indexList.size() != 0){
                            if (indexList.get(0).getValue().equals("0")){
                                AppSession.isNotificationEnabled = false;
                            }else if (indexList.get(0).getValue().equals("1")){
                                AppSession.isNotificationEnabled = true;
                            }
                        }
                        break;

                    // Applies the same booked state as a successful Alipay or WeChat payment,
                    // taking the cached tag or "" when no tag is set.
                    case 551:
                        activeBean.setBookId(customButton.getTag() != null ? (String) customButton.getTag() : "");
                        updateActionButton(true, R.string.string_action_my_ticket, -1, R.drawable.shape_rectangle_wmq);
                        webView.reload();
                        break;
                }
            }
        };
    }

    private boolean activeLoaded = false;
    private CheckBox collectCheckBox;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_info_page);

        // The WeChat API object is kept for the whole activity and is used both for the support
        // check and for sending pay requests.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");

        // With the default -1, only a toast is shown: no views, listeners or requests are set up,
        // so the page stays empty.
        activeId = getIntent().getIntExtra("activeId", -1);
        if (activeId == -1) ToastUtil.show(context, "活动编号有误");
        else {
            initViews();
            initListeners();
            // All three requests answer asynchronously through the handler: the activity through
            // MSG_SHORT_ACTIVE, the index through MSG_INDEX and the collect state through
            // MSG_COLLECT_STATE.
            activeBiz.getShortActive(handler, activeId, true);                  //获取单个活动
            signBiz.loadIndex(handler, false);
            activeBiz.loadCollectState(handler, activeId);
        }
    }

    private void initViews(){
        setViewText(findViewById(R.id.title), "活动详情");
        findViewById(R.id.back).setOnClickListener(this);

        collectCheckBox = (CheckBox) findViewById(R.id.cbCollect);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.wmq));

        // The WebView is created in code and put inside the SwipeRefreshLayout so that
        // pull-to-refresh wraps it; onDestroy removes and destroys it.
        webView = new WebView(context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.addView(webView);

        commentEdit = (EditText) findViewById(R.id.etContent);
        customButton = (Button) findViewById(R.id.btnCustom);
        // The button bar stays hidden until MSG_SHORT_ACTIVE delivers a non-null activity.
        findViewById(R.id.llButtons).setVisibility(View.GONE);

        initWebView();
        initVoiceInput();
    }

    private void initWebView(){
        if (activeId == -1){
            ToastUtil.show(context, "活动ID无效");
            return;
        }
        // The page URL is the view prefix followed by the id, so id 12 loads activityViewUrl +
        // "12".
        String webUrl = UrlConstants.activityViewUrl + activeId;
        Logger2.log("webUrl：" + webUrl);

        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);

        webView.loadUrl(webUrl);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The spinner stops at 100 percent; below that it is turned on only if it is not
                // already running, so repeated progress events do not restart it.
                if (newProgress == 100) refreshLayout.setRefreshing(false);
                else if (!refreshLayout.isRefreshing()) refreshLayout.setRefreshing(true);
            }
        });

        // The page calls showPics with an index and a URL string. With v1 "1" and v2 "a,b,c",
        // three URLs are opened at index 1. A single URL with no comma opens alone and v1 is
        // ignored. Integer.valueOf throws NumberFormatException if v1 is not numeric; an empty v2
        // does nothing.
        JsBridge jsBridge = new JsBridge((type, v1, v2, v3) -> {
            switch (type){
                case JsBridge.PICS_TYPE:
                    if (!v2.isEmpty()){
                        if (v2.contains(",")){
                            String[] split = v2.split(",");
                            ArrayList<String> urls = new ArrayList<>();
                            Collections.addAll(urls, split);
                            ActivityLauncher.getInstance().showImages(context, Integer.valueOf(v1), urls);
                        }
                        else ActivityLauncher.getInstance().showImage(context, v2);
                    }
                    break;
            }
        });
        // The bridge is exposed to page scripts as "clientJS"; only its @JavascriptInterface
        // method, showPics, can be called from JavaScript.
        webView.addJavascriptInterface(jsBridge, "clientJS");

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });
    }

    private void initListeners(){
        // Pull-to-refresh only reloads the page; the spinner is turned off by onProgressChanged
        // when loading reaches 100.
        refreshLayout.setOnRefreshListener(() -> webView.reload());

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the field is empty, the send button reads "cancel"; onClick treats empty
                // trimmed text as a request to close the reply bar.
                if (isEmpty(editable.toString()))
                    ((Button)findViewById(R.id.btnSend)).setText(R.string.cancel);
                else ((Button)findViewById(R.id.btnSend)).setText(R.string.string_send);

                // This only shows an error while typing and never blocks input; sending is refused
                // separately by the length check in onClick.
                if (StringUtil.getLength(editable.toString()) > 150){
                    commentEdit.setError("评论内容超过150字");
                }
            }
        });
    }

    private void initVoiceInput(){
        ViewGroup contentViewGroup = (ViewGroup) findViewById(R.id.flVoice);
        findViewById(R.id.iv_voice).setOnClickListener(this);

        // Each finished recording is uploaded as a one-element path list together with its
        // duration.
        voiceRecorder = new RecordView(context, contentViewGroup) {
            @Override
            public void onRecordFinish(@NonNull File recordFile, String path, int time) {
                List<String> paths = new ArrayList<>();
                paths.add(path);
                uploadImages(paths, time);
            }
        };
        voiceRecorder.bindTriggerViews(commentEdit, webView);
    }

    //上传语音文件后以“地址;时长”发表评论
    private void uploadImages(List<String> localPaths, int time) {
        OssUploader ossUploader = new OssUploader(context);
        ossUploader.uploadFiles(localPaths, new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String aliUrl) {
                // A non-empty URL becomes the comment "URL;seconds", for example "URL;7" for a
                // 7-second clip, and is posted on the UI thread. An empty URL only shows a failure
                // toast.
                if (isNotEmpty((Object) aliUrl)) runOnUiThread(() -> {
                    String content = aliUrl + ";" + time;
                    // The fourth argument is 1 here and 0 for typed comments in onClick, which
                    // tells the two comment kinds apart.
                    activeBiz.addComment(handler, activeId, content, 1, 0);
                }); else ToastUtil.show(context, "评论失败，请重试");
            }
            @Override
            public void onUploadFailed(String errMsg) {
                ToastUtil.show(context, errMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
        // Back is handled before the activeLoaded gate so the page can always be left. Every other
        // button does nothing until MSG_SHORT_ACTIVE has delivered a non-null activity.
        if (!activeLoaded) return;
        switch (view.getId()){
            case R.id.btnCheckTicket:
                startActivity(new Intent(context, ActivtyQRCodeCheckingTicket.class).putExtra("activeId", activeId));
                break;

            case R.id.btnComment:
                findViewById(R.id.ll_articleReply_bottom).setVisibility(View.VISIBLE);
                commentEdit.requestFocus();
                inputMethodManager.showSoftInput(commentEdit,InputMethodManager.SHOW_IMPLICIT);
                break;

            case R.id.btnCustom:                    //按钮点击事件
                // Behaviour follows the button's visible text, which updateActionButton sets, so
                // "apply" books and "my ticket" opens the ticket. Any other text, such as ended or
                // closed, does nothing; those states also disable the button.
                String buttonText = customButton.getText().toString().trim();
                if (buttonText.equals(getString(R.string.string_to_apply))){
                    activeBiz.bookActive(handler, activeId);
                }else if (buttonText.equals(getString(R.string.string_action_my_ticket))){
                    // The "my ticket" text can come from a payment path that stored "" when no tag
                    // was cached, so an empty ID is refused here.
                    if (isEmpty(activeBean.getBookId())) {
                        ToastUtil.show(context, "获取门票ID失败");
                        return;
                    }
                    startActivity(new Intent(context, ActivityActionTicketPage.class).
                            putExtra("bookId", activeBean.getBookId()));
                }
                break;

            case R.id.btnSend:                      //评论
                // An empty comment acts as cancel: the reply bar, keyboard and voice recorder are
                // all closed and nothing is sent.
                String comment = commentEdit.getText().toString().trim();
                if (isEmpty(comment)){
                    findViewById(R.id.ll_articleReply_bottom).setVisibility(View.GONE);
                    inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                    voiceRecorder.hide();
                    return;
                }
                // The limit is checked on the trimmed text with String.length, so 151 characters
                // are refused and 150 are sent.
                if (comment.length() > 150){
                    commentEdit.setError("评论内容超过150字");
                    return;
                }
                activeBiz.addComment(handler, activeId, comment, 0, 0);
                break;

            case R.id.tvShared:                     //分享
                share();
                break;

            case R.id.iv_voice:
                // Toggles the voice panel; the keyboard is hidden first so the two do not overlap.
                if (voiceRecorder.isShowing()) voiceRecorder.hide();
                else {
                    inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                    voiceRecorder.show();
                }
                break;
        }
    }

    private void share() {
        // When the share data arrives, it is tagged with content type 5 and this activity's id
        // before the share dialog opens; a failure to build it only shows the error text.
        ShareSender.shareShortActivity(activeBean, new DataListener<ShareBean>() {
            @Override
            public void onData(ShareBean shareBean) {
                shareBean.setTypeContent((byte) 5, activeId);
                getLoadingDialog().showShareDialog(shareBean, new PlatformActionListener() {
                    @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtil.show(context, "分享成功");
                        // updateShareNum is called only after a share completes; errors and cancels
                        // just show a toast.
                        activeBiz.updateShareNum(handler, activeId);
                    }
                    @Override public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.show(context, "分享失败");
                    }
                    @Override public void onCancel(Platform platform, int i) {
                        ToastUtil.show(context, "分享取消");
                    }
                });
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(context, error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        WXPayEntryActivity.dispatchPayResult(new DataListener<Object>() {
            @Override
            public void onData(Object extra) {
                // Runs only after a WeChat payment succeeded. It applies the same booked state as
                // a successful Alipay payment, using the cached booking ID or "" if none is cached.
                activeBean.setBookId(customButton.getTag() != null ? (String) customButton.getTag() : "");
                updateActionButton(true, R.string.string_action_my_ticket, -1, R.drawable.shape_rectangle_wmq);
                webView.reload();
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // webView is null only when onCreate skipped initViews for an invalid id. It is detached
        // from its parent before destroy().
        if (webView != null) {
            refreshLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Attached only once the initial collect state has been applied, and reattached after each
     * failed add or delete has been reverted.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Checked calls addCollect and unchecked calls deleteCollect. Results
            // MSG_ADD_COLLECT_FAILED and MSG_DELETE_COLLECT_FAILED then set the box back in code.
            if (isChecked) activeBiz.addCollect(handler, activeId);
            else activeBiz.deleteCollect(handler, activeId);
        }
    };

    private void showPayOptions() {
        showPayDialog(context, (position, dialog) -> {
            // A null tag means no paid booking ID was cached, so none of the three payment paths
            // can proceed.
            if (customButton.getTag() == null){
                ToastUtil.show(context, "报名ID缺失，请联系客服解决");
                return;
            }

            switch (position) {
                case 1:         //支付宝支付
                    if (!paying){
                        paying = true;
                        activeBiz.getBookInfo(handler, (String) customButton.getTag());
                    }
                    break;

                case 2:         //微信支付
                    if (!paying){
                        paying = true;
                        // The installed WeChat's supported API level is compared against a fixed
                        // threshold; below it, paying is reset and the user is told WeChat pay is
                        // not available.
                        if (wxApi.getWXAppSupportAPI() >= 570425345){
                            activeBiz.getBookDetail(handler, (String) customButton.getTag());
                        }else {
                            paying = false;
                            ToastUtil.show(context, "你的手机不支持微信支付,请你更新版本或下载微信");
                        }
                    }
                    break;

                    case 3:         //交易密码支付
                        if (!paying){
                            // A false flag means no trade password is set. Choice 1 in the confirm
                            // dialog opens the password settings page; either choice closes the
                            // dialog.
                            if (!AppSession.isNotificationEnabled){    //没有设置交易密码
                                getLoader().showConfirm("您还没有设置交易密码，是否前往设置", "取消", "前往设置", (confirmDialog, password, choice) -> {
                                    if(choice == 1) {
                                        openActivity(ChangePWSettingActivity.class);
                                    }
                                    confirmDialog.dismiss();
                                });
                            }
                            else {
                                //输入交易密码，就能报名活动了
                                String activityName = activeBean.getTitle();
                                // The price is money / 100 × discount / 100, formatted to two
                                // decimals. For example, money 10000 and discount 80 give 100.0 ×
                                // 80 / 100 = 80.0, shown as "¥80.00".
                                String activityPrice = "¥" + String.format("%.2f", activeBean.getMoney() / 100.0 * activeBean.getDiscount() / 100.0);
                                // The entered password is sent together with the cached booking
                                // ID; this path does not set the paying flag.
                                new PasswordDialogs(context).showGratuityPassword("活动费用【" + activityName + "】", activityPrice, (passwordDialog, password, type) -> activeBiz.verifyBookPassword(handler, (String) customButton.getTag(), password));
                            }
                        }
                        break;
            }
        });
    }


    /**
     * Bottom-anchored, full-width dialog in which rows ll01, ll02 and ll03 report positions 1, 2
     * and 3 to the listener, which runs before the dialog closes. Cancel only dismisses the
     * dialog.
     */
    public void showPayDialog(Context context, DialogButtonListener listener) {
        Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_action_pay);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.setGravity(Gravity.BOTTOM);
        // The width is set to the screen width stored in AppSession so the sheet spans the screen.
        window.getAttributes().width = AppSession.screenWidth;

        window.findViewById(R.id.ll01).setOnClickListener((view) -> {
            listener.onClick(1, dialog);
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });
        window.findViewById(R.id.ll02).setOnClickListener((view) -> {
            listener.onClick(2, dialog);
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });
        window.findViewById(R.id.ll03).setOnClickListener((view) -> {
            listener.onClick(3, dialog);
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });
        window.findViewById(R.id.tvCancel).setOnClickListener((view) -> {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });

        dialog.show();
    }

    private void startAlipayPayment(String orderInfo){
        // A null parse result means the server returned no usable order, so a retry toast is shown
        // instead of opening Alipay.
        OrderAlipayBean alipayBean = JsonUtil.fromJson(orderInfo, OrderAlipayBean.class);
        if (alipayBean != null){
            getLoadingDialog().showLoading(context, "正在打开支付宝...");
            new PayManager(this, alipayBean.getOrder()){
                @Override
                public void onPayResult(String resultStatus) {
                    getLoadingDialog().dismissLoading();
                    // Only resultStatus "9000" counts as success; any other status shows a failure
                    // toast and leaves the booking state unchanged.
                    if("9000".equals(resultStatus)) {
                        activeBean.setBookId(customButton.getTag() != null ? (String) customButton.getTag() : "");
                        updateActionButton(true, R.string.string_action_my_ticket, -1, R.drawable.shape_rectangle_wmq);
                        webView.reload();           //  刷新页面
                        ToastUtil.show(context, "支付成功");
                    }else {
                        ToastUtil.show(context, "支付失败");
                    }
                }
            }.pay2(alipayBean.getTitle(), alipayBean.getTitle(), String.valueOf(alipayBean.getMoney()));
        }else ToastUtil.show(context, "服务器未能生成您的订单,请重试");
    }

    private void sendWxPayRequest(String requestContent){
        try {
            // A JSONException from parsing means no request is sent and a retry toast is shown.
            wxApi.sendReq(WxPayRequestParser.parse(requestContent));
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(context, "服务器未能生成您的订单,请重试");
        }
        // The pay scene is set after the send attempt, even when parsing failed.
        WXPayEntryActivity.setPayScene(18);
    }

    /**
     * Callers pass -1 for enabled states; as an ARGB int this is 0xFFFFFFFF, opaque white.
     */
    private void updateActionButton(boolean clickable, int resId, int textColor, int drawable){
        customButton.setEnabled(clickable);
        customButton.setText(resId);
        customButton.setTextColor(textColor);
        customButton.setBackgroundResource(drawable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to UMShareAPI so that share flows started from this page
        // receive their callbacks.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the JavaScript-facing methods and forwards each call to one JsCallback as a type code
     * plus up to three strings.
     */
    public static class JsBridge{
        static final int PICS_TYPE = 1;
        private JsCallback callback;

        public JsBridge(JsCallback callback){
            this.callback = callback;
        }

        @JavascriptInterface
        public void showPics(String index1, String url){
            callback.onJsCall(PICS_TYPE, index1, url, null);
        }

        interface JsCallback{
            void onJsCall(int type, String v1, String v2, String v3);
        }
    }

}
