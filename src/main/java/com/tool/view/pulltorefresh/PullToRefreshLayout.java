/*
 * Lets the content child be dragged down at its top or up at its bottom, and fires refresh or
 * load-more when it is released far enough. While idle, onInterceptTouchEvent watches the gesture
 * and claims it once the finger passes the touch slop in a direction the content can no longer
 * scroll. onTouchEvent then moves the content by half the finger distance and animates it back on
 * release. A release past the threshold sets BUSY, which blocks new pulls until refreshFinish or
 * loadMoreFinish sets IDLE.
 */
package com.tool.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * 下拉刷新、上拉加载：内容（第一个列表子控件，没有则第一个子控件）在顶部时下拉、在底部时上拉，
 * 拉过 60dp 松手即回调；回调后到 refreshFinish / loadMoreFinish 之前不再响应拉动。
 */
public class PullToRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * IDLE accepts a new pull, PULL_DOWN and PULL_UP are drags in progress, and BUSY waits for a
     * finish call.
     */
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, BUSY = 3;

    private final int touchSlop;
    /**
     * Pull distance in pixels needed to fire, 60dp: at density 3.0 that is 180 px.
     */
    private final float threshold;
    private OnRefreshListener listener;
    private int state = IDLE;
    private float downY;
    /**
     * Current translation of the content, positive when pulled down and negative when pulled up.
     */
    private float offset;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a refresh at once, as a finished pull would.
     */
    public void autoRefresh() {
        // Sets BUSY even with no listener, so pulls stay blocked until a finish call.
        state = BUSY;
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /**
     * @param result 0 success, 1 failure
     */
    public void refreshFinish(int result) {
        // Any result lets new pulls start again.
        state = IDLE;
    }

    public void loadMoreFinish(int result) {
        state = IDLE;
    }

    /**
     * Passes straight to loadMoreFinish.
     */
    public void loadmoreFinish(int result) {
        loadMoreFinish(result);
    }

    /**
     * The first AbsListView child is chosen wherever it sits; otherwise child 0, or null when
     * there are no children.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AbsListView) {
                return getChildAt(i);
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        // While BUSY, the content receives touches as usual.
        if (content == null || state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Start point for both the slop test and the drag distance in onTouchEvent.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // canScrollVertically(-1) is false at the content's top and (1) is false at its
                // bottom. Once state leaves IDLE, returning true takes over the rest of the
                // gesture.
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    state = PULL_DOWN;
                } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                    state = PULL_UP;
                }
                return state != IDLE;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || (state != PULL_DOWN && state != PULL_UP)) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Halving adds resistance: a 200 px finger move shifts the content 100 px.
                float dy = (ev.getY() - downY) / 2;
                // Clamps at zero, so a downward pull never moves the content above its rest
                // position if the finger comes back past the start, and the reverse for an upward
                // pull.
                offset = state == PULL_DOWN ? Math.max(0, dy) : Math.min(0, dy);
                content.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never fires, even past the threshold.
                boolean pulledFar = Math.abs(offset) >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP;
                // Saved before state is reset, to choose which callback to call.
                int pulled = state;
                content.animate().translationY(0).setDuration(200).start();
                offset = 0;
                // State ends IDLE unless the pull fired, which sets BUSY before the listener runs.
                state = IDLE;
                if (pulledFar) {
                    state = BUSY;
                    if (listener != null) {
                        if (pulled == PULL_DOWN) {
                            listener.onRefresh(this);
                        } else {
                            listener.onLoadMore(this);
                        }
                    }
                }
                return true;
        }
        return true;
    }
}
