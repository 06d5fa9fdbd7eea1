/*
 * Gives each wheel row its view and text, drawing the current row larger and black and every other
 * row smaller and gray. getItemsCount and getItemText are left to subclasses. WheelView asks for a
 * row through getItem and keeps the highlighted index in step through setCurrentItem. Reused views
 * are restyled in full on every call, because a cached view may have last shown a different index.
 */
package com.tool.widgets.wheel.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文字条目适配器。条目布局 itemResource 中 id 为 itemTextResource 的 TextView 显示文字
 * （itemResource 为 0 时直接用 TextView，itemTextResource 为 0 时条目本身就是 TextView）；
 * 当前项用 maxsize、其它项用 minsize 的字号（sp）。
 */
public abstract class WheelTextAdapter {

    /**
     * Sizes in sp, since getItem passes them with COMPLEX_UNIT_SP; the two shorter constructors
     * use them.
     */
    private static final int DEFAULT_MAX_SIZE = 18;
    private static final int DEFAULT_MIN_SIZE = 14;

    protected Context context;
    private final int itemResource;
    /**
     * Not final because setItemTextResource can change it later; 0 makes getItem treat the whole
     * row view as the TextView.
     */
    private int itemTextResource;
    /**
     * Only ever compared with the index in getItem; WheelView updates it whenever its own
     * selection changes.
     */
    private int currentItem;
    private final int maxsize;
    private final int minsize;

    protected WheelTextAdapter(Context context) {
        this(context, 0);
    }

    protected WheelTextAdapter(Context context, int itemResource) {
        this(context, itemResource, 0, 0, DEFAULT_MAX_SIZE, DEFAULT_MIN_SIZE);
    }

    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /**
     * The item shown in the larger size.
     */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /**
     * Inflates with attachToRoot false, so the row takes its layout from the parent but the list
     * stays in charge of adding it. The row, or its child with id itemTextResource, must be a
     * TextView for the cast to work.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = cachedView;
        if (view == null) {
            view = itemResource == 0 ? new TextView(context)
                    : LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        TextView textView = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
        textView.setText(getItemText(index));
        textView.setGravity(Gravity.CENTER);
        // With currentItem 2 and the defaults, index 2 gets 18 sp in black and index 3 gets 14 sp
        // in gray.
        boolean current = index == currentItem;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, current ? maxsize : minsize);
        textView.setTextColor(current ? Color.BLACK : Color.GRAY);
        return view;
    }
}
