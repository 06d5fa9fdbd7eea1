/*
 * Row holder for an invite-gift detail entry, exposing an icon image and text views for name,
 * registration time, channel and integral. The constructor forwards the item view and both
 * listeners to BaseViewHolder, and the fields are filled by the matching binding class.
 */
package com.norbero.wmq.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseViewHolder;

public class InvitegiftDetailViewHolder extends BaseViewHolder {
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.detail_name)
    public TextView detailName;
    @BindView(R.id.regist_time)
    public TextView registTime;
    @BindView(R.id.tv_channel)
    public TextView tvChannel;
    @BindView(R.id.tvIntegral)
    public TextView tvIntegral;

    public InvitegiftDetailViewHolder(View view, OnItemClickListener listener, OnItemLongClickListener onItemLongClickListener) {
        super(view, listener, onItemLongClickListener);
    }
}
