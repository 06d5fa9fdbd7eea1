/*
 * Shows the friends shared with another user, who is identified by id and role. start passes both,
 * and initData reads them with -1 as the missing value, loading only when both are present and
 * showing a failure message otherwise. The first load and each swipe both call
 * presenter.loadCommonFriends. Replies come through showNewsUsers, which replaces the whole list
 * (there is no paging), or through onRetry, which shows a failure view with a retry.
 */
package com.norbero.wmq.activity.find.friend;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.find.friend.CommonFriendAdapter2;
import com.norbero.wmq.app.friends.CommonFriendsPresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.find.friend.NewsUserBean;
import com.norbero.wmq.friend.contract.NewsUserContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 共同好友
 */
public class CommonFriendActivity extends MvpActivity<NewsUserContract.NewsUserPresenter> implements NewsUserContract.NewsUserView {

    private static final String KEY_USER_ID = "userId", KEY_USER_ROLE = "userRole";

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @BindView(R.id.rvlist)
    RecyclerView rvlist;

    @BindView(R.id.lvLoading)
    LoadingView lvLoading;

    // 用户id
    private int userId, userRole;

    private List<NewsUserBean> friendList;
    private CommonFriendAdapter2 adapter;

    /**
     * The extras written here are read back in readIntent under the same keys.
     */
    public static void start(Context context, int userId, int userRole) {
        context.startActivity(new Intent(context, CommonFriendActivity.class).putExtra(KEY_USER_ID, userId)
                .putExtra(KEY_USER_ROLE, userRole));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_srl_rv_loading;
    }

    private void readIntent() {
        Intent intent = getIntent();
        // -1 marks a missing extra, which initData checks before loading.
        userId = intent.getIntExtra(KEY_USER_ID, -1);
        userRole = intent.getIntExtra(KEY_USER_ROLE, -1);
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title)).setText(R.string.string_common_friend);
        // friendList is handed to the adapter and later refilled in place rather than reassigned,
        // so notifyDataSetChanged shows the new rows.
        friendList = new ArrayList<>();
        adapter = new CommonFriendAdapter2(context, rvlist, friendList);
        adapter.setItemClickListener(((view, position) -> {
            // position indexes friendList directly, with no placeholder rows.
            NewsUserBean newsUserBean = friendList.get(position);
            FriendInfoActivity.start(context, newsUserBean.getUserId(), newsUserBean.getUserRole());
        }));
        rvlist.setAdapter(adapter);

        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // A swipe reloads with the spinner on; showNewsUsers or onRetry turn it off.
        srl.setOnRefreshListener(() -> loadFriends(true));
    }

    @Override
    public void initData() {
        readIntent();
        // Both values are required; if either extra is absent, no request is sent.
        if (userId != -1 && userRole != -1) {
            loadFriends(false);
        } else {
            lvLoading.showLoadFailed("参数有误");
        }
    }

    /**
     * refreshing only sets the spinner; the request is the same for the first load and for a
     * swipe.
     */
    private void loadFriends(boolean refreshing) {
        srl.setRefreshing(refreshing);
        presenter.loadCommonFriends(userId, userRole);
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
    protected void onDestroy() {
        lvLoading.release();
        super.onDestroy();
    }

    @Override
    public NewsUserContract.NewsUserPresenter createPresenter(Context context) {
        return new CommonFriendsPresenter(context, this);
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        // The failure view's retry repeats the load without the spinner.
        lvLoading.showLoadFailed(view -> loadFriends(false));
    }

    @Override
    public void showNewsUsers(List<NewsUserBean> beans) {
        srl.setRefreshing(false);
        friendList.clear();
        // A null or empty reply leaves the list cleared and shows the empty state.
        if (isNotEmpty(beans)) friendList.addAll(beans);
        adapter.notifyDataSetChanged();
        lvLoading.toggleEmptyState(isNotEmpty(beans));
    }
}
