/*
 * Lists the activities the user has published. Each row shows the title, city, publish day, a
 * signup state label, and counts of signups, views and shares. getView reuses rows through a
 * holder in the view's tag and rewrites every field from the item. The state code picks both the
 * label text and its color.
 */
package com.norbero.wmq.adapter.user;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tool.util.DateUtil2;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getMyActivePageBean;

import java.util.Date;
import java.util.List;

/**
 * 我发布的活动Adapter
 */
public class MyActivePageAdapter extends BaseAdapter {
    private List<getMyActivePageBean> items;

    public MyActivePageAdapter(List<getMyActivePageBean> items) {
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyActivePageViewHolder holder;
        if (view == null) {
            holder = new MyActivePageViewHolder();
            view = View.inflate(viewGroup.getContext(), R.layout.myactivepage_item, null);
            holder.titleView = view.findViewById(R.id.map_item_title);
            holder.locationView = view.findViewById(R.id.map_item_location);
            holder.publishDateView = view.findViewById(R.id.map_item_publicDate);
            holder.stateView = view.findViewById(R.id.map_item_state);
            holder.signNumView = view.findViewById(R.id.map_item_signNum);
            holder.seeNumView = view.findViewById(R.id.map_item_seeNum);
            holder.shareNumView = view.findViewById(R.id.map_item_shareNum);
            view.setTag(holder);
        } else {
            holder = (MyActivePageViewHolder) view.getTag();
        }

        getMyActivePageBean item = items.get(i);
        holder.titleView.setText(item.getTitle());
        holder.locationView.setText(item.getCity());
        // createtime is read as epoch milliseconds. The pattern gives a two-digit month and day
        // joined by a dash, followed by the literal suffix 发布.
        String dateStr = DateUtil2.format2("MM-dd发布", new Date(item.getCreatetime()));
        holder.publishDateView.setText(dateStr);
        // Appending an empty string turns each count into text, so setText receives a character
        // sequence rather than a number it could take as a resource id.
        holder.signNumView.setText(item.getCurNum() + "");
        holder.seeNumView.setText(item.getViewNum() + "");
        holder.shareNumView.setText(item.getShareNum() + "");
        // Codes 0 to 3 map to 报名中, 报名截止, 已开始 and 已结束, shown in green, cyan, blue and red. Any
        // other code leaves the label and color that the recycled row showed before.
        if (item.getState() == 0) {
            holder.stateView.setText("报名中");
            holder.stateView.setTextColor(Color.parseColor("#17e517"));
        } else if (item.getState() == 1) {
            holder.stateView.setText("报名截止");
            holder.stateView.setTextColor(Color.parseColor("#17e5e5"));
        } else if (item.getState() == 2) {
            holder.stateView.setText("已开始");
            holder.stateView.setTextColor(Color.parseColor("#175ce5"));
        } else if (item.getState() == 3) {
            holder.stateView.setText("已结束");
            holder.stateView.setTextColor(Color.parseColor("#e51717"));
        }
        return view;
    }

    /**
     * The holder is kept in the row's tag so that findViewById runs only when a row is inflated.
     */
    class MyActivePageViewHolder {
        TextView titleView;
        TextView locationView;
        TextView publishDateView;
        TextView stateView;
        TextView signNumView;
        TextView seeNumView;
        TextView shareNumView;
    }
}
