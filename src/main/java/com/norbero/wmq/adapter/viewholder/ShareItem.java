/*
 * Row holder for a share option, exposing an icon image and a text label bound by id, and passing
 * its item view and both listeners to BaseViewHolder.
 */
package com.norbero.wmq.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseViewHolder;

public class ShareItem extends BaseViewHolder {
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.text)
    public TextView text;

    public ShareItem(View itemView, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        super(itemView, clickListener, longClickListener);
    }
}
