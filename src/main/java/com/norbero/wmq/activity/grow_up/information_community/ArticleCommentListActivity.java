/*
 * Lists the comments on one article, paged, and posts new text or voice comments, either at top
 * level or as replies. Every ForumBiz call gets this activity's handler, which renders a loaded
 * page or, after a send, resets the reply box and reloads. pageNumber is shared: onRefresh sets it
 * to 1, onLoadMore increments it, and showComments clears the list when it is 1. Tapping a comment
 * sets replyToId for the next send. A voice comment is recorded, uploaded, and then sent as its
 * cloud path plus length.
 */
package com.norbero.wmq.activity.grow_up.information_community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tool.util.JsonUtil;
import com.tool.util.OssUploader;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.record.voice.RecordView;
import com.norbero.wmq.adapter.grow_up.information_community.AdapterArticleComment;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.grow_up.information_community.response.GetCommentsPage;
import com.norbero.wmq.biz.BaseBizInteface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.OnLoadMoreListener;
import me.maxwin.view.OnRefreshListener;

public class ArticleCommentListActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * The 1-based page most recently requested.
     */
    private int pageNumber = 1;
    private List<GetCommentsPage> comments;
    private AdapterArticleComment adapter;

    private BaseBizInteface.ForumBiz commentBiz;
    /**
     * Stays -1 when the "id" extra is missing.
     */
    private int articleId = -1; // 当前文章的ID
    /**
     * 0 when no comment is selected. It is set by tapping a comment and reset after a send
     * succeeds.
     */
    private int replyToId = 0; // 正在回复的评论ID

    private XListView listView;
    private TextView replyButton;
    private EditText replyEdit;
    private RecordView voiceRecorder;

    @Override
    public void initVariables() {
        super.initVariables();
        commentBiz = new BaseBizInteface.ForumBiz(context);
        if (isHandlerReleased()) {
            // This handler receives both the comment-page and the comment-sent messages from
            // ForumBiz.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case BaseBizInteface.ForumBiz.MSG_ARTICLE_COMMENTS_LOADED:
                            // msg.obj carries the page as a JSON string, which is parsed into
                            // comment beans.
                            showComments(JsonUtil.parseList((String) msg.obj, GetCommentsPage.class));
                            break;
                        // After a send, the result is marked OK for the caller and the reply box
                        // returns to its default hint. onRefresh() then reloads from page 1.
                        case BaseBizInteface.ForumBiz.MSG_COMMENT_SENT:
                            setResult(RESULT_OK);
                            replyToId = 0;
                            replyEdit.setHint(R.string.string_say_something_for_author);
                            replyEdit.setText("");
                            replyButton.setVisibility(View.GONE);
                            inputMethodManager.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
                            voiceRecorder.hide();
                            onRefresh();
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_article_comment);
        // The extras must be read before onRefresh, because the first load uses articleId.
        readIntentExtras();
        initViews();
        onRefresh();
    }

    private void readIntentExtras() {
        articleId = getIntent().getIntExtra("id", -1);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title)).setText(R.string.string_comment_list);
        listView = ((XListView) findViewById(R.id.lv_forum));
        replyButton = ((TextView) findViewById(R.id.forum_comment_reply_btn));
        replyEdit = ((EditText) findViewById(R.id.forum_comment_reply_content));
        ViewGroup voiceFloat = ((ViewGroup) findViewById(R.id.flVoice));

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ivVoice).setOnClickListener(this);
        replyButton.setOnClickListener(this);
        replyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is visible only while the box has text.
                replyButton.setVisibility(isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });

        voiceRecorder = new RecordView(context, voiceFloat) {
            @Override
            public void onRecordFinish(@NonNull File audioFile, String tempAudioFilePath, int voiceLength) {
                List<String> audioFiles = new ArrayList<>();
                audioFiles.add(tempAudioFilePath);
                uploadVoiceAndComment(audioFiles, voiceLength);
            }
        };
        voiceRecorder.bindTriggerViews(new View[]{replyEdit});
        listView.setOnItemClickListener((parent, view, position, id) -> {
            int actualPosition = position - 1; // listView 有一个header view
            // Example: list position 1 maps to comments index 0. Header, footer and stray taps are
            // ignored.
            if (comments == null || actualPosition < 0 || actualPosition >= comments.size()) return;
            GetCommentsPage comment = comments.get(actualPosition);
            replyToId = comment.getId();
            // The hint names the person being replied to. The selection lasts until a send
            // succeeds.
            replyEdit.setHint("回复" + comment.getTruename() + ":");
            replyEdit.requestFocus();
            inputMethodManager.showSoftInput(replyEdit, 1);
            voiceRecorder.hide();
        });
        // This activity acts as both the load-more and the pull-refresh listener.
        listView.setPullLoadEnable(this);
        listView.setPullRefreshEnable(this);
        listView.setRefreshTime(StringUtil.getCurrentTime());
        listView.reset();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.forum_comment_reply_btn:
                // Trimmed text is sent together with the current replyToId.
                String content = replyEdit.getText().toString().trim();
                // type 0: text comment
                commentBiz.sendComment(handler, articleId, replyToId, content, 0);
                break;
            case R.id.ivVoice:
                // The keyboard is hidden before the voice panel opens so the two do not overlap.
                if (voiceRecorder.isShowing()) {
                    voiceRecorder.hide();
                } else {
                    inputMethodManager.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
                    voiceRecorder.show();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The assignment resets the page and passes 1 in a single expression.
        commentBiz.loadArticleComments(handler, articleId, pageNumber = 1);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request is made.
        commentBiz.loadArticleComments(handler, articleId, ++pageNumber);
    }

    private void showComments(List<GetCommentsPage> resp) {
        listView.stopRefresh();
        if (isNotEmpty(resp)) {
            // The list and adapter are created when the first non-empty page arrives. After that
            // the same list is cleared or appended, and the adapter is only notified.
            if (isEmpty(comments)) {
                comments = new ArrayList<>();
            }
            if (pageNumber == 1) {
                comments.clear();
            }
            comments.addAll(resp);
            if (isEmpty(adapter)) {
                adapter = new AdapterArticleComment(context, comments);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            listView.stopLoadMore();
        } else {
            // An empty page leaves the current items in place and only shows the end-of-list text.
            listView.showNoMoreData("没有更多数据了");
        }
    }

    private void uploadVoiceAndComment(List<String> audios, int voiceLength) {
        new OssUploader(context).uploadFiles(audios, new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String cloudPath) {
                if (isNotEmpty(cloudPath)) {
                    // The voice comment body is the uploaded path, a ";" and then voiceLength. The
                    // send itself is handed to the main thread.
                    final String content = cloudPath + ";" + voiceLength;
                    // type 1: voice comment
                    runOnUiThread(() ->
                            commentBiz.sendComment(handler, articleId, replyToId, content, 1));
                } else {
                    ToastUtil.showToast(context, "评论失败，请重试");
                }
            }

            @Override
            public void onUploadFailed(String msg) {
                ToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * The caller receives RESULT_OK if at least one comment was sent, because the handler sets it
     * on each successful send.
     */
    public static void start(Activity context, int articleId, int requestCode) {
        Intent intent = new Intent(context, ArticleCommentListActivity.class);
        intent.putExtra("id", articleId);
        context.startActivityForResult(intent, requestCode);
    }
}
