/*
 * Shows the user's friend list in a swipe-to-refresh RecyclerView and hands every row action
 * (delete, follow toggle, add friend) and every payment choice to a MyFriendContract presenter,
 * whose view callbacks then update the list. The friends list is the adapter's own backing list,
 * so the code changes it in place and then calls a notify method. showFriendState rebuilds friends
 * around a single header item and then asks for the current page; showMyFriends passes each page
 * to adapter.setPageData along with the page number. Adding a friend takes two steps:
 * checkFriendLimit first, then onFriendRequestSent sends addFriend for selectedFriend. A search
 * dialog works on a copy of the list and maps its row actions back to positions in friends with
 * indexOf.
 */
package com.norbero.wmq.activity.find.friend;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import com.norbero.wmq.adapter.find.friend.MyFriendAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.find.friend.MyFriendBean;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.friend.contract.MyFriendContract;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.app.friends.MyFriendsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter, the search dialog and the pay and limit dialogs all report back into this activity,
 * and it turns each report into a presenter call.
 */
public class MyFriendActivity extends MvpActivity implements MyFriendContract.MyFriendView {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rvlist)
    RecyclerView rvlist;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;

    private MyFriendAdapter adapter;
    /**
     * Page number used for loading, starting at 1. A swipe refresh sets it to 1, load-more
     * increments it before the request, and onRetry decrements it when it is above 1.
     */
    private int page = 1;
    /**
     * Shared with the adapter through its constructor. After showFriendState, index 0 holds
     * headerItem, followed by friend rows, and there may be a trailing null while a page is
     * loading.
     */
    private List<MyFriendBean> friends;
    /**
     * Set by addAsFriend, read by onFriendRequestSent and cleared by onFriendAdded, so it holds
     * the pending add across the checkFriendLimit round trip.
     */
    private MyFriendBean selectedFriend;
    /**
     * The member-opening dialog returned by showPayTip, kept so onMemberOpened can close it.
     */
    private Dialog dialog;

    /**
     * Created in initData and dismissed in onDestroy.
     */
    private SearchDialog searchDialog;
    /**
     * Built by showFriendState from the server message and the new-friend flag, and given to
     * setPageData through a supplier so the adapter can keep it as the header.
     */
    private MyFriendBean headerItem;

    @Override
    public BasePresenter createPresenter(Context mContext) {
        // The returned object is both a BasePresenter and a MyFriendContract.MyFriendPresenter,
        // and every cast of presenter in this class depends on that.
        return newPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_srl_rv_loading;
    }

    @Override
    public void initViews() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.string_my_friend);

        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // The refresh resets page to 1 before loading, so showMyFriends hands the result to
        // setPageData as page 1.
        srl.setOnRefreshListener(() -> {
            page = 1;
            ((MyFriendContract.MyFriendPresenter) presenter).loadMyFriends(page);
        });

        friends = new ArrayList<>();
        // The anonymous subclass wires each row callback to this activity. Because the adapter is
        // given friends itself, any change to friends shows up after a notify call.
        adapter = new MyFriendAdapter(context, rvlist, friends) {
            @Override
            public void onSearchClick() {
                showFriendsWithSearch();
            }

            @Override
            public void onNewFriendClick() {
                // This only blanks the header's message and calls no notify method. The check
                // covers a click that arrives before showFriendState has built the header.
                if (isNotEmpty(headerItem))
                    headerItem.setMessage("");
            }

            @Override
            public void deleteItem(int position, MyFriendBean item) {
                confirmDelete(position, item);
            }

            @Override
            public void toggleConcern(int position, MyFriendBean item) {
                // When isUserBlack is 0, the user confirms before cancelFollow. Any other value
                // calls revokeCancelFollow with no dialog. onCancelFollowSuccess and
                // onRevokeCancelFollowSuccess switch the flag between 1 and 0.
                if (item.getIsUserBlack() == 0) {
                    String msg = "确认停止关注好友" + item.getName() + "的动态？";
                    getLoader().showCancelConfirm(msg, (dlg, text, which) -> {
                        if (which == 1)
                            ((MyFriendContract.MyFriendPresenter) presenter).cancelFollow(item.getUserId(), item.getRole(), position);
                    });
                } else {
                    ((MyFriendContract.MyFriendPresenter) presenter).revokeCancelFollow(item.getUserId(), item.getRole(), position);
                }
            }

            @Override
            public void addAsFriend(int position, MyFriendBean item) {
                // Kept so onFriendRequestSent knows whom to send the request to once
                // the add-friend check (checkFriendLimit) reports back.
                selectedFriend = item;
                ((MyFriendContract.MyFriendPresenter) presenter).checkFriendLimit();
            }
        };
        adapter.setLoadMoreListener(() -> {
            // A null placeholder goes at the end of the list, and its index (the new last index)
            // is passed to adapter.notifyItemInserted. page is incremented before the request.
            friends.add(null);
            adapter.notifyItemInserted(friends.size() - 1);
            ((MyFriendContract.MyFriendPresenter) presenter).loadMyFriends(++page);
        });
        rvlist.setAdapter(adapter);
    }

    @Override
    public void initData() {
        searchDialog = new SearchDialog();
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void showFriendsWithSearch() {
        // Returns early only when friends is null or has no elements. Once showFriendState has
        // run, the header alone makes it non-empty.
        if (isEmpty(friends)) return;
        // The copy is what the dialog filters, so the removals below leave the adapter's list
        // unchanged.
        List<MyFriendBean> dialogFriends = new ArrayList<>();
        dialogFriends.addAll(friends);
        // List.remove(null) removes only the first null, which is the load-more placeholder when a
        // page request is pending.
        dialogFriends.remove(null);

        // Drops the first entry whose view type is 1. The break right after the removal ends the
        // for-each before its iterator can touch the changed list.
        for (MyFriendBean item : dialogFriends) {
            if (item.getViewType() == 1) {
                dialogFriends.remove(item);
                break;
            }
        }

        // The delegate gets the cleaned copy. buildAdapter creates a second MyFriendAdapter for
        // the dialog's rows.
        searchDialog.show(context, new ListFilterDelegate<MyFriendBean>(dialogFriends) {
            @Override
            public RecyclerView.Adapter buildAdapter(RecyclerView rvList, List<MyFriendBean> data) {
                return new MyFriendAdapter(rvList.getContext(), rvList, data) {
                    // The header and search actions have no meaning inside the dialog, so these
                    // two callbacks are left empty.
                    @Override
                    public void onSearchClick() {

                    }

                    @Override
                    public void onNewFriendClick() {

                    }

                    @Override
                    public void deleteItem(int position, MyFriendBean item) {
                        // The dialog's position is replaced by the item's index in friends, so
                        // onDeleteSuccess removes the matching row from the main adapter. indexOf
                        // returns -1 when the item is missing, and onDeleteSuccess skips -1.
                        confirmDelete(friends.indexOf(item), item);
                    }

                    @Override
                    public void toggleConcern(int position, MyFriendBean item) {
                        // Maps the item to its index in friends, as deleteItem does. Unlike the
                        // main list, this path sends cancelFollow without a confirm dialog.
                        position = friends.indexOf(item);
                        if (item.getIsUserBlack() == 0) {
                            ((MyFriendContract.MyFriendPresenter) presenter).cancelFollow(item.getUserId(), item.getRole(), position);
                        } else {
                            ((MyFriendContract.MyFriendPresenter) presenter).revokeCancelFollow(item.getUserId(), item.getRole(), position);
                        }
                    }

                    @Override
                    public void addAsFriend(int position, MyFriendBean item) {
                        selectedFriend = item;
                        ((MyFriendContract.MyFriendPresenter) presenter).checkFriendLimit();
                    }
                };
            }

            @Override
            public boolean matches(MyFriendBean item, String query) {
                // A case-sensitive substring test on the name, with nullToEmpty applied to the
                // name first. For example, the query "an" matches "Dana" but not "DANA".
                return nullToEmpty(item.getName()).contains(query);
            }

            @Override
            public void loadItems(List<MyFriendBean> data) {
                // Loaded items go into the main adapter as a first page, after the header.
                adapter.setPageData(data, 1, () -> headerItem);
            }
        });
    }

    private void confirmDelete(int position, MyFriendBean item) {
        // Items with isDelete == 1 only get a toast, and no request is sent. In the other case
        // deleteFriend runs only when the dialog reports which == 1.
        if (item.getIsDelete() == 1) {
            showToast("暂不可操作");
        } else
            getLoader().showCancelConfirm("确定将好友" + item.getName() + "删除？", (dlg, text, which) -> {
                if (which == 1) {
                    ((MyFriendContract.MyFriendPresenter) presenter).deleteFriend(item.getId(), position);
                }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is refreshed only when refreshState() returns false.
        if (!((MyFriendContract.MyFriendPresenter) presenter).refreshState())
            ((MyFriendContract.MyFriendPresenter) presenter).loadNewFriendsApply();
    }

    @Override
    protected void onDestroy() {
        // Frees the loading view and closes the search dialog before the activity is torn down.
        lvLoading.release();
        searchDialog.dismiss();
        super.onDestroy();
    }

    public MyFriendContract.MyFriendPresenter newPresenter(Context mContext) {
        return new MyFriendsPresenter(mContext, this);
    }

    @Override
    public void onMemberOpened() {
        // The dialog is cleared once closed, so a second onMemberOpened finds nothing to dismiss.
        if (isNotEmpty(dialog)) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void showPayTip(String title, double order) {
        // The open-member dialog's button opens a pay chooser. Choice 1 calls payByWechat, choice
        // 2 calls payByAlipay, and any other value does nothing.
        dialog = getLoadingDialog().showOpenMemberDialog(title, order, view ->
                getLoadingDialog().showPayDialog(context, (i, dlg) -> {
                    switch (i) {
                        case 1:
                            ((MyFriendContract.MyFriendPresenter) presenter).payByWechat();
                            break;
                        case 2:
                            ((MyFriendContract.MyFriendPresenter) presenter).payByAlipay();
                            break;
                    }
                })
        );
    }

    @Override
    public void showLimitTip(String msg) {
        // The alert's button fetches a ShareBean through ShareSender and shares it to
        // SHARE_MEDIA.WEIXIN through ShareHelper.share2. If the fetch fails, the error message is
        // shown as a toast.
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
        // This is the second step of adding a friend. It sends nothing when selectedFriend is
        // null, for example when it was already cleared by onFriendAdded.
        if (isNotEmpty(selectedFriend))
            ((MyFriendContract.MyFriendPresenter) presenter).addFriend(selectedFriend.getUserId(),
                    selectedFriend.getRole(), 1);
    }

    @Override
    public void onFriendAdded() {
        // Only the selection is cleared here. No row is updated, unlike
        // NearByActivity.onFriendAdded.
        if (isNotEmpty(selectedFriend)) selectedFriend = null;
        showToast("添加成功，等待对方接受");
    }

    @Override
    public void showFriendState(String message, boolean hasNewFriend) {
        // Resets the list to just the header, hides the empty state, shows the refresh spinner and
        // requests page with its current value, which this method does not reset.
        headerItem = new MyFriendBean(message, hasNewFriend);
        friends.clear();
        friends.add(headerItem);
        adapter.notifyDataSetChanged();

        lvLoading.hideEmptyState();
        srl.setRefreshing(true);
        ((MyFriendContract.MyFriendPresenter) presenter).loadMyFriends(page);
    }

    @Override
    public void showMyFriends(List<MyFriendBean> data) {
        // Stops the spinner and passes the page number along with the data, so setPageData can
        // tell a first page from a later one.
        srl.setRefreshing(false);
        adapter.setPageData(data, page, () -> headerItem);
    }

    @Override
    public void onDeleteSuccess(int position) {
        // -1 means the item was not found in friends, as from indexOf in the search dialog, so
        // nothing is removed.
        if (position != -1) // 删除成功
            adapter.removeItemAt(position);
    }

    @Override
    public void onCancelFollowSuccess(int position) {
        if (position != -1) {
            // position indexes adapter.getData(). The flag becomes 1, which routes the next toggle
            // to revokeCancelFollow.
            MyFriendBean bean = (MyFriendBean) adapter.getData().get(position);
            bean.setIsUserBlack(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRevokeCancelFollowSuccess(int position) {
        if (position != -1) {
            // Sets the flag back to 0, so the next toggle asks for confirmation again and then
            // calls cancelFollow.
            MyFriendBean bean = (MyFriendBean) adapter.getData().get(position);
            bean.setIsUserBlack(0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        // Steps page back so the next load-more's ++page asks for the same page again. For
        // example, if page 3 fails, page becomes 2, and the next scroll to the end requests 3.
        if (page > 1) --page;
        // The retry button calls loadNewFriendsApply rather than reloading the decremented page.
        lvLoading.showLoadFailed(view -> ((MyFriendContract.MyFriendPresenter) presenter).loadNewFriendsApply());
    }
}
