/*
 * Shows the user's membership screen: a horizontal carousel of four level cards, a four-column
 * grid of held privileges, an upgrade banner and an invite area. initViews wires the lists and
 * pull-to-refresh, and initData asks the presenter to load. The presenter answers with showMyVip
 * on success or onRetry on failure. showMyVip fans one MyVipBean out to the card, upgrade, invite
 * and privilege helpers, then scrolls the carousel to the user's level. The card and privilege
 * lists are created in initViews and refilled in place later, so initViews must run before any
 * result arrives.
 */
package com.norbero.wmq.activity.mine.vip;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tool.util.share.ShareHelper;
import com.tool.view.LoadingView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.carousel.ScaleCarouselHelper;
import com.norbero.wmq.adapter.mine.vip.VipAdapter;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.mine.vip.MyVipBean;
import com.norbero.wmq.bean.mine.vip.VipPrivilegeBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.mvp.impl.mine.vip.MyVipPresenterImpl;
import com.norbero.wmq.contract.mine.vip.MyVipContract;
import com.norbero.wmq.listener.DataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 我的会员
 */

public class MyVipActivity extends MvpActivity implements MyVipContract.MyVipView {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rvCard)
    RecyclerView rvCard;
    @BindView(R.id.rvPrivilege)
    RecyclerView rvPrivilege;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;
    @BindView(R.id.rlUpgrade)
    ViewGroup rlUpgrade;
    @BindView(R.id.tvInviteDesc)
    TextView tvInviteDesc;
    @BindView(R.id.btn)
    TextView btn;


    private VipAdapter.VipCardAdapter cardAdapter;
    private List<MyVipBean> cardList;
    /**
     * Number of membership levels that get a card; also reused as the column count of the
     * privilege grid.
     */
    private static final int MAX_CARDS = 4;
    private VipAdapter.PrivilegeGridAdapter privilegeAdapter;
    private List<VipPrivilegeBean> privilegeList;
    private ScaleCarouselHelper cardSnapHelper;

    @Override
    public BasePresenter createPresenter(Context context) {
        // Delegates to buildPresenter, so the presenter created here is the MyVipPresenter that
        // the casts elsewhere in this class expect.
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vip;
    }

    @Override
    public void initViews() {
        setViewText(findViewById(R.id.title), getTitle().toString());
        btn.setText(R.string.string_invite);
        srl.setColorSchemeColors(ContextCompat.getColor(context, R.color.wmq));
        // Pull-to-refresh reruns the same load as initData; the spinner is stopped again in
        // showMyVip or onRetry.
        srl.setOnRefreshListener(() -> ((MyVipContract.MyVipPresenter) presenter).loadMyVip());

        // Sized for the four level cards and handed to cardAdapter; refreshCards refills this same
        // list and then notifies the adapter rather than replacing it.
        cardList = new ArrayList<>(MAX_CARDS);
        cardAdapter = new VipAdapter.VipCardAdapter(context, cardList);
        rvCard.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvCard.setAdapter(cardAdapter);
        // Kept in a field because showMyVip later uses it to scroll the carousel to the user's
        // level page.
        cardSnapHelper = new ScaleCarouselHelper();
        cardSnapHelper.attach(rvCard);

        privilegeList = new ArrayList<>();
        privilegeAdapter = new VipAdapter.PrivilegeGridAdapter(context, privilegeList);
        rvPrivilege.setFocusable(false);
        rvPrivilege.setNestedScrollingEnabled(false);
        // Four columns, using MAX_CARDS as the span count.
        rvPrivilege.setLayoutManager(new GridLayoutManager(context, MAX_CARDS));
        rvPrivilege.setAdapter(privilegeAdapter);
    }

    @Override
    public void initData() {
        ((MyVipContract.MyVipPresenter) presenter).loadMyVip();
    }


    private void showVipState(MyVipBean data) {
        refreshCards(data);

        // Hidden first, so only the one qualifying case below shows the banner: expireState 0 with
        // vip 2 shows it, while vip 4 or any other expireState leaves it hidden.
        rlUpgrade.setVisibility(View.GONE);
        switch (data.getExpireState()) {
            case 0:
                if (data.getVip() < MAX_CARDS) {
                    rlUpgrade.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private void refreshCards(MyVipBean data) {
        // Guards against a result arriving before initViews has created the list.
        if (cardList == null) return;

        //清空所有卡
        if (!cardList.isEmpty()) cardList.clear();

        //填充空数据
        fillCardPlaceholders();

        //替换真实数据
        int vip = data.getVip();
        // Levels 1 to 4 map to slots 0 to 3, so vip 2 puts the bean at index 1 and leaves the
        // other three slots null for the adapter. vip 0 leaves all four as placeholders.
        if (vip > 0) {
            cardList.set(vip - 1, data);
        }

        cardAdapter.notifyDataSetChanged();
    }

    private void fillCardPlaceholders() {
        // Adds four null entries so that set(vip - 1, ...) in refreshCards has a slot to replace.
        for (int i = 0; i < MAX_CARDS; i++) {
            cardList.add(null);
        }
    }

    private void updateInviteInfo(MyVipBean data) {
        // Level 2 or above enables inviting: the text shows the remaining invitation count and the
        // bottom button bar is shown. Otherwise the text is cleared and the bar hidden.
        boolean canInvite = data.getVip() >= 2;
        if (canInvite) {
            tvInviteDesc.setText(getString(R.string.string_can_invite_to_learn_num,
                    data.getSurplusInvitationNum()));
        } else {
            tvInviteDesc.setText("");
        }
        ButterKnife.findById(this, R.id.llBottomBtn).setVisibility(canInvite ? View.VISIBLE : View.GONE);
    }

    private void updatePrivileges(MyVipBean data) {
        privilegeList.clear();

        //已有权益
        List<VipPrivilegeBean> myPrivilege = data.getMyPrivilegeList();
        if (isNotEmpty(myPrivilege)) {
            // Walks backwards so removing index i never shifts an entry that has not been checked
            // yet. The removals act on the list returned by the bean, before its entries are
            // copied into privilegeList.
            for (int i = myPrivilege.size() - 1; i >= 0; i--) {
                //去掉状态为1的权益
                if (myPrivilege.get(i).getState() == 1) {
                    myPrivilege.remove(i);
                }
            }
            privilegeList.addAll(myPrivilege);
        }

        privilegeAdapter.notifyDataSetChanged();
    }

    /**
     * One handler for the four bound views. Both the upgrade banner and the all-privileges link
     * open BuyVipActivity; the link also passes a title extra.
     */
    @OnClick({R.id.back, R.id.rlUpgrade, R.id.tvAllPrivilege, R.id.btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rlUpgrade:
                //升级VIP
                openActivity(BuyVipActivity.class);
                break;
            case R.id.tvAllPrivilege:
                startActivity(new Intent(context, BuyVipActivity.class)
                        .putExtra("title", getString(R.string.string_all_privilege)));
                break;
            case R.id.btn:
                // Fetches the share data first. On success it is shared to SHARE_MEDIA.WEIXIN; on
                // failure the error message is shown as a toast.
                ShareSender.shareCircleInviteNew(new DataListener<ShareBean>() {
                    @Override
                    public void onData(ShareBean data) {
                        ShareHelper.share2(context, SHARE_MEDIA.WEIXIN, data);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
                break;
        }
    }

    public MyVipContract.MyVipPresenter buildPresenter(Context context) {
        return new MyVipPresenterImpl(context, this);
    }

    @Override
    public void showMyVip(MyVipBean data) {
        //更新会员等级
        AppSession.unreadCount = data.getVip();

        showVipState(data);
        updateInviteInfo(data);
        updatePrivileges(data);

        //滑动到指定位置
        int vip = data.getVip();
        // Scrolls to the card filled in refreshCards: vip 3 goes to page 2, while vip 0 stays on
        // page 0 because no card is filled.
        cardSnapHelper.scrollToPage(vip > 0 ? vip - 1 : vip);

        // Ends the pull-to-refresh spinner, then updates the loading view now that data is shown.
        srl.setRefreshing(false);
        lvLoading.toggleEmptyState(true);
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        // Shows the failure state with a retry action that reloads through the presenter.
        lvLoading.showLoadFailed(v -> ((MyVipContract.MyVipPresenter) presenter).loadMyVip());
    }

}
