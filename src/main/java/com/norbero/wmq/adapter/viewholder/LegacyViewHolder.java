/*
 * Deprecated row holder with no bound views; it only hands the item view and listeners to
 * BaseViewHolder.
 */
package com.norbero.wmq.adapter.viewholder;

import android.view.View;

import com.norbero.wmq.base.adapter.BaseViewHolder;

@Deprecated
public class LegacyViewHolder extends BaseViewHolder {

    public LegacyViewHolder(View itemView, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        super(itemView, clickListener, longClickListener);
    }
}
