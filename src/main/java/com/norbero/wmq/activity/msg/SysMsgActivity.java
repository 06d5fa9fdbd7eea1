/*
 * Shows system messages as a single-page tab view. The tab strip is linked to the pager but
 * hidden.
 */
package com.norbero.wmq.activity.msg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.fragment.msg.SysMessageFragment;

import java.util.ArrayList;

@Deprecated
public class SysMsgActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tab_page);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.string_sys_msg);

        findViewById(R.id.back).setOnClickListener(view -> finish());

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new SysMessageFragment());

        SlidingTabLayout mStlTab = (SlidingTabLayout) findViewById(R.id.tabLayout);
        ViewPager mVp = (ViewPager) findViewById(R.id.pager);
        String[] stringArr = {getString(R.string.string_sys_msg)};
        // There is only one page, so the strip is hidden. setViewPager still wires the pager to
        // its single fragment and title.
        mStlTab.setVisibility(View.GONE);
        mStlTab.setViewPager(mVp, stringArr, this, fragments);
    }
}
