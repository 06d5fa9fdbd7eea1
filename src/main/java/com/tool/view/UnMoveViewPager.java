/*
 * Wraps ViewPager so touch handling can be switched off: while movable is false, both intercept
 * and touch return false, so swipes neither start nor move pages and the events go unconsumed.
 */
package com.tool.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手势滑动的 ViewPager；禁止时仍可用 setCurrentItem 切换
 */
public class UnMoveViewPager extends ViewPager {

    private boolean movable = true;

    public UnMoveViewPager(Context context) {
        super(context);
    }

    public UnMoveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    /**
     * Short-circuits, so the pager's own intercept logic doesn't run at all while moving is off.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return movable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return movable && super.onTouchEvent(ev);
    }
}
