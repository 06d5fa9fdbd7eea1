/*
 * Generic adapter that shows each item as grey text in the pop layout, reusing a recycled view
 * when one is given.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbero.wmq.R;

import java.util.List;

public class PopupTextAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> items;

    public PopupTextAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The root of R.layout.pop must be a TextView and every item a String, since getView casts
        // both; other types throw ClassCastException.
        if (view == null) {
            view = View.inflate(context, R.layout.pop, null);
        }
        ((TextView) view).setTextColor(context.getResources().getColor(R.color.color_999999));
        ((TextView) view).setText((String) items.get(i));

        return view;
    }
}
