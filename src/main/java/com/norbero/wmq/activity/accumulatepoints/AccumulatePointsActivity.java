/*
 * Shows the user's points screen: a header with rank, points total and today's gain, above two
 * tabs whose pages are AccumulatePointsFragment instances created by tab position. initViews
 * builds the views and pager. Each onResume requests the integral tops data with the handler set
 * up in initVariables, and that handler writes the result into the three header TextViews. The
 * avatar comes from the session user: the personal face for role 0, otherwise the company face.
 * Taps on the two header rows open the activity-degree screen and the points-record screen.
 */
package com.norbero.wmq.activity.accumulatepoints;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralTopsBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.fragment.AccumulatePointsFragment;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AccumulatePointsActivity extends BaseActivity implements View.OnClickListener {

	private TextView activeRankingView;
	private TextView pointsView;
	private TextView tipsView;

	/**
	 * Supplies both the page count and the page titles to the adapter, so it must be filled before
	 * the adapter is set on the ViewPager.
	 */
	private List<String> tabTitles;
	private AccumulatePagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setTransparentStatusBar();
		setContentView(R.layout.activity_accumulate_points);
		initViews();
	}

	private void initViews(){
		((TextView) findViewById(R.id.title)).setText("积分");
		findViewById(R.id.back).setOnClickListener(this);
		activeRankingView = (TextView) findViewById(R.id.ap_active_ranking);
		pointsView = (TextView) findViewById(R.id.ap_accmulate);
		tipsView = (TextView) findViewById(R.id.ap_tips);
		ImageView userHead = (ImageView) findViewById(R.id.ap_head);
		tabTitles = new ArrayList<>();
		tabTitles.add("积分任务");
		tabTitles.add("积分商城");
		TabLayout tabLayout= (TabLayout)findViewById(R.id.ap_tab_layout);
		ViewPager viewPager = (ViewPager)findViewById(R.id.ap_tab_vp);
		TabLayout.Tab tab = tabLayout.newTab().setText(tabTitles.get(0));
		tabLayout.addTab(tab);
		tab = tabLayout.newTab().setText(tabTitles.get(1));
		tabLayout.addTab(tab);
		// pagerAdapter starts null, so the first initViews call always attaches the adapter and
		// listeners; a later call in the same instance would skip them.
		if (pagerAdapter == null){
			pagerAdapter = new AccumulatePagerAdapter(getSupportFragmentManager());
			viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
			viewPager.setAdapter(pagerAdapter);
			//使tablayout和pageviews同步或相互影响
			tabLayout.setupWithViewPager(viewPager);
			tabLayout.setTabsFromPagerAdapter(pagerAdapter);
		}
		// Role 0 loads the personal face; any other role value loads the company face.
		if (AppSession.getUserInfo().getRole() == 0) {
			ImageUtil.loadImage(context, AppSession.getUserInfo()
				.getFace(), userHead);
		} else {
			ImageUtil.loadImage(context, AppSession.getUserInfo()
				.getCompanyFace(), userHead);
		}
		findViewById(R.id.ap_active_linear).setOnClickListener(this);
		findViewById(R.id.ap_point_linear).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.ap_active_linear:
				openActivity(MyActivedegreeActivity.class);
				break;
			case R.id.ap_point_linear:
				openActivity(IntegralrecordActivity.class);
				break;
		}
	}

	@Override
	public void initVariables() {
		super.initVariables();
		// A new handler is built only when the base reports the previous one released, so a live
		// handler is kept and reused.
		if (isHandlerReleased()) {
			handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what){
						case BaseBizInteface.IntegralApi.INTEGRAL_TOPS:
							ListIntegralTopsBean bean = (ListIntegralTopsBean)
								msg.obj;
							if (bean != null){
								// A null rank is shown as "999+", otherwise the server's rank
								// string is shown unchanged. The points total is concatenated with
								// an empty string so setText receives text.
								activeRankingView.setText(bean.getMyTop()==null ? "999+": bean.getMyTop());
								pointsView.setText(""+bean.getMyIntegral());
								tipsView.setText("今日已获得"+bean.getMyTodayIntegral()+"积分，完成全部任务还可以获得更多积分");
							}
							break;
					}
				}
			};
		}
	}

	/**
	 * Results come back to the shared handler as an INTEGRAL_TOPS message. Because onResume calls
	 * this, the header is reloaded every time the screen comes back to the front.
	 */
	public void loadIntegralTops(){
		BaseBizInteface.IntegralApi api = new BaseBizInteface.IntegralApi(context);
		api.loadIntegralTops(handler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadIntegralTops();
	}

	/**
	 * Each position maps to a fresh AccumulatePointsFragment.newInstance(position). Count and
	 * titles come from tabTitles, so position 0 is the first title and position 1 is the second.
	 */
	private class AccumulatePagerAdapter extends FragmentPagerAdapter {

		public AccumulatePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return AccumulatePointsFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			return tabTitles.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles.get(position);
		}
	}
}
