/*
 * Turns a ListView into a fixed-height wheel whose middle row is the selected item. The private
 * Rows adapter wraps a WheelTextAdapter and adds pad() blank rows above and below, so list
 * position p at the top puts item p in the middle. Clicks and the idle scroll state both go
 * through setCurrentItem. setCurrentItem clamps the index, restyles the rows, scrolls and notifies
 * the listener, in that order. setViewAdapter must be called with a non-null adapter before the
 * wheel shows anything.
 */
package com.tool.widgets.wheel.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tool.widgets.wheel.widget.adapter.WheelTextAdapter;

/**
 * 滚轮选择：显示 visibleItems 行，中间一行为当前项。滑动停止时对齐到最近的一行，点击某行即选中它。
 * 列表首尾各垫 visibleItems / 2 个空行，使首项和末项也能滚到中间。
 */
public class WheelView extends ListView {

    /**
     * Called only from setCurrentItem, and only when the clamped index differs from the old one.
     */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private WheelTextAdapter viewAdapter;
    /**
     * The default of 5 gives pad() = 2 blank rows at each end.
     */
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Set to 40 dp in pixels, so a density of 2.0 gives 80 px. onMeasure and the snap in the
     * scroll listener both depend on it.
     */
    private final int itemHeight;
    private OnWheelChangedListener changedListener;
    private final Rows rows = new Rows();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        // The position counts the top padding. With 5 visible rows, position 3 is item 1. Clicks
        // on padding rows give an index below 0 or past the end and are ignored.
        setOnItemClickListener((parent, view, position, id) -> {
            int index = position - pad();
            if (viewAdapter != null && index >= 0 && index < viewAdapter.getItemsCount()) {
                setCurrentItem(index);
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The top visible row's list position equals the index of the item in the middle.
                // If more than half of that row has scrolled off, the next one counts: with 80 px
                // rows, a top of -50 moves on one.
                if (scrollState == SCROLL_STATE_IDLE && viewAdapter != null && getChildCount() > 0) {
                    int top = getFirstVisiblePosition();
                    if (-getChildAt(0).getTop() > itemHeight / 2) {
                        top++;
                    }
                    setCurrentItem(top);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Rows reports 0 rows until a WheelTextAdapter is set, so this is safe before
        // setViewAdapter.
        setAdapter(rows);
    }

    /**
     * Integer division: 5 visible rows give 2, and 1 gives 0.
     */
    private int pad() {
        return visibleItems / 2;
    }

    public void setVisibleItems(int count) {
        // The padding count and the measured height both depend on this value, so the rows are
        // refreshed and the layout is redone.
        visibleItems = Math.max(1, count);
        rows.notifyDataSetChanged();
        requestLayout();
    }

    /**
     * Resets to item 0 without calling the listener. adapter must not be null, since it is used
     * straight away.
     */
    public void setViewAdapter(WheelTextAdapter adapter) {
        viewAdapter = adapter;
        currentItem = 0;
        adapter.setCurrentItem(0);
        rows.notifyDataSetChanged();
        setSelection(0);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        changedListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Clamped to the items; listeners hear only real changes.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // With 10 items, 12 becomes 9 and -1 becomes 0; with no items the result is 0.
        int newItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        int oldItem = currentItem;
        // Stored before the listener runs, so getCurrentItem inside onChanged already returns
        // newItem.
        currentItem = newItem;
        viewAdapter.setCurrentItem(newItem);
        // Rows must be rebuilt so that the old and new current rows swap size and colour.
        rows.notifyDataSetChanged();
        // Putting list position newItem at the top leaves item newItem in the middle row, thanks
        // to the padding.
        setSelection(newItem);
        if (oldItem != newItem && changedListener != null) {
            changedListener.onChanged(this, oldItem, newItem);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: 5 rows of 80 px always measure 400 px high.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * visibleItems, MeasureSpec.EXACTLY));
    }

    /**
     * The wheel's rows: the padding, then the adapter's items, then the padding again.
     */
    private class Rows extends BaseAdapter {
        @Override
        public int getCount() {
            // 10 items with a pad of 2 give 14 rows.
            return viewAdapter == null ? 0 : viewAdapter.getItemsCount() + 2 * pad();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is an item and type 1 is padding, so ListView never hands a blank padding
            // View to the text adapter as a convertView.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int index = position - pad();
            // viewAdapter is non-null here because getCount returns 0 while it is null.
            return index >= 0 && index < viewAdapter.getItemsCount() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getItemViewType(position) == 0
                    ? viewAdapter.getItem(position - pad(), convertView, parent)
                    : convertView != null ? convertView : new View(getContext());
            // Reapplied on every call so that each row is exactly itemHeight high, which the snap
            // and the position-to-item mapping rely on.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            return view;
        }
    }
}
