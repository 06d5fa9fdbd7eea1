/*
 * Supplies rows to an Android list view. Each row shows a cover image and a title, taken from the
 * item at that position. A new row is inflated only when no recycled view is offered, and its two
 * child views are cached in an ItemHolder stored as the view's tag. The type parameter is not
 * enforced: getView casts every item to SecretaryMsgBean, so any other element type fails with
 * ClassCastException when its row is drawn.
 */
package com.norbero.wmq.adapter.msg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.msg.SecretaryMsgBean;

import java.util.List;

public class SecretaryMsgAdapter<T> extends BaseAdapter {

    private Context context;

    private List<T> items;

    public SecretaryMsgAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items are inserted,
        // removed or reordered before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A null convertView means there is no recycled row, so inflate the layout and look up its
        // views once; a recycled row reuses the holder from its tag and skips findViewById.
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = View.inflate(context, R.layout.list_item_secretary_more_pic_item, null);
            holder.cover = (ImageView) convertView.findViewById(R.id.ivCover);
            holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        SecretaryMsgBean item = (SecretaryMsgBean) getItem(position);
        loadCover(item.getCover(), holder.cover);
        // The title is set on every bind, with null or empty shown as "", so a recycled row never
        // keeps the previous item's title.
        holder.title.setText(EmptyChecker.isEmpty(item.getTitle()) ? "" : item.getTitle());
        return convertView;
    }

    private void loadCover(String coverUrl, ImageView target) {
        ImageUtil.loadImage(context,coverUrl,target,R.drawable.nofile);
    }

    /**
     * Caches the two child views of one row so getView fills them without searching the layout
     * again.
     */
    class ItemHolder {
        ImageView cover;
        TextView title;
    }
}
