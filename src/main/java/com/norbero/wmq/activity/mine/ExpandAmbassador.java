/*
 * Shows the invite-earnings part of the referral screen, under the web page that WebViewActivity
 * hosts. Two presenters feed it. The presenter from createPresenter loads the income line and the
 * per-tab counts. listPresenter, built in initViews, loads the invited list for the selected role.
 * initData needs initViews to have run first, because it goes through listPresenter and the
 * adapter. Tapping a tab changes listType, empties the shared list and reloads it, and each list
 * result refills that same List object.
 */
package com.norbero.wmq.activity.mine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.adapter.mine.InvitegiftDetailAdapter2;
import com.norbero.wmq.bean.mine.InvitegiftCountResult;
import com.norbero.wmq.bean.mine.InvitegiftListDetailBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contacts.InviteGiftCountContract;
import com.norbero.wmq.contacts.InviteGiftListContract;
import com.norbero.wmq.contacts.impl.InviteCountPresenter;
import com.norbero.wmq.contacts.impl.InviteGiftPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友(推广大使): 网页部分是推广页 commonExtensionUrl + 用户 id, 由调用处传入;
 * 下面是我的邀请收益: 积分收入、已邀请的个人和企业人数, 以及按个人/企业分开的邀请列表。
 */
public class ExpandAmbassador extends WebViewActivity<InviteGiftCountContract.InviteGiftCountPresenter>
        implements InviteGiftCountContract.InviteGiftCountView, InviteGiftListContract.InviteGiftListView {

    /**
     * 邀请列表的类型, 与角色编号一致: 0 个人, 1 企业
     */
    private static final String typePersonal = "0";
    /**
     * These type strings are passed unchanged to loadInviteGiftList and compared with listType to
     * pick the highlighted tab.
     */
    private static final String typeCompany = "1";

    private TextView integralIncomeView;
    private TextView tabPersonal;
    private TextView tabCompany;
    private LoadingView lvLoading;
    private InvitegiftDetailAdapter2 adapter;
    /**
     * 适配器只弱引用数据, 这里保持强引用
     */
    private final List<InvitegiftListDetailBean> invitedList = new ArrayList<>();
    private InviteGiftListContract.InviteGiftListPresenter listPresenter;
    /**
     * Starts on the personal tab, so the first load and the first tab colouring both use "0".
     */
    private String listType = typePersonal;

    @Override
    public InviteGiftCountContract.InviteGiftCountPresenter createPresenter(Context context) {
        return new InviteCountPresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expand_ambassador;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The list presenter is not the one createPresenter returns. It is kept in its own field
        // and released in onDestroy.
        listPresenter = new InviteGiftPresenter(context, this);
        integralIncomeView = (TextView) findViewById(R.id.tvIntegralIncome);
        tabPersonal = (TextView) findViewById(R.id.tvTabPersonal);
        tabCompany = (TextView) findViewById(R.id.tvTabCompany);
        lvLoading = (LoadingView) findViewById(R.id.lvLoading);
        tabPersonal.setOnClickListener(v -> selectTab(typePersonal));
        tabCompany.setOnClickListener(v -> selectTab(typeCompany));

        RecyclerView inviteList = (RecyclerView) findViewById(R.id.rvInvite);
        inviteList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets invitedList itself, so changes to that list followed by
        // notifyDataSetChanged are what update the rows.
        adapter = new InvitegiftDetailAdapter2(context, invitedList);
        inviteList.setAdapter(adapter);
        // Colours the tabs for the starting listType before any click.
        updateTabs();
    }

    @Override
    public void initData() {
        // Expects a signed-in user, because getUserInfo() is dereferenced directly here and in
        // loadInvitedList.
        presenter.loadInviteGiftCount(AppSession.getUserInfo().getId());
        loadInvitedList();
    }

    private void selectTab(String type) {
        // Tapping the tab that is already selected triggers no reload.
        if (type.equals(listType)) {
            return;
        }
        listType = type;
        updateTabs();
        // The old rows are cleared at once, so the previous tab's entries do not stay on screen
        // while the new list loads.
        invitedList.clear();
        adapter.notifyDataSetChanged();
        loadInvitedList();
    }

    private void updateTabs() {
        int selectedColor = getResources().getColor(R.color.wmq);
        int normalColor = getResources().getColor(R.color.color_666666);
        tabPersonal.setTextColor(typePersonal.equals(listType) ? selectedColor : normalColor);
        tabCompany.setTextColor(typeCompany.equals(listType) ? selectedColor : normalColor);
    }

    private void loadInvitedList() {
        listPresenter.loadInviteGiftList(AppSession.getUserInfo().getId(), listType);
    }

    @Override
    public void showInviteGiftCount(InvitegiftCountResult result) {
        // The counts go into the tab labels. For example, a personal count of 3 gives "个人用户（3）",
        // and the text colours set by updateTabs are kept.
        setViewText(integralIncomeView, "积分收入：" + result.getIntegralIncome());
        setViewText(tabPersonal, "个人用户（" + result.getPersonalCount() + "）");
        setViewText(tabCompany, "企业用户（" + result.getCompanyCount() + "）");
    }

    @Override
    public void showInviteGiftList(List<InvitegiftListDetailBean> beanList) {
        // The contents are replaced in place rather than the list being reassigned, so the
        // adapter's reference still points at the shown data.
        invitedList.clear();
        invitedList.addAll(beanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        lvLoading.setLoadingVisible(true);
    }

    @Override
    public void showEmptyState(boolean hide, String tip) {
        lvLoading.showEmptyState(hide, tip);
    }

    @Override
    public void showLoadFailed(View.OnClickListener l) {
        lvLoading.showLoadFailed(l);
    }

    @Override
    protected void onDestroy() {
        // Guarded because listPresenter is only assigned in initViews.
        if (listPresenter != null) {
            listPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
