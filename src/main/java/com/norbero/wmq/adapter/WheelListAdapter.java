/*
 * Feeds a list of strings to a wheel picker through WheelTextAdapter. Only the constructor that
 * takes a list sets items; it uses the mywv_adapter layout and points item text at tempValue. The
 * count and text methods read items, so they need that constructor.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tool.widgets.wheel.widget.adapter.WheelTextAdapter;
import com.norbero.wmq.R;

import java.util.List;

public class WheelListAdapter extends WheelTextAdapter {

    private List<String> items;

    protected WheelListAdapter(Context context) {
        super(context);
    }

    public WheelListAdapter(Context context, int itemResource, int itemTextResource, int currentItem, int maxsize, int minsize) {
        super(context, itemResource, itemTextResource, currentItem, maxsize, minsize);
    }

    public WheelListAdapter(Context context, int itemResource) {
        super(context, itemResource);
    }

    public WheelListAdapter(Context context, List<String> items, int currentItem, int maxsize, int minsize) {
        super(context, R.layout.mywv_adapter, 0, currentItem, maxsize, minsize);
        this.items = items;
        setItemTextResource(R.id.tempValue);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        return super.getItem(index, cachedView, parent);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // Appending "" converts the entry to text, so a null entry shows as null.
        return items.get(index) + "" ;
    }
}
