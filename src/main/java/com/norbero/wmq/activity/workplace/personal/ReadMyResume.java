/*
 * Shows a paged list of JobResult_V2 entries fetched by loadScannedMeJobPage, with pull-to-refresh
 * and load-more in an AutoLoadListView. On start it shows any copy cached under a user preference
 * key, then requests page 1. Each page arrives in showResumes and is merged by updateList, which
 * replaces the list on page 1 and appends on later pages. pageIndex and lastId are the shared
 * paging state: lastId is taken from the first item of page 1 and is sent with every page request.
 */
package com.norbero.wmq.activity.workplace.personal;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.JsonUtil;
import com.tool.util.PrefsHelper;
import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.ZpZhiWeiAdapter_V2;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v2.result.JobResult_V2;
import com.norbero.wmq.job.contract.JobSearchContract;
import com.norbero.wmq.job.presenter.ScannedMeJobPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReadMyResume extends MvpActivity implements JobSearchContract.JobSearchView {

  private ZpZhiWeiAdapter_V2 adapter;
  private List<JobResult_V2> resumes;
  /**
   * Paging starts at 1. Load-more increments it, and each refresh resets it to 1.
   */
  private int pageIndex = 1;
  /**
   * The ID of the first item on page 1, sent with every page request. It is empty until a
   * non-empty first page arrives.
   */
  private String lastId = "";
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.srl)
  SwipeRefreshLayout srl;
  @BindView(R.id.listview)
  AutoLoadListView listview;
  @BindView(R.id.tvNoData)
  View emptyView;

  @Override
  public BasePresenter createPresenter(Context context) {
    return buildPresenter(context);
  }

  public JobSearchContract.JobSearchPresenter buildPresenter(Context context) {
    return new ScannedMeJobPresenter(context, this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_srl_listview_nodata;
  }

  @Override
  public void initViews() {
    title.setText("查看过我简历的");
    listview.setSrl(srl);
    listview.setBackgroundColor(Color.WHITE);
    listview.setEmptyView(emptyView);
    listview.setPullListener(new AutoLoadListView.RefreshListener() {

      @Override
      public void onRefresh() {
        listview.hideFooter();
        // A refresh hides the load-more footer and starts again from page 1, keeping the current
        // lastId.
        refreshData(false);
      }

      // pageIndex is incremented before the request, so the first load-more after page 1 asks for
      // page 2.
      @Override
      public void onLoadMore() {
        ((JobSearchContract.JobSearchPresenter) presenter).loadScannedMeJobPage(++pageIndex, lastId);
      }
    });
    listview.setOnItemClickListener((parent, view, position, id) -> {
      // Clicks at the position equal to the list size, one past the last item, are ignored.
      if (position != resumes.size()) {
        ZhiWeiInfoActivity.start(context, resumes.get(position).getJobId());
      }
    });
    // The adapter and list are created once here. updateList depends on them, so it must not run
    // before initViews.
    if (adapter == null) {
      if (resumes == null) {
        resumes = new ArrayList<>();
      }
      adapter = new ZpZhiWeiAdapter_V2(context, resumes);
      listview.setAdapter(adapter);
    }
  }

  @Override
  public void initData() {
    loadCachedResumes();
    refreshData(false);
  }

  private void refreshData(boolean loadCache) {
    // The spinner shows only when the argument is true, and both callers pass false.
    srl.setRefreshing(loadCache);
    pageIndex = 1;
    ((JobSearchContract.JobSearchPresenter) presenter).loadScannedMeJobPage(pageIndex, lastId);
  }

  @Override
  public void showResumes(List<JobResult_V2> resumes) {
    updateList(resumes);
  }

  @OnClick({R.id.back})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        finish();
        break;
    }
  }

  private void updateList(List<JobResult_V2> list) {
    if (srl.isRefreshing()) {
      srl.setRefreshing(false);
    }
    if (list != null && !list.isEmpty()) {
      if (pageIndex == 1) {
        // For example, if page 1's first item has ID 42, lastId becomes "42" and page 2 is
        // requested with "42". Cached data shown first also sets lastId this way.
        lastId = list.get(0).getId() + "";
        resumes.clear();
      }
      resumes.addAll(list);
      adapter.notifyDataSetChanged();
      listview.finishLoad(pageIndex == 1, list.size());
    } else {
      // An empty page 1 clears the list and lastId. An empty later page keeps the items already
      // shown, and in both cases the footer reports that there is no more data.
      if (pageIndex == 1) {
        lastId = "";
        resumes.clear();
        adapter.notifyDataSetChanged();
      }
      listview.updateFooterText("没有更多数据了", false);
    }
  }

  private void loadCachedResumes() {
    // When cached data exists, it is shown before the network request that initData sends next.
    if (PrefsHelper.containsUserKey("getScanedMeJobPage")) {
      List<JobResult_V2> jobResult_v2s = JsonUtil.parseList(PrefsHelper.getUserString("getScanedMeJobPage"), JobResult_V2.class);
      updateList(jobResult_v2s);
    }
  }
}
