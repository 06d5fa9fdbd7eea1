/*
 * Shows a screen with two tabs, each a fragment from TTZView, switched by a ViewPager.
 * initVariables pairs each tab title string with its fragment and wraps the list in a
 * TabPagerAdapter. initViews then gives that adapter to the pager and links the TabLayout to it,
 * so the adapter must already exist when initViews runs.
 */
package com.norbero.wmq.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.LayoutActivity;
import com.norbero.wmq.base.TabPagerAdapter;
import com.norbero.wmq.base.keyvalue.KeyValueBean;
import com.norbero.wmq.fragment.TitleFragment;
import com.norbero.wmq.fragment.mine.TTZView;

import java.util.ArrayList;
import java.util.List;

public class TTZActivity extends LayoutActivity {

    @BindView(R.id.vp_fragment)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    /**
     * Each entry pairs a tab title (key) with the fragment shown for it, and list order is tab
     * order: "gain every day" first, then income.
     */
    private List<KeyValueBean<String, Fragment>> tabPages;
    private TabPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tiantianzhuan;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        tabPages = new ArrayList<>();
        tabPages.add(new KeyValueBean<>(getString(R.string.string_gain_every_day), new TTZView.TTZListFragment()));
        tabPages.add(new KeyValueBean<>(getString(R.string.invite_mine_income), new TTZView.TTZIncomeFragment()));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabPages);
    }

    @Override
    public void initViews() {
        // The cast assumes the fragment in the title_bar container is a TitleFragment, and the
        // title is then set to an empty string.
        TitleFragment fragment = (TitleFragment)getSupportFragmentManager().findFragmentById(R.id.title_bar);
        fragment.setTitle("");
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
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
