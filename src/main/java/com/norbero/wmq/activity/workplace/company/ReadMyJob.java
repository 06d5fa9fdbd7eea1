/*
 * Shows a paged, pull-to-refresh list of resumes for a job, identified by the job_id intent extra,
 * with the title "viewed my position". Cached JSON stored under a per-user preference key is shown
 * first, and then page 1 is requested from ScanResumePresenter. The presenter returns each page
 * through showResumeInfoList, and handleResumes replaces the list on page 1 or appends to it on
 * later pages. Tapping a row opens JianLiInfoActivity for that resume's filter id.
 */
package com.norbero.wmq.activity.workplace.company;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.PrefsHelper;
import com.tool.util.JsonUtil;
import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.ZpJianLiAdapter_V2_2;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_Bean_V2;
import com.norbero.wmq.presenter.job.workplace.ResumeInfoContract;
import com.norbero.wmq.presenter.workplace.ScanResumePresenter;

import java.util.ArrayList;
import java.util.List;

public class ReadMyJob extends MvpActivity implements ResumeInfoContract.ResumeInfoView {

	@BindView(R.id.srl)
	SwipeRefreshLayout srl;
	@BindView(R.id.listview)
	AutoLoadListView listview;
	@BindView(R.id.tvNoData)
	View emptyView;
	@BindView(R.id.title)
	TextView title;
	private ZpJianLiAdapter_V2_2 adapter;
	/**
	 * Shared with the adapter, so changing this list and calling notifyDataSetChanged is enough to
	 * update the rows.
	 */
	private List<GetAllResumePage_Bean_V2> resumeList;

	private int jobId;
	/**
	 * 1-based page number; it is reset to 1 by refresh and incremented before each load-more
	 * request.
	 */
	private int pageIndex = 1;
	/**
	 * The first resume's user id from the latest non-empty page 1, sent with every request; for
	 * example, if page 1 begins with user 42, the page 2 request sends "42".
	 */
	private String lastUserId = "";

	@Override
	public BasePresenter createPresenter(Context context) {
		return buildPresenter(context);
	}

	public ResumeInfoContract.ResumeInfoPresenter buildPresenter(Context context) {
		return new ScanResumePresenter(context, this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_srl_listview_nodata;
	}

	@Override
	public void initViews() {
		title.setText("查看过我职位的");

		listview.setSrl(srl);
		listview.setBackgroundColor(Color.WHITE);
		listview.setEmptyView(emptyView);
		listview.setPullListener(new AutoLoadListView.RefreshListener() {
			/**
			 * 刷新
			 */
			@Override
			public void onRefresh() {
				listview.hideFooter();
				// Passing false means the refresh runs without turning on the spinner.
				refresh(false);
			}

			/**
			 *加载
			 */
			@Override
			public void onLoadMore() {
				((ResumeInfoContract.ResumeInfoPresenter) presenter).loadResumeInfo(jobId, ++pageIndex, lastUserId);
			}
		});

		listview.setOnItemClickListener((parent, view, position, id) -> {
			// Positions at or beyond the list size are ignored.
			if (position >= resumeList.size()) return;
			GetAllResumePage_Bean_V2 bean = resumeList.get(position);
			JianLiInfoActivity.launch(context, bean.getFilterId());
		});

		// Creates the list and adapter only once; handleResumes depends on both, so initViews must
		// run before any data arrives.
		if (adapter == null) {
			if (resumeList == null) {
				resumeList = new ArrayList<>();
			}
			adapter = new ZpJianLiAdapter_V2_2(context, resumeList);
			listview.setAdapter(adapter);
		}
	}

	@Override
	public void initData() {
		// Defaults to -1 when the extra is missing.
		jobId = getIntent().getIntExtra("job_id", -1);

		// Cached results are shown first while page 1 is fetched; pageIndex is still 1 here, so
		// the cache replaces the list.
		loadCachedResumes();

		refresh(false);
	}

	private void refresh(boolean showDialog) {
		srl.setRefreshing(showDialog);
		pageIndex = 1;
		((ResumeInfoContract.ResumeInfoPresenter) presenter).loadResumeInfo(jobId, pageIndex, lastUserId);
	}

	@Override
	public void showResumeInfoList(List<GetAllResumePage_Bean_V2> resumeList) {
		handleResumes(resumeList);
	}

	@OnClick({R.id.back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			default:
				break;
		}
	}

	private void handleResumes(final List<GetAllResumePage_Bean_V2> resumes) {
		if (srl.isRefreshing()) {
			srl.setRefreshing(false);
		}

		// An empty or null page 1 clears the list and lastUserId; an empty later page keeps the
		// rows and only shows the "no more data" footer.
		if (resumes == null || resumes.isEmpty()) {
			if (pageIndex == 1) {
				lastUserId = "";
				resumeList.clear();
				adapter.notifyDataSetChanged();
			}
			listview.updateFooterText("没有更多数据了", false);
			return;
		}

		if (pageIndex == 1) {
			lastUserId = resumes.get(0).getUserId() + "";
			resumeList.clear();
		}
		resumeList.addAll(resumes);
		adapter.notifyDataSetChanged();

		// Tells the list whether this was a first page and how many rows arrived.
		listview.finishLoad(pageIndex == 1, resumes.size());
	}

	private void loadCachedResumes() {
		if (PrefsHelper.containsUserKey("getScanMyJobResumePage")) {
			String jsonString = PrefsHelper.getUserString("getScanMyJobResumePage");
			List<GetAllResumePage_Bean_V2> resumes = JsonUtil.parseList(jsonString, GetAllResumePage_Bean_V2.class);
			handleResumes(resumes);
		}
	}
}
