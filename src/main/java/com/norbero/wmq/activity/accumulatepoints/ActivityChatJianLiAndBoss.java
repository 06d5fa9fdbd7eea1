/*
 * Shows a paged list of news items loaded through IntegralApi.loadNews, titled according to the
 * session role. The first page is requested in onCreate. Pull-to-refresh resets page to 1 and
 * load-more increments it, both after a 500 ms delay; handler2 then either appends to jobList or
 * replaces the list and its adapter. Item taps open job detail for role 0 and resume detail
 * otherwise, with a FeedbackBiz check first whenever AppSession.infoIncomplete is set. jobList is
 * shared by handler2, the item click path and releaseResources.
 */
package com.norbero.wmq.activity.accumulatepoints;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.view.topbar.TopBar;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.workplace.company.CompanyInfoActivity;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.activity.workplace.company.JobManagerActivity;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoActivity;
import com.norbero.wmq.adapter.list.JobListAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.GetNewsBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.OnLoadMoreListener;
import me.maxwin.view.OnRefreshListener;

/**
 * 名称：聊聊简历或大牛
 */
@Deprecated
public class ActivityChatJianLiAndBoss extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

	/**
	 * Read once in onCreate. It picks the title and decides which detail screen an item tap opens.
	 */
	private int role;

	private XListView listView;
	private List<GetNewsBean> jobList;
	private BaseBizInteface.IntegralApi bizRequest;
	private JobListAdapter adapter;
	private TopBar topBar;
	/**
	 * 1-based page number sent with every loadNews call; handler2 treats page 1 as a fresh list
	 * rather than an append.
	 */
	private int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chatjianliandboss);
		bizRequest = new BaseBizInteface.IntegralApi(context);
		role = AppSession.getUserInfo().getRole();
		initViews();
		// handler2 is initialized at its declaration, so it already exists when this first request
		// is sent.
		bizRequest.loadNews(handler2, page);
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.ac_topbar);
		topBar.setOnBackClickListener(this);
		// A role other than 0 or 1 leaves the title unset.
		switch (role) {
			case 0:
				topBar.setTitle("聊聊新职位");
				break;
			case 1:
				topBar.setTitle("聊聊新大牛");
				break;
		}
		listView = (XListView) findViewById(R.id.lv_list);
		listView.setPullLoadEnable(this);
		listView.setPullRefreshEnable(this);
		listView.setRefreshTime(StringUtil.getCurrentTime());
		listView.reset();

		// i - 1 accounts for the header row at position 0, so the first data row (i = 1) maps to
		// jobList index 0. A header tap gives -1, which both detail paths reject.
		listView.setOnItemClickListener((view, view1, i, l) -> {
			if (role == 0){
				openJobDetail(i-1);
			}else{
				openBossDetail(i-1);
			}
		});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}

	private void showPublishJobDialog(){
		// which == 1 opens JobManagerActivity; the dialog is dismissed whatever the choice.
		getLoader().showConfirm("您还未发布职位，发布之后后可与大牛进行速配，是否前往发布职位？", "我再看看", "发布职位", (dialog, text, which) -> {
			switch (which){
				case 1:
					openActivity(JobManagerActivity.class);
					break;
			}
			dialog.dismiss();
		});
	}

	private Handler handler2 = new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case BaseBizInteface.IntegralApi.NEWS_BY_ROLE:
					List<GetNewsBean> beanList = (List<GetNewsBean>) msg.obj;
					// For a non-empty result, items are appended when data already exists and page
					// is not 1. Otherwise a new list and adapter replace the old ones. Example:
					// page 3 returning 20 items appends them; page 1 after a refresh replaces
					// everything.
					if (beanList != null && !beanList.isEmpty()){
						if (jobList != null && !jobList.isEmpty() && page != 1){
							jobList.addAll(beanList);
							adapter.notifyDataSetChanged();
						}else{
							jobList = new ArrayList<>();
							jobList.addAll(beanList);
							adapter = new JobListAdapter(context, jobList);
							listView.setAdapter(adapter);
							listView.setVisibility(View.VISIBLE);
						}
					}else{
						// An empty result with existing data marks the end of paging. With no data
						// the list is hidden, and a role 1 user without hasRecruitRedDot is
						// offered the publish-job prompt.
						if (jobList != null && !jobList.isEmpty()){
							listView.showNoMoreData("- 没有更多数据 -");
						}else{
							listView.setVisibility(View.GONE);
							if (!AppSession.hasRecruitRedDot && AppSession.getUserInfo().getRole() == 1){
								showPublishJobDialog();
							}
						}
					}
					break;
			}
		}
	};

	@Override
	public void onLoadMore() {
		// page changes inside the delayed runnable, so the page number only moves when the request
		// actually fires. stopLoadMore runs right after the request is sent, not when its data
		// arrives.
		new Handler().postDelayed(()->{
			page++;
			bizRequest.loadNews(handler2, page);
			listView.stopLoadMore();
		}, 500);
	}

	@Override
	public void onRefresh() {
		new Handler().postDelayed(()->{
			page = 1;
			bizRequest.loadNews(handler2, page);
			listView.stopRefresh();
		}, 500);
	}


	/**
	 * When info is incomplete, nothing opens: checkResume's Boolean result only decides whether a
	 * toast appears, and the toast is skipped for a header tap (-1). Otherwise a bounds-checked
	 * item opens ZhiWeiInfoActivity with its job id and filter id.
	 */
	private void openJobDetail(int position) {
		if (AppSession.infoIncomplete) {
			new BaseBizInteface.FeedbackBiz(context).checkResume(new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if ((Boolean) msg.obj) {
						if (position != -1) {
							// 当前用户资料不完整，无法查看详情
							ToastUtil.show(context, "您还没完善资料信息无法查看详情");
						}
					}
				}
			});
		}else if (jobList != null && position >= 0 && position < jobList.size()){
			GetNewsBean bean = jobList.get(position);
			ZhiWeiInfoActivity.start(
				context,
				bean.getJobId(),
				bean.getFilterId()
			);
		}
	}

	/**
	 * When info is incomplete, a true checkCompany result shows a dialog where which 1 goes to
	 * CompanyInfoActivity and which 0 continues to the resume. A false result opens the resume
	 * directly, as does complete info.
	 */
	private void openBossDetail(int position) {
		if (AppSession.infoIncomplete) {
			new BaseBizInteface.FeedbackBiz(context).checkCompany(new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if ((Boolean) msg.obj) {
						getLoader().showConfirm("大牛详情需要您完善企业信息后才能查看，是否现在完善？", "继续查看", "完善企业信息", (dialog, text, which) -> {
							if (which == 1) {
								openActivity(CompanyInfoActivity.class);
							} else if (which == 0) {
								openResumeDetail(position);
							}
						});
					}else
						openResumeDetail(position);
				}
			});
		}else
			openResumeDetail(position);
	}

	private void openResumeDetail(int position){
		// 点击列表头部或尾部时位置越界
		if (jobList == null || position < 0 || position >= jobList.size()) {
			return;
		}
		GetNewsBean bean = jobList.get(position);
		// The résumé screen is keyed only by the item's filter id.
		JianLiInfoActivity.launch(context, bean.getFilterId());
	}

	@Override
	public void releaseResources() {
		super.releaseResources();
		if (jobList != null){
			jobList.clear();
		}
	}
}
