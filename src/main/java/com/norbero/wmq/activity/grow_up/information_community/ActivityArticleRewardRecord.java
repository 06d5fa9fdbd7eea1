/*
 * Shows the reward records and the total reward amount for one article, page by page, and offers
 * withdrawal of that amount. initData reads the article id and asks the RewardRecordPresenter for
 * the pay-password state and the first page. Results come back in showRewardRecords and failures
 * in onRetry. pageIndex is the shared paging state: a refresh resets it to 1 and replaces the
 * list, load-more increments it and appends, and onRetry steps it back after a failed page.
 */
package com.norbero.wmq.activity.grow_up.information_community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ToastUtil;
import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.change.ChangePWSettingActivity;
import com.norbero.wmq.activity.change.ForwithdrawalActivity;
import com.norbero.wmq.adapter.grow_up.information_community.AdapterArticleRewardRecord;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.grow_up.information_community.response.GetRewardRecord;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.community.RewardRecordContract;
import com.norbero.wmq.forum.presenter.RewardRecordPresenter;

import java.util.ArrayList;
import java.util.List;

public class ActivityArticleRewardRecord extends MvpActivity implements RewardRecordContract.RewardRecordView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    AutoLoadListView listview;
    @BindView(R.id.tvMoney)
    TextView tvMoney;

    @BindView(R.id.tvNoData)
    View emptyView;

    /**
     * The adapter and the list it was built from. showRewardRecords changes this list and then
     * notifies the adapter.
     */
    private AdapterArticleRewardRecord adapter;
    private List<GetRewardRecord.RewardRecordListBean> rewardRecords;
    /**
     * Number of the page requested or last received, starting at 1.
     */
    private int pageIndex = 1;
    private int articleId = 0;

    private static final String ARTICLE_ID_EXTRA = "articleId";
    /**
     * Total from the last response's count, passed as text to the withdrawal screen; 0 until a
     * response arrives.
     */
    private double rewardMoney = 0D;

    public static void start(Context context, int articleId) {
        context.startActivity(new Intent(context, ActivityArticleRewardRecord.class)
                .putExtra(ARTICLE_ID_EXTRA, articleId));
    }


    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_record;
    }

    public RewardRecordContract.RewardRecordPresenter newPresenter(Context context) {
        return new RewardRecordPresenter(context, this);
    }

    @Override
    public void initViews() {
        title.setText(R.string.string_article_reward_record);
        // Shows a zero amount until the first page returns.
        tvMoney.setText(getString(R.string.string_money, 0D));


        listview.setSrl(srl);
        listview.setBackgroundColor(Color.WHITE);
        listview.setEmptyView(emptyView);
        // onLoadMore increments before requesting, e.g. after page 2 it asks for page 3. A pull
        // refresh hides the footer and restarts at page 1.
        listview.setPullListener(new AutoLoadListView.RefreshListener() {
            @Override
            public void onRefresh() {
                listview.hideFooter();
                loadRecords(false);
            }

            @Override
            public void onLoadMore() {
                ((RewardRecordContract.RewardRecordPresenter) presenter).loadRewardRecords(articleId, ++pageIndex);
            }
        });

        // Built only once, so repeated initViews calls keep the existing list and adapter.
        if (null == adapter) {
            if (null == rewardRecords) {
                rewardRecords = new ArrayList<>();
            }
            adapter = new AdapterArticleRewardRecord(context, rewardRecords);
            listview.setAdapter(adapter);
        }
    }


    @Override
    public void initData() {
        articleId = getIntent().getIntExtra(ARTICLE_ID_EXTRA, 0);

        // 0 is the getIntExtra default and is treated as a missing id; the screen then toasts and
        // closes after 1000 ms.
        if (articleId != 0) {
            ((RewardRecordContract.RewardRecordPresenter) presenter).loadPayPasswordState();
            loadRecords(true);
        } else {
            ToastUtil.show(context, "文章ID有误");
            srl.postDelayed(this::finish, 1000L);
        }
    }


    private void loadRecords(boolean refresh) {
        // Page 1 is set before the request, so showRewardRecords clears the old entries when the
        // response arrives.
        srl.setRefreshing(refresh);
        pageIndex = 1;
        ((RewardRecordContract.RewardRecordPresenter) presenter).loadRewardRecords(articleId, pageIndex);
    }

    @OnClick({R.id.back, R.id.btnWithdraw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnWithdraw:
                // When AppSession.isNotificationEnabled is false, a confirm dialog shows instead
                // of the withdrawal. which == 1 opens ChangePWSettingActivity, and the return
                // skips the rest.
                if (!AppSession.isNotificationEnabled) {

                    getLoader().showConfirm("您还没有设置交易密码，是否前往设置", "取消", "前往设置",
                            (dialog, text, which) -> {
                                if (which == 1) {
                                    openActivity(ChangePWSettingActivity.class);
                                }
                            });

                    return;
                } else {
                    // The amount is passed as a string built from the double, e.g. 12.5 becomes
                    // "12.5".
                    ForwithdrawalActivity.start(context, rewardMoney + "");
                }
                break;
        }
    }

    @Override
    public void showRewardRecords(GetRewardRecord result) {
        // The total is stored in rewardMoney and displayed in the same step, on every page and not
        // only the first.
        tvMoney.setText(getString(R.string.string_money, rewardMoney = result.getCount()));

        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        List<GetRewardRecord.RewardRecordListBean> list = result.getRewardRecordList();
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) {
            rewardRecords.clear();
        }
        // A null or empty page only updates the footer text. On page 1 the list has already been
        // cleared above, so it stays empty.
        if (null == list || list.isEmpty()) {
            listview.updateFooterText("没有更多数据了", false);
        } else {
            rewardRecords.addAll(list);
            // finishLoad is told whether this was the first page and how many entries it held.
            listview.finishLoad(pageIndex == 1, list.size());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        // A failed page is stepped back so the next load-more asks for it again. If page 3 fails,
        // pageIndex returns to 2 and the next request is for page 3; page 1 is never decremented.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
