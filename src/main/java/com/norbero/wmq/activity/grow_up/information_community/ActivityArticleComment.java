/*
 * Lists an article's comments page by page and lets the user reply to a comment or delete it.
 * Tapping a row opens a bottom menu. "Reply" opens an input dialog prefilled with "@name ", where
 * the user can send text or record a voice clip. Both paths end in presenter.replyComment, with
 * type 0 for text and 1 for an uploaded voice clip. The presenter answers through showComments,
 * onCommentDeleted and onCommentReplied, and the last two reload page 1. page and loadingMore are
 * shared by the load, result and retry callbacks so that a failed load-more can be rolled back.
 */
package com.norbero.wmq.activity.grow_up.information_community;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.OssUploader;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.record.voice.RecordView;
import com.norbero.wmq.adapter.grow_up.information_community.AdapterArticleComment;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.grow_up.information_community.response.GetCommentsPage;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DialogInputListener;
import com.norbero.wmq.contract.community.CommentsContract;
import com.norbero.wmq.forum.presenter.CommentPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityArticleComment extends MvpActivity<CommentsContract.CommentsPresenter>
        implements CommentsContract.CommentsView {
    /**
     * Intent extra key shared by start and initData.
     */
    private static final String EXTRA_ARTICLE_ID = "articleId";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    AutoLoadListView listview;
    @BindView(R.id.tvNoData)
    View emptyView;
    /**
     * Shared with the adapter; only cleared and refilled, never reassigned.
     */
    private List<GetCommentsPage> comments;
    private AdapterArticleComment adapter;
    /**
     * Replaced on each showInputDialog call and kept so onCommentReplied can dismiss it.
     */
    private Dialog replyDialog;
    private int page = 1;
    /**
     * True only while a load-more request is pending; onRetry checks it before stepping page back.
     */
    private boolean loadingMore = false;
    private int articleId = 0;
    /**
     * Recreated with each reply dialog and bound to that dialog's voice container.
     */
    private RecordView voiceRecorder;

    @Override
    public int getLayoutId() {
        return R.layout.layout_srl_listview_nodata;
    }

    @Override
    public void initViews() {
        title.setText(R.string.discuss_management);
        listview.setSrl(srl);
        listview.setEmptyView(emptyView);
        listview.setBackgroundColor(Color.WHITE);
        listview.setPullListener(new AutoLoadListView.RefreshListener() {
            @Override
            public void onRefresh() {
                listview.hideFooter();
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Set before the request so that a failure reported to onRetry rolls page back.
                loadingMore = true;
                presenter.loadComments(articleId, ++page);
            }
        });
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // Ignores positions past the data, such as a footer row, so comments.get cannot go out
            // of range.
            if (position >= comments.size()) return;
            GetCommentsPage data = comments.get(position);
            showReplyDialog(data.getTruename(), data.getId());
        });
        if (adapter == null) {
            if (comments == null) {
                comments = new ArrayList<>();
            }
            adapter = new AdapterArticleComment(context, comments);
            listview.setAdapter(adapter);
        }
    }

    @Override
    public void initData() {
        articleId = getIntent().getIntExtra(EXTRA_ARTICLE_ID, 0);
        if (articleId != 0) {
            refreshData(true);
        } else {
            ToastUtil.show(context, "文章ID有误");
            // Waits 1000 ms so the error toast is visible before the screen closes.
            srl.postDelayed(this::finish, 1000);
        }
    }

    private void refreshData(boolean showLoading) {
        srl.setRefreshing(showLoading);
        // Clears the load-more flag so a failed page-1 reload does not decrement page.
        loadingMore = false;
        page = 1;
        presenter.loadComments(articleId, page);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 显示回复弹窗
     *
     * @param user      用户名
     * @param commentId 当前点击评论Id
     */
    private void showReplyDialog(String user, int commentId) {
        // Menu position 0 is reply and 1 is delete; any other position does nothing.
        getLoadingDialog().showBottomList(new String[]{"回复", "删除"}, (dialog, text, position) -> {
            switch (position) {
                case 0: // 回复评论
                    DialogInputListener listener = (dialog1, text1, position1) -> {
                        if (position1 == 0) { // 回复 按钮
                            // Strips the "@name " prefix that showInputDialog inserted, e.g. "@Amy
                            // thanks" becomes "thanks"; the type argument 0 marks a text reply.
                            String content = text1.replace("@" + user + " ", "");
                            // 回复评论
                            presenter.replyComment(articleId, commentId, content, 0);
                        }
                    };
                    showInputDialog(user, commentId, listener);
                    break;
                case 1: // 删除评论
                    // Deletes without a confirmation step; onCommentDeleted then reloads page 1.
                    presenter.deleteComment(commentId);
                    break;
            }
        });
    }

    /**
     * 显示输入框
     *
     * @param user      用户名
     * @param commentId 评论Id
     * @param listener  发送按钮点击事件监听
     */
    private void showInputDialog(String user, int commentId, DialogInputListener listener) {
        // Builds a new dialog on every call rather than reusing the previous one.
        replyDialog = new Dialog(context, R.style.MyAlertDialogNoFullScreen);
        Window window = replyDialog.getWindow();
        window.setContentView(R.layout.input_from);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Writes AppSession.screenWidth as the width in the window's attributes object.
        params.width = AppSession.screenWidth;
        // 语音
        ViewGroup flVoice = (ViewGroup) window.findViewById(R.id.flVoice);
        // 输入框
        EditText input = (EditText) window.findViewById(R.id.reply_comments);
        input.setText("@" + user + " ");
        // Puts the cursor after the "@name " prefix so typing continues after it.
        input.setSelection(input.getText().toString().length());
        // 回复按钮
        View reply = window.findViewById(R.id.reply_btn);
        reply.setOnClickListener(v -> {
            // Dismisses before passing on the trimmed text with position 0, which the reply
            // listener treats as the send button.
            replyDialog.dismiss();
            if (listener != null) {
                listener.onClick(replyDialog, input.getText().toString().trim(), 0);
            }
        });
        // 输入监听
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows only while the input holds text; the prefix alone keeps it
                // visible at first.
                reply.setVisibility(isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        // 录音按钮
        ImageView ivVoice = (ImageView) window.findViewById(R.id.iv_voice);
        ivVoice.setVisibility(View.VISIBLE);
        // Toggles the recorder panel and hides the keyboard before showing it; voiceRecorder is
        // assigned below, before any click can arrive.
        ivVoice.setOnClickListener(v -> {
            if (voiceRecorder.isShowing()) {
                voiceRecorder.hide();
            } else {
                inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                voiceRecorder.show();
            }
        });
        // 录音
        voiceRecorder = new RecordView(context, flVoice) {
            @Override
            public void onRecordFinish(@NonNull File soundFile, String soundUrl, int time) {
                // 录音结束
                List<String> voices = new ArrayList<>();
                voices.add(soundUrl);
                // Wraps the single clip in a list because the uploader takes a list; the recorded
                // length is passed on with it.
                uploadAndComment(voices, time, commentId);
            }
        };
        // 绑定触发器
        voiceRecorder.bindTriggerViews(new View[]{input});
        // 开启键盘
        replyDialog.setOnShowListener(dialogInterface -> inputMethodManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT));

        replyDialog.show();
    }

    /**
     * 上传语音并评论
     *
     * @param voices    语音列表
     * @param time      语音时间
     * @param commentId 评论id
     */
    private void uploadAndComment(List<String> voices, int time, int commentId) {
        new OssUploader(context).uploadFiles(voices, new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String requestUrl) {
                if (isNotEmpty(requestUrl)) {
                    // The callback may arrive off the main thread, so the reply is posted to it;
                    // the content is "url;length", e.g. url x and length 5 give "x;5", with type 1
                    // for voice.
                    runOnUiThread(() -> presenter.replyComment(articleId, commentId,
                            requestUrl + ";" + time, 1));
                } else {
                    // An empty upload URL counts as failure and sends no reply.
                    showToast("评论失败，请重试");
                }
            }

            @Override
            public void onUploadFailed(String error) {
                showToast(error);
            }
        });
    }

    @Override
    public CommentsContract.CommentsPresenter createPresenter(Context context) {
        return new CommentPresenter(context, this);
    }

    @Override
    public void showComments(List<GetCommentsPage> comments) {
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        loadingMore = false;
        // A page-1 response replaces all rows; later pages append.
        if (page == 1) {
            this.comments.clear();
        }
        if (comments != null && !comments.isEmpty()) {
            this.comments.addAll(comments);
            listview.finishLoad(page == 1, comments.size());
        } else {
            // An empty or null page marks the end of the data.
            listview.updateFooterText("没有更多数据了", false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentDeleted() {
        // Reloads from page 1 with the spinner shown, so the deleted row disappears.
        refreshData(true);
    }

    @Override
    public void onCommentReplied() {
        // Closes the reply dialog if it is still open; a text reply has already dismissed it.
        replyDialog.dismiss();
        refreshData(true);
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        // Rolls back only a failed load-more, e.g. a failed request for page 3 returns page to 2.
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
    }

    /**
     * Opens the screen for one article; an id of 0 closes it after a toast.
     */
    public static void start(Context context, int articleId) {
        context.startActivity(new Intent(context, ActivityArticleComment.class).putExtra(EXTRA_ARTICLE_ID, articleId));
    }
}
