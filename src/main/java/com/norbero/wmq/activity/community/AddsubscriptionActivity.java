/*
 * Two-pane screen for subscribing to authors. A board list sits on the left, and on the right a
 * pull-to-refresh, load-more list shows hot authors for the selected board. onCreate requests the
 * boards. The boards reply selects the first board and requests page 1 of its authors. Each
 * authors reply fills hotAuthPages, the single list the adapter shows, and caches a copy per board
 * position in pagesByBoard, so switching boards can skip the network. Each board bean stores its
 * own current page so paging resumes where it left off. Follow and unfollow replies flip the flag
 * on the row recorded in clickedPosition.
 */
package com.norbero.wmq.activity.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.BoardAdapter;
import com.norbero.wmq.adapter.list2.SubscribeAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.GetBoradV2Bean;
import com.norbero.wmq.bean.bean_v2.result.HotAuthPage;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.OnLoadMoreListener;
import me.maxwin.view.OnRefreshListener;

@Deprecated
public class AddsubscriptionActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
	private ListView boardListView;
	private XListView contentListView;
	private SubscribeAdapter contentAdapter;
	private BaseBizInteface.ForumBiz biz;
	private List<GetBoradV2Bean> boards;
	/**
	 * The list the adapter displays; switching boards replaces its contents, never the list
	 * object.
	 */
	private List<HotAuthPage> hotAuthPages = new ArrayList<>();
	/**
	 * Keyed by board list position, not board id.
	 */
	private HashMap<Integer, List<HotAuthPage>> pagesByBoard = new HashMap<>();
	/**
	 * Row of the most recent follow or unfollow request, read back when the reply arrives.
	 */
	private int clickedPosition = 0;
	/**
	 * Stays -1 until boards load; onResume skips reloading while it is -1.
	 */
	private int boardId = -1;
	private int page = 1;
	private int boardPosition = 0;
	
	

	@Override
	public void initVariables() {
		super.initVariables();
		biz = new BaseBizInteface.ForumBiz(context);
		if (isHandlerReleased()) {
			handler = new Handler() {
				@SuppressWarnings("unchecked")
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == BaseBizInteface.ForumBiz.MSG_BOARDS_LOADED) {
						boards = (List<GetBoradV2Bean>) msg.obj;
						if (boards != null && !boards.isEmpty()) {
							BoardAdapter boardAdapter = new BoardAdapter(boards);
							boardListView.setAdapter(boardAdapter);
							// Posted so the list has laid out its rows; child 0 is then painted
							// white to mark the default selection.
							boardListView.post(() -> {
								if (boardListView.getChildCount() != 0) {
									boardListView.getChildAt(0).
											setBackgroundColor(getResources().getColor(R.color.white));
								}
							});

							// The first board is selected by default and its first page is
							// requested.
							boardId = boards.get(0).getId();
							biz.loadHotAuths(handler, boardId , 1, true);
						}
					} else if (msg.what == BaseBizInteface.ForumBiz.MSG_HOT_AUTHS_LOADED) {
						List<HotAuthPage> temp = (List<HotAuthPage>) msg.obj;
						if (temp != null && !temp.isEmpty()) {
							// Page 1 means a first load or refresh, so earlier rows are dropped
							// before appending.
							if (page == 1) {
								hotAuthPages.clear();
								contentListView.stopRefresh();
							}

							hotAuthPages.addAll(temp);
							if (contentAdapter == null) {
								contentAdapter = new SubscribeAdapter(hotAuthPages) {
									@Override
									public void subscribe(int authId, int position) {
										clickedPosition = position;
										biz.followAuth(handler, authId);
									}

									@Override
									public void unsubscribe(int authId, int position) {
										clickedPosition = position;
										biz.unfollowAuth(handler, authId);
									}
								};
								contentListView.setAdapter(contentAdapter);
							}
							contentAdapter.notifyDataSetChanged();
							contentListView.setVisibility(View.VISIBLE);

							contentListView.stopLoadMore();
							// temp is reused as a snapshot holding every row loaded so far for
							// this board. For example, two pages of 10 leave 20 rows cached under
							// boardPosition.
							temp.clear();
							temp.addAll(hotAuthPages);
							pagesByBoard.put(boardPosition, temp);
						}else {
							// An empty page 1 hides the list and caches an empty list so
							// reselecting the board does not refetch; an empty later page only
							// shows the no-more-data footer.
							if (page == 1) {
								contentListView.setVisibility(View.GONE);
								contentListView.stopRefresh();
								pagesByBoard.put(boardPosition, new ArrayList<HotAuthPage>());
							} else {
								contentListView.showNoMoreData("没有更多数据");
							}
						}
					} else if (msg.what == BaseBizInteface.ForumBiz.MSG_AUTH_FOLLOWED) {
						// Uses the position captured at click time, because the reply carries no
						// row index.
						hotAuthPages.get(clickedPosition).setFollow(true);
						contentAdapter.notifyDataSetChanged();
					} else if (msg.what == BaseBizInteface.ForumBiz.MSG_AUTH_UNFOLLOWED) {
						hotAuthPages.get(clickedPosition).setFollow(false);
						contentAdapter.notifyDataSetChanged();
					}
				}
			};
		}
	}

	@Override
	public void releaseResources() {
		super.releaseResources();
		if (hotAuthPages != null) {
			hotAuthPages.clear();
		}
		if (pagesByBoard != null) {
			pagesByBoard.clear();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addsubscription);
		initViews();
		initListeners();
		biz.loadBoardV2(handler, 1);
		
	}

	private void initViews() {
		View title = findViewById(R.id.title);
		setViewText(title, "添加订阅");
		
		boardListView = (ListView) findViewById(R.id.list_board);
		contentListView = (XListView) findViewById(R.id.list_content);

		contentListView.setPullLoadEnable(this);
		contentListView.setPullRefreshEnable(this);
		contentListView.setRefreshTime(StringUtil.getRefreshTime());
		contentListView.reset();
		
	}

	private void initListeners() {
		findViewById(R.id.back).setOnClickListener(v -> finish());
		boardListView.setOnItemClickListener((parent, view, position, id) -> {
			// Removes the white highlight set on the first visible row after the boards loaded.
			boardListView.getChildAt(0).setBackgroundColor(Color.TRANSPARENT);

			boardPosition = position;
			boardId = boards.get(position).getId();
			// Restores the board's saved page so load-more continues from where it stopped.
			page = boards.get(position).getPage();
			if (pagesByBoard.get(position) != null) {
				hotAuthPages.clear();
				hotAuthPages.addAll(pagesByBoard.get(position));
				contentListView.setVisibility(hotAuthPages.isEmpty() ? View.GONE : View.VISIBLE);
				// No adapter yet when every board loaded so far came back empty
				if (contentAdapter != null) {
					contentAdapter.notifyDataSetChanged();
				}
			} else {
				biz.loadHotAuths(handler, boardId, page, true);
			}
		});
		contentListView.setOnItemClickListener((parent, view, position, id) -> {
			// Position 0 is not a data row, so list positions map to hotAuthPages index position -
			// 1.
			if (hotAuthPages == null || position < 1 || position > hotAuthPages.size()) return;
			Intent intent = new Intent(AddsubscriptionActivity.this, SubscriberdetailsActivity.class);
			intent.putExtra("authId", hotAuthPages.get(position - 1).getId());
			startActivity(intent);
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the screen reloads page 1 of the current board and resets that board's
		// saved page.
		if (boardId != -1) {
			page = 1;
			boards.get(boardPosition).setPage(1);
			biz.loadHotAuths(handler, boardId, page, true);
		}
	}

	@Override
	public void onLoadMore() {
		// After a 500 ms delay the page advances and is saved back on the board bean before the
		// request.
		new Handler().postDelayed(() -> {
            page++;
            boards.get(boardPosition).setPage(page);
            biz.loadHotAuths(handler, boardId, page, false);
        }, 500);
	}

	@Override
	public void onRefresh() {
		// Resets to page 1, so the reply takes the page == 1 branch and replaces the rows.
		new Handler().postDelayed(() -> {
            page = 1;
            boards.get(boardPosition).setPage(1);
            biz.loadHotAuths(handler, boardId, page, false);
        }, 500);
	}
}
