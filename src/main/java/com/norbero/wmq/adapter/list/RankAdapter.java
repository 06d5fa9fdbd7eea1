/*
 * Shows a ranked list of TopsBean rows from the list given to the constructor, held by reference.
 * Each row shows an avatar, integral, rank, name, company and post. The rank text of the first
 * three positions is coloured with R.color.wmq.
 */
package com.norbero.wmq.adapter.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.TopsBean;

import java.util.List;

@Deprecated
public class RankAdapter extends BaseAdapter {
    private List<TopsBean> items;

    public RankAdapter(List<TopsBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        TopsBean bean = items.get(position);

        // a new row is inflated on every call, recycled views are not reused
        if (true) {
            holder = new ViewHolder();
            // The row is inflated with a null parent, so it carries no layout params taken from
            // the list.
            View view = View.inflate(parent.getContext(), R.layout.myactivedegree_item, null);
            holder.head = view.findViewById(R.id.mag_head);
            holder.degree = view.findViewById(R.id.mag_degree);
            holder.queue = view.findViewById(R.id.mag_queue);
            holder.name = view.findViewById(R.id.mag_name);
            holder.company = view.findViewById(R.id.mag_company);
            holder.position = view.findViewById(R.id.mag_position);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageUtil.loadImage(parent.getContext(), bean.getFace(), holder.head);
        // Joining with "" hands setText a string, so a numeric value is shown as text rather than
        // taken as a resource id.
        holder.degree.setText(bean.getIntegral() + "");
        holder.queue.setText(bean.getTop() + "");
        // The name always has a " | " separator after it, the company has one only when it is
        // non-null, and a null company or post shows as empty text.
        holder.name.setText(bean.getUserName() + " | ");
        holder.company.setText(bean.getCompanyName() == null ? "" : (bean.getCompanyName() + " | "));
        holder.position.setText(bean.getPost() == null ? "" : bean.getPost());

        // Only the first three positions set a colour; every row is newly inflated, so lower rows
        // keep the layout's own colour.
        if (position < 3) {
            holder.queue.setTextColor(parent.getContext().getResources().getColor(R.color.wmq));
        }
        return convertView;
    }

    class ViewHolder {
        ImageView head;
        TextView degree;
        TextView queue;
        TextView name;
        TextView company;
        TextView position;
    }
}
