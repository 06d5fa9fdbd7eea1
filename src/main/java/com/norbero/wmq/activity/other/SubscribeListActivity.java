/*
 * Paged list of the sources the user follows, loaded through ForumBiz into the handler as
 * MSG_FOLLOW_AUTHS_LOADED messages. onRefresh resets to page 1 and onLoadMore moves to the next
 * page. The handler either replaces or appends authList, which the single FollowAuthAdapter
 * shares. Every onResume triggers a refresh. Item taps open a detail screen chosen by the entry's
 * type, and the add button opens the add-subscription screen.
 */
package com.norbero.wmq.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.tool.util.StringUtil;
import com.tool.view.topbar.TopBar;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.community.AddsubscriptionActivity;
import com.norbero.wmq.activity.community.SubscriberdetailsActivity;
import com.norbero.wmq.activity.grow_up.online_school.ActivityLecturerCourse;
import com.norbero.wmq.adapter.FollowAuthAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.FollowAuthPage;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.OnLoadMoreListener;
import me.maxwin.view.OnRefreshListener;

public class SubscribeListActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
	private TopBar topBar;
	private LinearLayout addButton;
	private XListView listView;
	private FollowAuthAdapter adapter;
	/**
	 * One list backs the adapter: the handler clears and appends to it in place, and the click
	 * listener indexes into it.
	 */
	private List<FollowAuthPage> authList = new ArrayList<FollowAuthPage>();
	/**
	 * A one-based page number, set before each request so the handler can tell a refresh (page 1)
	 * from a load-more.
	 */
	private int page = 1;

	@Override
	public void initVariables() {
		super.initVariables();
		if (isHandlerReleased()) {
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case BaseBizInteface.ForumBiz.MSG_FOLLOW_AUTHS_LOADED://获取自己的订阅
						List<FollowAuthPage> auths = (List<FollowAuthPage>) msg.obj;
						if (auths != null && !auths.isEmpty()) {
							listView.setVisibility(View.VISIBLE);
							// A non-empty page 1 ends the pull-to-refresh and clears old rows
							// first; a later page only ends the load-more spinner and appends.
							if (page == 1) {
								listView.stopRefresh();
								authList.clear();
							} else {
								listView.stopLoadMore();
							}

							// The adapter is created on the first non-empty result and reused
							// afterwards, since it holds authList itself.
							if (adapter == null) {
								adapter = new FollowAuthAdapter(authList);
								listView.setAdapter(adapter);
							}
							authList.addAll(auths);
							adapter.notifyDataSetChanged();

						} else {
							// An empty page 1 hides the list. An empty later page steps the
							// counter back: if page 3 comes back empty, page returns to 2, so the
							// next load-more asks for page 3 again.
							if (page == 1) {
								listView.stopRefresh();
								listView.setVisibility(View.GONE);
							} else {
								--page;
								listView.showNoMoreData("--没有更多信息了--");
							}

						}
						break;

					}
				}
			};
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_list);
		initViews();
		initListeners();
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.su_topbar);
		topBar.bindActivity(this);
		addButton = (LinearLayout) findViewById(R.id.sub_add);
		listView = (XListView) findViewById(R.id.lv_forum);
		// The activity itself is registered as both the load-more and the refresh listener.
		listView.setPullLoadEnable(this);
		listView.setPullRefreshEnable(this);
		listView.setRefreshTime(StringUtil.getCurrentTime());
		listView.reset();
	}

	private void initListeners() {
		addButton.setOnClickListener(this);
		listView.setOnItemClickListener((parent, view, position, id) -> {
			// Click positions are offset by one from authList: position 1 maps to authList[0].
			// Position 0 and positions beyond the list are ignored.
			if (authList == null || position < 1 || position > authList.size()) return;
			Intent intent;
			// Type 1 entries open SubscriberdetailsActivity; every other type opens
			// ActivityLecturerCourse. Both receive the entry id as "authId".
			if (authList.get(position - 1).getType() == 1) {
				intent = new Intent(this, SubscriberdetailsActivity.class);
				intent.putExtra("authId",authList.get(position - 1).getId());
			} else {
				intent = new Intent(this, ActivityLecturerCourse.class);
				intent.putExtra("authId",authList.get(position - 1).getId());
			}
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sub_add:
			openActivity(AddsubscriptionActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		new BaseBizInteface.ForumBiz(context).loadFollowAuths(handler, page);
	}

	@Override
	public void onLoadMore() {
		++page;
		new BaseBizInteface.ForumBiz(context).loadFollowAuths(handler, page);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads page 1 on every resume, so additions made in the add-subscription screen appear
		// when the user comes back.
		onRefresh();
	}
}
