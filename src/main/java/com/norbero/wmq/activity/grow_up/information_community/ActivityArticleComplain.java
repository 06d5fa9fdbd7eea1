/*
 * Lists the complaint entries for one article page by page and lets the user delete the article or
 * appeal. The adapter's listener either opens a confirm dialog that calls presenter.deleteArticle,
 * or starts AppealActivity for a result; when status is 1 it only shows a toast. A successful
 * appeal result reloads page 1 in onActivityResult. A deleted article ends this screen with
 * RESULT_OK for the caller that used start. page and loadingMore track paging so that a failed
 * load-more can be rolled back in onRetry.
 */
package com.norbero.wmq.activity.grow_up.information_community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ToastUtil;
import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.other.AppealActivity;
import com.norbero.wmq.adapter.grow_up.information_community.AdapterArticleComplain;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.grow_up.information_community.response.GetForumComplaint;
import com.norbero.wmq.contract.community.ForumComplaintContract;
import com.norbero.wmq.forum.presenter.ForumComplaintPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉 纠纷
 */

public class ActivityArticleComplain extends MvpActivity<ForumComplaintContract.ForumComplaintPresenter>
        implements ForumComplaintContract.ForumComplaintView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    AutoLoadListView listview;
    @BindView(R.id.tvNoData)
    View emptyView;
    private List<GetForumComplaint> complaints;
    private AdapterArticleComplain adapter;
    private static final String EXTRA_ARTICLE_ID = "articleId";
    /**
     * Request code for AppealActivity, matched in onActivityResult; it is a compile-time constant
     * so it can serve as a case label.
     */
    final private int appealRequestCode = 0x101;
    private int page = 1;
    /**
     * True only while a load-more request is pending, so onRetry knows whether to step page back.
     */
    private boolean loadingMore = false;
    /**
     * 0 means no usable id, and initData then closes the screen.
     */
    private int articleId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.layout_srl_listview_nodata;
    }

    @Override
    public void initViews() {
        title.setText(R.string.string_complaint_dispute);
        listview.setSrl(srl);
        listview.setEmptyView(emptyView);
        listview.setPullListener(new AutoLoadListView.RefreshListener() {
            @Override
            public void onRefresh() {
                listview.hideFooter();
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                loadingMore = true;
                presenter.loadComplaints(articleId, ++page);
            }
        });
        // Replaces the list's layout params so it fills its parent in both directions.
        listview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (adapter == null) {
            if (complaints == null) {
                complaints = new ArrayList<>();
            }
            adapter = new AdapterArticleComplain(context, complaints);
            // Attached together with the adapter, so it is set up only once.
            adapter.setComplainListener(new AdapterArticleComplain.ComplainListener() {
                @Override
                public void onDeleteArticle(int articleId, int status) {
                    // Only confirm-dialog position 1, the delete button, deletes; the item's
                    // status is passed along with its id.
                    getLoader().showConfirm("文章删除将不对外显示，是否确认删除？", "我按错了", "删除文章", (dialog, text, position) -> {
                        if (position == 1) { // 删除
                            presenter.deleteArticle(status, articleId);
                        }
                    });
                }

                @Override
                public void onAppeal(int articleId, int status) {
                    // Status 1 only shows an under-review toast; any other status opens
                    // AppealActivity for a result.
                    if (status == 1) {
                        ToastUtil.show(context, "审核中，请耐心等待...");
                    } else {
                        AppealActivity.start(ActivityArticleComplain.this, articleId, appealRequestCode);
                    }
                }
            });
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
            srl.postDelayed(this::finish, 1000);
        }
    }

    private void refreshData(boolean showLoading) {
        srl.setRefreshing(showLoading);
        // Clears the load-more flag so a failed page-1 reload leaves page at 1.
        loadingMore = false;
        page = 1;
        presenter.loadComplaints(articleId, page);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public ForumComplaintContract.ForumComplaintPresenter createPresenter(Context context) {
        return new ForumComplaintPresenter(context, this);
    }

    @Override
    public void showComplaints(List<GetForumComplaint> complaints) {
        // Always stops the spinner, whether the response came from a refresh or a load-more.
        srl.setRefreshing(false);
        loadingMore = false;
        if (page == 1) {
            this.complaints.clear();
        }
        if (isNotEmpty(complaints)) {
            this.complaints.addAll(complaints);
            listview.finishLoad(page == 1, complaints.size());
        } else {
            listview.updateFooterText("没有更多数据了", false);
        }
        // When there are no rows at all, the list view is hidden after a page-1 response and shown
        // after a later page.
        if (isEmpty(this.complaints)) {
            listview.setVisibility(page == 1 ? View.GONE : View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends the screen and reports RESULT_OK to the caller of start().
     */
    @Override
    public void onArticleDeleted() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case appealRequestCode:
                    // 申诉成功 刷新列表
                    refreshData(true);
                    break;
            }
        }
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        // Rolls back only a failed load-more, e.g. a failed request for page 2 returns page to 1.
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
    }

    /**
     * Takes an Activity because it uses startActivityForResult; the caller gets RESULT_OK under
     * requestCode after the article is deleted.
     */
    public static void start(Activity context, int articleId, int requestCode) {
        Intent intent = new Intent(context, ActivityArticleComplain.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        context.startActivityForResult(intent, requestCode);
    }
}
