/*
 * ListView adapter whose rows are SlidingButtonView items that reveal an operation area, tracking
 * one open row at a time. Each ViewHolder hands its bound content and operation groups to its row
 * view and registers the adapter as that row's sliding listener, which drives onOpen and onClose.
 */
package com.norbero.wmq.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tool.view.SlidingButtonView;
import com.norbero.wmq.R;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

public abstract class SlidingBaseAdapter<T, V extends SlidingBaseAdapter.ViewHolder> extends BaseListAdapter<T, V> implements SlidingButtonView.SlidingListener {
    private SlidingButtonView openSlidingButton;

    public SlidingBaseAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    public void onOpen(SlidingButtonView view) {
        // Only the most recently opened row is remembered; an earlier open row is not closed here.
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
     * After closing, the reference is cleared, so a second call does nothing until another row
     * opens.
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

    public abstract class ViewHolder extends BaseItemHolder {
        @BindView(R.id.rlContent)
        public ViewGroup rlContent;
        @BindView(R.id.vOperation)
        ViewGroup vOperation;

        public ViewHolder(Context context, int layoutRes) {
            super(context, layoutRes);
            // The layout root must be a SlidingButtonView, and layoutRes must be non-zero, since
            // getItemView is null otherwise.
            SlidingButtonView buttonView = (SlidingButtonView) getItemView();
            // rlContent and vOperation are already bound by BaseItemHolder's constructor. The
            // screen width comes from AppSession.
            buttonView.setup(rlContent, vOperation, AppSession.screenWidth);
            buttonView.setListener(SlidingBaseAdapter.this);
        }
    }
}
