/*
 * A LinearLayout wrapping an inflated overlay that shows one of three states over content:
 * loading, empty and load failed, each as an image plus text. XML attributes can set the overlay's
 * background, first icon and text. Most state changes depend on the overlay's visibility:
 * resetting and the failure views only act while it is visible, and hiding fades it out. release
 * nulls the overlay reference, after which the methods that check it return early.
 */
package com.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbero.wmq.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Description: 数据加载状态View
 */
public class LoadingView extends LinearLayout {

    private ImageView loadingImage; // 加载图片
    private TextView descriptionText; // 加载描述文本
    private View loadingLayout; // 根布局

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_refresh_loadmore_nodata, this, true);
        loadingLayout = findViewById(R.id.llLoading);
        // An empty listener makes the overlay clickable, so taps on it are used up instead of
        // reaching views underneath.
        loadingLayout.setOnClickListener(v -> {});// 屏蔽点击事件
        descriptionText = (TextView) findViewById(R.id.tvDescribe);
        // Found as a GifImageView but kept as an ImageView, since only ImageView methods are
        // called on it.
        loadingImage = (GifImageView) findViewById(R.id.givLoading);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        // Indices are positions within R.styleable.LoadingView. A value of 0 means unset, so a
        // fully transparent background color is ignored too.
        int backgroundColor = typedArray.getColor(0, 0);
        int loadingIcon = typedArray.getResourceId(1, 0);
        String loadingText = typedArray.getString(2);
        typedArray.recycle();

        if (backgroundColor != 0) {
            loadingLayout.setBackgroundColor(backgroundColor);
        }
        if (loadingIcon != 0) {
            loadingImage.setImageResource(loadingIcon);
        }
        if (!TextUtils.isEmpty(loadingText)) {
            descriptionText.setText(loadingText);
        }
    }

    public void setText(String describe) {
        // Null or empty text is ignored, unlike the Spanned overload, which sets whatever it gets.
        if (!TextUtils.isEmpty(describe)) descriptionText.setText(describe);
    }

    public void setText(Spanned text) {
        descriptionText.setText(text);
    }

    /**
     * 重置加载状态
     */
    public void resetLoadingState() {
        // Acts only while the overlay is visible. It also removes the click listener, which drops
        // any action set by showLoadFailed.
        if (loadingLayout == null || loadingLayout.getVisibility() != VISIBLE) return;// 只有可见时才重置为加载状态
        descriptionText.setText(R.string.string_loading);
        loadingImage.setImageResource(R.mipmap.icon_haitun_loading2);
        loadingLayout.setOnClickListener(null);
    }

    /**
     * 设置加载状态可显示状态
     *
     * @param visible 是否可见
     */
    public void setLoadingVisible(boolean visible) {
        if (loadingLayout != null) {
            // The reset runs after the visibility change, so showing restores the loading image
            // and text while hiding skips the reset.
            loadingLayout.setVisibility(visible ? VISIBLE : GONE);
            resetLoadingState();
        }
    }

    /**
     * 隐藏、取消加載的视图
     */
    public void hideEmptyState() {
        // Same as toggleEmptyState(true) and showEmptyState(true, null).
        showEmptyState(true, null);
    }

    /**
     * 显示缺省页
     *
     * @param hide 是否隐藏
     */
    public void toggleEmptyState(boolean hide) {
        showEmptyState(hide, null);
    }

    /**
     * 显示无数据状态
     *
     * @param hide 隐藏加载动画
     * @param tip  显示内容 null 时直接显示"没有数据"
     */
    public void showEmptyState(boolean hide, String tip) {
        if (loadingLayout == null) return;
        if (!hide) {
            // Showing forces the overlay visible whatever its earlier state, and decodes the empty
            // image from resources on each call.
            loadingLayout.setVisibility(VISIBLE);
            loadingImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_haitun_nothing));
            if (TextUtils.isEmpty(tip)) {
                descriptionText.setText(R.string.string_nodata);
            } else {
                descriptionText.setText(tip);
            }
        } else if (loadingLayout.getVisibility() == VISIBLE) {
            // Hiding animates only if the overlay is visible. The 300 ms fade is started before
            // GONE is set so it can play as the overlay leaves.
            AlphaAnimation anim = new AlphaAnimation(1f, 0f);
            anim.setDuration(300);
            loadingLayout.startAnimation(anim);
            loadingLayout.setVisibility(GONE);
        }
    }

    /**
     * 显示网络丢失
     *
     * @param onClicklistener 点击事件
     */
    public void showLoadFailed(OnClickListener onClicklistener) {
        // Does nothing unless the overlay is visible; a tap on the overlay then runs the given
        // listener.
        if (!isLoadingVisible()) return;
        loadingImage.setImageResource(R.mipmap.icon_haitun_load_lose);
        descriptionText.setText(R.string.string_data_lost);
        loadingLayout.setOnClickListener(onClicklistener);
    }

    /**
     * 显示网络丢失
     * @param reason 原因
     */
    public void showLoadFailed(String reason) {
        if (!isLoadingVisible()) return;
        loadingImage.setImageResource(R.mipmap.icon_haitun_load_lose);
        // Keeps whatever click listener is already set.
        descriptionText.setText(reason);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Drops the image drawable and the references; methods that check loadingLayout then
        // return early.
        loadingImage.setImageDrawable(null);
        loadingLayout = null;
        descriptionText = null;
    }

    /**
     * 当前加载动画是否正在显示
     *
     * @return 正在显示返回true，否则false
     */
    private boolean isLoadingVisible() {
        return loadingLayout != null && loadingLayout.getVisibility() == VISIBLE;
    }

    /**
     * Declares loading, empty and failure entry points. LoadingView itself does not implement it,
     * though two of its methods share these signatures.
     */
    public interface LoadingStateListener {

        /**
         * 显示加载失败，点击重新加载
         *
         * @param l 重新加载事件监听
         */
        void showLoadFailed(OnClickListener l);

        /**
         * 显示数据空状态
         *
         * @param hide 是否隐藏
         * @param tip  数据空状态，换成文字
         */
        void showEmptyState(boolean hide, String tip);

        void showLoading();
    }
}
