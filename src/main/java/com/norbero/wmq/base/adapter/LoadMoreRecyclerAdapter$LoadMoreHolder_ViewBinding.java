/*
 * Finds the loading ImageView in a LoadMoreHolder's item view by its id and assigns it to the
 * holder's givLoading field. unbind clears that field and drops the holder reference, and a second
 * unbind throws IllegalStateException.
 */
package com.norbero.wmq.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class LoadMoreRecyclerAdapter$LoadMoreHolder_ViewBinding implements Unbinder {
    private LoadMoreRecyclerAdapter.LoadMoreHolder target;

    @UiThread
    public LoadMoreRecyclerAdapter$LoadMoreHolder_ViewBinding(LoadMoreRecyclerAdapter.LoadMoreHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not an ImageView,
        // naming the field in its message.
        target.givLoading = Utils.findRequiredViewAsType(source, R.id.givLoading, "field 'givLoading'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadMoreRecyclerAdapter.LoadMoreHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.givLoading = null;
    }
}
