/*
 * Shows InvitegiftListDetailBean records in a RecyclerView, one row per record with avatar, name,
 * creation time, channel and a formatted integral. The base adapter calls the two overridden
 * hooks, and each hook passes straight to a typed overload. createItemHolder inflates
 * activity_invitegift_list_item into an InvitegiftDetailViewHolder carrying the click listeners,
 * and the typed bindItem then fills that holder from the record at the given position.
 */
package com.norbero.wmq.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.viewholder.InvitegiftDetailViewHolder;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.bean.mine.InvitegiftListDetailBean;

import java.util.List;

public class InvitegiftDetailAdapter2 extends BaseListRecyclerAdapter<InvitegiftListDetailBean, RecyclerView.ViewHolder> {

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, InvitegiftListDetailBean item) {
        // The cast works only because createViewHolder always returns a holder built by
        // createItemHolder; any other holder type reaching here would throw ClassCastException.
        bindItem((InvitegiftDetailViewHolder) holder, position, item);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType,
                                              BaseViewHolder.OnItemClickListener itemClickListener,
                                              BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        return createItemHolder(parent, viewType, itemClickListener, itemLongClickListener);
    }

    public InvitegiftDetailAdapter2(Context context, List data) {
        super(context, data);
    }



    protected void bindItem(InvitegiftDetailViewHolder holder, int position,
                            InvitegiftListDetailBean item) {
        // The avatar is loaded into holder.icon from item.getUserFace() through ImageUtil, using
        // the context kept by the base adapter.
        ImageUtil.loadImage(context,item.getUserFace(),holder.icon);
        holder.detailName.setText(item.getUserName());
        holder.registTime.setText(item.getCreateTime());
        holder.tvChannel.setText(item.getChannel());
        // The integral is passed as a format argument, so the row shows the resource's pattern
        // with the value filled in rather than the bare value.
        holder.tvIntegral.setText(context.getString(R.string.invitegift_invitelist_item_integral,
                                                                                item.getIntegral()));
    }

    protected InvitegiftDetailViewHolder createItemHolder(ViewGroup parent, int viewType,
                                                  BaseViewHolder.OnItemClickListener itemClickListener,
                                                  BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        // The layout is inflated with no parent, so the row root gets none of the layout_
        // attributes from the XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_invitegift_list_item,null);
        InvitegiftDetailViewHolder holder = new InvitegiftDetailViewHolder(view,itemClickListener, itemLongClickListener);
        return holder;
    }

}
