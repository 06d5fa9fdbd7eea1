/*
 * Assigns a SlidingBaseAdapter.ViewHolder's vOperation and rlContent fields from its item view by
 * id, each of which must be a ViewGroup. unbind nulls both fields and the holder reference, and
 * calling it a second time throws IllegalStateException.
 */
package com.norbero.wmq.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class SlidingBaseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SlidingBaseAdapter.ViewHolder target;

    @UiThread
    public SlidingBaseAdapter$ViewHolder_ViewBinding(SlidingBaseAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view that is not a ViewGroup, makes the lookup throw with the field
        // name in its message.
        target.vOperation = Utils.findRequiredViewAsType(source, R.id.vOperation, "field 'vOperation'", ViewGroup.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SlidingBaseAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vOperation = null;
        target.rlContent = null;
    }
}
