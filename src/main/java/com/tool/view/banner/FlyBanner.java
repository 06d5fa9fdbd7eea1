/*
 * Image carousel: a ViewPager fills the view, with a row of dots laid over its bottom edge.
 * setImagesUrl copies the URLs, gives the pager a new adapter that loads each image into an
 * ImageView, and builds one dot per image when there are two or more. A page change recolors the
 * dots. The autoPlay runnable turns one page every INTERVAL_MS and reposts itself while there is
 * more than one image. Attaching restarts the timer and detaching cancels any pending turn.
 */
package com.tool.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tool.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：网络图片按页显示，底部圆点指示当前页；多于一张时每 4 秒自动翻页，末页之后回到首页。
 */
public class FlyBanner extends RelativeLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final long INTERVAL_MS = 4000;

    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * Backs both the adapter's count and the image loading; setImagesUrl refills it in place.
     */
    private final List<String> urls = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    /**
     * The modulo wraps from the last page to the first: with 3 images, page 2 goes to (2 + 1) % 3
     * = 0. With one image or none it stops without reposting, and the next setImagesUrl or attach
     * starts it again.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size());
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pager is added first, so the dots, added after, draw on top of it.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dotsParams.addRule(ALIGN_PARENT_BOTTOM);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);

        // Keeps the highlighted dot on the selected page, whether the page came from a swipe or
        // from autoPlay.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Converts dp to whole pixels by truncating: at density 2.0, dp(6) gives 12 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setImagesUrl(List<String> imageUrls) {
        // Cancels any pending turn first, so the timer restarts from the new list and only one
        // turn is ever pending.
        removeCallbacks(autoPlay);
        urls.clear();
        if (imageUrls != null) {
            urls.addAll(imageUrls);
        }
        // A fresh adapter makes the pager rebuild its pages from the new list.
        pager.setAdapter(new ImagePagerAdapter());
        dots.removeAllViews();
        // The urls.size() > 1 condition leaves the dot row empty for zero or one image.
        for (int i = 0; urls.size() > 1 && i < urls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            dots.addView(dot, params);
        }
        // With no dots, the loop inside does nothing.
        selectDot(0);
        postDelayed(autoPlay, INTERVAL_MS);
    }

    /**
     * 当前页为白色圆点，其它为半透明
     */
    private void selectDot(int position) {
        // Each call makes a new drawable for every dot, so no two dots share one.
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            dots.getChildAt(i).setBackgroundDrawable(circle);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a single pending turn when an attach follows a setImagesUrl.
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view is also its key object, so identity is the test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
            ImageUtil.loadImage(getContext(), urls.get(position), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
