/*
 * Hosts two tab pages, a MyActivePageFragment and a MyParticipatePageFragment, in a ViewPager
 * linked to a TabLayout. The layout comes from getLayoutId. initVariables builds the titled page
 * list and the TabPagerAdapter, and initViews relies on that adapter when it attaches the pager to
 * the tabs and clears the title bar's text. The viewPager and tabLayout fields are filled by
 * MyActivePageActivity_ViewBinding.
 */
package com.norbero.wmq.activity.business;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbero.wmq.R;
import com.norbero.wmq.base.LayoutActivity;
import com.norbero.wmq.base.TabPagerAdapter;
import com.norbero.wmq.base.keyvalue.KeyValueBean;
import com.norbero.wmq.fragment.TitleFragment;
import com.norbero.wmq.fragment.mine.activities.MyActivePageFragment;
import com.norbero.wmq.fragment.mine.activities.MyParticipatePageFragment;

import java.util.ArrayList;
import java.util.List;

public class  MyActivePageActivity extends LayoutActivity {

    /**
     * Left package-private so the generated binding class can assign it.
     */
    @BindView(R.id.vp_fragment)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;
    /**
     * Each entry pairs a title string resource with its fragment, in the order they are added
     * below.
     */
    private List<KeyValueBean<String,Fragment>> fragmentPages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activities_page;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        fragmentPages = new ArrayList<>();
        fragmentPages.add(new KeyValueBean(getString(R.string.activities_myRelease),new MyActivePageFragment()));
        fragmentPages.add(new KeyValueBean(getString(R.string.activities_myParticipate),new MyParticipatePageFragment()));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragmentPages);
    }

    @Override
    public void initViews() {
        // Expects the layout to hold a TitleFragment with id title_bar. findFragmentById returns
        // null otherwise, and setTitle would then throw.
        TitleFragment titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.title_bar);
        titleFragment.setTitle("");
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set on the line before.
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

    /**
     * Gives each tab a simple_list_item_1 view whose text is the matching entry's key. beans needs
     * at least as many entries as there are tabs, or get(i) throws.
     */
    private void setupTabs(TabLayout tabLayout, List<KeyValueBean<String, Fragment>> beans){
        int tabCount = tabLayout.getTabCount();
        for (int i=0;i<tabCount;i++){
            View v = getLayoutInflater().inflate(android.R.layout.simple_list_item_1,null);
            TextView textView = ButterKnife.findById(v,android.R.id.text1);
            textView.setText(beans.get(i).getKey());
            tabLayout.getTabAt(i).setCustomView(v);
        }
    }

    @Override
    public void initData() {
    }
}
