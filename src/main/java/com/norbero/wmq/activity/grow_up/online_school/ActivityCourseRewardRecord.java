/*
 * Lists reward records for one course page by page, shows the reward total and opens the
 * withdrawal screen. initData reads the course id from the intent; a non-zero id asks the
 * presenter for the pay password state and loads page 1, while a zero id shows a toast and closes.
 * The presenter answers through showRewardRecords or onRetry. pageNum is shared by all loads:
 * refresh sets it to 1, load more increments it, and a failure steps it back. rewardRecords is the
 * same list the adapter shows, so it is changed in place and the adapter is then notified.
 */
package com.norbero.wmq.activity.grow_up.online_school;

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
import com.norbero.wmq.adapter.grow_up.online_school.AdapterCourseRewardRecord;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.grow_up.online_school.response.GetCourseRewardRecord;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.course.CourseRewardContract;
import com.norbero.wmq.presenter.course.CourseRewardPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class ActivityCourseRewardRecord extends MvpActivity  implements CourseRewardContract.CourseRewardView{


    /**
     * Intent key written by start and read by initData; a missing extra reads as 0 and is treated
     * as an invalid id.
     */
    private static final String EXTRA_COURSE_ID = "courseId";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    AutoLoadListView listview;
    @BindView(R.id.tvNoData)
    View emptyView;
    @BindView(R.id.tvMoney)
    TextView tvMoney;

    private AdapterCourseRewardRecord rewardRecordAdapter;

    private List<GetCourseRewardRecord.RewardRecordListBean> rewardRecords;

    /**
     * Last total received from the server; it is both shown in tvMoney and passed as text to the
     * withdrawal screen.
     */
    private double money;

    /**
     * 1-based page index of the most recent request.
     */
    private int pageNum = 1;
    private int courseId = 0;

    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_record;
    }

    @Override
    public void initViews() {
        title.setText(R.string.string_course_reward_record);

        // Shows 0.0 until the first response arrives.
        tvMoney.setText(getString(R.string.string_money,0.0));

        listview.setSrl(srl);
        listview.setBackgroundColor(Color.WHITE);
        listview.setEmptyView(emptyView);

        listview.setPullListener(new AutoLoadListView.RefreshListener() {
            @Override
            public void onRefresh() {
                listview.resetLoadState();
                refreshData(false);
            }

            // Load more increments pageNum before the request, e.g. 1 becomes 2; if the request
            // fails, onRetry steps it back.
            @Override
            public void onLoadMore() {
                ((CourseRewardContract.CourseRewardPresenter) presenter).loadRewards(courseId, ++pageNum);
            }
        });
        // Guard so a repeated initViews keeps the existing adapter and list rather than binding
        // new ones.
        if(rewardRecordAdapter == null) {
            if(rewardRecords == null) {
                rewardRecords = new ArrayList<>();
            }
            rewardRecordAdapter = new AdapterCourseRewardRecord(context, rewardRecords);
            listview.setAdapter(rewardRecordAdapter);
        }
    }

    @Override
    public void initData() {
        courseId = getIntent().getIntExtra(EXTRA_COURSE_ID, 0);
        if(courseId != 0) {
            ((CourseRewardContract.CourseRewardPresenter) presenter).loadPayPasswordState();
            refreshData(true);
        } else {
            ToastUtil.show(context, "文章ID有误");
            // Closes after 1000 ms so the toast stays visible; srl only supplies the handler for
            // the delayed post.
            srl.postDelayed(this::finish, 1000);
        }
    }

    private void refreshData(boolean isShowDialog) {

        // true for the first load from initData, false when it comes from a pull refresh.
        srl.setRefreshing(isShowDialog);
        // Back to page 1 so showRewardRecords replaces the list instead of appending to it.
        pageNum = 1;
        ((CourseRewardContract.CourseRewardPresenter) presenter).loadRewards(courseId, pageNum);
    }

    @OnClick({R.id.back, R.id.btnWithdraw})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.btnWithdraw:
                // When AppSession.isNotificationEnabled is false, a dialog is shown instead of the
                // withdrawal screen.
                if (!AppSession.isNotificationEnabled) {
                    getLoader().showConfirm("您还没有设置交易密码，是否前往设置", "取消", "前往设置", (dialog, s, i) -> {
                        // Only choice index 1 opens the password settings screen; any other choice
                        // just closes the dialog.
                        if (i == 1) {
                            openActivity(ChangePWSettingActivity.class);
                        }
                    });
                } else {
                    // The amount is passed as text from string concatenation, e.g. 12.5 becomes
                    // "12.5".
                    ForwithdrawalActivity.start(context,money+"");
                }
                break;
        }
    }

    public CourseRewardContract.CourseRewardPresenter newPresenter(Context context) {
        return new CourseRewardPresenterImpl(context, this);
    }

    public static void start(Context context, int courseId) {
        context.startActivity(new Intent(context, ActivityCourseRewardRecord.class).putExtra(EXTRA_COURSE_ID, courseId));
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        // Rolls back the failed page so the next load more asks for it again: a failed page 3
        // leaves pageNum at 2, and the next onLoadMore raises it back to 3. It never drops below
        // 1.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void showRewardRecords(GetCourseRewardRecord rewardRecord) {
        // The assignment inside the call both stores the total in money and formats it for
        // display.
        tvMoney.setText(getString(R.string.string_money,money = rewardRecord.getCount()));
        if(srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        List<GetCourseRewardRecord.RewardRecordListBean> dataList = rewardRecord.getRewardRecordList();
        // A first-page response replaces the whole list; later pages are appended.
        if(pageNum == 1) {
            rewardRecords.clear();
        }
        // An empty page only changes the footer and leaves pageNum as it is; when page 1 is empty,
        // the list has just been cleared and the empty view shows.
        if(dataList == null || dataList.isEmpty()) {
            listview.updateFooterText("没有更多数据了", false);
        } else {
            rewardRecords.addAll(dataList);
            listview.finishLoad(pageNum == 1, dataList.size());
        }

        // Runs in every case so a cleared or appended list is redrawn.
        rewardRecordAdapter.notifyDataSetChanged();
    }
}
