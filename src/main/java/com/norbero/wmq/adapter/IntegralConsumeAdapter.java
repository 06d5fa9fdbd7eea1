/*
 * Shows integral spending records as rows of description, points and time, with a minus sign
 * before the points. getView builds a fresh row and IntegralConsumeHolder on each call and fills
 * it from the record at that position. The record list is the caller's, held by reference.
 */
package com.norbero.wmq.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralCashInfosBean;

import java.util.List;

public class IntegralConsumeAdapter extends BaseAdapter {
    private List<ListIntegralCashInfosBean> records;

    public IntegralConsumeAdapter(List<ListIntegralCashInfosBean> records) {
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
        ListIntegralCashInfosBean bean = records.get(i);
        IntegralConsumeHolder holder = null;
        // a new row is inflated for every position
        if (true) {
            holder = new IntegralConsumeHolder();
            view = View.inflate(viewGroup.getContext(), R.layout.integralconsumption_item, null);
            holder.name = (TextView) view.findViewById(R.id.ic_name);
            holder.points = (TextView) view.findViewById(R.id.ic_points);
            holder.time = (TextView) view.findViewById(R.id.ic_time);
            view.setTag(holder);
        } else
            holder = (IntegralConsumeHolder) view.getTag();
        // Concatenating with "" turns each value into a string and prints "null" for a null
        // description or time rather than throwing.
        holder.name.setText("" + bean.getDescs());
        // For example an integral of 50 shows as "-50".
        holder.points.setText("-" + bean.getIntegral());
        holder.time.setText("" + bean.getCreateTime());
        return view;
    }


    class IntegralConsumeHolder {
        TextView name;
        TextView points;
        TextView time;
    }
}
