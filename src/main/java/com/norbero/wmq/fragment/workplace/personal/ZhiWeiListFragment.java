/*
 * Shows a pull-to-refresh, paged list of jobs for one filter id, with a banner header that is
 * added once banners arrive. On start it shows any list cached under "getAllJobPage_" plus the
 * filter id, then auto-refreshes. A refresh loads banners and page 1, load-more asks for the next
 * page, and the presenter answers through onJobsLoaded, onRefreshSuccess, onRefreshFailed,
 * showBanners and onItemCheck. pageNumber and jobIdsHash are shared by these calls, and the page-1
 * id hash goes with every page request. A tap opens ZhiWeiInfoPageActivity with the list, and its
 * result replaces the list, page and position.
 */
package com.norbero.wmq.fragment.workplace.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.tool.util.JsonUtil;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.view.LoadingView;
import com.tool.view.banner.FlyBanner;
import com.tool.view.pulltorefresh.PullToRefreshLayout;
import com.norbero.wmq.R;
import com.norbero.wmq.job.contract.BannerJobContract;
import com.norbero.wmq.a.b.api.LaunchBannerHelper;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoPageActivity;
import com.norbero.wmq.adapter.AdapterZhiwei;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.LazyFragment;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;
import com.norbero.wmq.bean.workplace.personal.request.GetAllJobPage;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.job.presenter.JobListPresenter;

import java.util.ArrayList;
import java.util.List;

