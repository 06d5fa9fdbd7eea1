/*
 * An abstract list adapter for HotAuthPage rows that show a name, remark, avatar and follow
 * button. Subclasses implement subscribe and unsubscribe, which the button calls with the item's
 * id and its row position. The button's label, background and text colour come from isFollow when
 * the row is bound. The adapter never changes that flag itself, so the button only changes when
 * getView runs again.
 */
package com.norbero.wmq.adapter.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.HotAuthPage;

import java.util.List;

public abstract class SubscribeAdapter extends BaseAdapter {
    /**
     * Held by reference; the click listener reads it again at click time.
     */
    private List<HotAuthPage> items;

    public SubscribeAdapter(List<HotAuthPage> items) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // a new row is inflated on every call, recycled views are not reused
        if (true) {
            holder = new ViewHolder();
            View view = View.inflate(parent.getContext(), R.layout.sub_itme, null);
            holder.name = view.findViewById(R.id.sub_name);
            // The follow button is the view with id R.id.sub_time.
            holder.followButton = view.findViewById(R.id.sub_time);
            holder.content = view.findViewById(R.id.sub_content);
            holder.image = view.findViewById(R.id.sub_img);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(items.get(position).getTruename());
        holder.content.setText(items.get(position).getRemark());
        holder.image = convertView.findViewById(R.id.sub_img);
        ImageUtil.loadImage(parent.getContext(), items.get(position).getFace(), holder.image, R.mipmap.icon_default_new);

        // A followed item gets the first label with black text on the unsubscrited background; any
        // other item gets the second label with white text on shape_rectangle_wmq.
        if (items.get(position).isFollow()) {
            holder.followButton.setText("取消订阅");
            holder.followButton.setBackgroundResource(R.drawable.unsubscrited);
            holder.followButton.setTextColor(parent.getContext().getResources().getColor(R.color.black));
        } else {
            holder.followButton.setText("订阅");
            holder.followButton.setBackgroundResource(R.drawable.shape_rectangle_wmq);
            holder.followButton.setTextColor(parent.getContext().getResources().getColor(R.color.white));
        }

        // isFollow is read at click time, not at bind time, so a click always calls the opposite
        // of the item's current state even if the row has not been bound again.
        holder.followButton.setOnClickListener(view -> {
            if (items.get(position).isFollow()) {
                unsubscribe(items.get(position).getId(), position);
            } else {
                subscribe(items.get(position).getId(), position);
            }
        });

        return convertView;
    }

    /**
     * id comes from the item's getId and pos is its row position in this adapter.
     */
    public abstract void subscribe(int id, int pos);

    public abstract void unsubscribe(int id, int pos);

    public class ViewHolder {
        TextView name;
        TextView content;
        ImageView image;
        TextView followButton;
    }
}
