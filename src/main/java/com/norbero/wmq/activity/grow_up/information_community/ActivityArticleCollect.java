/*
 * Shows the users returned by the presenter for one article as a paged list, with a total count
 * above it. initData reads the article id from the launching intent and requests page 1.
 * Pull-to-refresh goes back to page 1, and load-more asks for the next page. The presenter answers
 * through showForumUsers, which replaces the rows on page 1 and appends them on later pages. The
 * row list is shared with the adapter, so it is cleared and filled in place and never reassigned.
 * onRetry steps page back after a failed load.
 */
package com.norbero.wmq.activity.grow_up.information_community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ToastUtil;
import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.grow_up.information_community.AdapterArticleCollect;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.grow_up.information_community.response.GetCommentForumUser;
import com.norbero.wmq.contract.community.CommentForumContract;
import com.norbero.wmq.forum.presenter.CommentUserPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏者
 */

public class ActivityArticleCollect extends MvpActivity<CommentForumContract.CommentForumPresenter>
        implements CommentForumContract.CommentForumView {
    /**
     * Intent extra key written by start and read by initData; the two must match.
     */
    private static final String EXTRA_ARTICLE_ID = "articleId";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    AutoLoadListView listview;
    @BindView(R.id.tvCollectNum)
    TextView tvCollectNum;
    @BindView(R.id.tvNoData)
    View emptyView;
    private List<GetCommentForumUser> collects;
    private AdapterArticleCollect adapter;
    /**
     * 1-based number of the most recently requested page; showForumUsers reads it to choose
     * between replacing and appending.
     */
    private int page = 1;
    /**
     * 0 means no usable id, and initData then closes the screen instead of loading.
     */
    private int articleId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_course_collect;
    }

    @Override
    public void initViews() {
        title.setText(R.string.string_collect_manage);
        // Shows a count of 0 until the first response brings the real total.
        tvCollectNum.setText(getString(R.string.string_article_collect_num, 0));
        listview.setSrl(srl);
        listview.setBackgroundColor(Color.WHITE);
        listview.setEmptyView(emptyView);
        listview.setPullListener(new AutoLoadListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the footer left by an earlier end-of-data state; passes false because the
                // pull gesture already shows the spinner.
                listview.hideFooter();
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Pre-increments so the request asks for the next page, e.g. with page 2 shown it
                // asks for 3.
                presenter.loadCommentUsers(articleId, ++page);
            }
        });
        // The adapter keeps a reference to collects, so the list is created once and afterwards
        // only mutated.
        if (adapter == null) {
            if (collects == null) {
                collects = new ArrayList<>();
            }
            adapter = new AdapterArticleCollect(context, collects);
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
            // Waits 1000 ms so the toast is visible before the screen closes.
            srl.postDelayed(this::finish, 1000);
        }
    }

    private void refreshData(boolean showLoading) {
        // True only for the initial load from initData, so the spinner shows without a pull.
        srl.setRefreshing(showLoading);
        page = 1;
        presenter.loadCommentUsers(articleId, page);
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
    public CommentForumContract.CommentForumPresenter createPresenter(Context context) {
        return new CommentUserPresenter(context, this);
    }

    @Override
    public void showForumUsers(List<GetCommentForumUser> collects, int collectNum) {
        // The total comes with every response, so the header stays current on load-more too.
        tvCollectNum.setText(getString(R.string.string_article_collect_num, collectNum));
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        if (page == 1) {
            this.collects.clear();
        }
        if (collects != null && !collects.isEmpty()) {
            this.collects.addAll(collects);
            listview.finishLoad(page == 1, collects.size());
        } else {
            // A null or empty page leaves the rows unchanged, or empty on page 1, and marks the
            // list as having no more data.
            listview.updateFooterText("没有更多数据了", false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        // Keeps page at 1 or above; after a failed request for page 3 it returns to 2, so the next
        // load-more asks for 3 again.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Opens the screen for one article; an id of 0 makes it show a toast and close itself.
     */
    public static void start(Context context, int articleId) {
        context.startActivity(new Intent(context, ActivityArticleCollect.class).putExtra(EXTRA_ARTICLE_ID, articleId));
    }
}
