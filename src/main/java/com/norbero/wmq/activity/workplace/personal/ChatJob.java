/*
 * Shows a paged list of jobs from ChatJobPresenter, first from a cached JSON copy stored under the
 * user key "getChatJobPage" and then from the network. initViews wires the list, adapter and pull
 * listeners. initData renders the cache and then asks for page 1. The presenter answers through
 * onDataLoaded, which goes to renderList. page and lastId are shared by the request path and
 * renderList: renderList sets lastId from a page-1 answer, and each later page request sends it
 * along. Tapping a row opens ZhiWeiInfoActivity with that job's id.
 */
package com.norbero.wmq.activity.workplace.personal;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.JsonUtil;
import com.tool.util.PrefsHelper;
import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.ZpZhiWeiAdapter_V2;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v2.result.JobResult_V2;
import com.norbero.wmq.job.contract.JobContract;
import com.norbero.wmq.job.presenter.ChatJobPresenter;

import java.util.ArrayList;
import java.util.List;

// 沟通过的BOSS
public class ChatJob extends MvpActivity implements JobContract.JobView {


    /**
     * Backing list handed to the adapter; renderList changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<JobResult_V2> jobs;
    private ZpZhiWeiAdapter_V2 adapter;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    AutoLoadListView listview;
    @BindView(R.id.tvNoData)
    View emptyView;

    @BindView(R.id.title)
    TextView title;

    //当前页数
    private int page = 1;
    /**
     * Id of the first job in the latest non-empty page-1 answer, kept as a string; it is "" before
     * any such answer arrives and after page 1 comes back empty.
     */
    private String lastId = "";

    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    public JobContract.JobPresenter buildPresenter(Context context) {
        return new ChatJobPresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_srl_listview_nodata;
    }

    @Override
    public void initViews() {
        title.setText("沟通过的BOSS");
        listview.setSrl(srl);
        listview.setBackgroundColor(Color.WHITE);
        listview.setEmptyView(emptyView);
        // Pull-to-refresh hides the footer and reloads page 1. Load-more increments page before
        // asking, so the first load-more after page 1 asks for page 2 with the same lastId.
        listview.setPullListener(new AutoLoadListView.RefreshListener() {
            @Override
            public void onRefresh() {
                listview.hideFooter();
                refresh(false);
            }

            @Override
            public void onLoadMore() {
                ((JobContract.JobPresenter) presenter).loadChatJobPage(++page, lastId);
            }
        });

        listview.setOnItemClickListener((parent, view, position, id) -> {
            // A position equal to jobs.size() is one past the last job, so skipping it keeps
            // jobs.get from receiving an out-of-range index from a trailing row.
            if (position != jobs.size()) {
                ZhiWeiInfoActivity.start(context, jobs.get(position).getJobId());
            }
        });
        // The adapter is built only on the first call, and jobs is created before it, because
        // renderList needs both to be non-null.
        if (adapter == null) {
            if (jobs == null) {
                jobs = new ArrayList<>();
            }
            adapter = new ZpZhiWeiAdapter_V2(context, jobs);
            listview.setAdapter(adapter);
        }
    }

    @Override
    public void initData() {
        // The cache is rendered while page is still 1, so it replaces the list and sets lastId;
        // the following refresh sends that cached lastId with its page-1 request.
        loadCachedData();
        refresh(false);
    }

    /**
     * show only sets the spinner's starting state; both callers pass false.
     */
    private void refresh(boolean show) {
        srl.setRefreshing(show);
        // With page back at 1, renderList replaces the list instead of appending to it.
        page = 1;
        ((JobContract.JobPresenter) presenter).loadChatJobPage(page, lastId);
    }

    @Override
    public void onDataLoaded(List<JobResult_V2> result) {
        renderList(result);
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Example: page 1 with three jobs whose first id is 57 sets lastId to "57" and replaces the
     * list; page 2 with three more appends them, giving six rows. A null or empty answer clears
     * the list and lastId only on page 1; on any page it sets the no-more-data footer text.
     */
    private void renderList(List<JobResult_V2> result) {
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        if (result != null && !result.isEmpty()) {
            if (page == 1) {
                lastId = result.get(0).getId() + "";
                jobs.clear();
            }
            jobs.addAll(result);
            adapter.notifyDataSetChanged();
            // The first argument tells the list whether this answer was page 1; the second is how
            // many jobs just arrived.
            listview.finishLoad(page == 1, result.size());
        } else {
            if (page == 1) {
                lastId = "";
                jobs.clear();
                adapter.notifyDataSetChanged();
            }
            listview.updateFooterText("没有更多数据了", false);
        }
    }

    private void loadCachedData() {
        // Without the key, nothing is shown until the network answer comes. With it, the parsed
        // list is treated like a page-1 answer.
        if (PrefsHelper.containsUserKey("getChatJobPage")) {
            String result = PrefsHelper.getUserString("getChatJobPage");
            renderList(JsonUtil.parseList(result, JobResult_V2.class));
        }
    }


}
