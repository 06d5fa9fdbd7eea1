/*
 * Lists the comments of one course, whose id arrives as an Intent extra, and lets the user reply
 * to or delete each one. initData reads the id, loadComments asks the presenter for page 1, and
 * the presenter answers through showComments, onCommentReplied, onCommentDeleted or onRetry.
 * Tapping a row opens a reply/delete menu. A reply is either typed text, sent as type 0, or a
 * recorded clip that is uploaded first and sent as type 1. The comment list is shared with the
 * adapter and changed in place, and the newest reply dialog and recorder are kept in fields so
 * later callbacks can reach them.
 */
package com.norbero.wmq.activity.grow_up.online_school;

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
import com.norbero.wmq.adapter.grow_up.online_school.AdapterCourseComment;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v2.result.ListCourseCommentBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DialogInputListener;
import com.norbero.wmq.contract.course.CourseCommentsContract;
import com.norbero.wmq.presenter.course.CourseCommentListPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityCourseComment extends MvpActivity implements CourseCommentsContract.CourseCommentsView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    AutoLoadListView listview;
    @BindView(R.id.tvNoData)
    View emptyView;
    /**
     * Backing list handed to the adapter in initViews. showComments clears and refills this same
     * object, so it must not be replaced by a new list, or the adapter would keep showing the old
     * one.
     */
    private List<ListCourseCommentBean> comments;
    private AdapterCourseComment adapter;
    /**
     * loadComments resets this to 1 before each request, so every request asks for the first page.
     */
    private int pageIndex = 1;
    /**
     * Most recently built reply dialog. onCommentReplied dismisses whichever dialog this holds.
     */
    private Dialog replyDialog;
    /**
     * Voice panel of the newest reply dialog, assigned inside showReplyDialog before that dialog
     * is shown.
     */
    private RecordView voiceRecorder;
    /**
     * Zero means no usable id was passed; initData closes the screen in that case.
     */
    private int courseId = 0;
    /**
     * Intent extra key shared by start, which writes it, and initData, which reads it.
     */
    private static final String courseIdKey = "courseId";

    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_srl_listview_nodata;
    }

    @Override
    public void initViews() {
        title.setText(R.string.discuss_management);
        listview.setSrl(srl);
        // showComments leaves comments empty on null or empty data, and this view then stands in
        // for the list.
        listview.setEmptyView(emptyView);
        listview.setBackgroundColor(Color.WHITE);
        listview.setPullListener(new AutoLoadListView.RefreshListener() {
            @Override
            public void onLoadMore() {
                // Reaching the end reloads page 1 without forcing the spinner, because
                // loadComments resets pageIndex.
                loadComments(false);
            }

            @Override
            public void onRefresh() {
            }
        });
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // Rows at or past comments.size() have no comment behind them, so clicks on them are
            // ignored instead of throwing IndexOutOfBoundsException.
            if (position >= comments.size()) return;
            ListCourseCommentBean bean = comments.get(position);
            // The author name prefills the reply as "@name ", and the comment id is the target of
            // the reply or the delete.
            showCommentMenu(bean.getUserName(), bean.getUserId(), bean.getId());
        });
        // The adapter and list are created only once, so a repeated initViews call keeps the same
        // pair.
        if (adapter == null) {
            if (comments == null) {
                comments = new ArrayList<>();
            }
            adapter = new AdapterCourseComment(context, comments, false) {
                @Override
                public void reply(String toReplyPersonName, int comment_id) {
                }
            };
            listview.setAdapter(adapter);
        }
    }

    @Override
    public void initData() {
        // A missing extra also yields 0, which is treated the same as an explicit 0.
        courseId = getIntent().getIntExtra(courseIdKey, 0);
        if (courseId != 0) {
            loadComments(true);
        } else {
            // The toast says the course id is wrong. The finish is posted through srl with a 1000
            // ms delay, so the screen stays up for one second after the toast.
            ToastUtil.show(context, "课程ID有误");
            srl.postDelayed(this::finish, 1000);
        }
    }

    private void loadComments(boolean showLoading) {
        // showLoading true turns the swipe spinner on; showComments or onRetry turns it off again.
        srl.setRefreshing(showLoading);
        pageIndex = 1;
        ((CourseCommentsContract.CourseCommentsPresenter) presenter).loadCourseComments(courseId, pageIndex);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        // Only the back button is bound to this handler.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void showCommentMenu(String toReplyPersonName, int reply_id, int comment_id) {
        // Menu position 0 is reply and 1 is delete; any other position does nothing.
        getLoadingDialog().showBottomList(new String[]{"回复", "删除"}, (dialog, click, position) -> {
            switch (position) {
                case 0://回复
                    showReplyDialog(toReplyPersonName, comment_id, (dialog1, content, click1) -> {
                        if (click1 == 0) {// 确定
                            // The reply is sent as the logged-in user from AppSession.
                            int user_id = AppSession.getUserInfo().getId();
                            // Strips the "@name " prefix that showReplyDialog added, so only the
                            // typed text is sent. For name Li, "@Li hello" becomes "hello".
                            content = content.replace("@" + toReplyPersonName + " ", "");
                            //0: 文字 1: 语音
                            ((CourseCommentsContract.CourseCommentsPresenter) presenter).replyCourseComment(courseId, user_id, content, 0, 0,comment_id);
                        }
                    });
                    break;
                case 1://删除
                    ((CourseCommentsContract.CourseCommentsPresenter) presenter).deleteCourseComment(comment_id);
                    break;
                default:
                    break;
            }
        });
    }

    private void showReplyDialog(String name, int comment_id, DialogInputListener listener) {
        // Each call builds a new dialog and a new recorder and stores them in the fields,
        // replacing the earlier ones.
        replyDialog = new Dialog(context, R.style.MyAlertDialogNoFullScreen);
        Window window = replyDialog.getWindow();
        // The content must be set before the findViewById calls on the window below, or those
        // lookups return null.
        window.setContentView(R.layout.input_from);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        // Width is the full screen width from AppSession, set on the attributes before the dialog
        // is shown.
        window.getAttributes().width = AppSession.screenWidth; // 宽度
        ViewGroup flVoice = (ViewGroup) window.findViewById(R.id.flVoice);
        final EditText editText = (EditText) window.findViewById(R.id.reply_comments);
        // The text starts as "@name " with the cursor at the end. The send button hides whenever
        // isEmpty reports the text as empty.
        editText.setText("@" + name + " ");
        // Puts the cursor after the prefilled prefix. For name Li the text "@Li " has length 4, so
        // the cursor lands at index 4.
        editText.setSelection(editText.getText().toString().length());
        final View btnSend = window.findViewById(R.id.reply_btn);
        btnSend.setOnClickListener(v -> {
            // The dialog closes before the listener runs, so a text reply does not wait for the
            // server. The content is trimmed first.
            replyDialog.dismiss();
            if (listener != null) {
                String content = editText.getText().toString().trim();
                // Click code 0 is the value the menu's listener treats as confirm.
                listener.onClick(replyDialog, content, 0);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnSend.setVisibility(isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        ImageView ivVoice = (ImageView) window.findViewById(R.id.iv_voice);
        ivVoice.setVisibility(View.VISIBLE);
        // This lambda reads voiceRecorder only when tapped. The field is assigned further down,
        // before the dialog is shown at the end of this method.
        ivVoice.setOnClickListener(v -> {
            // 录音面板已显示时收起
            if (voiceRecorder.isShowing()) {
                voiceRecorder.hide();
            } else {
                // The keyboard is hidden before the record panel opens, so the two are not on
                // screen at once.
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                voiceRecorder.show();
            }
        });
        voiceRecorder = new RecordView(context, flVoice) {
            @Override
            public void onRecordFinish(@NonNull File audio, String audioUrl, int audioLong) {
                List<String> list = new ArrayList<>();
                list.add(audioUrl);
                // The recorder's audioUrl is uploaded as a one-item list. For voice the dialog
                // stays open until onCommentReplied dismisses it.
                uploadImagesAndReply(list, audioLong, comment_id);
            }
        };
        voiceRecorder.bindTriggerViews(new View[]{editText});
        // The keyboard is requested only once the dialog is showing, when the EditText is attached
        // to a window.
        replyDialog.setOnShowListener(dialog -> {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        });
        replyDialog.show();
    }

    private void uploadImagesAndReply(List<String> images, int voiceLong, int comment_id) {
        new OssUploader(context).uploadFiles(images, new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String result) {
                // An empty upload result counts as a failure and leads to the retry toast instead
                // of a reply.
                if (isNotEmpty(result)) {
                    // The presenter call is posted to the UI thread because the upload callback
                    // may run on another thread. The content joins the upload result and the clip
                    // length with ";", so result r with length 15 gives "r;15", sent with type 1.
                    runOnUiThread(() -> {
                        ((CourseCommentsContract.CourseCommentsPresenter) presenter).replyCourseComment(courseId, AppSession.getUserInfo().getId(),
                                result + ";" + voiceLong, 0, 1, comment_id);
                    });
                } else {
                    showToast("评论失败，请重试");
                }
            }

            @Override
            public void onUploadFailed(String msg) {
                // The uploader's own failure message is shown as it is.
                showToast(msg);
            }
        });
    }

    public CourseCommentsContract.CourseCommentsPresenter buildPresenter(Context context) {
        // The presenter gets this activity as its view, which is how the CourseCommentsView
        // callbacks reach it.
        return new CourseCommentListPresenter(context, this);
    }

    @Override
    public void showComments(List<ListCourseCommentBean> data) {
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        // The list is cleared even when data is null, so an empty load leaves the empty view
        // showing.
        comments.clear();
        if (data != null && !data.isEmpty()) {
            comments.addAll(data);
            // The end-of-data footer is shown after every non-empty load.
            listview.showFooter("没有更多数据了");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentReplied() {
        // Closes the dialog that a voice reply left open; for a text reply the dialog is already
        // dismissed.
        replyDialog.dismiss();
        loadComments(true);
    }

    @Override
    public void onCommentDeleted() {
        loadComments(true);
    }

    @Override
    public void onRetry() {
        // Only stops the spinner; the comments already shown stay as they are.
        srl.setRefreshing(false);
    }

    public static void start(Context context, int courseId) {
        // Callers pass the course id here; initData reads it back under courseIdKey.
        context.startActivity(new Intent(context, ActivityCourseComment.class).putExtra(courseIdKey, courseId));
    }

}
