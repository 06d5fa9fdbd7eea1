/*
 * A tab bar over a `ViewPager` presents the three participation lists as pages. `initVariables`
 * builds titled page entries and a `TabPagerAdapter` on the child fragment manager. `initViews`
 * then sets that adapter on the pager and links the tabs to it, so `initVariables` must run first.
 */
package com.norbero.wmq.fragment.mine.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.LayoutFragment;
import com.norbero.wmq.base.TabPagerAdapter;
import com.norbero.wmq.base.keyvalue.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class MyParticipatePageFragment extends LayoutFragment {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager viewPager;
    /**
     * Each entry pairs a tab title string with the page fragment shown at that position.
     */
    private List<KeyValueBean<String, Fragment>> pageList;
    private TabPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activities_page;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        pageList = new ArrayList<>();
        // The insertion order fixes the positions: sign-up is 0, comment is 1 and collection is 2.
        pageList.add(new KeyValueBean(getString(R.string.activities_signUp), new MyParticipateFragment.SignUpFragment()));
        pageList.add(new KeyValueBean(getString(R.string.activities_has_comment), new MyParticipateFragment.CommentFragment()));
        pageList.add(new KeyValueBean(getString(R.string.activities_has_collection), new MyParticipateFragment.CollectionFragment()));
        // The child fragment manager makes the pages belong to this fragment rather than to its
        // activity.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), pageList);
    }


    @Override
    public void initViews() {
        viewPager.setAdapter(pagerAdapter);
        // `setupWithViewPager` builds the tabs from the pager's current adapter, so the adapter
        // has to be set on the line before.
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode gives the three tabs equal widths with no horizontal scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initData() {
    }
}
