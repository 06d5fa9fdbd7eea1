/*
 * Shows the paged list of incoming friend requests and lets the user accept, add back, delete or
 * search them, while a presenter does the network work and answers through the view callbacks
 * below. A row action stores its item in selectedBean and calls the presenter, and the matching
 * success callback changes that item's state or removes it, then clears selectedBean. Paging lives
 * in page: pull-to-refresh and an OK return from the profile screen reset it to 1, load-more
 * raises it, and a failed load steps it back. Search runs on a null-free copy of the list and
 * pushes its matches into the main adapter.
 */
package com.norbero.wmq.activity.find.friend;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.share.ShareHelper;
import com.tool.util.widget.search.ListFilterDelegate;
import com.tool.util.widget.search.SearchDialog;
import com.tool.view.LoadingView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.adapter.find.friend.NewFriendAdapter;
import com.norbero.wmq.app.friends.NewFriendPresenter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.find.friend.NewFriendBean;
import com.norbero.wmq.friend.contract.NewFriendContract;
import com.norbero.wmq.listener.DataListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity：新的朋友
 */

public class NewFriendActivity extends MvpActivity<NewFriendContract.NewFriendPresenter> implements NewFriendContract.NewFriendView {

    @BindView(R.id.lvLoading)
    LoadingView lvLoading;

    @BindView(R.id.right_text)
    TextView tvRight;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @BindView(R.id.rvlist)
    RecyclerView rvlist;

    /**
     * Handed to the main adapter at construction and changed in place by load-more and
     * onApplyDeleted, each change followed by a notify call; it can hold null placeholder rows
     * besides request items.
     */
    private List<NewFriendBean> friendList;

    /**
     * Row waiting on a presenter reply: set by accept, add-back and long-click, cleared by the
     * success callback that uses it, so a second action before the reply replaces it.
     */
    private NewFriendBean selectedBean;

    private NewFriendAdapter adapter;

    private SearchDialog searchHelper;

    @Override
    public int getLayoutId() {
        return R.layout.layout_srl_rv_loading;
    }

