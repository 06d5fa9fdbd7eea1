/*
 * Management screen for one article. It reads the article id from the launching intent, asks an
 * ArticleInfoPresenter to load the article, and shows the result as counters, a status label and a
 * top-right action. The presenter reports back through the ArticleSaveView callbacks. showArticle
 * stores the article and sets articleLoaded, which gates every click except back. Release, revoke
 * and delete go through the presenter and return as callbacks that set RESULT_OK and then reload
 * or finish. Screens started for a result (create, edit, complain) come back through
 * onActivityResult by request code, and each OK result is passed on to this screen's own caller.
 */
package com.norbero.wmq.activity.grow_up.information_community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.grow_up.information_community.response.SaveOrReleaseArticle;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.contract.community.ArticleSaveContract;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.forum.presenter.ArticleInfoPresenter;

public class ActivityArticleManage extends MvpActivity implements ArticleSaveContract.ArticleSaveView {
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvComplainStatus)
    View tvComplainStatus;
    @BindView(R.id.tvViewNum)
    TextView tvViewNum;
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @BindView(R.id.tvSharedNum)
    TextView tvSharedNum;
    @BindView(R.id.tvComplaintNum)
    TextView tvComplaintNum;
    @BindView(R.id.rlShareFriend)
    View rlShareFriend;


    /**
     * Starts the screen so the caller gets onActivityResult. RESULT_OK is set here after a
     * release, revoke, delete, create, edit or complaint, which lets the caller refresh its own
     * data.
     */
    public static void startForResult(Activity activity, int articleId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ActivityArticleManage.class)
                .putExtra(ARTICLE_ID_EXTRA, articleId), requestCode);
    }


    /**
     * Same launch without a result, so the setResult calls in this class have no receiver.
     */
    public static void start(Context context, int articleId) {
        context.startActivity(new Intent(context, ActivityArticleManage.class)
                .putExtra(ARTICLE_ID_EXTRA, articleId));
    }


    /**
     * The base class builds its presenter through this. Every cast of presenter to
     * ArticleSavePresenter in this class relies on it being the object created by newPresenter.
     */
    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    public ArticleSaveContract.ArticleSavePresenter newPresenter(Context context) {
        return new ArticleInfoPresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_manage;
    }

    @Override
    public void initViews() {
        setViewText(findViewById(R.id.title), "文章管理");


        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // A pull passes false because the layout already shows its own spinner for a user pull;
        // only programmatic loads turn the spinner on.
        srl.setOnRefreshListener(() -> loadArticle(false));

        // The status label, complaint badge and complaint count stay hidden until showArticleInfo
        // decides them from the loaded article.
        tvStatus.setVisibility(View.GONE);
        tvComplainStatus.setVisibility(View.GONE);

        tvComplaintNum.setVisibility(View.GONE);
    }


    @Override
    public void initData() {
        // A missing extra yields the default 0, which is treated as an invalid id.
        articleId = getIntent().getIntExtra(ARTICLE_ID_EXTRA, 0);

        if (articleId != 0) {
            loadArticle(true);
        } else {
            ToastUtil.show(context, "文章ID有误");
            // The finish is delayed by 1000 ms so the toast is seen before the screen closes;
            // posting through srl runs it on the UI thread.
            srl.postDelayed(this::finish, 1000L);
        }
    }

    /**
     * Shared by the first load, pull-to-refresh and the reloads after release, revoke, create and
     * edit. The result arrives later in showArticle, or in onRetry on failure.
     */
    private void loadArticle(boolean refresh) {
        // Cleared before the request, so clicks during a reload are ignored until showArticle
        // sets the flag again.
        articleLoaded = false;
        if (refresh) srl.setRefreshing(true);

        ((ArticleSaveContract.ArticleSavePresenter) presenter).loadArticleInfo(articleId);
    }


    @OnClick({R.id.back, R.id.btnRewardManage, R.id.rlArticleInfo, R.id.btnComment, R.id.btnCollect,
            R.id.btnComplaint, R.id.right_text, R.id.rlShareFriend, R.id.btnArticleNew, R.id.btnArticleEdit, R.id.rlDelArticle})
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);

        switch (v.getId()){
            // Back is handled outside the articleLoaded gate, so the user can always leave, even
            // while a load is pending or after one failed.
            case R.id.back:
                finish();
                break;
        }
        // the other actions need the article to be loaded first
        if (articleLoaded) {
            switch (v.getId()) {
                case R.id.btnRewardManage:
                    ActivityArticleRewardRecord.start(context, articleId);
                    break;
                case R.id.rlDelArticle:

                    // The delete runs only when the dialog callback reports which == 1. Success
                    // comes back through onArticleDeleted.
                    getLoader().showConfirm("文章删除将不对外显示，是否确认删除？", "我按错了", "删除文章",

                            (dialog, text, which) -> {
                                if (which == 1) {
                                    ((ArticleSaveContract.ArticleSavePresenter) presenter).deleteArticle(articleId);
                                }
                            });

                    break;
                case R.id.rlArticleInfo:
                    if (article != null) {
                        // The flag passed is true only for review state 2, the same state in which
                        // sharing is allowed below.
                        ActivityArticleInfo.startWithShare(context, articleId, article.getReview() == 2);
                    }
                    break;
                case R.id.btnComment:
                    ActivityArticleComment.start(context, articleId);
                    break;
                case R.id.btnCollect:
                    ActivityArticleCollect.start(context, articleId);
                    break;
                case R.id.btnComplaint:
                    // Started with this activity rather than context, so its result reaches
                    // onActivityResult under REQUEST_COMPLAIN_ARTICLE.
                    ActivityArticleComplain.start(ActivityArticleManage.this, articleId, REQUEST_COMPLAIN_ARTICLE);
                    break;
                // The top-right action depends on review state. State 0 releases at once, and
                // state 1 asks for confirmation and then revokes. For other states showArticleInfo
                // hides the button, and a click does nothing here.
                case R.id.right_text:
                    if (null != article) {
                        switch (article.getReview()) {
                            case 0:
                                ((ArticleSaveContract.ArticleSavePresenter) presenter).releaseNow(articleId);
                                break;
                            case 1:

                                getLoader().showConfirmWithTitle("撤消审核", "是否确认撤消审核？", "我按错了", "确认撤销",

                                        (dialog, text, which) -> {
                                            if (which == 1) {
                                                ((ArticleSaveContract.ArticleSavePresenter) presenter).revokeRelease(articleId);
                                            }
                                        });

                                break;
                        }
                    }
                    break;
                case R.id.btnArticleNew:
                    // The new article comes back under REQUEST_CREATE_ARTICLE, and
                    // onActivityResult then switches this screen to the returned id.
                    ActivityCreateEditArticle.start(this, REQUEST_CREATE_ARTICLE);
                    break;
                case R.id.btnArticleEdit:
                    if (null != article) {
                        // Editing is refused with a toast in states 1 and 2. Every other state,
                        // including 3, opens the editor under REQUEST_EDIT_ARTICLE.
                        switch (article.getReview()) {
                            case 1:
                                ToastUtil.show(context, "文章审核中，不可编辑");
                                break;
                            case 2:
                                ToastUtil.show(context, "文章已发布，不可编辑");
                                break;
                            default:
                                ActivityCreateEditArticle.start(this, articleId, REQUEST_EDIT_ARTICLE);
                                break;
                        }
                    }
                    break;
                case R.id.rlShareFriend:

                    if (null != article) {
                        // Only review state 2 can be shared.
                        if (article.getReview() == 2) {
                            // The share data arrives asynchronously. onData tags it with type 1
                            // and the article id before handing it to the share dialog, and
                            // onError shows the message as a toast.
                            ShareSender.shareArticle(articleId, new DataListener<ShareBean>() {
                                @Override
                                public void onData(ShareBean data) {
                                    data.setTypeContent((byte) 1, articleId);
                                    getLoadingDialog().showShare(data);
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    showToast(errorMessage);
                                }
                            });
                        } else {
                            showToast("当前文章状态不能分享文章");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Requires article to be non-null. It is only called from showArticle, right after the
     * field is assigned.
     */
    private void showArticleInfo() {
        // Counts become text by concatenation, e.g. a view count of 12 becomes "12".
        setViewText(tvTitle, article.getTitle());
        setViewText(tvViewNum, article.getViewNum() + "");
        setViewText(tvCommentNum, article.getCommentNum() + "");
        setViewText(tvSharedNum, article.getShareNum() + "");


        // Hidden first so that a reason from an earlier state-3 load does not stay visible after a
        // reload in another state.
        tvReason.setVisibility(View.GONE);
        int status = article.getReview();
        // Only states 0 to 3 set a label. For any other value tvStatus keeps what it showed
        // before, or stays hidden as initViews left it.
        switch (status) {
            case 0:
                setStatusLabel(tvStatus, R.drawable.shape_label_stroke_e61717, R.color.color_e61717, R.string.string_no_release);
                break;
            case 1:
                setStatusLabel(tvStatus, R.drawable.shape_label_stroke_999999, R.color.color_999999, R.string.string_wait_check);
                break;
            case 2:
                setStatusLabel(tvStatus, R.drawable.shape_label_stroke_23e723, R.color.color_label_23e723, R.string.string_released);
                break;
            case 3:
                // In state 3 the reason line is shown only when the article carries a non-empty
                // reason.
                if (isNotEmpty(article.getReason())) {
                    tvReason.setVisibility(View.VISIBLE);
                    tvReason.setText(getString(R.string.string_reason, article.getReason()));
                }
                setStatusLabel(tvStatus, R.drawable.shape_label_stroke_e6a117, R.color.color_label_e6a117, R.string.string_check_pass);
                break;
        }
        tvComplainStatus.setVisibility(article.getComplaintStatus() == 1 ? View.VISIBLE : View.GONE);
        // Example: status 1 disables sharing and shows the right action with its revoke text,
        // status 2 enables sharing and hides the right action, and status 3 also hides it.
        rlShareFriend.setEnabled(status == 2);
        setViewText(right_text, status == 0 ? "立即发布" : status == 1 ? "撤销发布" : "");
        right_text.setVisibility((status == 0 || status == 1) ? View.VISIBLE : View.GONE);

        // A count of 0 hides the complaint number; a count of 3 shows it as "3".
        int complainCount = article.getComplainCount();
        setViewText(tvComplaintNum, complainCount + "");
        tvComplaintNum.setVisibility(complainCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The tvStatus parameter shadows the field of the same name, and every caller passes that
     * field. The other three arguments are resource ids.
     */
    private void setStatusLabel(TextView tvStatus, int background, int textColorId, int stringId) {
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setBackgroundResource(background);
        tvStatus.setTextColor(context.getResources().getColor(textColorId));
        tvStatus.setText(stringId);
    }

    /**
     * Request codes for the screens started from onClick. onActivityResult tells their results
     * apart only by these distinct values.
     */
    private final int REQUEST_CREATE_ARTICLE = 0x101;
    private final int REQUEST_EDIT_ARTICLE = 0x102;
    private final int REQUEST_COMPLAIN_ARTICLE = 0x103;

    private static final String ARTICLE_ID_EXTRA = "articleId";

    /**
     * 0 means no article. It is set from the intent in initData and replaced when a newly created
     * article comes back.
     */
    private int articleId = 0;
    /**
     * Null until the first successful load, and every click branch that reads it checks for null.
     */
    private SaveOrReleaseArticle article;
    /**
     * True only between a successful showArticle and the next loadArticle. While it is false,
     * onClick ignores every click but back.
     */
    private boolean articleLoaded = false;

    @Override
    public void showArticle(SaveOrReleaseArticle result) {
        // Stored before showArticleInfo runs, because that method reads the field and assumes it
        // is non-null.
        this.article = result;

        srl.setRefreshing(false);
        articleLoaded = true;
        showArticleInfo();
    }

    @Override
    public void onArticleDeleted() {
        // The OK result tells a caller that used startForResult that the article is gone.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onArticleReleased() {
        setResult(RESULT_OK);
        // Reloads so that the new review state, label and right action are shown.
        loadArticle(true);
    }

    @Override
    public void onReleaseRevoked() {
        setResult(RESULT_OK);
        loadArticle(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens are ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CREATE_ARTICLE:
                    setResult(RESULT_OK);
                    // The creation screen is expected to return the new id under the same extra
                    // key. A value of 0 leaves the current article in place.
                    int articleID = data.getIntExtra(ARTICLE_ID_EXTRA, 0);
                    if (articleID != 0) {
                        this.articleId = articleID;
                        loadArticle(true);
                    }
                    break;
                case REQUEST_COMPLAIN_ARTICLE:
                    setResult(RESULT_OK);
                    // After a complaint this screen closes too, passing RESULT_OK on.
                    finish();
                    break;
                case REQUEST_EDIT_ARTICLE:
                    setResult(RESULT_OK);
                    loadArticle(true);
                    break;
            }
        }
    }

    @Override
    public void onRetry() {
        // Only the spinner is stopped. articleLoaded stays false, so every action but back is
        // ignored until a later load succeeds.
        srl.setRefreshing(false);
    }
}
