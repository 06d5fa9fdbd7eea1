/*
 * Shows an exam ranking with the user's own results in a header, the top three in separate header
 * slots and everyone else in the list below. A radio group picks the mock ranking (type 2) or the
 * official one (type 3); checking a button or pulling to refresh asks the presenter for that type,
 * and the presenter answers through showRankList. showRankList stores the reply, manages the empty
 * view and calls bindRankList, which fills the header, moves up to three leading items out of the
 * shared items list into the slots and refreshes the adapter. If the official ranking comes back
 * null, the selection switches to mock, and the checked-change listener reloads. The hosting
 * activity must be a MyGradeActivity, because bindRankList casts to it.
 */
package com.norbero.wmq.fragment.grow_up.exam;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.exam.RankListContract;
import com.norbero.wmq.activity.grow_up.exam.MyGradeActivity;
import com.norbero.wmq.adapter.grow_up.exam.AdapterRankList;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.grow_up.exam.response.RankListResponse;
import com.norbero.wmq.exam.presenter.RankListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜fragment
 */
public class RankListFragment extends MvpFragment implements RankListContract.RankListView {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private RadioGroup rgRanking;
    /**
     * Shared with the adapter; after bindRankList it holds only the entries from fourth place on.
     */
    private List<RankListResponse.ItemsBean> items;
    private AdapterRankList adapter;
    private View headerView;
    private View noDataView;
    private ImageView ivFace;
    private TextView tvName;
    private TextView tvRankNum;
    private TextView tvAverageScore;
    private TextView tvAverageTime;
    private TextView tvLastTime;
    private TextView tvLastScore;
    private View rlFirst;
    private View rlSecond;
    private View rlThird;
    /**
     * -2 until the first non-null ranking reply arrives, then the reply's join id; callers read it
     * through getJoinId.
     */
    private int joinId = -2;
    private RankListResponse rankList;
    private View llFrontThree;
    private TextView tvName01;
    private TextView tvScoreTime01;
    private TextView tvName02;
    private TextView tvScoreTime02;
    private TextView tvName03;
    private TextView tvScoreTime03;
    private ImageView ivFace01;
    private ImageView ivFace03;
    private ImageView ivFace02;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    /**
     * Overridable factory, so a subclass can supply another presenter for this view.
     */
    protected RankListContract.RankListPresenter newPresenter(Context context) {
        return new RankListPresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_srl_listview;
    }

