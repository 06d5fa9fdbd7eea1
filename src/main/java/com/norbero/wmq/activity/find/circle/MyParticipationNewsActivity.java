/*
 * Tabbed screen listing the user's participation: commented, collected and praised posts, each
 * shown in a MyParticipationFragment with mode 0, 1 or 2. The static start method passes the tab
 * index as the "position" extra, and initData reads it before selecting that tab.
 */
package com.norbero.wmq.activity.find.circle;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.tool.view.UnMoveViewPager;
import com.norbero.wmq.R;
import com.norbero.wmq.base.LayoutActivity;
import com.norbero.wmq.fragment.find.circle.MyParticipationFragment;

import java.util.ArrayList;

public class MyParticipationNewsActivity extends LayoutActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.pager)
    UnMoveViewPager mViewPager;

    private int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_participation_news;
    }

    private void readPosition() {
        // Defaults to the first tab when no "position" extra is present.
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        readPosition();

        String[] titles;
        ArrayList<Fragment> fragmentList;

        // Titles and fragments share their order, so index i of one matches index i of the other.
        titles = new String[]{getString(R.string.string_commented), getString(R.string.string_collected), getString(R.string.string_praised)};
        fragmentList = new ArrayList<>();
        fragmentList.add(MyParticipationFragment.newInstance((byte) 0));
        fragmentList.add(MyParticipationFragment.newInstance((byte) 1));
        fragmentList.add(MyParticipationFragment.newInstance((byte) 2));

        // A limit of 2 keeps all three pages in memory.
        mViewPager.setOffscreenPageLimit(titles.length - 1);
        mViewPager.setMovable(false);

        tabLayout.setViewPager(mViewPager, titles, this, fragmentList);
        // Called after setViewPager, so the tab index refers to pages that already exist.
        tabLayout.setCurrentTab(position);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Callers should pass 0, 1 or 2 to open the commented, collected or praised tab.
     */
    public static void start(Context context, int position){
        Intent intent = new Intent(context, MyParticipationNewsActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
