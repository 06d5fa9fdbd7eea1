/*
 * Builds a vertical layout with a TabLayout above a ViewPager, both fed from the title and
 * fragment pairs collected by addTab. Pages must be added before onCreateView, because the list is
 * handed to the adapter there and the tabs are linked to the pager at the end of view creation.
 */
package com.norbero.wmq.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norbero.wmq.R;
import com.norbero.wmq.base.TabPagerAdapter;
import com.norbero.wmq.base.keyvalue.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部标签 + 可滑动的页面, 用 addTab 按顺序添加页面
 */
public class ViewPagerFragment extends Fragment {

    /**
     * Each entry pairs a tab title with its page fragment, in the order addTab was called.
     */
    private final List<KeyValueBean<String, Fragment>> pages = new ArrayList<>();

    public void addTab(String title, Fragment fragment) {
        pages.add(new KeyValueBean<>(title, fragment));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        TabLayout tabLayout = new TabLayout(inflater.getContext());
        int color = ContextCompat.getColor(inflater.getContext(), R.color.wmq);
        tabLayout.setBackgroundColor(Color.WHITE);
        tabLayout.setTabTextColors(Color.GRAY, color);
        tabLayout.setSelectedTabIndicatorColor(color);
        // Fixed mode shares the width among all tabs instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewPager viewPager = new ViewPager(inflater.getContext());
        // A view made in code has no id, and the child fragment manager needs one to place page
        // fragments into the pager.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), pages));
        // A height of 0 with weight 1 gives the pager all the height left under the tabs.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Called after the adapter is set, so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }
}
