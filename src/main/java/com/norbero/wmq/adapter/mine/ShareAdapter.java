/*
 * Fills a share panel in which each KeyValueBean pairs an icon resource with a label, one
 * item_share row per pair. The base adapter's hooks pass to typed overloads: createItemHolder
 * wraps the inflated row in a ShareItem carrying the click and long-click listeners, and bindItem
 * sets that holder's icon and text from the pair.
 */
package com.norbero.wmq.adapter.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norbero.wmq.R;
import com.norbero.wmq.adapter.viewholder.ShareItem;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.base.keyvalue.KeyValueBean;

import java.util.List;

public class ShareAdapter extends BaseListRecyclerAdapter<KeyValueBean<Integer, String>, RecyclerView.ViewHolder>{

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, KeyValueBean<Integer, String> item) {
        // Relies on createViewHolder handing out only ShareItem holders from createItemHolder; any
        // other holder type would throw ClassCastException.
        bindItem((ShareItem) holder , position,  item);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType,
                                              BaseViewHolder.OnItemClickListener itemClickListener,
                                              BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        return createItemHolder(parent, viewType, itemClickListener, itemLongClickListener);
    }

    public ShareAdapter(Context context, List data) {
        super(context, data);
    }


    /**
     * Each bind decodes a new Bitmap from the context's Resources instead of reusing one across
     * rows, then shows the pair's value as the label.
     */
    protected void bindItem(ShareItem item, int position, KeyValueBean<Integer, String> keyValue) {
        // the key holds the drawable resource id of the icon
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources() , keyValue.getKey());
        item.icon.setImageBitmap(bitmap);
        item.text.setText(keyValue.getValue());
    }

    protected ShareItem createItemHolder(ViewGroup parent, int viewType,
                                                  BaseViewHolder.OnItemClickListener itemClickListener,
                                                  BaseViewHolder.OnItemLongClickListener itemLongClickListener) {

        // View.inflate with a null root returns the item_share tree unattached; the RecyclerView
        // attaches it when the row is laid out.
        View view = View.inflate(context,  R.layout.item_share, null);

        ShareItem itemHolder = new ShareItem(view, itemClickListener, itemLongClickListener);
        return itemHolder;
    }

}
