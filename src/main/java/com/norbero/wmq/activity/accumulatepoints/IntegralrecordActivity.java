/*
 * Shows a points-record screen with two tabs backed by IntegralRecordFragment pages for positions
 * 0 and 1. initViews adds the tabs and titles, attaches the pager adapter and links TabLayout with
 * ViewPager; the back view finishes the activity. releaseResources empties tabTitles, which
 * getPageTitle reads.
 */
package com.norbero.wmq.activity.accumulatepoints;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.fragment.IntegralRecordFragment;

import java.util.ArrayList;

@Deprecated
public class IntegralrecordActivity extends BaseActivity implements View.OnClickListener {
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private TextView titleView;
	private ImageView backView;
	/**
	 * Page titles by position. It has to hold two entries, because getCount is fixed at 2.
	 */
	private ArrayList<String> tabTitles;
	private IntegralrecordPagerAdapter pagerAdapter;

	@Override
	public void releaseResources() {
		super.releaseResources();
		if(tabTitles!=null){
			tabTitles.clear();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integralrecord);
		initViews();
	}
	private void initViews(){
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText("积分记录");
		backView = (ImageView)findViewById(R.id.back);
		viewPager = (ViewPager)findViewById(R.id.ap_tab_vp);
		tabLayout= (TabLayout)findViewById(R.id.ap_tab_layout);
		tabTitles = new ArrayList<>();
		// Tabs are added here by hand. The same two strings go into tabTitles below for the
		// adapter's getPageTitle.
		TabLayout.Tab tab = tabLayout.newTab().setText("获得记录");
		tabLayout.addTab(tab);
		tab = tabLayout.newTab().setText("使用记录");
		tabLayout.addTab(tab);
		tabTitles.add("获得记录");
		tabTitles.add("使用记录");
		// pagerAdapter starts null, so on the first initViews call the adapter and page listener
		// are always attached.
		if (pagerAdapter == null){
			pagerAdapter = new IntegralrecordPagerAdapter(getSupportFragmentManager());
			viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
			viewPager.setAdapter(pagerAdapter);
			//使tablayout和pageviews同步或相互影响
			tabLayout.setupWithViewPager(viewPager);
			tabLayout.setTabsFromPagerAdapter(pagerAdapter);
		}
		initListeners();
	}

	private void initListeners(){
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.back:
				finish();
				break;
		}
	}

	private class IntegralrecordPagerAdapter extends FragmentPagerAdapter {

		public IntegralrecordPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The position becomes the fragment's argument: 0 for the earned-records tab, 1 for
			// the used-records tab.
			return IntegralRecordFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			// A fixed 2 rather than tabTitles.size(); it matches the two titles added in
			// initViews.
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles.get(position);
		}
	}

}
