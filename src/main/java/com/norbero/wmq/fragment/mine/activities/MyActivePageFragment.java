/*
 * Shows the user's activities as a paged list with pull-to-refresh and load-more. The fragment is
 * the listener for both directions. pageIndex records the last page requested, and showActivePages
 * uses it to decide whether a result replaces the list or extends it. Each onResume triggers a
 * refresh from page 1, so the list is reloaded whenever the screen returns. Tapping a row opens
 * that activity by id, and the create button opens the editor.
 */
package com.norbero.wmq.fragment.mine.activities;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.StringUtil;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.business.ActivityActionManage;
import com.norbero.wmq.activity.business.ActivityCreateEditAction;
import com.norbero.wmq.adapter.user.MyActivePageAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getMyActivePageBean;
import com.norbero.wmq.contract.mine.activities.ActivePageContract;
import com.norbero.wmq.mvp.presenter.mine.activities.ActivePagePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.OnLoadMoreListener;
import me.maxwin.view.OnRefreshListener;

public class MyActivePageFragment extends MvpFragment
        implements ActivePageContract.ActivePageView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.loadingView)
    LoadingView lvLoading;
    @BindView(R.id.map_listview)
    XListView listview;
    /**
     * Created in initData and shared with the adapter, so showActivePages edits this list in
     * place.
     */
    private List<getMyActivePageBean> pages;
    private MyActivePageAdapter adapter;
    /**
     * 1-based number of the last requested page. onLoadMore raises it and onRefresh resets it to 1.
     */
    private int pageIndex = 1;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return createActivePagePresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_active_page;
    }

    @Override
    public void initViews() {
        // This fragment is the listener for both pull directions through its own onLoadMore and onRefresh.
        listview.setPullLoadEnable(this);
        listview.setPullRefreshEnable(this);
        listview.setRefreshTime(StringUtil.getCurrentTime());
        // The list view is reset after the refresh and load-more listeners are installed.
        listview.reset();
        // the list has a header row, so positions are shifted by one
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // The guard skips the header at position 0 and any position past the last row.
            // Position 1 maps to pages.get(0).
            if (pages == null || position < 1 || position > pages.size()) return;
            ActivityActionManage.start(context, pages.get(position - 1).getId());
        });
    }

    @Override
    public void initData() {
        // The list and adapter are created in initData, before showActivePages can run.
        pages = new ArrayList<>();
        adapter = new MyActivePageAdapter(pages);
        listview.setAdapter(adapter);
    }


    @OnClick(R.id.map_createnewaction)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.map_createnewaction:
                openActivity(ActivityCreateEditAction.class);
                break;


        }
    }

    /**
     * pageIndex is raised before the request, so the first load-more asks for page 2. onRetry
     * reloads this same advanced page.
     */
    @Override
    public void onLoadMore() {
        ((ActivePageContract.ActivePagePresenter) presenter).loadActivePages(++pageIndex);
    }

    @Override
    public void onRefresh() {
        // Resetting pageIndex to 1 makes the next result replace the list rather than append to
        // it.
        lvLoading.resetLoadingState();
        ((ActivePageContract.ActivePagePresenter) presenter).loadActivePages((pageIndex = 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after the views are created.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        lvLoading.release();
        super.onDestroyView();
    }

    protected ActivePageContract.ActivePagePresenter createActivePagePresenter(Context context) {
        return new ActivePagePresenterImpl(context, this);
    }


    @Override
    public void showActivePages(List<getMyActivePageBean> myActivePage) {
        // Example: data for page 1 clears old rows and then adds the new ones, while data for page
        // 3 appends. An empty page 1 empties the list, and an empty later page shows the no-more
        // text and keeps the existing rows.
        if (isNotEmpty(myActivePage)) {
            if (pageIndex == 1) {
                pages.clear();
                listview.stopRefresh();
            } else {
                listview.stopLoadMore();
            }
            pages.addAll(myActivePage);
            adapter.notifyDataSetChanged();
        } else {
            if (pageIndex == 1) {
                pages.clear();
                adapter.notifyDataSetChanged();
                listview.stopRefresh();
            } else {
                listview.showNoMoreData("--没有更多信息--");
            }
        }
        // The empty state follows the whole accumulated list, so an empty later page still shows
        // the earlier rows.
        lvLoading.showEmptyState(isNotEmpty(pages), getString(R.string.tips_my_relase_nodata));
    }

    @Override
    public void onRetry() {
        // The retry button reloads the page at pageIndex, which is the last page requested.
        lvLoading.showLoadFailed(view1 -> ((ActivePageContract.ActivePagePresenter) presenter).loadActivePages(pageIndex));
    }
}
