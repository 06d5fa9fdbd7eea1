/*
 * Lists contacts the user can add, with a null entry always at index 0 ahead of the loaded
 * contacts. Adapter row actions either share an invite to a third-party platform or start adding a
 * friend. That add stores the contact in selectedContact and calls presenter.checkFriendLimit.
 * selectedContact is then read by onFriendRequestSent, which calls addFriend, and by
 * onFriendAdded, which marks the contact in place. showLimitTip and showPayTip show dialogs that
 * lead to an invite share or a payment call. Returning with RESULT_OK from a profile opened here
 * reloads the list.
 */
package com.norbero.wmq.activity.find.friend;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.share.ShareHelper;
import com.tool.view.LoadingView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.adapter.find.friend.ExtendContactsAdapter;
import com.norbero.wmq.app.friends.InterestUserPresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.find.friend.ExtendContactBean;
import com.norbero.wmq.friend.contract.ExtendContactContract;
import com.norbero.wmq.listener.DataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加拓展联系人
 */
public class ExtendContactsActivity extends MvpActivity<ExtendContactContract.ExtendContactPresenter> implements ExtendContactContract.ExtendContactView {
    /**
     * Matched in onActivityResult, so only a profile opened from this list can trigger the reload.
     */
    private static final int REQUEST_CODE = 0x010;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @BindView(R.id.rvlist)
    RecyclerView rvlist;

    @BindView(R.id.lvLoading)
    LoadingView lvLoading;

    private List<ExtendContactBean> contactList;
    private ExtendContactsAdapter adapter;

    /**
     * Set by onAddFriend, read by onFriendRequestSent, and cleared by onFriendAdded once the add
     * is done.
     */
    private ExtendContactBean selectedContact;
    /**
     * Holds the member dialog from showPayTip so that onMemberOpened can dismiss it.
     */
    private Dialog dialog;

    @Override
    public ExtendContactContract.ExtendContactPresenter createPresenter(Context context) {
        return new InterestUserPresenter(context,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_srl_rv_loading;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title)).setText(R.string.string_extend_contacts);
        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // A swipe reloads the contacts; showExtendContacts or onRetry turn the spinner off.
        srl.setOnRefreshListener(() -> presenter.loadExtendContacts());
        contactList = new ArrayList<>();
        // Routes the adapter's row actions: a third-party action shares an invite, and an add
        // action begins the friend-limit check.
        adapter = new ExtendContactsAdapter(context, contactList) {
            @Override
            public void onAddThirdParty(int platform) {
                shareToPlatform(platform);
            }

            @Override
            public void onAddFriend(int pos, ExtendContactBean bean) {
                selectedContact = bean;
                presenter.checkFriendLimit();
            }
        };
        adapter.setItemClickListener((view, position) -> {
            // position indexes the adapter's data, in which index 0 is the null placeholder.
            ExtendContactBean bean = adapter.getData().get(position);
            FriendInfoActivity.startForResult(ExtendContactsActivity.this, bean.getUserId(), bean.getRole(), REQUEST_CODE);
        });
        rvlist.setLayoutManager(new LinearLayoutManager(context));
        rvlist.setAdapter(adapter);
    }

    /**
     * 选择第三方平台分享
     *
     * @param platform 0 微信，1 QQ
     */
    private void shareToPlatform(int platform) {
        // First fetches the invite content, then picks the platform. 0 maps to WEIXIN and 1 to QQ;
        // any other value passes null as the media to share2.
        ShareSender.shareCircleInviteByRole(new DataListener<ShareBean>() {
            @Override
            public void onData(ShareBean shareBean) {
                SHARE_MEDIA shareMedia = null;
                switch (platform) {
                    case 0:
                        shareMedia = SHARE_MEDIA.WEIXIN;
                        break;
                    case 1:
                        shareMedia = SHARE_MEDIA.QQ;
                        break;
                }
                ShareHelper.share2(context, shareMedia, shareBean);
            }

            @Override
            public void onError(String s) {
                // A failure to fetch the share content only shows its message.
                showToast(s);
            }
        });
    }

    @Override
    public void initData() {
        // The placeholder is shown before the first reply, and the empty state is hidden so the
        // list stays visible while loading.
        contactList.add(null);
        adapter.notifyDataSetChanged();

        lvLoading.hideEmptyState();
        srl.setRefreshing(true);
        presenter.loadExtendContacts();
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
        // Runs on every resume, including the first.
        presenter.refreshState();
    }

    @Override
    protected void onDestroy() {
        lvLoading.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the opened profile returned RESULT_OK for this request code.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            srl.setRefreshing(true);
            presenter.loadExtendContacts();
        }
    }

    @Override
    public void onRetry() {
        // Only stops the spinner; no failure view is shown, and the current rows stay.
        srl.setRefreshing(false);
    }

    @Override
    public void showExtendContacts(List<ExtendContactBean> beans) {
        srl.setRefreshing(false);
        contactList.clear();
        // Re-adding null after the clear keeps the placeholder at index 0 on every reload.
        contactList.add(null);
        contactList.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMemberOpened() {
        // Dismisses the member dialog if one is held, then drops the reference.
        if (isNotEmpty(dialog)) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void showPayTip(String name, double ratio) {
        // The member dialog's button opens the pay dialog. Choice 1 calls payByWechat, 2 calls
        // payByAlipay, and any other value does nothing. The returned dialog is kept for
        // onMemberOpened.
        dialog = getLoadingDialog().showOpenMemberDialog(name, ratio, view -> getLoadingDialog().showPayDialog(context, (i, dialog2) -> {
            switch (i) {
                case 1:
                    presenter.payByWechat();
                    break;
                case 2:
                    presenter.payByAlipay();
                    break;
            }
        }));
    }

    @Override
    public void showLimitTip(String imMobile) {
        // Confirming the limit alert shares an invite to platform 0.
        getLoader().showAlertWithCallback("添加好友数限制", imMobile, "邀请好友", 3, true, (dialog1, inputText, which) -> {
            shareToPlatform(0);
        });
    }

    @Override
    public void onFriendRequestSent() {
        // Does nothing when no contact is selected.
        if (isNotEmpty(selectedContact)) {
            presenter.addFriend(selectedContact.getUserId(), selectedContact.getRole(), 1);
        }
    }

    @Override
    public void onFriendAdded() {
        if (isNotEmpty(selectedContact)) {
            // Marks the contact with state 1 locally and redraws without reloading. Clearing the
            // selection keeps a repeated callback from acting on it again.
            selectedContact.setState(1);
            selectedContact = null;
            adapter.notifyDataSetChanged();
        }
    }
}