    @Override
    public void initViews() {
        srl.setBackgroundColor(Color.WHITE);
        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));

        // Inflated without a parent and added as a list header; noDataView is added and removed as
        // a second header when there is no data.
        headerView = View.inflate(context, R.layout.include_header_ranklist, null);
        noDataView = View.inflate(context, R.layout.include_no_data, null);
        tvAverageScore = headerView.findViewById(R.id.tvAverageScore);//平均成绩
        tvAverageTime = headerView.findViewById(R.id.tvAverageTime);//用时
        ivFace = headerView.findViewById(R.id.civFace);//头像
        tvRankNum = headerView.findViewById(R.id.tvRankNum);//排名
        tvName = headerView.findViewById(R.id.tvName);//名字
        rgRanking = headerView.findViewById(R.id.rgRanking);//排行筛选
        tvLastTime = headerView.findViewById(R.id.tvLastTime);//最后一次测试
        tvLastScore = headerView.findViewById(R.id.tvLastScore);//最后一次测试的得分
        llFrontThree = headerView.findViewById(R.id.llFrontThree);//前三名集合
        //前三名
        ivFace01 = headerView.findViewById(R.id.civFace01);//1号的头像
        tvName01 = headerView.findViewById(R.id.tvName01);//1号的昵称
        tvScoreTime01 = headerView.findViewById(R.id.tvScoreTime01);//1号的分数和用时
        ivFace02 = headerView.findViewById(R.id.civFace02);//2号的头像
        tvName02 = headerView.findViewById(R.id.tvName02);//2号的昵称
        tvScoreTime02 = headerView.findViewById(R.id.tvScoreTime02);//2号的分数和用时
        ivFace03 = headerView.findViewById(R.id.civFace03);//3号的头像
        tvName03 = headerView.findViewById(R.id.tvName03);//3号的昵称
        tvScoreTime03 = headerView.findViewById(R.id.tvScoreTime03);//3号的分数和用时
        rlFirst = headerView.findViewById(R.id.rl_01);//1号的容器
        rlSecond = headerView.findViewById(R.id.rl_02);//2号的容器
        rlThird = headerView.findViewById(R.id.rl_03);//3号的容器

        // The header is added before setAdapter, which older ListView versions require.
        listview.addHeaderView(headerView);
        listview.setVerticalScrollBarEnabled(false);

        if (adapter == null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            adapter = new AdapterRankList(context, items);
            listview.setAdapter(adapter);
        }

        //初始化的时候加载用户的头像和昵称
        CommonUserInfoResult result = AppSession.getUserInfo();
        String cover;
        // Role 0 uses the personal avatar; any other role uses the company avatar.
        if (result.getRole() == 0) {
            cover = result.getFace();
        } else {
            cover = result.getCompanyFace();
        }
        ImageUtil.loadImage(context, nullToEmpty(cover), ivFace, R.drawable.nofile);//头像
        setViewText(tvName, result.getTruename());//昵称
        // Placeholders stay until a ranking reply fills in the real last test time and score.
        setViewText(tvLastTime, "无");//最后一次测试
        setViewText(tvLastScore, "得分0分");//得分
        // Listeners are attached last because the lambdas use rgRanking and srl, found just above.
        setListeners();
    }

    private void setListeners() {


        //刷新排行榜数据
        srl.setOnRefreshListener(() -> {
            int type;
            // Maps the checked button to a ranking type; when nothing or some other id is checked,
            // it falls back to the mock type 2.
            switch (rgRanking.getCheckedRadioButtonId()) {
                case R.id.rbMoniRank:
                    type = 2;
                    break;
                case R.id.rbOfficialRank:
                    type = 3;
                    break;
                default:
                    type = 2;
                    break;
            }
            ((RankListContract.RankListPresenter) presenter).loadRankList(type);
        });

        //排行榜类型的点击事件
        rgRanking.setOnCheckedChangeListener((group, checkedId) -> {
            // Each change issues a request and shows the spinner; the call to rgRanking.check in
            // showRankList also lands here.
            switch (checkedId) {
                case R.id.rbMoniRank:
                    //模拟排行
                    ((RankListContract.RankListPresenter) presenter).loadRankList(2);
                    break;
                case R.id.rbOfficialRank:
                    //正式排行
                    ((RankListContract.RankListPresenter) presenter).loadRankList(3);
                    break;
            }
            srl.setRefreshing(true);
        });
    }

    public int getJoinId() {
        return joinId;
    }

    /**
     * The first load always asks for the mock ranking, type 2.
     */
    @Override
    public void initData() {
        ((RankListContract.RankListPresenter) presenter).loadRankList(2);
    }

    @Override
    public void showRankList(RankListResponse list) {
        // The spinner stops on every reply, including a null one.
        srl.setRefreshing(false);
        // Removed first so that the empty view is never added twice.
        listview.removeHeaderView(noDataView);
        if (list != null) {
            joinId = list.getJoinId();
            rankList = list;
            // An empty item list shows the empty view, but the header with the user's own numbers
            // is still bound.
            if (rankList.getItems() == null || rankList.getItems().isEmpty())
                listview.addHeaderView(noDataView);
            bindRankList();
        } else if (rgRanking.getCheckedRadioButtonId() == R.id.rbOfficialRank) {
            rgRanking.check(R.id.rbMoniRank);
        } else {
            // A null mock ranking clears the list, hides the top-three block and shows the empty
            // view.
            items.clear();
            adapter.notifyDataSetChanged();
            llFrontThree.setVisibility(View.GONE);
            listview.addHeaderView(noDataView);
        }
    }

    /**
     * 加载数据
     */
    private void bindRankList() {
        //头像
        ImageUtil.loadImage(context, nullToEmpty(rankList.getFace()), ivFace, R.drawable.nofile);

        //平均数
        setViewText(tvAverageScore, "" + rankList.getAvgScore());
        //平均时间
        setViewText(tvAverageTime, rankList.getAvgTime());

        //全国排名
        setViewText(tvRankNum, "" + rankList.getRank());

        //学校和名字
        String school = rankList.getSchool();
        // A school is put in front of the name with a separator, so "S" and "N" give "S | N"; with
        // no school only the name is shown.
        school = StringUtil.isEmpty(school) ? "" : school + " | ";
        setViewText(tvName, school + rankList.getTruename());

        //最后一次测试的时间
        setViewText(tvLastTime, rankList.getLastTime());
        //最后一次测试的得分
        setViewText(tvLastScore, "得分" + rankList.getLastScore() + "分");

        //前三名数据处理
        List<RankListResponse.ItemsBean> items = rankList.getItems() == null
                ? new ArrayList<RankListResponse.ItemsBean>() : rankList.getItems();
        //没有数据时隐藏前三名
        llFrontThree.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        // The shared list is refilled in place so the adapter, which holds this same list, sees
        // the new data.
        this.items.clear();
        this.items.addAll(items);
        View[] vs = {rlFirst, rlSecond, rlThird};
        //先隐藏三个容器，再按数据个数显示
        for (View view : vs) {
            view.setVisibility(View.GONE);
        }
        if (!this.items.isEmpty()) {
            ImageView[] ivHeaders = {ivFace01, ivFace02, ivFace03};
            TextView[] tvnames = {tvName01, tvName02, tvName03};
            TextView[] scoreTimes = {tvScoreTime01, tvScoreTime02, tvScoreTime03};
            //前三名（不足三名时按实际个数）从列表中移除，单独显示在头部
            for (int i = (this.items.size() > 3 ? 3 : this.items.size()) - 1; i >= 0; i--) {
                RankListResponse.ItemsBean bean = this.items.remove(i);
                vs[i].setVisibility(View.VISIBLE);//显示容器
                //加载头像
                ImageUtil.loadImage(context, nullToEmpty(bean.getFace()), ivHeaders[i], R.drawable.nofile);
                //加载分数时用时
                setViewText(scoreTimes[i], bean.getScore() + " | " + bean.getAvgTime());
                //加载用户名
                setViewText(tvnames[i], bean.getTruename());
            }
        }

        //通知listview从第4名开始显示
        adapter.notifyDataSetChanged();

        //设置是否可分享
        ((MyGradeActivity) getActivity()).setShareVisible(!this.items.isEmpty());
    }

    @Override
    public void onRetry() {
        // On a retry the spinner is just stopped; no new request is made here.
        srl.setRefreshing(false);
    }
}
