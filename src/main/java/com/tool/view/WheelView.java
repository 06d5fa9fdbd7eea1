/*
 * Text wheel that keeps its item list so the selected index can be turned back into its string.
 * setItems installs a new adapter built with 0 as its current argument. The selection getter and
 * setter pass straight through to the base wheel's current item.
 */
package com.tool.view;

import android.content.Context;
import android.util.AttributeSet;

import com.norbero.wmq.adapter.WheelListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列表的滚轮（年、月、日等）：setItems 给出选项，setSeletion / getSeletedIndex 读写选中的序号。
 */
public class WheelView extends com.tool.widgets.wheel.widget.views.WheelView {

    /**
     * Replaced, not copied, by setItems, so later changes to the caller's list show here.
     */
    private List<String> items = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        this.items = items;
        setViewAdapter(new WheelListAdapter(getContext(), items, 0, WheelPicker.MAX_TEXT_SIZE, WheelPicker.MIN_TEXT_SIZE));
    }

    public void setSeletion(int index) {
        setCurrentItem(index);
    }

    public int getSeletedIndex() {
        return getCurrentItem();
    }

    /**
     * null when there are no items.
     */
    public String getSeletedItem() {
        // An empty list returns null without reading the current item; otherwise the current item
        // indexes the list from setItems.
        return items.isEmpty() ? null : items.get(getCurrentItem());
    }
}
