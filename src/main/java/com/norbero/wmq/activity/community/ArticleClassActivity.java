/*
 * Tabbed screen with one tab per forum board, where each page is a ForumListFragment for that
 * board's id. The boards come from the "listborad" intent extra. When that extra is absent, they
 * are fetched through ForumBiz and delivered to the handler. Either path goes through fillTitles,
 * which builds the titles and calls setupTabs. BoardPagerAdapter reads the boards and titles
 * fields by the same index, so the two lists must stay aligned. The "position" extra picks the
 * page shown first.
 */
package com.norbero.wmq.activity.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.search.SearchArticleActivity;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.GetBoradV2Bean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.fragment.activity.ForumListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章分类页
 */
@Deprecated
public class ArticleClassActivity extends BaseActivity implements View.OnClickListener {

	private ArrayList<String> titles;
	private List<GetBoradV2Bean> boards;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private BoardPagerAdapter pagerAdapter;
	/**
	 * Starting page from the intent; defaults to 0.
	 */
	private int initialPosition = 0;

	@Override
	public void initVariables() {
		super.initVariables();
		// Unlike a release check, a handler is created only when none exists yet.
		if (handler == null) {
			handler = new Handler() {
				@SuppressWarnings("unchecked")
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case BaseBizInteface.ForumBiz.MSG_BOARDS_LOADED:
							boards = (List<GetBoradV2Bean>) msg.obj;
							if (boards != null && !boards.isEmpty()) {
								// A null or empty reply leaves the screen without tabs.
								fillTitles(boards);
							}
							break;
						default:
							break;
					}
				}
			};
		}
	}

	@Override
	public void releaseResources() {
		super.releaseResources();
		if (titles != null) {
			titles.clear();
		}
		if (boards != null) {
			boards.clear();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_class);
		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.ap_tab_vp);
		tabLayout = (TabLayout) findViewById(R.id.ap_tab_layout);
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		
	}

	@SuppressWarnings("unchecked")
	private void initData() {
		initialPosition = getIntent().getIntExtra("position", 0);
		// The extra is expected to be a serialized list of board beans; the cast is unchecked.
		boards = (ArrayList<GetBoradV2Bean>) getIntent().getSerializableExtra("listborad");
		if (boards != null) {
			fillTitles(boards);
		} else {
			new BaseBizInteface.ForumBiz(context).loadBoardV2(handler, 1);
		}
		
	}

	private void initListeners() {
		findViewById(R.id.back).setOnClickListener(this);
			findViewById(R.id.right).setOnClickListener(this);

	}

	private void setupTabs(ArrayList<String> titles) {
		for (int i = 0; i < titles.size(); i++) {
			tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
		}

		// The adapter and pager wiring happen only on the first call.
		if (pagerAdapter == null) {
			pagerAdapter = new BoardPagerAdapter(getSupportFragmentManager());
			viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
			viewPager.setAdapter(pagerAdapter);
			// Keeps up to five pages on each side of the current one alive.
			viewPager.setOffscreenPageLimit(5);
			tabLayout.setupWithViewPager(viewPager);
			tabLayout.setTabsFromPagerAdapter(pagerAdapter);
			// ViewPager clamps the requested position to the valid page range.
			viewPager.setCurrentItem(initialPosition);
		}
	}

	private class BoardPagerAdapter extends FragmentPagerAdapter {
		public BoardPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			// 返回对应分类下的文章列表
			return ForumListFragment.newInstance(boards.get(position).getId());
		}
		@Override
		public int getCount() {
			return titles.size();
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}

	private void fillTitles(List<GetBoradV2Bean> boards) {
		// A fresh list on each call, built in board order.
		titles = new ArrayList<String>();
		for (int i = 0; i < boards.size(); i++) {
			titles.add(boards.get(i).getTitle());
		}
		// An empty board list creates no tabs and no pager adapter.
		if (!titles.isEmpty()) {
			setupTabs(titles);
		}
	}

	@Override
	public void onClick(View v) {
		// Both the back view and the right view share this listener and are told apart by id.
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.right:
				openActivity(SearchArticleActivity.class);
				break;
			default:
				break;
		}
	}
}
