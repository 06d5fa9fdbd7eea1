/*
 * Hosts two tabs, exam statistics and a rank list, as fragments in a ViewPager driven by a
 * SlidingTabLayout, and opens on the tab index passed through start. initViews hides the share
 * button, and the public setShareVisible lets other code show it again. Tapping share asks the
 * rank fragment for a joinId and, unless it is -1, requests a share link and shows it in the
 * loading dialog. Back finishes the activity.
 */
package com.norbero.wmq.activity.grow_up.exam;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.base.LayoutActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.fragment.grow_up.exam.ExamCountFragment;
import com.norbero.wmq.fragment.grow_up.exam.RankListFragment;

import java.util.ArrayList;

public class MyGradeActivity extends LayoutActivity{
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.tvShared)
    TextView tvShared;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The titles line up with the order in which initData adds fragments: index 0 is statistics
     * and index 1 is the rank list.
     */
    private String[] tabTitles = {"考试统计", "排行榜"};

    private int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_grade;
    }

    private void readPositionFromIntent(){
        Intent intent = getIntent();
        // If the extra is missing, the default of 0 opens the first tab.
        this.position = intent.getIntExtra("position", 0);
    }


    @Override
    public void initViews() {
    	setShareVisible(false);
    
    }

    @Override
    public void initData() {
        // The position must be read before setCurrentTab below uses it.
        readPositionFromIntent();

        fragments.add(new ExamCountFragment());
        // Kept in a field because the share click reads the joinId from this same fragment
        // instance.
        rankFragment = new RankListFragment();
        fragments.add(rankFragment);

        tabLayout.setViewPager(mViewPager, tabTitles, this, fragments);
        // For example, start(context, 1) makes this select the rank-list tab.
        tabLayout.setCurrentTab(position);
    }

    private RankListFragment rankFragment;

    @OnClick({R.id.tvShared, R.id.back})
    public void onClick(View view){
    	switch (view.getId()) {
    		case R.id.tvShared:
    		    // -1 means there is nothing to share, so the click does nothing.
    		    int joinId = rankFragment.getJoinId();
    		    if (joinId != -1){
                    ShareSender.shareDetailLink(joinId, new DataListener<ShareBean>() {
                        @Override
                        public void onData(ShareBean data) {
                            getLoadingDialog().showShare(data);
                        }

                        @Override
                        public void onError(String message) {
                            showToast(message);
                        }
                    });
                }
    			break;
    			
    		case R.id.back:
    			finish();
    			break;
    	}
    }

    /**
     * Desc: 设置可见
     *
     * @param b true 可见
     */
    public void setShareVisible(boolean b) {
    	tvShared.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * 启动入口
     *
     * @param context 上下文容器
     * @param position 默认选中的位置
     */
    public static void start(Context context, int position){
        // The "position" key must match the one read in readPositionFromIntent.
        context.startActivity(new Intent(context, MyGradeActivity.class)
                .putExtra("position", position));
    }
}
