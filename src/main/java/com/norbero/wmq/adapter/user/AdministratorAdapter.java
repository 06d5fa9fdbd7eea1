/*
 * Lists administrators in a ListView, each row showing an avatar, real name, creation time and a
 * delete button. getView reuses rows through a holder kept in the view's tag and rebinds every
 * field from the item at that position. Delete taps go to the subclass's onDeleteClick along with
 * the row's position.
 */
package com.norbero.wmq.adapter.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getActiveSysBean;

import java.util.List;

/**
 * 管理员Adapter
 */
public abstract class AdministratorAdapter extends BaseAdapter {

    /**
     * getCount and getView read this list directly on every layout, so code that changes it should
     * then call notifyDataSetChanged.
     */
    public List<getActiveSysBean> items;

    public AdministratorAdapter(List<getActiveSysBean> items) {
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
        // The position doubles as the id, so ids are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdministratorViewHolder holder;
        final getActiveSysBean bean = items.get(position);
        // Only a new row pays for inflation and the findViewById lookups; a recycled row carries
        // its holder in its tag.
        if (convertView == null) {
            holder = new AdministratorViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.administratorslist_item, null);
            holder.avatar = convertView.findViewById(R.id.adlist_item_img);
            holder.nameView = convertView.findViewById(R.id.adlist_item_name);
            holder.deleteButton = convertView.findViewById(R.id.adlist_delete_btn);
            holder.detailView = convertView.findViewById(R.id.adlist_item_text);
            convertView.setTag(holder);
        } else {
            holder = (AdministratorViewHolder) convertView.getTag();
        }
        ImageUtil.loadImage(parent.getContext(), bean.getFace(), holder.avatar);
        holder.nameView.setText(bean.getTruename());
        holder.detailView.setText(bean.getCreateTime());
        // The listener is replaced on every call so that a recycled row reports the position it
        // now shows, not the one it was created for.
        holder.deleteButton.setOnClickListener((v) -> onDeleteClick(position));
        return convertView;
    }

    public abstract void onDeleteClick(int position);

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
     */
    public class AdministratorViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView deleteButton;
        TextView detailView;
    }
}
