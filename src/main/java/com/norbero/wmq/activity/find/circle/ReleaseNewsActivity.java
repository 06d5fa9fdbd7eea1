/*
 * Shows a paged, pull-to-refresh list of posts, either the session user's own or another user's.
 * initData reads the session role and the launch extras to pick the mode and the title, and each
 * onResume reloads the first page. Load-more asks for the page after the id of the last post held.
 * The presenter answers through showMyTrends or showFriendTrends, which both feed updateList.
 * isMine, userId, role, otherRole and lastId are shared between the list callbacks and those
 * result handlers, and lastId == 0 marks a first-page request.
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
import com.norbero.wmq.mvp.contract.find.circle.ReleaseNewsContract;
import com.norbero.wmq.trend.presenter.MyTrendPresenter2;
import com.norbero.wmq.activity.utils.record.voice.AudioPlayer;
import com.norbero.wmq.adapter.find.circle.MyNewsAdapter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.find.circle.ReleaseNewsBean;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态
 */
public class ReleaseNewsActivity extends MvpActivity<ReleaseNewsContract.Presenter> implements ReleaseNewsContract.View2 {

    /**
     * Extra keys used by start. An intent that does not come from start has no EXTRA_IS_MINE, so
     * isMine keeps its default true and the own-list mode is used.
     */
    private static final String EXTRA_IS_MINE = "isMine",EXTRA_IS_ROLE="bRole",EXTRA_NAME="name";

    // 是否是查看自己的
    private boolean isMine = true;
    //  查看别人时，那个人的id
    private int userId = -1, role, lastId,otherRole = 0;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.listview)
    AutoLoadListView listview;

    @BindView(R.id.lvLoading)
    LoadingView lvLoading;

    //  数据集合
    private List<ReleaseNewsBean> newsList;

    //  适配器
    private MyNewsAdapter adapter;

    /**
     * Opens another user's list: isMine is false, "id" becomes userId, and role is stored under
     * "bRole", which initData reads into otherRole.
     */
    public static void start(Context context, int id,int role,String name) {
        context.startActivity(new Intent(context, ReleaseNewsActivity.class).putExtra("id", id)
                .putExtra(EXTRA_NAME,name).putExtra(EXTRA_IS_ROLE,role).putExtra(EXTRA_IS_MINE,false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_srl_listview_loading;
    }

    /**
     * Any missing extra keeps the field's current value, so isMine stays true and userId stays -1.
     */
    private void readIntent() {
        Intent intent = getIntent();
        isMine = intent.getBooleanExtra(EXTRA_IS_MINE, isMine);
        userId = intent.getIntExtra("id", userId);
    }

    @Override
    public void initViews() {
        listview.setSrl(srl);
        listview.setBackgroundColor(Color.WHITE);
        listview.setPullListener(new AutoLoadListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from the first page: loadNews sets lastId to 0, so updateList
                // replaces the list instead of appending to it.
                listview.hideFooter();
                loadNews(false);
            }

            @Override
            public void onLoadMore() {
                // getLastId stores the last post's id in lastId, so the reply is appended rather
                // than treated as a first page.
                if (isMine) {
                    presenter.loadMyTrends(role, getLastId());
                } else {
                    presenter.loadFriendTrends(role, getLastId(), otherRole, userId);
                }
            }
        });
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // Ignores any position outside newsList, so a click on a row with no post behind it
            // opens nothing.
            if (position >= 0 && position < newsList.size()) {
                NewsInfoActivity.start(context, newsList.get(position).getId());
            }
        });

        // The list and adapter are created only when absent, so a repeated initViews keeps the
        // existing data and its binding.
        if (isEmpty(newsList)) {
            newsList = new ArrayList<>();
        }

        if (isEmpty(adapter)) {
            adapter = new MyNewsAdapter(context, newsList);
            listview.setAdapter(adapter);
        }
    }

    /**
     * With held ids 30, 25, 20 this returns 20. On an empty list it returns the previous lastId,
     * which is 0 after a refresh, so the request is treated as a first page.
     */
    private int getLastId() {
        if (isNotEmpty(newsList)) lastId = newsList.get(newsList.size() - 1).getId();
        return lastId;
    }

    @Override
    public void initData() {
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        // role stays 0 when the session has no user info. readIntent then decides the mode, which
        // the title and every later load depend on.
        if (isNotEmpty(userInfo)) role = userInfo.getRole();
        readIntent();
        if (isMine) {
            title.setText(R.string.string_my_news);
        } else {
            Intent intent = getIntent();
            // otherRole is read only in other-user mode and is sent with every friend-list
            // request.
            otherRole = intent.getIntExtra(EXTRA_IS_ROLE,otherRole);
            String name = intent.getStringExtra(EXTRA_NAME);
            title.setText(getString(R.string.string_other_news,name));
        }
    }

    /**
     * b only sets the spinner; showMyTrends, showFriendTrends and onRetry turn it off. With no
     * "id" extra (userId -1), the other-user mode sends no request and shows a toast.
     */
    private void loadNews(boolean b) {
        srl.setRefreshing(b);
        if (isMine) {
            lastId = 0;
            presenter.loadMyTrends(role, 0);
        } else {
            if (userId != -1) {
                lastId = 0;
                presenter.loadFriendTrends(role, 0,otherRole,userId);
            } else {
                showToast("参数有误，操作失败");
            }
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

    @Override
    protected void onResume() {
        super.onResume();
        loadNews(true);
    }

    @Override
    protected void onPause() {
        // Stops the shared AudioPlayer instance when the activity pauses; onDestroy releases it.
        AudioPlayer.getInstance().stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AudioPlayer.getInstance().release();
        lvLoading.release();
        super.onDestroy();
    }

    @Override
    public ReleaseNewsContract.Presenter createPresenter(Context context) {
        return new MyTrendPresenter2(context,this);
    }

    @Override
    public void showMyTrends(List<ReleaseNewsBean> beans) {
        updateList(beans);
    }

    @Override
    public void showFriendTrends(List<ReleaseNewsBean> beans) {
        updateList(beans);
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        // Replaces the content with a failure view whose retry reloads the first page.
        lvLoading.showLoadFailed(view -> loadNews(false));
    }

    private void updateList(List<ReleaseNewsBean> beans) {
        srl.setRefreshing(false);
        // lastId 0 means this reply is a first page, so old posts are dropped first. Example: a
        // refresh returns 10 posts, so the list is cleared, filled and finishLoad(true, 10) runs.
        // A load-more after id 20 appends. An empty load-more shows the no-more footer, while an
        // empty first page leaves the list empty and shows the empty state.
        if (lastId == 0) newsList.clear();
        if (isNotEmpty(beans)) {
            newsList.addAll(beans);
            ReleaseNewsBean.setDateShowStatus(lastId, newsList);
            listview.finishLoad(lastId == 0, beans.size());
        } else if (lastId != 0){
            listview.updateFooterText("没有更多数据了",false);
        }
        adapter.notifyDataSetChanged();
        lvLoading.toggleEmptyState(isNotEmpty(newsList));
    }
}
