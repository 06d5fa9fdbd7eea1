/*
 * Shows a full-screen intro pager with one page per entry in guideImages. Each page takes the
 * title and content at the same index from the GuideTitle and GuideContent string arrays.
 * initIndicator adds one dot per page. Page changes recolour the dots, and on the last page the
 * next text is swapped for the login button. Either button closes the activity, while the back key
 * is ignored.
 */
package com.norbero.wmq.activity.other;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.adapter.GuidePagerAdapter;
import com.norbero.wmq.base.BaseActivity;

import java.util.ArrayList;

/**
 * 引导页，可以在{@link #guideImages}里添加额外页面所需要的背景图片
 */
public class GuideViewActivity extends BaseActivity implements View.OnClickListener {
    //展示的引导图片底图,可以自行添加引导页背景图
    private int[] guideImages = new int[]{
            R.mipmap.bg_guide_001,
            R.mipmap.bg_guide_002,
            R.mipmap.bg_guide_003,
            R.mipmap.bg_guide_004,
    };

    //待展示的页面列表
    private ArrayList<View> pageViews;

    private ViewPager viewPager;

    private LinearLayout pointsLayout;

    private Button loginButton;

    private TextView nextButton;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set on the window before super.onCreate and setContentView run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off here, and onBackPressed swallows the back key, so the page
        // can't be dismissed either way.
        setSwipeBackEnabled(false);
        setContentView(R.layout.activity_guide_view);

        // initViews must come first, because bindListeners, initPages and initIndicator all use
        // the fields it sets.
        initViews();
        bindListeners();
        initPages();
        initIndicator();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpage);

        pointsLayout = (LinearLayout) findViewById(R.id.llPoint);

        loginButton = (Button) findViewById(R.id.tV_tologin);

        nextButton = (TextView) findViewById(R.id.move_next);
    }

    private void bindListeners() {
        nextButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        //绑定滑动事件
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initPages() {
        pageViews = new ArrayList<View>();

        // Both string arrays need at least as many entries as guideImages; otherwise the loop
        // throws ArrayIndexOutOfBoundsException.
        String[] guideTitles = getResources().getStringArray(R.array.GuideTitle);

        String[] guideContents = getResources().getStringArray(R.array.GuideContent);
        for (int i = 0; i < guideImages.length; i++) {
            View view = View.inflate(this, R.layout.guide_view_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.guide_img);
            TextView tvTitle = (TextView) view.findViewById(R.id.guide_title);
            TextView tvContent = (TextView) view.findViewById(R.id.guide_content);
            imageView.setBackgroundResource(guideImages[i]);
            tvTitle.setText(guideTitles[i]);
            tvContent.setText(guideContents[i]);
            pageViews.add(view);
        }
        viewPager.setAdapter(new GuidePagerAdapter(pageViews));
    }

    private void initIndicator() {
        for (int i = 0; i < guideImages.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Dots are spaced by a 12-pixel left margin, with none before the first.
            params.setMargins(i == 0 ? 0 : 12, 0, 0, 0);
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.shape_oval_e6);
            pointsLayout.addView(imageView);
        }
        // Page 0 is highlighted at start, to match the pager's initial page.
        pointsLayout.getChildAt(0).setBackgroundResource(R.drawable.shape_oval_wmq8);
    }

    private void updateIndicator(int selectIndex) {
        for (int i = 0; i < guideImages.length; i++) {
            if (i == selectIndex) {
                pointsLayout.getChildAt(selectIndex).setBackgroundResource(R.drawable.shape_oval_wmq8);
            } else {
                pointsLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_oval_e6);
            }

        }
        // With four images, index 3 shows the login button and hides next. Paging back to 0
        // through 2 swaps them again.
        if (selectIndex == guideImages.length - 1) {
            loginButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }else{
            loginButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // 引导页屏蔽返回键
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tV_tologin:
            // Next does not advance the pager; both ids simply finish the activity.
            case R.id.move_next:
                this.finish();
                break;
            default:
                break;
        }
    }
}
