/*
 * Shows the circle feed for the logged-in user's role as a swipe-refresh, auto-paging list whose
 * index 0 the adapter treats as a recommendation slot. initData restores a per-role JSON cache,
 * and if none exists it asks the presenter for the first page. Presenter results come back through
 * showTrendList, which merges first pages in place and appends later pages, deciding between the
 * two by whether lastNewsId is zero. Item actions from NewsAdapter store the touched item in
 * selectedItem and call the presenter; each success callback then patches that item's bean,
 * refreshes the adapter and clears selectedItem. onDestroy writes the list back to the cache, and
 * onActivityResult applies edits or deletions made on the detail page.
 */
package com.norbero.wmq.activity.find.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.tool.util.PrefsHelper;
import com.tool.util.ViewUtils;
import com.tool.util.share.ShareHelper;
import com.tool.view.AutoLoadListView;
import com.tool.view.LoadingView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.mvp.contract.find.circle.TrendContract;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.activity.grow_up.GrowUpActivity;
import com.norbero.wmq.activity.utils.record.voice.AudioPlayer;
import com.norbero.wmq.adapter.find.circle.NewsAdapter;
import com.norbero.wmq.adapter.find.circle.NewsCommentAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.find.circle.NewsCommentBean;
import com.norbero.wmq.bean.find.circle.NewsInfoBean;
import com.norbero.wmq.bean.find.circle.RecommendBean;
import com.norbero.wmq.bean.find.circle.TrendListBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.trend.presenter.TrendOperatePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * 圈子 - 动态列表
 */
public class CircleActivity extends MvpActivity implements TrendContract.View2, NewsAdapter.OnNewsActionListener {

	/**
	 * Request codes that onActivityResult switches on; results carrying any other code are
	 * ignored.
	 */
	private static final int REQUEST_CREATE_NEWS = 0x100;
	private static final int REQUEST_NEWS_INFO = 0x101;

