/*
 * Adapts a raw list of Object items onto BaseListAdapter with DelegateViewHolder as its holder
 * type. The constructor passes the context and the list straight to the superclass.
 */
package com.norbero.wmq.adapter;

import android.content.Context;

import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;

import java.util.List;

public class DelegateListAdapter extends BaseListAdapter<Object, DelegateListAdapter.DelegateViewHolder> {

    public DelegateListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public void bindItem(DelegateViewHolder vh, Object item, int position) {

    }

    @Override
    public DelegateViewHolder createViewHolder(int viewType) {
        return null;
    }

    class DelegateViewHolder extends BaseItemHolder {

        /**
         * The context and layout id go unchanged to BaseItemHolder.
         */
        public DelegateViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {

        }
    }
}
