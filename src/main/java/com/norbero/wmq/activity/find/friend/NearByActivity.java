/*
 * Lists nearby users page by page in a swipe-to-refresh RecyclerView. Before loading, it checks
 * the session location, where a coordinate of exactly "0.0" means there is no fix. Tapping a row
 * opens FriendInfoActivity for a result, and a RESULT_OK reply reloads page 1. Adding a friend
 * takes two steps: checkFriendLimit, then onFriendRequestSent sends addFriend for selectedItem,
 * and onFriendAdded sets its state to 1. Paging, retry and the member-payment dialog follow the
 * same pattern as MyFriendActivity.
 */
package com.norbero.wmq.activity.find.friend;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.LocationHelper;
import com.tool.util.PushTypeChecker;
import com.tool.util.share.ShareHelper;
import com.tool.view.LoadingView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.find.friend.NearByAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v2.data.LocationData;
import com.norbero.wmq.bean.find.friend.NearByBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.friend.contract.NearByContract;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.app.friends.NearbyPresenter;

import java.util.ArrayList;
import java.util.List;

public class NearByActivity extends MvpActivity implements NearByContract.NearByView {

    /**
     * Request code that ties onActivityResult to the FriendInfoActivity launched from a row click.
     */
    private static final int REQUEST_FRIEND_INFO = 0x10;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rvlist)
    RecyclerView rvlist;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;

    private NearByAdapter adapter;
    /**
     * Shared with the adapter through its constructor. It may end with a null placeholder while a
     * page is loading.
     */
    private List<NearByBean> nearByList;
    /**
     * Current page, starting at 1. Refresh and a RESULT_OK from FriendInfoActivity reset it to 1,
     * load-more pre-increments it, and onRetry steps it back.
     */
    private int page = 1;
    private Dialog dialog;
    /**
     * Holds the user picked for adding across the checkFriendLimit round trip, until onFriendAdded
     * clears it.
     */
    private NearByBean selectedItem;

    @Override
    public BasePresenter createPresenter(Context mContext) {
        return newPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_srl_rv_loading;
    }

    @Override
    public void initViews() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.string_nearby_people);

        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // Resets page to 1 so the result replaces the list as its first page.
        srl.setOnRefreshListener(() -> {
            page = 1;
            ((NearByContract.NearByPresenter) presenter).loadNearbyUsers(page);
        });

        nearByList = new ArrayList<>();
        adapter = new NearByAdapter(context, rvlist, nearByList) {
            @Override
            public void addFriend(int position, NearByBean item) {
                selectedItem = item;
                ((NearByContract.NearByPresenter) presenter).checkFriendLimit();
            }
        };
        adapter.setItemClickListener((view, position) -> {
            // The bean is read from the adapter's data at the clicked position and opened with its
            // user id and role.
            NearByBean bean = (NearByBean) adapter.getData().get(position);
            FriendInfoActivity.startForResult(this, bean.getUserId(),
                    bean.getRole(), REQUEST_FRIEND_INFO);
        });
        adapter.setLoadMoreListener(() -> {
            // A null placeholder is appended, and its index is passed to adapter.notifyItemInserted before page is
            // incremented and requested.
            nearByList.add(null);
            adapter.notifyItemInserted(nearByList.size() - 1);
            ((NearByContract.NearByPresenter) presenter).loadNearbyUsers(++page);
        });
        rvlist.setAdapter(adapter);
    }

    @Override
    public void initData() {
        LocationData data = AppSession.location;
        // A latitude or longitude string of exactly "0.0" counts as no fix, so locating starts first. A null
        // location skips straight to loading.
        if (isNotEmpty(data) && (data.getLatitude().equals("0.0")
                || data.getLongitude().equals("0.0")))
            new LocationHelper().startLocation(this::checkLocationPermission);
        else ((NearByContract.NearByPresenter) presenter).loadNearbyUsers(page);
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
        ((NearByContract.NearByPresenter) presenter).refreshState();
    }

    @Override
    protected void onDestroy() {
        lvLoading.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新附近的人
        if (requestCode == REQUEST_FRIEND_INFO && resultCode == RESULT_OK) {
            // Shows the spinner and reloads from page 1, because FriendInfoActivity returned
            // RESULT_OK.
            srl.setRefreshing(true);
            page = 1;
            ((NearByContract.NearByPresenter) presenter).loadNearbyUsers(page);
        }
    }

    public NearByContract.NearByPresenter newPresenter(Context mContext) {
        return new NearbyPresenter(mContext, this);
    }

    @Override
    public void showNearbyUsers(List<NearByBean> data) {
        srl.setRefreshing(false);
        // Unlike MyFriendActivity, no header supplier is passed here.
        adapter.setPageData(data, page);

        // On page 1 the empty state depends on the new data alone, and on later pages on the whole
        // list. For example, an empty page 3 added to a list of 40 rows still passes true.
        lvLoading.toggleEmptyState(isNotEmpty(page == 1 ? data : nearByList));

        // An empty first page with no location fix runs the permission check.
        if (page == 1 && isEmpty(data) && hasNoLocationFix()) {
            checkLocationPermission();
        }
    }

    /**
     * The same "0.0" test that initData uses. A null session location gives false, so it counts as
     * having a fix.
     */
    private boolean hasNoLocationFix() {
        LocationData data = AppSession.location;
        return isNotEmpty(data)
                && (data.getLatitude().equals("0.0") || data.getLongitude().equals("0.0"));
    }

    /**
     * With no fix, a confirm dialog offers to open settings. The activity finishes whichever
     * button is pressed, and only which == 1 opens settings first. With a fix, the current page
     * loads.
     */
    private void checkLocationPermission() {
        LocationData data = AppSession.location;
        if (isNotEmpty(data) &&
                (data.getLatitude().equals("0.0") || data.getLongitude().equals("0.0"))) {
            String message = "您没有授权定位权限\n请在前往设置中授权";
            getLoader().showConfirm(message, "取消", "前往设置", (dlg, text, which) -> {
                if (which == 1) PushTypeChecker.openSettings(context);
                finish();
            });
        } else ((NearByContract.NearByPresenter) presenter).loadNearbyUsers(page);
    }

    @Override
    public void onMemberOpened() {
        // Closes and clears the member dialog so a repeated call does nothing.
        if (isNotEmpty(dialog)) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void showPayTip(String title, double order) {
        // Choice 1 in the pay chooser calls payByWechat, choice 2 calls payByAlipay, and other
        // values are ignored.
        dialog = getLoadingDialog().showOpenMemberDialog(title, order, view ->
                getLoadingDialog().showPayDialog(context, (i, dlg) -> {
                    switch (i) {
                        case 1:
                            ((NearByContract.NearByPresenter) presenter).payByWechat();
                            break;
                        case 2:
                            ((NearByContract.NearByPresenter) presenter).payByAlipay();
                            break;
                    }
                })
        );
    }

    @Override
    public void showLimitTip(String msg) {
        // The invite button fetches a ShareBean and shares it to SHARE_MEDIA.WEIXIN. A failed
        // fetch shows its message as a toast.
        getLoader().showAlertWithCallback("添加好友数限制", msg, "邀请好友", 3, true, (dialog, text, which) ->
                ShareSender.shareCircleInviteByRole(new DataListener<ShareBean>() {
                    @Override
                    public void onData(ShareBean item) {
                        ShareHelper.share2(context, SHARE_MEDIA.WEIXIN, item);
                    }

                    @Override
                    public void onError(String errMessage) {
                        showToast(errMessage);
                    }
                })
        );
    }

    @Override
    public void onFriendRequestSent() {
        // Does nothing if no user is selected. The last argument, 1, is passed to addFriend as is.
        if (isNotEmpty(selectedItem))
            ((NearByContract.NearByPresenter) presenter).addFriend(selectedItem.getUserId(),
                    selectedItem.getRole(), 1);
    }

    @Override
    public void onFriendAdded() {
        if (isNotEmpty(selectedItem)) {
            // The item's state becomes 1 and the reference is dropped before adapter.notifyDataSetChanged() runs.
            selectedItem.setState(1);
            selectedItem = null;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        // The failed page number is saved before page is stepped back. For example, if page 3
        // fails, page drops to 2, and pressing retry sets it to 3 again before reloading.
        final int failedPage = page;
        if (page > 1) --page;
        // Retry requests the failed page again.
        lvLoading.showLoadFailed(view -> {
            page = failedPage;
            ((NearByContract.NearByPresenter) presenter).loadNearbyUsers(page);
        });
    }
}
