/*
 * Load-more RecyclerView adapter whose rows are SlidingButtonView items; it remembers the one open
 * row and closes it when a different row reports closing. ViewHolder is an inner class bound to
 * its adapter instance. It passes its bound content and operation groups to the row view and
 * registers the adapter as the sliding listener.
 */
package com.norbero.wmq.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tool.view.SlidingButtonView;
import com.norbero.wmq.R;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

public abstract class SlidingRecyclerAdapter<T, V extends BaseViewHolder> extends LoadMoreRecyclerAdapter<T, V> implements SlidingButtonView.SlidingListener {
    private SlidingButtonView openSlidingButton;

    public SlidingRecyclerAdapter(Context context, RecyclerView recyclerView, List<T> list) {
        super(context, recyclerView, list);
    }

    @Override
    public void onOpen(SlidingButtonView view) {
        // Only the latest opened row is kept; opening does not close the previous one.
        openSlidingButton = view;
    }

    @Override
    public void onClose(SlidingButtonView view) {
        // Close the currently opened item when a different one reports
        if (hasOpenSlidingView() && openSlidingButton != view) {
            closeSlidingView();
        }
    }

    /**
     * Clearing the reference after close makes repeated calls harmless until another row opens.
     */
    public void closeSlidingView() {
        if (isNotEmpty(openSlidingButton)) {
            openSlidingButton.close();
            openSlidingButton = null;
        }
    }

    protected Boolean hasOpenSlidingView() {
        return isNotEmpty(openSlidingButton);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rlContent)
        public ViewGroup rlContent;
        @BindView(R.id.vOperation)
        ViewGroup vOperation;

        public ViewHolder(View itemView, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
            super(itemView, clickListener, longClickListener);
            // Item views given to this holder must be SlidingButtonView instances, or the cast
            // throws ClassCastException.
            SlidingButtonView buttonView = (SlidingButtonView) itemView;
            // Both groups were bound in BaseViewHolder's constructor before this line runs.
            buttonView.setup(rlContent, vOperation, AppSession.screenWidth);
            buttonView.setListener(SlidingRecyclerAdapter.this);
        }
    }
}