public class ZhiWeiListFragment extends LazyFragment implements
		PullToRefreshLayout.OnRefreshListener,
		BannerJobContract.BannerJobView {
	private static final String KEY_JOB_FILTER_ID = "jobFilterId";
	/**
	 * Matched in onActivityResult to recognise the detail screen's result.
	 */
	private static final int REQUEST_CODE_DETAIL = 0x101;

	@BindView(R.id.ptrlContent) PullToRefreshLayout ptrlContent;
	@BindView(R.id.plvCommunity) ListView vLvContent;
	@BindView(R.id.loadingView) LoadingView lvLoading;

	/**
	 * pageNumber is 1-based; a filter id of -1 means none was given and skips the cache lookup.
	 */
	private int jobFilterId = -1, pageNumber = 1;
	/**
	 * Lowercase MD5 of the ids of the last non-empty page 1, and empty after an empty page 1.
	 */
	private String jobIdsHash = "";
	/**
	 * Comes from the "params" argument or setFilter; openJobDetail writes the current page into
	 * it.
	 */
	private GetAllJobPage params;

	private AdapterZhiwei adapter;
	private ArrayList<GetAllJobPageBean_V2> jobs;

	private ViewPager viewPager;
	private View bannerView;
	private FlyBanner flyBanner;

	@Override
	protected BasePresenter createPresenter(Context context) {
		return newPresenter(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.include_pulltolistview;
	}

	@Override
	public void initVariables() {
		super.initVariables();
		readArguments();
	}

	private void readArguments() {
		if (isNotEmpty(getArguments())) {
			jobFilterId = getArguments().getInt(KEY_JOB_FILTER_ID, -1);
			params = getArguments().getParcelable("params");
		}
	}

	@Override
	public void initViews() {
		View view = getParentFragment().getView();
		// The pager is found in the parent fragment's view and is null when that view is absent,
		// which turns the filter-tag logic off.
		viewPager = null != view ? (ViewPager) view.findViewById(R.id.pager) : null;
		// Inflated once; showBanners adds it as the list header.
		bannerView = View.inflate(context, R.layout.include_banner, null);
		flyBanner = (FlyBanner) bannerView.findViewById(R.id.mFlyBanner);
		jobs = new ArrayList<>();
		adapter = new AdapterZhiwei(context, jobs);
		vLvContent.setAdapter(adapter);
		// 列表头（广告图）占前面的位置
		vLvContent.setOnItemClickListener((parent, view2, position, id) -> {
			// Positions include header rows, so subtracting the header count gives the jobs index;
			// with the banner header, position 3 maps to index 2, and a tap on the header is
			// ignored.
			if (position >= vLvContent.getHeaderViewsCount()) onItemClick(position - vLvContent.getHeaderViewsCount());
		});
	}

	@Override
	public void initData() {
		// The cached list is shown first so there is content while the auto-refresh runs.
		loadCachedJobs();
		ptrlContent.setOnRefreshListener(this);
		ptrlContent.autoRefresh();
	}

	@Override
	protected void onVisible() {
		// On each show, non-default params are reset and the list reloaded unless this list's
		// id is the last one saved on the pager.
		if (!isSameFilterTag() && isNotEmpty(params) && !params.isDefault()) {
			// Params are reset before the refresh so the reload uses the default query.
			params.setDefault();
			ptrlContent.autoRefresh();
		}
		// Saved on each show so the next list shown can compare against it.
		saveFilterTag();
	}

	private boolean isSameFilterTag() {
		if (isNotEmpty(viewPager)) {
			Integer tag = (Integer) viewPager.getTag();
			if (isNotEmpty(tag)) {
				// The tag holds the filter id of whichever list was shown last.
				return jobFilterId == tag;
			}
		}
		return false;
	}

	private void saveFilterTag() {
		if (isNotEmpty(viewPager)) {
			viewPager.setTag(jobFilterId);
		}
	}

	private void onItemClick(int position) {
		if (AppSession.infoIncomplete) {
			((BannerJobContract.BannerJobPresenter) presenter).checkResume(position);
		} else {
			openJobDetail(position);
		}
	}

	private void openJobDetail(int position) {
		// The current page is stored in params so the detail screen can keep paging from there.
		params.setToPage(pageNumber);
		ZhiWeiInfoPageActivity.startForResult(this, jobFilterId, position, params, jobs, REQUEST_CODE_DETAIL);
		// The opened item moves to the end; for example, [A,B,C] with B tapped becomes [A,C,B].
		GetAllJobPageBean_V2 item = jobs.remove(position);
		jobs.add(item);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Replaces the filter and params and reloads without re-reading the cache.
	 */
	public void setFilter(int filterId, GetAllJobPage params) {
		jobFilterId = filterId;
		this.params = params;
		ptrlContent.autoRefresh();
	}

	@Override
	public void onRefresh(PullToRefreshLayout ptrlAdmin) {
		((BannerJobContract.BannerJobPresenter) presenter).loadBanners();
		// The page in use is parked in the layout's tag before the reset to 1, and
		// onRefreshSuccess reads it back.
		ptrlContent.setTag(pageNumber);
		pageNumber = 1;
		((BannerJobContract.BannerJobPresenter) presenter).loadJobPage(pageNumber, jobIdsHash, jobFilterId, params);
		lvLoading.resetLoadingState();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout ptrlAdmin) {
		// With no items, load-more acts as a full refresh.
		if (jobs.isEmpty()) {
			onRefresh(ptrlContent);
		} else {
			// The page is advanced before the request, and onRefreshFailed steps it back.
			pageNumber++;
			((BannerJobContract.BannerJobPresenter) presenter).loadJobPage(pageNumber, jobIdsHash, jobFilterId, params);
		}
	}

	private void loadCachedJobs() {
		if (jobFilterId != -1
				&& PrefsHelper.containsUserKey("getAllJobPage_" + jobFilterId)) {
			String jobsJson = PrefsHelper.getUserString("getAllJobPage_" + jobFilterId);
			setJobs(JsonUtil.parseList(jobsJson, GetAllJobPageBean_V2.class));
		}
	}

	private void updateJobIdsHash(List<GetAllJobPageBean_V2> jobs) {
		jobIdsHash = "";
		for (GetAllJobPageBean_V2 job : jobs) {
			// Ids are joined without a separator, so ids 12 and 3 give "123" before hashing.
			jobIdsHash += job.getJobId();
		}
		jobIdsHash = StringUtil.md5(jobIdsHash).toLowerCase();
	}

	public void scrollToTop() {
		if (null != vLvContent) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				vLvContent.smoothScrollToPosition(0);
			} else {
				vLvContent.setSelection(0);
			}
		}
	}

	@Override
	public void onDestroyView() {
		lvLoading.release();
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK) {
			handleDetailResult(data);
		}
	}

	private void handleDetailResult(Intent data) {
		// A non-empty list replaces all items; a missing or -1 page or position leaves that value
		// unchanged.
		ArrayList<GetAllJobPageBean_V2> jobs = data.getParcelableArrayListExtra("datas");
		if (isNotEmpty(jobs)) {
			this.jobs.clear();
			this.jobs.addAll(jobs);
			adapter.notifyDataSetChanged();
		}

		int toPage = data.getIntExtra("toPage", -1);
		if (toPage != -1) {
			pageNumber = toPage;
		}

		int position = data.getIntExtra("position", -1);
		if (position != -1) {
			// The header count is added back to turn the item index into a list position.
			vLvContent.setSelection(position + vLvContent.getHeaderViewsCount());
		}
	}

	protected BannerJobContract.BannerJobPresenter newPresenter(Context context) {
		return new JobListPresenter(context, this);
	}

	@Override
	public void onJobsLoaded(List<GetAllJobPageBean_V2> jobs) {
		setJobs(jobs);
		updateListState();
	}

	@Override
	public void onRefreshSuccess() {
		// Casts the Integer that onRefresh stored in the tag, so this callback depends on
		// onRefresh having run first.
		pageNumber = (int) ptrlContent.getTag();
		updateListState();
	}

	@Override
	public void onRefreshFailed() {
		// A page-1 failure ends the refresh; a later page ends load-more and steps back, so the
		// next pull retries the same page.
		if (pageNumber == 1) {
			ptrlContent.refreshFinish(1);
		} else {
			ptrlContent.loadmoreFinish(1);
			pageNumber--;
			ToastUtil.show(context, "加载数据失败，上拉重新加载");
		}
		// The failure view's retry runs a full refresh.
		lvLoading.showLoadFailed(v -> onRefresh(ptrlContent));
	}

	private synchronized void setJobs(List<GetAllJobPageBean_V2> jobs) {
		// Page 1 replaces the items and recomputes the hash, and later pages append. An empty page
		// 1 clears the hash and the items; an empty later page shows a toast.
		if (jobs != null && !jobs.isEmpty()) {
			if (pageNumber == 1) {
				updateJobIdsHash(jobs);
				this.jobs.clear();
			}
			this.jobs.addAll(jobs);
			adapter.notifyDataSetChanged();
		} else if (pageNumber == 1) {
			jobIdsHash = "";
			this.jobs.clear();
			adapter.notifyDataSetChanged();
		} else {
			ToastUtil.show(context, "没有更多数据了");
		}
		// The empty state follows the item list after every call, cached loads included.
		lvLoading.toggleEmptyState(isNotEmpty(this.jobs));
	}

	private void updateListState() {
		if (pageNumber == 1) {
			vLvContent.setSelection(0);
			ptrlContent.refreshFinish(0);
		} else {
			ptrlContent.loadmoreFinish(0);
		}
		lvLoading.toggleEmptyState(isNotEmpty(this.jobs));
	}

	@Override
	public void showBanners(List<BannersBean> banners) {
		// Null or empty banners leave the existing header and images as they are.
		if (banners == null || banners.isEmpty()) return;
		List<String> images = LaunchBannerHelper.extractPics(banners);
		flyBanner.setImagesUrl(images);
		flyBanner.setOnItemClickListener(position -> LaunchBannerHelper.openBanner(context, banners.get(position)));
		// The header is added once, and later calls only replace the images and click handler.
		if (vLvContent.getHeaderViewsCount() == 0) vLvContent.addHeaderView(bannerView);
	}

	@Override
	public void onItemCheck(int position, boolean infoIncomplete) {
		if (infoIncomplete) {
			ToastUtil.show(context, "您还没完善资料信息无法查看详情");
		} else {
			openJobDetail(position);
		}
	}

	/**
	 * Stores the filter id and the params under "params" for readArguments.
	 */
	public synchronized static Fragment newInstance(int jobFilterId, GetAllJobPage params) {
		Fragment fragment = new ZhiWeiListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_JOB_FILTER_ID, jobFilterId);
		bundle.putParcelable("params", params);
		fragment.setArguments(bundle);
		return fragment;
	}

}
