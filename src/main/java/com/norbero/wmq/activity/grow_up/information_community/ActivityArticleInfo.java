/*
 * Shows one article as a web page inside a WebView, with a native bottom bar for praising,
 * collecting, sharing, font size and text or voice replies. The article id comes from the
 * launching Intent. The page URL also carries the reader's user id, so the user is read from
 * AppSession before the page loads. Network work goes through ForumBiz and WalletBiz, whose
 * results come back as messages to bizHandler; bizHandler stores the loaded article and refreshes
 * the bar. The page calls back through the "clientJS" JavaScriptObject into onAction, and child
 * screens report back through onActivityResult using the three request codes.
 */
package com.norbero.wmq.activity.grow_up.information_community;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.net.callback.ViewCallback;
import com.tool.util.JavaScriptObject;
import com.tool.util.share.ShareHelper;
import com.tool.util.OssUploader;
import com.tool.util.AppUtils;
import com.tool.util.AppInstallUtils;
import com.tool.util.PrefsHelper;
import com.tool.util.ToastUtil;
import com.tool.util.dialog.WheelDialogs;
import com.tool.util.DbManager;
import com.tool.util.Logger2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.AuthApi;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.activity.other.ComplainActivity;
import com.norbero.wmq.activity.other.RewardDialog;
import com.norbero.wmq.activity.utils.record.voice.RecordView;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.UrlConstants;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.data.ArticleReadBean;
import com.norbero.wmq.bean.bean_v2.result.GetArticleBean;
import com.norbero.wmq.bean.bean_v2.result.HotAuthPage;
import com.norbero.wmq.bean.bean_v2.result.IndexBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.wxapi.WXPayEntryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityArticleInfo extends BaseActivity implements
        View.OnClickListener, JavaScriptObject.JsActionListener {
    private ImageView shareButton;
    private CheckBox collectCheckBox;
    private WebView webView;
    private TextView praiseButton;
    private EditText replyEdit;
    private TextView replyButton;
    private TextView praiseCountView;
    private SwipeRefreshLayout refreshLayout;
    private ImageView fontButton;
    private View bottomBar;
    private RecordView voiceRecorderView;

    /**
     * Stays null until MSG_ARTICLE_LOADED brings a non-null bean; the praise click checks for null
     * before using it.
     */
    private GetArticleBean article;
    /**
     * Cached result of the author review check; it starts false and is kept when no author is
     * cached in AppSession.
     */
    private boolean reviewed;
    /**
     * The three request codes are matched in onActivityResult; only RESULT_OK replies are handled.
     */
    private final int commentRequestCode = 0x8289;
    private final int authorRequestCode = 0x8290; // 申请作者
    private final int editRequestCode = 0x8291; // 写文章

    /**
     * Extra keys written by start and startWithShare and read back by parseIntent.
     */
    private static final String RESULT_ID_KEY = "resultid";
    private static final String CAN_SHARE_KEY = "canShare";
    /**
     * -1 marks a missing id; setupWebView then shows a toast and loads no page.
     */
    private int articleId = -1;
    private boolean canShare = true;
    /**
     * Guards the reward flow so a second tap does not start a second author-info request.
     */
    private boolean rewardInProgress = false;
    /**
     * 0 means the reply goes to the article itself; a REPLY action from the page sets it to a
     * comment id, and a sent comment resets it.
     */
    private int replyTargetId = 0;
    /**
     * Stays 0 when no user is in the session, and is appended to the page URL as userId.
     */
    private int userId = 0;
    private WebSettings webSettings;
    private BaseBizInteface.ForumBiz articleBiz;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ariticle_info);
        // Resizes the window for the keyboard so the reply input in the bottom bar stays visible
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must run first, because the read record, the page URL and loadArticle all use articleId.
        parseIntent(getIntent());
        findViews();
        bindListeners();
        CommonUserInfoResult result = AppSession.getUserInfo();
        if (isNotEmpty(result)) {
            userId = result.getId();
            // The read-record key joins the phone number and the article id as text, e.g. "123"
            // and 45 give "12345".
            String articleId = result.getTel() + this.articleId;
            ArticleReadBean readBean = DbManager.create().findArticleReadByArticleId(articleId);
            // A record is created only on the first visit for this key; an existing one is left as
            // it is.
            if (isEmpty(readBean)) {
                readBean = new ArticleReadBean();
                readBean.setArticle_id(articleId);
                DbManager.saveOrUpdate(readBean);
            }
        }
        // 页面地址带上读者的 userId，所以在取得用户之后加载
        setupWebView();
        // loadArticle answers with MSG_ARTICLE_LOADED or MSG_ARTICLE_MISSING, and loadIndex with
        // MSG_INDEX, all handled by bizHandler.
        articleBiz = new BaseBizInteface.ForumBiz(context);
        articleBiz.loadArticle(bizHandler, articleId);
        new BaseBizInteface.WalletBiz(context).loadIndex(bizHandler, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Drops the old references; findViews then looks the WebView up again from the same
        // layout.
        if (isNotEmpty(webView)) {
            webView = null;
            webSettings = null;
        }
        parseIntent(intent);
        findViews();
        bindListeners();
        CommonUserInfoResult result = AppSession.getUserInfo();
        if (isNotEmpty(result)) {
            userId = result.getId();
            String articleId = result.getTel() + this.articleId;
            ArticleReadBean readBean = DbManager.create().findArticleReadByArticleId(articleId);
            if (isEmpty(readBean)) {
                readBean = new ArticleReadBean();
                readBean.setArticle_id(articleId);
                DbManager.saveOrUpdate(readBean);
            }
        }
        setupWebView();
        articleBiz = new BaseBizInteface.ForumBiz(context);
        articleBiz.loadArticle(bizHandler, articleId);
    }

    private void parseIntent(Intent intent) {
        // A missing id falls back to -1 and a missing share flag to true, so start() always yields
        // a shareable article.
        articleId = intent.getIntExtra(RESULT_ID_KEY, -1);
        canShare = intent.getBooleanExtra(CAN_SHARE_KEY, true);
    }

    private void findViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.wmq));
        bottomBar = findViewById(R.id.ll_articleBottom);
        // Hidden until the page first reaches 100% progress.
        bottomBar.setVisibility(View.GONE);
        praiseCountView = (TextView) findViewById(R.id.tv_praise);
        shareButton = (ImageView) findViewById(R.id.iv_articleShare);
        collectCheckBox = (CheckBox) findViewById(R.id.cbArticleCollect);
        webView = (WebView) findViewById(R.id.webview);
        praiseButton = (TextView) findViewById(R.id.btn_articlePraise);
        replyEdit = (EditText) findViewById(R.id.reply_content);
        replyButton = (TextView) findViewById(R.id.reply_btn);
        fontButton = (ImageView) findViewById(R.id.iv_adjust_font);
        // Stays last, because the voice panel is bound to replyEdit and webView, which must
        // already be found.
        setupVoice();
    }

    private void bindListeners() {
        praiseButton.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.iv_articleShare_02).setOnClickListener(this);
        fontButton.setOnClickListener(this);

        replyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows only while the input is non-empty according to isEmpty.
                replyButton.setVisibility(isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });

        // The collect listener is parked in the view tag instead of attached. showArticleState
        // attaches it only after setting the loaded state, so that first setChecked sends no
        // collect or uncollect request.
        collectCheckBox.setOnCheckedChangeListener(null);
        collectCheckBox.setTag((CompoundButton.OnCheckedChangeListener) (buttonView, isChecked) -> {
            if (isChecked) articleBiz.collectArticle(articleId, bizHandler);
            else articleBiz.uncollectArticle(articleId, bizHandler);
        });
    }

    private void setupWebView() {
        if (articleId == -1) {
            ToastUtil.show(context, "文章ID无效");
            return;
        }

        // For articleId 45 and userId 7 this gives articleHtmlUrl followed by "45?userId=7".
        String webUrl = UrlConstants.articleHtmlUrl + articleId + "?userId=" + userId;
        Logger2.log("webUrl：" + webUrl);
        webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        // Exposes a JavaScriptObject to the page under the name clientJS; its actions arrive in
        // onAction.
        webView.addJavascriptInterface(new JavaScriptObject(ActivityArticleInfo.this), "clientJS");
        webView.setWebViewClient(new ArticleWebViewClient());
        webView.loadUrl(webUrl);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The share icon becomes clickable and the bar appears only once a load completes;
                // while loading, the refresh spinner is shown.
                if (newProgress == 100) {
                    shareButton.setOnClickListener(ActivityArticleInfo.this);
                    bottomBar.setVisibility(View.VISIBLE);
                    refreshLayout.setRefreshing(false);
                } else {
                    if (!refreshLayout.isRefreshing())
                        refreshLayout.setRefreshing(true);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Links on the article host stay in this WebView; any other link is handed to the
                // system, and returning true stops the WebView from loading it.
                if (isArticleUrl(url))
                    return super.shouldOverrideUrlLoading(view, url);
                openExternally(url);
                return true;
            }
        });

        // Applies the font index saved earlier, converted by AppUtils.toTextSize; without a saved
        // value the WebView default size stays.
        if (PrefsHelper.contains("web_font_size"))
            webSettings.setTextSize(AppUtils.toTextSize(PrefsHelper.getInt("web_font_size")));

        // Pull to refresh reloads the page; the progress callback stops the spinner when the
        // reload reaches 100.
        refreshLayout.setOnRefreshListener(() -> webView.reload());
    }

    /**
     * True only for an http or https URL whose host equals the host of articleHtmlUrl, ignoring
     * case. A null URL, another scheme such as mailto, or a base URL without a host gives false.
     */
    private boolean isArticleUrl(String url) {
        if (url == null) return false;
        Uri target = Uri.parse(url);
        String baseHost = Uri.parse(UrlConstants.articleHtmlUrl).getHost();
        String scheme = target.getScheme();
        return baseHost != null
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && baseHost.equalsIgnoreCase(target.getHost());
    }

    /**
     * Opens the URL in any app that can view it as browsable content; if none exists the URL is
     * only logged, and a null URL is ignored.
     */
    private void openExternally(String url) {
        if (url == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.log("no activity for url：" + url);
        }
    }

    private void setupVoice() {
        final ViewGroup voiceRoot = (ViewGroup) findViewById(R.id.flVoice);
        findViewById(R.id.iv_voice).setOnClickListener(this);
        // Each finished recording is wrapped as a one-element path list and sent as a voice reply.
        voiceRecorderView = new RecordView(context, voiceRoot) {
            @Override
            public void onRecordFinish(@NonNull File file, String path, int recordTime) {
                List<String> paths = new ArrayList<>();
                paths.add(path);
                sendVoiceReply(paths, recordTime);
            }
        };
        voiceRecorderView.bindTriggerViews(replyEdit, webView);
    }

    /**
     * Uploads the recording first, then posts a comment whose content is the uploaded URL and the
     * length joined by ";". For example, URL "U" and 12 give "U;12", sent with type 1, while text
     * replies use type 0.
     */
    private void sendVoiceReply(List<String> paths, final int recordTime) {
        OssUploader uploader = new OssUploader(context);
        uploader.uploadFiles(paths, new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(final String url) {
                if (isNotEmpty((Object) url)) {
                    // The upload callback posts to the main thread before it touches articleBiz
                    // and bizHandler.
                    runOnUiThread(() -> {
                        String content = url + ";" + recordTime;
                        articleBiz.sendComment(bizHandler, articleId, replyTargetId, content, 1); // 语音
                    });
                } else {
                    // An upload that returns an empty URL is reported as a failed comment, and
                    // nothing is sent.
                    showToast("评论失败，请重试");
                }
            }

            @Override
            public void onUploadFailed(String message) {
                showToast(message);
            }
        });
    }

    private void showArticleState() {
        // The count is shown as plain text; MSG_ARTICLE_PRAISED later parses this text to add one.
        praiseCountView.setText(article.getPraisecount() + "");
        // Only the praised state changes the background; an unpraised article keeps the layout
        // default.
        if (article.getPraiseState() == 1)
            praiseButton.setBackgroundResource(R.mipmap.item_article_praise_write_ed);
        // The state is set before the parked listener is attached, so showing it does not send a
        // request.
        collectCheckBox.setChecked(article.getCollectState() == 1);
        collectCheckBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) collectCheckBox.getTag());
    }

    /**
     * Runs on the main thread's Looper, since the field is created while the activity is built. It
     * switches on msg.what for every ForumBiz and WalletBiz result and for its own delayed message
     * 1212.
     */
    @SuppressLint("HandlerLeak")
    private Handler bizHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case BaseBizInteface.ForumBiz.MSG_ARTICLE_LOADED: { // 加载文章成功
                    // A null article only shows a toast; article stays null, so the praise button
                    // keeps ignoring taps.
                    article = (GetArticleBean) msg.obj;
                    if (article == null) {
                        showToast("获取文章详情失败，请重试");
                        return;
                    }
                    // Asks for the follow state of the article's author, then fills in the bar.
                    articleBiz.loadAuthFollowState(bizHandler, article.getUserid());
                    showArticleState();
                    break;
                }

                case BaseBizInteface.ForumBiz.MSG_ARTICLE_COLLECTED: {
                    showToast("收藏成功");
                    // Keeps the bean in step with the checkbox after the server confirms.
                    article.setCollectState(1);
                    break;
                }

                case BaseBizInteface.ForumBiz.MSG_ARTICLE_UNCOLLECTED: {
                    showToast("取消收藏成功");
                    article.setCollectState(0);
                    break;
                }

                case BaseBizInteface.ForumBiz.MSG_ARTICLE_PRAISED: { // 文章点赞成功
                    article.setPraiseState(1);
                    // Adds one to the number on screen, e.g. "12" becomes 13; the text must still
                    // be the integer written by showArticleState.
                    int praiseCount = Integer.valueOf(praiseCountView.getText().toString()) + 1;
                    praiseCountView.setText(praiseCount + "");
                    praiseButton.setBackgroundResource(R.mipmap.item_article_praise_write_ed);
                    break;
                }

                case BaseBizInteface.ForumBiz.MSG_COMMENT_SENT: {
                    // Opens the comment list after sending; its RESULT_OK reloads the page. The
                    // input is then reset to a plain comment on the article, with the keyboard and
                    // voice panel closed.
                    ArticleCommentListActivity.start(ActivityArticleInfo.this, articleId, commentRequestCode);
                    replyTargetId = 0;
                    replyEdit.setHint(R.string.string_say_something_for_author);
                    replyEdit.setText("");
                    replyButton.setVisibility(View.GONE);
                    inputMethodManager.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
                    voiceRecorderView.hide();
                    break;
                }

                case BaseBizInteface.ForumBiz.MSG_AUTH_INFO_LOADED: {
                    // The guard is cleared whatever the reply, so the reward button works again.
                    rewardInProgress = false;
                    if (msg.what != -1 && msg.obj != null) {
                        // Readers cannot reward themselves: the dialog opens only when the author
                        // id differs from userId, and a paid reward reloads the page.
                        if (userId != ((HotAuthPage) msg.obj).getId()) {
                            RewardDialog rewardDialog = new RewardDialog(ActivityArticleInfo.this,
                                    (HotAuthPage) msg.obj, articleId, 0);
                            rewardDialog.bindData(0);
                            rewardDialog.setOnPaySuccessListener(() -> {
                                webView.reload();
                            });
                            rewardDialog.getDialog().show();
                        } else {
                            showToast("不能给自己打赏");
                        }
                    }
                    break;
                }

                case BaseBizInteface.WalletBiz.MSG_INDEX: {
                    // Only the first entry counts: "0" turns notifications off, "1" turns them on,
                    // and any other value leaves the flag unchanged. A null or empty list changes
                    // nothing.
                    List<IndexBean> indexBeans = (List<IndexBean>) msg.obj;
                    if (indexBeans == null || indexBeans.size() == 0) return;
                    if (indexBeans.get(0).getValue().equals("0"))
                        AppSession.isNotificationEnabled = false;
                    else if (indexBeans.get(0).getValue().equals("1"))
                        AppSession.isNotificationEnabled = true;
                    break;
                }

                case BaseBizInteface.ForumBiz.MSG_ARTICLE_MISSING: {
                    // Posts local message 1212 one second later, which shows the deleted-content
                    // toast and closes the screen.
                    bizHandler.sendEmptyMessageDelayed(1212, 1000);
                    break;
                }

                case 1212: {
                    showToast("该内容已被删除或不存在！");
                    finish();
                    break;
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the guard here lets the reader try a reward again after coming back from
        // another screen. A pending WeChat pay result reloads the page, and pay errors are
        // ignored.
        rewardInProgress = false;
        WXPayEntryActivity.dispatchPayResult(new DataListener<Object>() {
            @Override
            public void onData(Object data) {
                webView.reload();
            }

            @Override
            public void onError(String errMsg) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy; deleteDatabase then removes the two
        // WebView database files from this app's database folder, if they exist.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back: {
                finish();
                break;
            }

            case R.id.btn_articlePraise: {
                // Taps before the article loads are ignored; an article already praised only shows
                // a toast.
                if (article == null) break;
                if (article.getPraiseState() == 0)
                    articleBiz.likeArticle(articleId, bizHandler);
                else
                    showToast("您已经点赞过了");
                break;
            }

            // Both share icons share the same way, but iv_articleShare only gets its listener once
            // the page has fully loaded. The share bean is fetched and tagged with type 1 and the
            // article id before the share panel opens.
            case R.id.iv_articleShare: // 分享资讯
            case R.id.iv_articleShare_02: {
                if (canShare) {
                    ShareSender.shareArticle(articleId, new DataListener<ShareBean>() {
                        @Override
                        public void onData(ShareBean bean) {
                            bean.setTypeContent((byte) 1, articleId);
                            getLoadingDialog().showShare(bean);
                        }

                        @Override
                        public void onError(String errMsg) {
                            showToast(errMsg);
                        }
                    });
                } else
                    showToast("当前文章状态不能分享文章");
                break;
            }

            case R.id.iv_voice: {
                // Toggles the voice panel; the keyboard is hidden first so the panel is not
                // covered.
                if (voiceRecorderView.isShowing()) {
                    voiceRecorderView.hide();
                } else {
                    inputMethodManager.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
                    voiceRecorderView.show();
                }
                break;
            }

            case R.id.reply_btn: { // 回复
                // The button is visible only while the input is non-empty. The text goes out as
                // type 0 to replyTargetId, so a reply to a comment uses the id set by the REPLY
                // action.
                String reply = replyEdit.getText().toString();
                articleBiz.sendComment(bizHandler, articleId, replyTargetId, reply, 0); // 文本
                break;
            }

            case R.id.iv_adjust_font: {
                // Applies the chosen wheel index as the page text size right away, using the same
                // conversion as the saved value.
                WheelDialogs.create(context).showFontSizeDialog(context, (dialog, content, index) ->
                        webSettings.setTextSize(AppUtils.toTextSize(index)));
            }
        }
    }

    @Override
    public void onAction(int action, final Integer extra, final String value) {
        if (action == JavaScriptObject.ADDJSAUTHFOLLOW) { // 关注用户
            articleBiz.followAuth(bizHandler, article.getUserid());
        } else if (action == JavaScriptObject.DELJSAUTHFOLLOW) { // 取消关注用户
            articleBiz.unfollowAuth(bizHandler, article.getUserid());
        } else if (action == JavaScriptObject.ADDJSCOMPLAIN) {
            Intent intent = new Intent(ActivityArticleInfo.this, ComplainActivity.class);
            intent.putExtra("objId", articleId);
            intent.putExtra("objType", 0);
            startActivity(intent);
        } else if (action == JavaScriptObject.SHOWMORECOMMENT) { // 查看更多评论
            ArticleCommentListActivity.start(this, articleId, commentRequestCode);
        } else if (action == JavaScriptObject.REPLY) {
            runOnUiThread(() -> {
                replyEdit.setHint("回复" + value + ":");
                // extra is unboxed here and becomes the target for both text and voice replies
                // until a comment is sent.
                replyTargetId = extra;
                replyEdit.requestFocus();
                inputMethodManager.showSoftInput(replyEdit, InputMethodManager.SHOW_IMPLICIT);
                voiceRecorderView.hide();
            });
        } else if (action == JavaScriptObject.REWARDARTICLE) {
            // Ignores repeat reward taps while an author-info request is pending. bizHandler case
            // 4375 and onResume clear the guard again.
            if (!rewardInProgress) {
                rewardInProgress = true;
                articleBiz.loadAuthInfo(article.getUserid(), bizHandler);
            }
        } else if (action == JavaScriptObject.OPENSHARE) {
            if (canShare) {
                ShareSender.shareArticle(articleId, new DataListener<ShareBean>() {
                    @Override
                    public void onData(ShareBean bean) {
                        bean.setTypeContent((byte) 1, articleId);
                        // extra picks the channel: 0 opens the share panel, 1 WeChat moments, 2
                        // WeChat chat, 3 QQ only when QQ is installed, and 4 Sina Weibo. Any other
                        // value shares nothing.
                        switch (extra) {
                            case 0:
                                getLoadingDialog().showShare(bean);
                                break;
                            case 1:
                                ShareHelper.share2(context, SHARE_MEDIA.WEIXIN_CIRCLE, bean);
                                break;
                            case 2:
                                ShareHelper.share2(context, SHARE_MEDIA.WEIXIN, bean);
                                break;
                            case 3:
                                if (AppInstallUtils.checkQqInstalled(context))
                                    ShareHelper.share2(context, SHARE_MEDIA.QQ, bean);
                                break;
                            case 4:
                                ShareHelper.share2(context, SHARE_MEDIA.SINA, bean);
                                break;
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        showToast(errMsg);
                    }
                });
            } else {
                showToast("当前文章状态不能分享文章");
            }
        } else if (action == JavaScriptObject.OPENAUTHER) { // 写文章
            // Writing an article first needs a reviewed author, which openArticleEditor checks.
            openArticleEditor();
        }
    }

    /**
     * 申请作者
     */
    private void openAuthorPage() {
        // Saves and then reloads the author info. With code 0 it caches the author and opens the
        // author page; any other save code opens the author page at once. Each path, including
        // failure, closes the loading dialog.
        getLoadingDialog().showLoading(context, "正在读取信息...");
        AuthApi.saveAuthInfo(new ViewCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult data) {
                if (data.getCode() == 0) {
                    AuthApi.getAuthInfo(new ViewCallback<BaseResult<Author>>() {
                        @Override
                        public void onSuccess(BaseResult<Author> data) {
                            if (data.getCode() == 0) {
                                AppSession.currentAuthor = data.getData();
                                Author.author(ActivityArticleInfo.this, authorRequestCode);
                            } else {
                                showToast(data.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            getLoadingDialog().dismissLoading();
                        }
                    });
                } else {
                    getLoadingDialog().dismissLoading();
                    Author.author(ActivityArticleInfo.this, authorRequestCode);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getLoadingDialog().dismissLoading();
            }
        });
    }

    /**
     * 打开文章编辑页
     */
    private void openArticleEditor() {
        // A cached author decides at once; without one, the earlier value of reviewed is used.
        Author author = AppSession.currentAuthor;
        if (isNotEmpty(author))
            reviewed = author.getReview() == 1;
        if (reviewed) {
            ActivityCreateEditArticle.start(ActivityArticleInfo.this, editRequestCode);
        } else {
            getLoadingDialog().showLoading(context, "正在读取信息...");
            // Refreshes the author info; only a review value of 1 opens the editor, and otherwise
            // the reader is sent to apply as an author.
            AuthApi.saveAuthInfo(new ViewCallback<BaseResult>() {
                @Override
                public void onSuccess(BaseResult data) {
                    if (data.getCode() == 0) {
                        AuthApi.getAuthInfo(new ViewCallback<BaseResult<Author>>() {
                            @Override
                            public void onSuccess(BaseResult<Author> data) {
                                if (data.getCode() == 0) {
                                    AppSession.currentAuthor = data.getData();
                                    if (AppSession.currentAuthor.getReview() == 1) {
                                        reviewed = true;
                                        ActivityCreateEditArticle.start(ActivityArticleInfo.this, editRequestCode);
                                    } else {
                                        Author.author(ActivityArticleInfo.this, authorRequestCode);
                                    }
                                } else {
                                    showToast(data.getMessage());
                                }
                            }

                            @Override
                            public void onCompleted() {
                                getLoadingDialog().dismissLoading();
                            }
                        });
                    } else {
                        getLoadingDialog().dismissLoading();
                        Author.author(ActivityArticleInfo.this, authorRequestCode);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    getLoadingDialog().dismissLoading();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the comment list, the page reloads to show new comments. After the author page,
        // the cached review is reset to 0, so the next editor request fetches the author info
        // again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case commentRequestCode: {
                    if (isNotEmpty(webView)) webView.reload();
                    break;
                }
                case authorRequestCode: {
                    if (isNotEmpty(AppSession.currentAuthor))
                        AppSession.currentAuthor.setReview(0);
                    break;
                }
                case editRequestCode: {
                    // The editor returns the new article's id; 0 means none, and any other id
                    // opens its management page.
                    int articleId = data.getIntExtra("articleId", 0);
                    if (articleId != 0)
                        ActivityArticleManage.start(context, articleId);
                    break;
                }
            }
        }
    }

    /**
     * Starts the screen without the share extra, so parseIntent's default keeps sharing on.
     */
    public static void start(Context context, int resultId) {
        context.startActivity(new Intent(context, ActivityArticleInfo.class).putExtra(RESULT_ID_KEY, resultId));
    }

    public static void startWithShare(Context context, int resultId, boolean canShare) {
        context.startActivity(new Intent(context, ActivityArticleInfo.class)
                .putExtra(RESULT_ID_KEY, resultId).putExtra(CAN_SHARE_KEY, canShare));
    }

    /**
     * Loads article-host links in the same view itself and sends all others out, always returning
     * true.
     */
    class ArticleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isArticleUrl(url))
                view.loadUrl(url);
            else
                openExternally(url);
            return true;
        }

        @SuppressLint("JavascriptInterface")
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Adds the clientJS bridge again after each finished page; WebView applies a newly
            // added interface from the next page load.
            webView.addJavascriptInterface(new JavaScriptObject(ActivityArticleInfo.this), "clientJS");
        }
    }
}
