/*
 * Feeds a ViewPager from a list of title/fragment pairs, using the same position for getItem and
 * getPageTitle.
 */
package com.norbero.wmq.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norbero.wmq.base.keyvalue.KeyValueBean;

import java.util.List;

/**
 * 标签页适配器: 每页的 key 是标题, value 是 Fragment
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<KeyValueBean<String, Fragment>> pages;

    public TabPagerAdapter(FragmentManager fm, List<KeyValueBean<String, Fragment>> pages) {
        super(fm);
        // The list is held, not copied. A null list gives zero pages.
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getValue();
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getKey();
    }
}
