/*
 * Shows the user's exam records in a pull-to-refresh list that loads more rows as it scrolls,
 * under a header with the avatar, name, attempt count, average and best score. initViews inflates
 * the header and a no-data view, wires the refresh and load-more callbacks and attaches an adapter
 * backed by examList. initData asks the presenter for the statistics and for page 1, and the
 * presenter answers through showExamStat and showMyExams. The page field links requests and
 * replies: a refresh resets it to 1, load-more increments it, and showMyExams replaces the list on
 * page 1 and appends on later pages.
 */
package com.norbero.wmq.fragment.grow_up.exam;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.exam.MyExamsContract;
import com.norbero.wmq.activity.grow_up.exam.CompetitionSubjectActivity;
import com.norbero.wmq.adapter.grow_up.exam.AdapterExamRecord;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.grow_up.exam.response.MyExamStatResponse;
import com.norbero.wmq.bean.grow_up.exam.response.MyExamsResponse;
import com.norbero.wmq.exam.presenter.MyExamPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试次数fragment
 */
public class ExamCountFragment extends MvpFragment implements MyExamsContract.MyExamsView {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    AutoLoadListView listview;
    /**
     * Shared with the adapter: it is changed in place and followed by notifyDataSetChanged, never
     * swapped for a new list.
     */
    private List<MyExamsResponse> examList;
    private AdapterExamRecord adapter;
    private View headerView;
    private View noDataView;
    private ImageView ivFace;
    private TextView tvName;
    private TextView tvExamNum;
    private TextView tvAverageScore;
    private TextView tvHighScore;
    private MyExamStatResponse examStat;
    /**
     * One-based number of the page last requested; showMyExams reads it to choose between
     * replacing and appending.
     */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    /**
     * Overridable factory, so a subclass can supply another presenter that still targets this
     * view.
     */
    protected MyExamPresenter newPresenter(Context context) {
        return new MyExamPresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_srl_listview;
    }

    @Override
    public void initViews() {
        // Both views are inflated with no parent; the header is added once, while noDataView is
        // added and removed as an extra header depending on the result.
        headerView = View.inflate(context, R.layout.include_header_exam_count, null);
        noDataView = View.inflate(context, R.layout.include_no_data, null);
        ivFace = headerView.findViewById(R.id.civFace);//头像
        tvName = headerView.findViewById(R.id.tvName);//名字
        tvExamNum = headerView.findViewById(R.id.tvExamNum);//答题次数
        tvAverageScore = headerView.findViewById(R.id.tvAverageScore);//平均成绩
        tvHighScore = headerView.findViewById(R.id.tvHighScore);//最高成绩

        listview.setSrl(srl);
        listview.setBackgroundColor(Color.WHITE);
        listview.addHeaderView(headerView);
        listview.setVerticalScrollBarEnabled(false);
        listview.setPullListener(new AutoLoadListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // The footer is hidden before a pull refresh so a stale "no more data" text does
                // not show over the new first page.
                listview.hideFooter();
                refreshData();
            }

            // page is incremented before the request, so after page 1 the next request is for page
            // 2, and showMyExams then appends.
            @Override
            public void onLoadMore() {
                ((MyExamsContract.MyExamsPresenter) presenter).loadMyExams(++page);
            }
        });

        //点击item跳转到考试科目分类页面
        listview.setOnItemClickListener((parent, view, position, rowId) -> {
            // Position 0 is the header, so list item i sits at position i + 1; with three records,
            // positions 1 to 3 map to indices 0 to 2, and a tap on the header is ignored.
            if (position <= examList.size() && position != 0) {
                int id = examList.get(position - 1).getId();
                CompetitionSubjectActivity.startWithJoinId(context, "" + id);
            }
        });

        //考试记录
        if (adapter == null) {
            // The null checks keep an existing list and adapter if initViews runs again for the
            // same instance.
            if (examList == null) {
                examList = new ArrayList<>();
            }
            adapter = new AdapterExamRecord(context, examList);
            listview.setAdapter(adapter);
        }

        //加载个人信息
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        if (userInfo != null) {
            String img;
            // Role 0 uses the personal avatar; any other role uses the company avatar.
            if (userInfo.getRole() == 0) {
                img = userInfo.getFace();
            } else {
                img = userInfo.getCompanyFace();
            }
            // The session values fill the header at once; showExamStat later overwrites face and
            // name with the server's values.
            ImageUtil.loadImage(context, nullToEmpty(img), ivFace, R.drawable.nofile);
            setViewText(tvName, userInfo.getTruename());
        }

    }

    @Override
    public void initData() {
        ((MyExamsContract.MyExamsPresenter) presenter).loadStat();
        refreshData();
    }

    @Override
    public void showExamStat(MyExamStatResponse stat) {
        examStat = stat;
        // A null statistics reply leaves the header as it was.
        if (examStat != null) {
            ImageUtil.loadImage(context, nullToEmpty(examStat.getFace()), ivFace, R.drawable.nofile);
            setViewText(tvName, examStat.getTruename());
            // The average is truncated by the int cast, so 87.6 is shown as "87".
            setViewText(tvAverageScore, "" + (int) examStat.getAvgScore());
            setViewText(tvExamNum, "" + examStat.getCount());
            setViewText(tvHighScore, "" + examStat.getMaxScore());
        }
    }

    @Override
    public void showMyExams(List<MyExamsResponse> stat) {

        // Stops the pull-to-refresh spinner whether the reply is empty or not.
        if (srl.isRefreshing()) srl.setRefreshing(false);
        // The empty view is removed first so that adding it again below never leaves it in the
        // list twice.
        listview.removeHeaderView(noDataView);
        if (stat == null || stat.isEmpty()) {
            listview.updateFooterText("没有更多数据了", false);
            // On page 1 an empty reply clears the old rows and shows the empty view; on later
            // pages the rows already loaded stay.
            if (page == 1) {
                examList.clear();
                adapter.notifyDataSetChanged();
                listview.addHeaderView(noDataView);
            }
            return;
        }

        if (page == 1) examList.clear();
        examList.addAll(stat);
        adapter.notifyDataSetChanged();
        // Tells the list whether this was the first page and how many rows came, so it can settle
        // its load-more state.
        listview.finishLoad(page == 1, stat.size());
    }

    private void refreshData() {
        // Each refresh starts again from page 1 and reloads the statistics along with the first
        // page.
        page = 1;
        ((MyExamsContract.MyExamsPresenter) presenter).loadStat();
        ((MyExamsContract.MyExamsPresenter) presenter).loadMyExams(page);
    }

}
