/*
 * A HorizontalScrollView row that reveals a button container as it scrolls, up to the container's
 * width. setup widens the content view to the screen width and names the container. On release the
 * row settles fully open or closed, and a listener hears opens and every touch down or move. On
 * each scroll the container is moved by translationX to follow the offset. onLayout and
 * onScrollChanged read buttonView, so setup must run before the first layout.
 */
package com.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Description: 可滑动按钮视图
 * 左滑划出按钮栏
 */

public class SlidingButtonView extends HorizontalScrollView {

    private SlidingListener listener;
    private int buttonWidth;
    /**
     * Records the state the row is heading to; it is set when a smooth scroll starts, not when the
     * scroll ends.
     */
    private boolean isOpen = false;

    // 按钮视图
    private ViewGroup buttonView;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER); // 不显示滑动到边界时的边缘效果
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // On any change of size or position the row snaps closed and reads the button width again;
        // buttonWidth is 0 until then.
        if (changed) {
            scrollTo(0, 0);
            isOpen = false;
            buttonWidth = buttonView.getWidth();
        }
    }

    /**
     * 左滑划出按钮栏
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean consume = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 按下或移动时通知监听
                if (listener != null) listener.onClose(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel are used here and not passed to HorizontalScrollView, so no fling
                // starts and settle alone decides where the row stops.
                consume = true;
                settle();
                break;
            default:
                break;
        }
        return consume ? true : super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // At scroll 0 the container is shifted left by its own width; at scroll buttonWidth its
        // translation is 0.
        buttonView.setTranslationX(l - buttonWidth);
    }

    /**
     * 松指后根据状态停靠按钮栏
     */
    private void settle() {
        // Halfway rule: with buttons 160 wide, letting go at 80 or more opens and at 79 closes.
        // Opening tells the listener even if the row was already open; closing tells no one.
        if (getScrollX() >= buttonWidth / 2) {
            smoothScrollTo(buttonWidth, 0);
            isOpen = true;
            if (listener != null) {
                listener.onOpen(this);
            }
        } else {
            smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    public void setup(ViewGroup contentView, ViewGroup buttonContainer, int screenWidth) {
        buttonView = buttonContainer;
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Changes the params object in place without requestLayout, so the new width applies on
        // the next layout pass.
        params.width = screenWidth;
    }

    /**
     * 打开按钮栏
     */
    public void open() {
        // Unlike settle, open and close do nothing when the row is already in the requested state.
        if (!isOpen) {
            smoothScrollTo(buttonWidth, 0);
            isOpen = true;
            if (listener != null) {
                listener.onOpen(this);
            }
        }
    }

    /**
     * 关闭按钮栏
     */
    public void close() {
        if (isOpen) {
            smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    public void setListener(SlidingListener listener) {
        this.listener = listener;
    }

    public interface SlidingListener {

        /**
         * 已经打开按钮栏
         *
         * @param view 发生事件的View
         */
        void onOpen(SlidingButtonView view);

        /**
         * 手指按下或移动时回调
         *
         * @param view 发生事件的View
         */
        void onClose(SlidingButtonView view);
    }
}
