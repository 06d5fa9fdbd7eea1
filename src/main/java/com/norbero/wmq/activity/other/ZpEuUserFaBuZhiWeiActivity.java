/*
 * Shows a paged, pull-to-refresh list of the jobs published by one HR user, whose id and name
 * arrive as intent extras. readArguments builds the page request for that id, and each page is
 * fetched through WorkBiz with code 2001; onBizFinish matches that code and merges the results
 * into mData. onRefresh resets to page 1 and onLoadMore moves to the next page, while the flag
 * field stops them from overlapping. Tapping a row opens that job's details.
 */
package com.norbero.wmq.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoActivity;
import com.norbero.wmq.adapter.JobPageAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;
import com.norbero.wmq.bean.workplace.personal.request.GetAllJobPage;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * 功能：HR 发布的职位列表
 */
@Deprecated
public class ZpEuUserFaBuZhiWeiActivity extends BaseActivity
        implements View.OnClickListener, BaseBizInteface, me.maxwin.view.OnLoadMoreListener, me.maxwin.view.OnRefreshListener {
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_HR_NAME = "hrName";
    private XListView listView;
    private JobPageAdapter adapter;
    private List<GetAllJobPageBean_V2> mData;
    private GetAllJobPage req;
    private WorkBiz mBiz;
    /**
     * true while a page request started by onLoadMore or onRefresh is in flight. Both ignore calls until
     * onBizFinish clears it. The first request in onCreate does not set it.
     */
    private boolean flag = false;
    private int userId = 0;
    private String hrName;

    /**
     * start does not set a filterId extra, so row taps pass 0 unless the intent carries one from
     * elsewhere.
     */
    public static void start(Context context, int userId, String hrName) {
        Intent intent = new Intent(context, ZpEuUserFaBuZhiWeiActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_HR_NAME, hrName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zp_eu_myfabujianli);
        readArguments();
        initListView();
        bindListeners();

        mBiz = new WorkBiz(context, this, null);
        mBiz.fetchJobPage(req, 2001);
    }

    private void initListView() {
        setViewText(findViewById(R.id.tv_zpEuMyFaBuZhiWei_title), nullToEmpty(hrName));
        listView = (XListView) findViewById(R.id.lv_zpEuMyFaBuZhiWei);
        // Registers this activity as both the load-more and the refresh listener.
        listView.setPullLoadEnable(this);
        listView.setPullRefreshEnable(this);
        listView.setRefreshTime(StringUtil.getCurrentTime());
        listView.reset();
    }

    private void bindListeners() {
        findViewById(R.id.iv_zpEuMyFaBuZhiWei_back).setOnClickListener(this);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // List positions are offset by one, so position 1 maps to mData index 0. Position 0,
            // positions past the data, and taps made before any data has loaded are ignored.
            if (mData == null || position < 1 || position > mData.size()) return;
            int jobId = mData.get(position - 1).getJobId();
            int filterId = getIntent().getIntExtra("filterId", 0);
            ZhiWeiInfoActivity.start(context, jobId, filterId);
        });
    }

    private void readArguments() {
        userId = getIntent().getIntExtra(KEY_USER_ID, 0);
        hrName = getIntent().getStringExtra(KEY_HR_NAME);
        req = new GetAllJobPage();
        // req holds the current page number across calls. onRefresh and onLoadMore change it, and
        // onBizFinish reads it to decide whether to replace the data or append to it.
        req.init();
        req.setHrId(userId);
    }

    @Override
    public void onBizFinish(Message msg) {
        switch (msg.what) {
            case 2001:
                List<GetAllJobPageBean_V2> jobBeans = (List<GetAllJobPageBean_V2>) msg.obj;
                if (mData == null) mData = new ArrayList<>();
                // An empty page 1 hides the list, and an empty later page shows the no-more-data
                // footer. In both cases mData is left as it is and the page number is not stepped
                // back.
                if (jobBeans == null || jobBeans.isEmpty()) {
                    if (req.getToPage() == 1) {
                        listView.setVisibility(View.GONE);
                        listView.stopRefresh();
                    } else {
                        listView.showNoMoreData("--没有更多信息--");
                    }
                } else {
                    // A non-empty page 1 replaces the list and later pages append to it. The
                    // adapter is created once over mData and is only notified after that.
                    if (req.getToPage() == 1) {
                        mData.clear();
                        listView.stopRefresh();
                    }
                    mData.addAll(jobBeans);
                    if (adapter == null) {
                        adapter = new JobPageAdapter(mData);
                        listView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    listView.setVisibility(View.VISIBLE);
                    listView.stopLoadMore();
                }
                // Cleared for both empty and non-empty results so that the next refresh or
                // load-more can start.
                flag = false;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_zpEuMyFaBuZhiWei_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        if (!flag) {
            flag = true;
            // Moves on from the page last requested; for example, page 2 becomes page 3.
            req.setToPage(req.getToPage() + 1);
            mBiz.fetchJobPage(req, 2001);
        }
    }

    @Override
    public void onRefresh() {
        if (!flag) {
            flag = true;
            // Refresh always restarts at page 1, so onBizFinish replaces mData instead of
            // appending to it.
            req.setToPage(1);
            mBiz.fetchJobPage(req, 2001);
        }
    }
}