    public NewFriendContract.NewFriendPresenter newPresenter(Context context) {
        return new NewFriendPresenter(context, this);
    }

    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public void initViews() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.string_new_friend);

        tvRight.setText(R.string.string_add_friend);
        tvRight.setVisibility(View.VISIBLE);

        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // Refresh restarts at page 1, so the next showNewFriends passes 1 to setPageData and
        // checks only the new batch for the empty state.
        srl.setOnRefreshListener(() -> {
            page = 1;
            presenter.loadNewFriends(page);
        });

        friendList = new ArrayList<>();
        adapter = new NewFriendAdapter(context, rvlist, friendList) {
            @Override
            public void onSearchClick() {
                filterFriends();
            }

            @Override
            public void acceptFriend(int position, NewFriendBean bean) {
                // Accepting calls the presenter directly; onAgreeSuccess then sets the stored
                // item's state to 2.
                selectedBean = bean;
                presenter.agreeNewFriend(bean.getId());
            }

            @Override
            public void confirmRequest(int position, NewFriendBean bean) {
                // Adding back first runs the friend-limit check; the add request itself is sent
                // from onFriendRequestSent.
                selectedBean = bean;
                presenter.checkFriendLimit();
            }
        };
        adapter.setItemClickListener((view, i) -> {
            // The profile opens for a result so that a RESULT_OK return reloads page 1 in
            // onActivityResult.
            NewFriendBean addBean = (NewFriendBean) adapter.getData().get(i);
            FriendInfoActivity.startForResult(NewFriendActivity.this, addBean.getUserId(), addBean.getRole(), REQUEST_CODE_ADD_FRIEND);
        });
        adapter.setItemLongClickListener((view, i) -> {
            selectedBean = friendList.get(i);
            // Only the dialog button at position 1 deletes; onApplyDeleted then drops selectedBean
            // from the list.
            getLoader().showCancelConfirm("确认删除该好友申请", (dialog, btnTxt, position) -> {
                if (position == 1) {
                    presenter.deleteNewFriend(selectedBean.getId());
                }
            });
            return true;
        });
        adapter.setLoadMoreListener(() -> {
            // A null row is appended and announced before the request so a loading row can be
            // drawn, and page is raised so showNewFriends and onRetry know which page is in
            // flight.
            friendList.add(null);
            adapter.notifyItemInserted(friendList.size() - 1);
            page++;
            presenter.loadNewFriends(page);
        });
        rvlist.setAdapter(adapter);
    }

    private static final int REQUEST_CODE_ADD_FRIEND = 0x10;

    private int page = 1;

    @Override
    public void initData() {
        searchHelper = new SearchDialog();
        presenter.loadNewFriends(page);
    }

    @OnClick({R.id.back, R.id.right_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                openActivity(ExtendContactsActivity.class);
                break;
        }
    }

    private void filterFriends() {
        // With no rows there is nothing to search, so no dialog opens.
        if (isEmpty(friendList)) {
            return;
        }
        List<NewFriendBean> cloneList = new ArrayList<>();
        cloneList.addAll(friendList);
        // the search header (first) and the load-more row (last) are null placeholders
        cloneList.removeAll(Collections.singleton(null));
        // The dialog gets its own adapter over the filtered copy; the copy holds the same item
        // objects as friendList, so success callbacks for actions taken in search results update
        // items that the main list shows too.
        searchHelper.show(context, new ListFilterDelegate<NewFriendBean>(cloneList) {
            @Override
            public RecyclerView.Adapter buildAdapter(RecyclerView rv, List<NewFriendBean> list) {
                return new NewFriendAdapter(rv.getContext(), rv, list) {
                    // Left empty so the search results offer no nested search.
                    @Override
                    public void onSearchClick() {
                    }

                    @Override
                    public void acceptFriend(int position, NewFriendBean bean) {
                        selectedBean = bean;
                        presenter.agreeNewFriend(bean.getId());
                    }

                    @Override
                    public void confirmRequest(int position, NewFriendBean bean) {
                        selectedBean = bean;
                        presenter.checkFriendLimit();
                    }
                };
            }

            @Override
            public boolean matches(NewFriendBean newFriendBean, String str) {
                // Case-sensitive substring match on the name; a null name counts as empty and so
                // only matches an empty query.
                return nullToEmpty(newFriendBean.getName()).contains(str);
            }

            @Override
            public void loadItems(List<NewFriendBean> list) {
                // Filtered results are pushed into the main adapter as a first page, replacing its rows.
                adapter.setPageData(list, 1, () -> null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The loading view is released before super.onDestroy tears the activity down.
        lvLoading.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK return for this request code reloads; the spinner is set by hand because this
        // reload does not come from a swipe.
        if (requestCode == REQUEST_CODE_ADD_FRIEND && resultCode == RESULT_OK) {
            srl.setRefreshing(true);
            page = 1;
            presenter.loadNewFriends(page);
        }
    }

    @Override
    public void showNewFriends(List<NewFriendBean> beans) {
        srl.setRefreshing(false);
        // The empty state checks the new batch on page 1 but the whole list on later pages, e.g.
        // an empty page 3 keeps the list shown when earlier rows exist.
        adapter.setPageData(beans, page, () -> null);
        lvLoading.toggleEmptyState(isNotEmpty(page == 1 ? beans : friendList));
    }

    @Override
    public void onAgreeSuccess() {
        // The guard skips when no row is pending, so a late or repeated reply changes nothing.
        if (isNotEmpty(selectedBean)) {
            selectedBean.setState(2);
            selectedBean = null;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRejectSuccess() {
    }

    @Override
    public void onApplyDeleted() {
        if (isNotEmpty(selectedBean)) {
            friendList.remove(selectedBean);
            selectedBean = null;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        // Failure undoes the load-more increment but never goes below 1; e.g. page 3 failing
        // leaves page at 2, and the retry button then requests page 2.
        if (page > 1) {
            page--;
        }
        lvLoading.showLoadFailed(view -> presenter.loadNewFriends(page));
    }

    private Dialog loadingDialog2;

    @Override
    public void onMemberOpened() {
        // loadingDialog2 holds the member dialog from showPayTip so it can be closed here once
        // membership opens.
        if (isNotEmpty(loadingDialog2)) {
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }
    }

    @Override
    public void showPayTip(String tip, double balance) {
        // The member dialog's button opens a payment picker; type 1 and type 2 go to the
        // presenter's two payment calls and any other type is ignored.
        loadingDialog2 = getLoadingDialog().showOpenMemberDialog(tip, balance, view -> getLoadingDialog().showPayDialog(context, (type, data) -> {
            switch (type) {
                case 1:
                    presenter.payByWechat();
                    break;
                case 2:
                    presenter.payByAlipay();
                    break;
                default:
                    break;
            }
        }));
    }

    @Override
    public void showLimitTip(String tip) {
        // Whichever button is pressed, the callback fetches invite share data and shares it to the
        // WEIXIN target, or shows the error text as a toast.
        getLoader().showAlertWithCallback("添加好友数限制", tip, "邀请好友", Gravity.START, true,
                (dialog, btnTxt, position) -> ShareSender.shareCircleInviteByRole(new DataListener<ShareBean>() {
                    @Override
                    public void onData(ShareBean bean) {
                        ShareHelper.share2(context, SHARE_MEDIA.WEIXIN, bean);
                    }

                    @Override
                    public void onError(String s) {
                        showToast(s);
                    }
                }));
    }

    @Override
    public void onFriendRequestSent() {
        if (isNotEmpty(selectedBean)) {
            // The pending row is sent as a friend request with the fixed last argument 1;
            // onFriendAdded then sets its state to 0 and clears it.
            presenter.addFriend(selectedBean.getUserId(), selectedBean.getRole(), 1);
        }
    }

    @Override
    public void onFriendAdded() {
        if (isNotEmpty(selectedBean)) {
            selectedBean.setState(0);
            selectedBean = null;
            adapter.notifyDataSetChanged();
        }
    }
}
