/*
 * Drives a RecyclerView list of InvitegiftListDetailBean items and is marked deprecated. The base
 * adapter asks createViewHolder for rows, which hands off to createDetailViewHolder to inflate
 * activity_invitegift_list_item into an InvitegiftDetailViewHolder. For each position the base
 * adapter then calls bindItem, which casts the holder and item to their concrete types and passes
 * them on to bindDetail.
 */
package com.norbero.wmq.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbero.wmq.R;
import com.norbero.wmq.adapter.viewholder.InvitegiftDetailViewHolder;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.bean.mine.InvitegiftListDetailBean;

import java.util.List;

@Deprecated
public class InvitegiftDetailAdapter extends BaseListRecyclerAdapter {

    public InvitegiftDetailAdapter(Context context, List<InvitegiftListDetailBean> list) {
        super(context, list);
    }

    protected InvitegiftDetailViewHolder createDetailViewHolder(ViewGroup parent, int viewType,
                                                                BaseViewHolder.OnItemClickListener itemClickListener,
                                                                BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        // With a null root the row is only inflated, not attached here; RecyclerView adds the view
        // to itself after the holder is returned.
        View view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.activity_invitegift_list_item, null );
        return new InvitegiftDetailViewHolder(view, itemClickListener, itemLongClickListener);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        // Both casts assume the adapter only creates InvitegiftDetailViewHolder rows and its list
        // only holds InvitegiftListDetailBean items; a non-null element of another type throws
        // ClassCastException here.
        bindDetail((InvitegiftDetailViewHolder) holder, position, (InvitegiftListDetailBean) item);
    }

    protected void bindDetail(InvitegiftDetailViewHolder holder, int position, InvitegiftListDetailBean bean) {
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        // Hands off to createDetailViewHolder, so a subclass can replace that method and still
        // return the narrower holder type.
        return createDetailViewHolder(parent, viewType, itemClickListener, itemLongClickListener);
    }

}
