/*
 * Fills a wheel with string items and reports later selections as item text plus index. The single
 * shared instance keeps the row count from setVisibleItems and applies it in every later
 * setupWheel, so a change there affects all wheels set up afterwards.
 */
package com.tool.view;

import android.content.Context;

import com.norbero.wmq.adapter.WheelListAdapter;
import com.tool.widgets.wheel.widget.views.WheelView;

import java.util.List;

/**
 * 给滚轮装上文字选项并监听选择。单例：setVisibleItems 的行数用于之后每次 setupWheel。
 */
public class WheelPicker {

    /** 当前项与其它项的字号，sp */
    static final int MAX_TEXT_SIZE = 18;
    /**
     * Font size in sp for items other than the current one.
     */
    static final int MIN_TEXT_SIZE = 14;

    public interface OnItemSelectListener {
        void onItemSelected(String item, int index);
    }

    private static WheelPicker instance;
    private int visibleItems = 5;

    private WheelPicker() {
    }

    /**
     * synchronized, so two threads calling at once can't each create an instance.
     */
    public static synchronized WheelPicker getInstance() {
        if (instance == null) {
            instance = new WheelPicker();
        }
        return instance;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
    }

    /**
     * Shows the items with current selected. The listener hears each later change of selection,
     * not this initial one; null means nobody listens.
     */
    public void setupWheel(Context context, WheelView wheel, final List<String> items, int current,
                           final OnItemSelectListener listener) {
        // The old listener is detached before the rows, adapter and current item change, and the
        // new one is attached only after them. So no listener is attached while the selection is
        // set here.
        wheel.setOnWheelChangedListener(null);
        wheel.setVisibleItems(visibleItems);
        wheel.setViewAdapter(new WheelListAdapter(context, items, current, MAX_TEXT_SIZE, MIN_TEXT_SIZE));
        wheel.setCurrentItem(current);
        if (listener != null) {
            wheel.setOnWheelChangedListener((w, oldValue, newValue) -> listener.onItemSelected(items.get(newValue), newValue));
        }
    }
}
