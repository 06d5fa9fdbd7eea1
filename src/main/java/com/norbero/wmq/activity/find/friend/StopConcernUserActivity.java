/*
 * Shows a paged list of users loaded by TrendFollowPresenter, with pull-to-refresh, load-more and
 * a per-row action that revokes a cancelled follow. The activity is the presenter's view. It asks
 * for a page, and the presenter answers through showNewsUserList, onEmpty or onFollowChanged. The
 * page field is shared between requests and replies: loadData resets it to 1, and load-more
 * increments it before each request. Tapping a row opens the user's profile, and coming back with
 * isStop false reloads the list.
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
import com.norbero.wmq.friend.contract.NewsUserListContract;
import com.norbero.wmq.app.friends.TrendFollowPresenter;
import com.norbero.wmq.adapter.find.friend.StopConcernUserAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.find.friend.NewsUserBean;

import java.util.ArrayList;
import java.util.List;

public class StopConcernUserActivity extends MvpActivity implements NewsUserListContract.NewsUserListView {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rvlist)
    RecyclerView rvlist;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;

    private StopConcernUserAdapter adapter;
    private List<NewsUserBean> dataList;

    /**
     * The last page requested. It is handed to the adapter together with the rows that come back.
     */
    private int page;

    /**
     * Request code for the profile screen opened by tapping a row; onActivityResult matches on it.
     */
    private final static int REQUEST_CODE = 0x10;

    @Override
    public BasePresenter createPresenter(Context context) {
        return createStopConcernPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_srl_rv_loading;
    }

    @Override
    public void initViews() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.string_stop_concern_user);

        dataList = new ArrayList<>();

        adapter = new StopConcernUserAdapter(context, rvlist, dataList) {
            @Override
            public void onRecover(final int position) {
                // Row values are read before the dialog opens and captured by its callback. The
                // position is passed on so onFollowChanged can later remove that row.
                final NewsUserBean bean = dataList.get(position);
                final int bUserId = bean.getBUserId();
                final int bUserRole = bean.getBUserRole();

                final String userName = bean.getName();

                // An empty name is shown as the anonymous label in the confirmation text.
                String string = getString(R.string.string_to_recover_this_news, isEmpty(userName) ? getString(R.string.string_anonymously) : userName);
                getLoader().showCancelConfirm(string, (dialog, text, which) -> {
                    // Only button index 1 starts the revoke, and every other index does nothing.
                    if (which == 1) {
                        ((NewsUserListContract.NewsUserListPresenter) presenter).revokeCancelFollow(position, bUserId, bUserRole);
                    }
                });
            }
        };

        adapter.setLoadMoreListener(() -> {
            // A null placeholder row is appended and announced to the adapter before the next page
            // is requested. For example, after page 1 this requests page 2.
            dataList.add(null);
            adapter.notifyItemInserted(dataList.size() - 1);

            ((NewsUserListContract.NewsUserListPresenter) presenter).loadNewsUserList(++page);
        });

        adapter.setItemClickListener((v, position) -> {
            NewsUserBean bean = dataList.get(position);
            FriendInfoActivity.startForResult(StopConcernUserActivity.this, bean.getBUserId(), bean.getBUserRole(), REQUEST_CODE);
        });

        rvlist.setAdapter(adapter);

        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
    }

    @Override
    public void initData() {
        loadData(false);
    }

    private void loadData(boolean refresh) {
        // The spinner is shown only for pull-to-refresh and after a profile result. The first load
        // and the retry pass false.
        srl.setRefreshing(refresh);

        ((NewsUserListContract.NewsUserListPresenter) presenter).loadNewsUserList(page = 1);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        lvLoading.release();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // The list reloads only when the profile returned an isStop extra that is
                    // false. A missing extra or true leaves the list unchanged.
                    if (data.hasExtra("isStop") && !data.getBooleanExtra("isStop", false)) {
                        loadData(true);
                    }
                    break;
            }
        }
    }

    public NewsUserListContract.NewsUserListPresenter createStopConcernPresenter(Context context) {
        // TrendFollowPresenter serves this list, with this activity as its view.
        return new TrendFollowPresenter(context, this);
    }

    @Override
    public void showNewsUserList(List<NewsUserBean> userList) {
        srl.setRefreshing(false);

        // Rows go to the adapter with the page number they were requested for. The empty view is
        // then toggled from whether dataList holds anything.
        adapter.setPageData(userList, page);
        lvLoading.toggleEmptyState(isNotEmpty(dataList));
    }

    @Override
    public void onEmpty() {
        srl.setRefreshing(false);
        // The retry in the failure view reloads from page 1 without the refresh spinner.
        lvLoading.showLoadFailed(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
    }

    @Override
    public void onFollowChanged(int position) {
        // A position of -1 is ignored. Otherwise the revoked row is removed and the empty state is
        // checked again.
        if (position != -1) {
            adapter.removeItemAt(position);
            lvLoading.toggleEmptyState(isNotEmpty(dataList));
        }
    }

}
