/*
 * Shows a paged list of the users who shared or praised one post, chosen by the byte type extra: 0
 * loads the share list, and any other value loads the praise list, with a matching title.
 * initViews reads the intent first, because the title and both load paths depend on type and
 * shareId. Loads go through the presenter and come back through showShareList or showPraiseList
 * into bindList, or through the two failure callbacks into onLoadFailed. Refresh and the first
 * load restart at page 1, and reaching the end asks for the next page.
 */
package com.norbero.wmq.activity.find.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.view.AutoLoadListView;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.find.friend.FriendInfoActivity;
import com.norbero.wmq.adapter.find.circle.NewsSharePraiseAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.find.circle.NewsSharePraiseBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.mvp.contract.find.circle.NewsPraiseContract;
import com.norbero.wmq.trend.presenter.SharePraisePresenter;

import java.util.ArrayList;
import java.util.List;

public class NewsSharePraiseListActivity extends MvpActivity implements NewsPraiseContract.View2 {
  @BindView(R.id.title)
  TextView title;

  @BindView(R.id.listview)
  AutoLoadListView listview;

  @BindView(R.id.srl)
  SwipeRefreshLayout srl;

  @BindView(R.id.lvLoading)
  LoadingView lvLoading;

  private int shareId;

  private byte type;

  /**
   * The signed-in user's role from the session, sent with every page request; it stays 0 when
   * there is no user info.
   */
  private int role;

  /**
   * Last page requested. loadData resets it to 1 and onLoadMore raises it before the request, so
   * after the first page a scroll asks for page 2.
   */
  private int page = 1;

  private NewsSharePraiseAdapter adapter;

  /**
   * One list backs the adapter across pages: page 1 replaces its contents and later pages append
   * to it.
   */
  private List<NewsSharePraiseBean> praiseList;

  @Override
  public BasePresenter createPresenter(Context context) {
    return newPresenter(context);
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_srl_listview_loading;
  }

  private void readIntent() {
    shareId = getIntent().getIntExtra("id", -1);
    type = getIntent().getByteExtra("type", (byte)0x00);
  }

  @Override
  public void initViews() {
    readIntent();
    if (type == 0x00) {
      title.setText(getString(R.string.string_people_for_shared));
    } else {
      title.setText(getString(R.string.string_people_for_praised));
    }
    listview.setSrl(srl);
    listview.setBackgroundColor(Color.WHITE);
    listview.setPullListener(new AutoLoadListView.RefreshListener() {
      @Override
      public void onRefresh() {
        listview.hideFooter();
        loadData(false);
      }

      @Override
      public void onLoadMore() {
        if (type == 0x00) {
          ((NewsPraiseContract.Presenter) presenter).loadShareList(shareId, role, ++page);
        } else {
          ((NewsPraiseContract.Presenter) presenter).loadPraiseList(shareId, role, ++page);
        }
      }
    });
    listview.setOnItemClickListener((parent, view, position, id) -> {
      // A position equal to the adapter count is the footer row below the data, so it opens
      // nothing.
      if (adapter.getCount() == position) {
        return;
      }
      NewsSharePraiseBean bean = praiseList.get(position);
      FriendInfoActivity.start(context, bean.getUserId(), bean.getRole());
    });
  }

  @Override
  public void initData() {
    CommonUserInfoResult userInfoResult = AppSession.getUserInfo();
    if (isNotEmpty(userInfoResult)) {
      role = userInfoResult.getRole();
    }
    loadData(true);
  }

  private void loadData(boolean showLoading) {
    // Only initData passes true to turn the spinner on.
    srl.setRefreshing(showLoading);
    lvLoading.resetLoadingState();
    if (type == 0x00) {
      ((NewsPraiseContract.Presenter) presenter).loadShareList(shareId, role, page = 1);
    } else {
      ((NewsPraiseContract.Presenter) presenter).loadPraiseList(shareId, role, page = 1);
    }
  }

  @OnClick({R.id.back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
    }
  }

  public NewsPraiseContract.Presenter newPresenter(Context context) {
    return new SharePraisePresenter(context, this);
  }

  @Override
  public void showShareList(List<NewsSharePraiseBean> shareList) {
    bindList(shareList);
  }

  @Override
  public void showPraiseList(List<NewsSharePraiseBean> praiseList) {
    bindList(praiseList);
  }

  @Override
  public void onShareLoadFailed() {
    onLoadFailed();
  }

  @Override
  public void onPraiseLoadFailed() {
    onLoadFailed();
  }

  private void bindList(List<NewsSharePraiseBean> list) {
    if (srl.isRefreshing()) {
      srl.setRefreshing(false);
    }
    if (praiseList == null) {
      praiseList = new ArrayList<>();
    }
    // Checked before appending, so a page 1 result from a refresh does not mix with rows from
    // earlier pages.
    if (page == 1) {
      praiseList.clear();
    }
    if (isNotEmpty(list)) {
      praiseList.addAll(list);
      if (isEmpty(adapter)) {
        adapter = new NewsSharePraiseAdapter(context, praiseList);
        listview.setAdapter(adapter);
      } else {
        adapter.notifyDataSetChanged();
      }
      // Tells the list which page finished and how many rows it held.
      listview.finishLoad(page, list.size());
    } else {
      // An empty later page leaves the existing rows and only changes the footer text.
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
      listview.updateFooterText("没有更多数据了", false);
    }
    // The empty state depends on the whole accumulated list, not this page, so an empty later page
    // still shows the rows already loaded.
    lvLoading.toggleEmptyState(isNotEmpty(praiseList));
  }

  private void onLoadFailed() {
    if (srl.isRefreshing()) {
      srl.setRefreshing(false);
    }
    // Retry calls loadData(false), which starts again from page 1.
    lvLoading.showLoadFailed((v) -> loadData(false));
  }

  @Override
  protected void onDestroy() {
    lvLoading.release();
    super.onDestroy();
  }

  /**
   * type is put as a byte so readIntent's getByteExtra finds it; an extra of any other type would
   * fall back to 0, the share list.
   */
  public static void start(Context context, int id, byte type) {
    context.startActivity(new Intent(context, NewsSharePraiseListActivity.class)
            .putExtra("id", id)
            .putExtra("type", type));
  }
}
