/*
 * Shows integral earning records as rows of description, points and time, like the consumption
 * list but with a plus sign before the points. getView inflates getrecord_layout and a new
 * IntegralRecordHolder on every call. It fills them from the record at that position, read from
 * the caller's list.
 */
package com.norbero.wmq.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralAddInfosBean;

import java.util.List;

public class IntegralRecordAdapter extends BaseAdapter {
    private List<ListIntegralAddInfosBean> records;

    public IntegralRecordAdapter(List<ListIntegralAddInfosBean> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ListIntegralAddInfosBean bean = records.get(i);
        IntegralRecordHolder holder = null;
        // a new row is inflated for every position
        if (true) {
            holder = new IntegralRecordHolder();
            view = View.inflate(viewGroup.getContext(), R.layout.getrecord_layout, null);
            holder.name = (TextView) view.findViewById(R.id.gr_name);
            holder.points = (TextView) view.findViewById(R.id.gr_points);
            holder.time = (TextView) view.findViewById(R.id.gr_time);
            view.setTag(holder);
        } else
            holder = (IntegralRecordHolder) view.getTag();
        // The "" prefix converts each value to text, so a null description or time appears as
        // "null".
        holder.name.setText("" + bean.getDescs());
        // An integral of 20 is displayed as "+20".
        holder.points.setText("+" + bean.getIntegral());
        holder.time.setText("" + bean.getCreateTime());
        return view;
    }

    class IntegralRecordHolder {
        TextView name;
        TextView points;
        TextView time;
    }
}
