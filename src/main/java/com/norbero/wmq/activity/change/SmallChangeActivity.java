/*
 * Wallet change page: shows the change balance and a paged list of transaction records through an
 * IndexContract presenter built as a BankPresenter. onResume reloads the wallet index, whose reply
 * sets the balance and may show a one-time trade-password hint. initData and the adapter's
 * load-more callback fetch record pages by pageNumber. The withdraw button routes to
 * trade-password setup when AppSession says none is set, and otherwise to ForwithdrawalActivity
 * with the balance from the index list.
 */
package com.norbero.wmq.activity.change;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.PrefsHelper;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.mvp.contract.home.IndexContract;
import com.norbero.wmq.adapter.TransactionRecordAdapter;
import com.norbero.wmq.bank.BankPresenter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v2.result.BankRecords;
import com.norbero.wmq.bean.bean_v2.result.IndexBean;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释：我的零钱页面
 */
public class SmallChangeActivity extends MvpActivity implements IndexContract.View2 {
    /**
     * Preference flag that keeps the trade-password hint from showing again while this activity
     * lives; releaseResources removes it.
     */
    private static final String PREF_KEY = "SettingPassWord";

    @BindView(R.id.lvLoading)
    LoadingView lvLoading;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;

    @BindView(R.id.rvlist)
    RecyclerView rvlist;

    private TransactionRecordAdapter recordAdapter;
    private List<BankRecords> recordList;
    private List<IndexBean> indexList;
    @BindView(R.id.flDealPwHint)
    View flDealPwHint;

    /**
     * Record page last requested; starts at 1 and is incremented by load-more before each request.
     */
    private int pageNumber = 1;

    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smallchange;
    }

    @Override
    public void initViews() {
        title.setText(R.string.string_change_pay);
        toolbar.setNavigationOnClickListener(view -> finish());

        recordList = new ArrayList<>();
        recordAdapter = new TransactionRecordAdapter(context, rvlist, recordList);
        recordAdapter.setLoadMoreListener(() -> {
            // Appends a null entry at the end and notifies the adapter of that insertion, then
            // requests the next page, e.g. page 2 after the first load.
            recordList.add(null);
            recordAdapter.notifyItemInserted(recordList.size() - 1);
            ((IndexContract.Presenter) presenter).loadBankRecords(++pageNumber);
        });
        rvlist.setAdapter(recordAdapter);
    }

    @Override
    public void initData() {
        //加载数据
        pageNumber = 1;
        ((IndexContract.Presenter) presenter).loadBankRecords(pageNumber);
    }

    @OnClick({R.id.sc_management, R.id.right, R.id.sc_withdraws})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sc_management:  //银行卡管理
                openActivity(ActivityBankManager.class);
                break;
            case R.id.right: //提现设置
                openActivity(ActivityGetcashSetting.class);
                break;
            case R.id.sc_withdraws://提现
                if (!AppSession.isNotificationEnabled) {
                    getLoader().showConfirm("您还没有设置交易密码，是否前往设置", "取消", "前往设置", (d, s, p) -> {
                        // The dialog is dismissed whichever choice is made; only p equal to 1
                        // opens the setup flow.
                        if (p == 1) {
                            openActivity(ChangePWSettingActivity.class);
                        }
                        d.dismiss();
                    });
                } else if (indexList != null && indexList.size() > 1) {
                    ForwithdrawalActivity.start(context, indexList.get(1).getValue() + "");
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        ((IndexContract.Presenter) presenter).loadWalletIndex();
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Clearing the flag lets the hint appear again on a later visit if the trade password is
        // still unset.
        PrefsHelper.remove(PREF_KEY);
    }

    /**
     * 返回一个自己的Presenter
     */
    public IndexContract.Presenter buildPresenter(Context context) {
        return new BankPresenter(context, this);
    }

    @Override
    public void showIndexList(List<IndexBean> list) {
        indexList = list;
        double balance = IndexBean.balance(indexList);
        tvTotalMoney.setText(balance + "");
        // The hint shows only when no trade password is set and the flag is absent; writing the
        // flag first keeps later onResume reloads from showing it again, and tapping the hint
        // hides it.
        if (!AppSession.isNotificationEnabled && !PrefsHelper.contains(PREF_KEY)) {
            PrefsHelper.putBoolean(PREF_KEY, true);
            flDealPwHint.setVisibility(View.VISIBLE);
            flDealPwHint.setOnClickListener(v -> v.setVisibility(View.GONE));
        }

    }

    @Override
    public void showBankRecords(List<BankRecords> list) {
        // The adapter receives the page number with the data; the empty state then depends on
        // whether recordList holds any entries.
        recordAdapter.setPageData(list, pageNumber);
        lvLoading.showEmptyState(isNotEmpty(recordList), "暂无交易记录");
    }

    @Override
    public void onRetry() {
        // The retry reloads the current pageNumber, so a failed load-more asks for the same page
        // again.
        lvLoading.showLoadFailed(v -> ((IndexContract.Presenter) presenter).loadBankRecords(pageNumber));
    }
}
