/*
 * Feeds a list of WmqArticle entries to a list widget, one row per article. A new row is inflated
 * from one layout, and its child views are cached in a holder kept in the view's tag; recycled
 * rows reuse that holder. The list is stored by reference and never copied. A null list shows as
 * zero rows.
 */
package com.hyphenate.easeui.wmq_demand;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.R;

import java.util.List;

/**
 * 多图文消息的子文章列表
 */
public class WmqMessageAdapter extends BaseAdapter {

    private Context context;
    private List<WmqArticle> items;

    public WmqMessageAdapter(Context context, List<WmqArticle> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is not reached with a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public WmqArticle getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // On first use of a row view, inflate it and store its child views on its tag so recycled
        // rows skip findViewById.
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = View.inflate(context, R.layout.list_item_secretary_more_pic_item, null);
            holder.cover = (ImageView) convertView.findViewById(R.id.ivCover);
            holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        WmqArticle item = getItem(position);
        // Null or empty titles become an empty string.
        holder.title.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        // Glide shows the placeholder until the cover loads. Targeting the same ImageView replaces
        // any earlier request from a recycled row.
        Glide.with(context).load(item.getCover()).placeholder(R.drawable.wmq_nofile).into(holder.cover);
        return convertView;
    }

    /**
     * Caches a row's cover and title views; it is stored as the row view's tag.
     */
    class ItemHolder {
        ImageView cover;
        TextView title;
    }
}