	/**
	 * Suffix of the preference key, prefixed with the user role: for example, role 2 gives
	 * "_2_getTrendList".
	 */
	private static final String TREND_LIST_CACHE_KEY = "getTrendList";

	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.right)
	ImageView right;
	@BindView(R.id.srl)
	SwipeRefreshLayout srl;
	@BindView(R.id.listview)
	AutoLoadListView listview;
	@BindView(R.id.lvLoading)
	LoadingView lvLoading;

	/**
	 * Stays null until showTrendList receives a non-empty bean; after that it is reused and only
	 * notified.
	 */
	private NewsAdapter newsAdapter;
	// 动态列表数据
	private TrendListBean trendList;
	// 用户信息
	private int userId, userRole, lastNewsId = 0;
	// 当前操作的UI条目
	private NewsAdapter.WaitUpdateUI selectedItem;

	@Override
	public BasePresenter createPresenter(Context context) {
		return buildPresenter(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_srl_listview_loading;
	}

	@Override
	public void initViews() {
		title.setText(R.string.string_news);

		right.setVisibility(View.VISIBLE);
		right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		right.setImageResource(R.mipmap.icon_add_job_intension);

		listview.setSrl(srl);
		listview.setVerticalScrollBarEnabled(false);
		listview.setBackgroundColor(Color.WHITE);
		// A pull-down reloads page one, and reaching the end of the list requests the page after
		// the last loaded news ID.
		listview.setPullListener(new AutoLoadListView.PullListener() {

			@Override
			public void onRefresh() {
				listview.hideFooter();
				refreshList(false);
			}

			@Override
			public void onLoadMore() {
				// 加载下一页
				((TrendContract.Presenter) presenter).loadTrendList(userRole, getLastNewsId());
			}
		});
		listview.setOnItemClickListener((parent, view, position, id) -> {
			// 第一个条目是推荐位
			if (position != 0 && position < newsAdapter.getCount()) {
				NewsInfoBean bean = newsAdapter.getItem(position);
				// The position is passed along so the detail page can return it and
				// onActivityResult can update that same list index.
				NewsInfoActivity.startForResult(this, bean.getId(), position, REQUEST_NEWS_INFO);
			}
		});
	}

	@Override
	public void initData() {
		// Without user info, userId and userRole stay 0, so the cache key and the requests use
		// role 0.
		CommonUserInfoResult info = AppSession.getUserInfo();
		if (isNotEmpty(info)) {
			userId = info.getId();
			userRole = info.getRole();
		}

		// Loading the cache below goes through showTrendList, which clears circleNeedsRefresh on a
		// first-page load. Saving and restoring the flag keeps onResume's pending refresh from
		// being lost.
		boolean needsRefresh = AppSession.circleNeedsRefresh;
		String userSign = "_" + userRole + "_";
		// The cache is read only if it was stored under this role; lastNewsId is still 0, so
		// showTrendList treats the cached data like a fresh first page.
		if (PrefsHelper.containsUserKey(userSign + TREND_LIST_CACHE_KEY)) {
			String json = PrefsHelper.getUserString(userSign + TREND_LIST_CACHE_KEY);
			if (isNotEmpty(json)) {
				showTrendList(new Gson().fromJson(json, TrendListBean.class));
			}
		}
		// 注意要将变量恢复原状
		AppSession.circleNeedsRefresh = needsRefresh;

		// 无缓存时请求数据
		if (isEmpty(trendList)) {
			// trendList is still null only when no cache was loaded, so only the first network
			// request shows the loader.
			refreshList(true);
		}
	}

	@OnClick({R.id.back, R.id.right})
	public void onClick(View v) {
		ViewUtils.disableTemporarily(v);

		switch (v.getId()) {
			case R.id.back:
				finish();
				break;

			case R.id.right:
				// A RESULT_OK return from the create screen triggers a full reload in
				// onActivityResult.
				startActivityForResult(new Intent(context, CreateNewsActivity.class), REQUEST_CREATE_NEWS);
				break;
		}
	}

	/**
	 * 动态列表项的操作回调
	 *
	 * @param aui    被操作的条目
	 * @param action 操作类型
	 */
	@Override
	public void onAction(NewsAdapter.WaitUpdateUI aui, byte action) {
		// Stored before dispatch because the presenter callbacks (onCollectSuccess, onTrendDeleted
		// and the rest) update whichever item is held here and then clear it.
		selectedItem = aui;
		// Action codes come from NewsAdapter, and values outside 1–14 do nothing. Codes 4/5 and
		// 6/7 share branches because the bean's current state picks the collect request, and the
		// praise success callback flips the state itself.
		switch (action) {
			case 1:
				// 分享
				if (isNotEmpty(aui)) {
					shareNews();
				}
				break;

			case 2:
				// 跳转到动态详情页面进行评论
				NewsInfoActivity.startForResultWithComment(this, aui.getNewsId(), aui.getPosition(), true, REQUEST_NEWS_INFO);
				break;

			case 3:
				showNewsPulldownDialog();
				break;

			case 4:
			case 5:
				NewsInfoBean info1 = aui.getNewsInfo();
				toggleCollect(info1);
				break;

			case 6:
			case 7:
				((TrendContract.Presenter) presenter).praise(userRole, aui.getNewsId());
				break;

			case 8:
				NewsInfoBean info2 = aui.getNewsInfo();
				// Status 1 (set by onHideSuccess) undoes a hide, and status 2 (set by
				// onCancelFollowSuccess) restores the follow; status 0 does nothing here.
				switch (info2.getStatus()) {
					case 1:
						((TrendContract.Presenter) presenter).cancelTrendHide(userRole, aui.getNewsId());
						break;

					case 2:
						NewsInfoBean bean = aui.getNewsInfo();
						if (isNotEmpty(bean)) {
							((TrendContract.Presenter) presenter).revokeCancelFollow(userRole, bean.getUserId(), bean.getUserRole());
						}
						break;
				}
				break;

			case 9:
				// 举报
				NewsReportActivity.start(context, aui.getNewsId());
				break;

			case 10:
				GrowUpActivity.launch(context, (byte) 1);
				break;

			case 11:
				// Only which == 1 sends the delete; onTrendDeleted then removes the bean held in
				// selectedItem.
				getLoader().showCancelConfirm("是否删除该动态", (dialog, text, which) -> {
					if (which == 1) {
						((TrendContract.Presenter) presenter).deleteNews(aui.getNewsId());
					}
				});
				break;

			case 12:
				NewsInfoActivity.startForResult(this, aui.getNewsId(), aui.getPosition(), REQUEST_NEWS_INFO);
				break;

			case 13:
				// 是否删除评论 dialog
				int commentId = ((NewsCommentBean) aui.getObject()).getId();
				// Here aui's object is the comment bean and its adapter is a NewsCommentAdapter,
				// which is what onCommentDeleted relies on.
				showDeleteCommentDialog(commentId);
				break;

			case 14:
				listview.setSelection(aui.getPosition());
				break;
		}
	}

	@Override
	public void onCommentSuccess() {

	}

	/**
	 * 删除评论
	 *
	 * @param commentId 评论ID
	 */
	private void showDeleteCommentDialog(int commentId) {
		String[] items = new String[]{"删除评论"};
		// The list has a single entry, so selecting any position deletes the comment.
		getLoadingDialog().showBottomList(items, (dialog, text, position) -> ((TrendContract.Presenter) presenter).deleteComment(commentId));
	}

	// 分享到朋友圈
	private void shareNews() {
		// The news ID is captured here, so the share is reported for the item selected when
		// sharing started.
		final int newsId = selectedItem.getNewsId();
		// Fetches the share content for the news first, then shares it to the WEIXIN_CIRCLE
		// target. Only a completed platform share is reported to the presenter, whose success
		// callback raises the share count.
		ShareSender.shareFeed(newsId, new DataListener<ShareBean>() {
			@Override
			public void onData(ShareBean bean) {
				ShareHelper.shareWithListener(context, SHARE_MEDIA.WEIXIN_CIRCLE, bean, new PlatformActionListener() {
					@Override
					public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						showToast("分享成功");
						((TrendContract.Presenter) presenter).share(userRole, newsId);
					}

					@Override
					public void onError(Platform platform, int i, Throwable throwable) {
						showToast("分享失败");
					}

					@Override
					public void onCancel(Platform platform, int i) {
						showToast("分享取消");
					}
				});
			}

			@Override
			public void onError(String msg) {
				showToast(msg);
			}
		});

	}

	/**
	 * 动态 - 下拉界面
	 */
	private void showNewsPulldownDialog() {
		Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_news_pulldown);
		// Stretches the dialog to the full screen width stored in AppSession.
		window.getAttributes().width = AppSession.screenWidth;
		ViewUtils.setOverlayWindowType(window);

		// 只有一个View点击事件，等于说所有逻辑在这里均可进行处理
		View.OnClickListener ocl = v -> {
			// The dialog is dismissed first so every row closes it; selectedItem, set by onAction
			// before the dialog opened, is read at click time.
			dialog.dismiss();
			NewsInfoBean bean = selectedItem.getNewsInfo();
			if (isNotEmpty(bean)) {
				switch (v.getId()) {
					case R.id.llCollectNews:
						// 收藏或者取消收藏
						toggleCollect(bean);
						break;

					case R.id.llHideNews:
						// 下次不再看到
						((TrendContract.Presenter) presenter).hideTrend(userRole, bean.getId());
						break;

					case R.id.llReportNews:
						// 举报
						NewsReportActivity.start(context, bean.getId());
						break;

					case R.id.llStopNews:
						((TrendContract.Presenter) presenter).cancelFollow(userRole, bean.getUserId(), bean.getUserRole());
						break;
				}
			}
		};

		window.findViewById(R.id.llCollectNews).setOnClickListener(ocl);
		window.findViewById(R.id.llHideNews).setOnClickListener(ocl);
		window.findViewById(R.id.llStopNews).setOnClickListener(ocl);
		window.findViewById(R.id.llReportNews).setOnClickListener(ocl);

		ImageView ivCollectIcon = (ImageView) window.findViewById(R.id.ivCollectIcon);
		TextView tvCollectTitle = (TextView) window.findViewById(R.id.tvCollectTitle);
		TextView tvCollectDesc = (TextView) window.findViewById(R.id.tvCollectDesc);
		TextView tvStopTitle = (TextView) window.findViewById(R.id.tvStopTitle);
		TextView tvStopDesc = (TextView) window.findViewById(R.id.tvStopDesc);

		// The labels reflect the bean's state when the dialog opens: a collected news shows the
		// cancel-collect icon and texts.
		NewsInfoBean info = (NewsInfoBean) selectedItem.getObject();
		boolean isCollect = info.isCollect();
		// 收藏 - 是否是已经被收藏
		int res = isCollect ? R.mipmap.icon_news_collect_ed : R.mipmap.icon_news_collect;
		ivCollectIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), res));
		tvCollectTitle.setText(isCollect ? R.string.string_cancel_collect : R.string.string_collect_news);
		tvCollectDesc.setText(isCollect ? R.string.string_del_news_collect : R.string.string_add_news_collect);
		String name = info.getName();
		// 屏蔽动态
		tvStopTitle.setText(getString(R.string.string_stop_news_name, nullToEmpty(name)));
		tvStopDesc.setText(getString(R.string.string_do_not_show_again_name, nullToEmpty(name)));

		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	private void toggleCollect(NewsInfoBean bean) {
		// The collected state picks the request, and the matching callback (onCollectSuccess or
		// onCancelCollectSuccess) flips isCollect on the bean.
		if (bean.isCollect()) {
			((TrendContract.Presenter) presenter).cancelCollect(userRole, bean.getId());
		} else {
			((TrendContract.Presenter) presenter).collect(userRole, bean.getId());
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (AppSession.circleNeedsRefresh) {
			// circleNeedsRefresh stays true until a first-page load clears it, so each resume schedules
			// one refresh one second later until a load succeeds.
			listview.postDelayed(() -> refreshList(true), 1000L);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Playback from the shared AudioPlayer stops when the screen leaves the foreground;
		// onDestroy releases the player.
		AudioPlayer.getInstance().stop();
	}

	@Override
	protected void onDestroy() {
		AudioPlayer.getInstance().release();
		// 释放
		lvLoading.release();

		// 保存trendList
		if (isNotEmpty(trendList) && isNotEmpty(trendList.getList())) {
			// Drops the element at index 0, which the adapter treats as the recommendation slot,
			// before the list is serialized under the role-specific key.
			trendList.getList().remove(0);
			String json = new Gson().toJson(trendList);
			String userSign = "_" + userRole + "_";
			PrefsHelper.putUserString(userSign + TREND_LIST_CACHE_KEY, json);
		}

		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled or failed child screen leaves the list untouched.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
			case REQUEST_NEWS_INFO:
				// 详情页返回的动态bean
				// 返回的参数需要知道是哪一条动态
				NewsInfoBean newsInfoBean = data.getParcelableExtra("result");
				// -1 is the fallback when no position extra was sent.
				int position = data.getIntExtra("position", -1);

				if (isEmpty(newsInfoBean)) {
					// 删除
					if (position != -1) {
						// 可能是删除了，那么我们数据也要删除掉
						trendList.getList().remove(position);
						newsAdapter.notifyDataSetChanged();
					}
				} else {
					// 更新数据
					NewsInfoBean oriBean = trendList.getList().get(position);
					// Copies the returned fields into the existing bean instead of replacing it,
					// so the adapter's list keeps the same object.
					oriBean.setData(newsInfoBean);

					newsAdapter.notifyDataSetChanged();
				}
				break;

			case REQUEST_CREATE_NEWS:
				// 刷新
				refreshList(true);
				break;
		}
	}

	public TrendContract.Presenter buildPresenter(Context context) {
		return new TrendOperatePresenter(context, this);
	}

	@Override
	public void onLoadFailed() {
		// Stops the swipe spinner; the retry button on the loading view reloads page one without
		// starting the spinner again.
		if (srl.isRefreshing()) {
			srl.setRefreshing(false);
		}
		lvLoading.showLoadFailed(v -> refreshList(false));
	}

	/**
	 * 获取动态列表成功之后
	 *
	 * @param bean 动态列表数据
	 */
	@Override
	public void showTrendList(TrendListBean bean) {
		if (srl.isRefreshing()) {
			srl.setRefreshing(false);
		}

		// An empty bean is created so the code below has something to merge into on the first
		// call.
		if (isEmpty(trendList)) {
			this.trendList = new TrendListBean();
		}

		if (isNotEmpty(bean)) {
			// lastNewsId is 0 after refreshList or before any paging, so this branch replaces the
			// list content; paging sets it through getLastNewsId.
			if (lastNewsId == 0) {
				// 第一次加载数据
				List<RecommendBean> oriRecommendList = this.trendList.getRecommendList();
				if (isEmpty(oriRecommendList)) {
					this.trendList.setRecommendList(bean.getRecommendList());
				} else {
					List<RecommendBean> recommendList = bean.getRecommendList();
					// A first page without recommendations keeps the previous ones.
					if (isNotEmpty(recommendList)) {
						oriRecommendList.clear();
						oriRecommendList.addAll(recommendList);
					}
				}

				List<NewsInfoBean> tempList = this.trendList.getList();
				if (isEmpty(tempList)) {
					// The incoming list is adopted directly the first time. Later first pages
					// clear and refill the same list object that the adapter holds.
					this.trendList.setList(bean.getList());
				} else {
					tempList.clear();
					tempList.addAll(bean.getList());

					// 首位是推荐位（适配器总把第 0 条当作推荐位），插入占位条目
					tempList.add(0, new NewsInfoBean());
				}
				// 重置刷新标志
				AppSession.circleNeedsRefresh = false;
			} else {
				// 后续的加载分页
				List<NewsInfoBean> tempList = this.trendList.getList();
				// For example, a list ending with ID 42 requested the page after 42, and that
				// page's items are appended here.
				tempList.addAll(bean.getList());
			}

			if (isNotEmpty(newsAdapter)) {
				newsAdapter.notifyDataSetChanged();
			} else {
				// The adapter receives trendList itself, so later in-place edits show up after
				// notifyDataSetChanged.
				newsAdapter = new NewsAdapter(context, this.trendList);
				listview.setAdapter(newsAdapter);
				newsAdapter.setActionListener(this);
			}

			List<NewsInfoBean> tempList = bean.getList();
			if (isNotEmpty(tempList)) {
				// 告诉监听器哪页数据开始加载
				listview.finishLoad(lastNewsId == 0, tempList.size());
			} else {
				listview.updateFooterText("没有更多数据了", false);
			}
		}

		// 移除被隐藏或屏蔽的动态
		NewsInfoBean.removeStopOrHide(this.trendList.getList());
		// 当前列表是否为空
		lvLoading.toggleEmptyState(isNotEmpty(this.trendList.getList()));

		// Any list load drops the pending item, so a success callback arriving afterwards finds no
		// selected item and does nothing.
		selectedItem = null;

		// 记录列表第二条动态的ID
		if (isNotEmpty(this.trendList) && isNotEmpty(this.trendList.getList()) && this.trendList.getList().size() > 1) {
			// Index 1 is the first news after the recommendation slot. This key also includes the
			// user ID: for example, user 15 with role 2 writes "15_2_circleFirstId".
			int id = this.trendList.getList().get(1).getId();
			String userSign = userId + "_" + userRole + "_";
			PrefsHelper.putInt(userSign + "circleFirstId", id);
		}
	}

	public void refreshList(boolean showLoader) {
		// Sets the swipe indicator according to showLoader and resets the loading view before page
		// one is requested.
		srl.setRefreshing(showLoader);
		lvLoading.resetLoadingState();
		// 置为0
		lastNewsId = 0;
		((TrendContract.Presenter) presenter).loadTrendList(userRole, 0);
	}

	/**
	 * 取列表最后一条动态的ID，用于分页加载
	 *
	 * @return 最后一条动态的ID
	 */
	private int getLastNewsId() {
		if (isNotEmpty(trendList)) {
			List<NewsInfoBean> tempList = trendList.getList();
			if (isNotEmpty(tempList)) {
				// The cursor for the next page is the last item's ID. With an empty list the
				// previous value is returned, which is 0 after a refresh, so the request is
				// handled as page one.
				lastNewsId = tempList.get(tempList.size() - 1).getId();
			}
		}
		return lastNewsId;
	}

	@Override
	public void onUserInfoFailed() {

	}

	@Override
	public void showUserInfo(String type, String msg) {

	}

	@Override
	public void onCommentDeleted() {
		if (isNotEmpty(selectedItem)) {
			// selectedItem holds the comment adapter and comment bean set before case 13; the
			// comment is removed and the count lowered by one.
			NewsCommentAdapter adapter = (NewsCommentAdapter) selectedItem.getAdapter();
			NewsCommentBean bean = (NewsCommentBean) selectedItem.getObject();
			adapter.getData().remove(bean);
			adapter.decrementCommentCount();
			adapter.notifyDataSetChanged();
			selectedItem = null;
		}
	}

	@Override
	public void onTrendDeleted() {
		if (isNotEmpty(selectedItem)) {
			NewsInfoBean bean = selectedItem.getNewsInfo();
			// Removes, by object match, the bean of the item chosen for deletion.
			trendList.getList().remove(bean);
			newsAdapter.notifyDataSetChanged();
			selectedItem = null;
		}
	}

	@Override
	public void onShareSuccess() {
		if (isNotEmpty(selectedItem)) {
			NewsInfoBean bean = selectedItem.getNewsInfo();
			// For example, 3 shares become 4 after a completed share.
			bean.setShareNum(bean.getShareNum() + 1);
			newsAdapter.notifyDataSetChanged();
			selectedItem = null;
		}
	}

	@Override
	public void onCancelHideSuccess() {
		if (isNotEmpty(selectedItem)) {
			// Status 0 marks the item as normal again; onHideSuccess sets 1 and
			// onCancelFollowSuccess sets 2, the values that case 8 of onAction branches on.
			selectedItem.getNewsInfo().setStatus(0);
			newsAdapter.notifyDataSetChanged();
			selectedItem = null;
		}
	}

	@Override
	public void onCancelFollowSuccess() {
		if (isNotEmpty(selectedItem)) {
			selectedItem.getNewsInfo().setStatus(2);
			newsAdapter.notifyDataSetChanged();
			selectedItem = null;
		}
	}

	@Override
	public void onRevokeCancelFollowSuccess() {
		if (isNotEmpty(selectedItem)) {
			selectedItem.getNewsInfo().setStatus(0);
			newsAdapter.notifyDataSetChanged();
			selectedItem = null;
		}
	}

	@Override
	public void onHideSuccess() {
		if (isNotEmpty(selectedItem)) {
			selectedItem.getNewsInfo().setStatus(1);
			newsAdapter.notifyDataSetChanged();
			selectedItem = null;
		}
	}

	@Override
	public void onPraiseSuccess() {
		if (isNotEmpty(selectedItem)) {
			NewsInfoBean bean = selectedItem.getNewsInfo();
			// Flips the praise flag and moves the count with it: for example, not praised with 5
			// praises becomes praised with 6.
			bean.setIsPraise(bean.getIsPraise() == 1 ? 0 : 1);
			int praiseNum = bean.getPraiseNum();
			if (bean.getIsPraise() == 1) {
				bean.setPraiseNum(++praiseNum);
			} else {
				bean.setPraiseNum(--praiseNum);
			}
			selectedItem = null;
		}
	}

	@Override
	public void onCancelCollectSuccess() {
		if (isNotEmpty(selectedItem)) {
			// An isCollect of 0 makes toggleCollect send a collect request on the next tap.
			selectedItem.getNewsInfo().setIsCollect(0);
			newsAdapter.notifyDataSetChanged();
			selectedItem = null;
		}
	}

	@Override
	public void onCollectSuccess() {
		if (isNotEmpty(selectedItem)) {
			selectedItem.getNewsInfo().setIsCollect(1);
			newsAdapter.notifyDataSetChanged();
			selectedItem = null;
		}
	}
}
