/*
 * Tells one listener about every scroll position change, passing the view with its new and old
 * offsets.
 */
package com.tool.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView
 */
public class BottomScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(BottomScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private OnScrollListener scrollListener;

    public BottomScrollView(Context context) {
        super(context);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * null stops the reports.
     */
    public void setScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base handler runs before the listener is told.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
