/*
 * Shows the users in a collection list, each with avatar, real name and creation time, in a
 * ListView. The constructor keeps the context and list it is given. getView inflates a row only
 * when no recycled view is offered and caches the row's three views in a holder stored in its tag.
 * It then fills those views from the item at that index.
 */
package com.norbero.wmq.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getCollectedUserPageBean;

import java.util.List;

/**
 * 收藏夹用户Adapter
 */
public class CollectedUserAdapter extends BaseAdapter {
    private Context context;
    private List<getCollectedUserPageBean> items;

    public CollectedUserAdapter(Context context, List<getCollectedUserPageBean> items) {
        this.context = context;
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
        // The index serves as the id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CollectedUserViewHolder holder;
        if (view == null) {
            holder = new CollectedUserViewHolder();
            // Rows are inflated with the constructor's context, while image loading below uses the
            // parent's context.
            view = View.inflate(context, R.layout.collectionmanage_items, null);
            holder.avatar = view.findViewById(R.id.cm_itme_img);
            holder.nameView = view.findViewById(R.id.cm_item_name);
            holder.timeView = view.findViewById(R.id.cm_item_time);

            view.setTag(holder);
        } else {
            holder = (CollectedUserViewHolder) view.getTag();
        }
        getCollectedUserPageBean item = items.get(i);
        holder.nameView.setText(item.getTruename());
        holder.timeView.setText(item.getCreateTime());
        ImageUtil.loadImage(viewGroup.getContext(), item.getFace(), holder.avatar);
        return view;
    }

    class CollectedUserViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView timeView;
    }
}
