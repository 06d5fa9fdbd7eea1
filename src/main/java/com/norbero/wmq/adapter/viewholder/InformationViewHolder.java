/*
 * Row holder that exposes one TextView, id text, as content; the constructor passes the item view
 * and both listeners to BaseViewHolder.
 */
package com.norbero.wmq.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseViewHolder;

public class InformationViewHolder extends BaseViewHolder {
    @BindView(R.id.text)
    public TextView content;

    public InformationViewHolder(View view, OnItemClickListener listener, OnItemLongClickListener onItemLongClickListener) {
        super(view, listener, onItemLongClickListener);
    }
}
