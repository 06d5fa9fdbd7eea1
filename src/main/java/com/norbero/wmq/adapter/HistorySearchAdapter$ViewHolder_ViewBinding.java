/*
 * Connects a HistorySearchAdapter.ViewHolder to the single text view of a search record row. The
 * constructor finds tv_forumSearch_recordItem in source, throwing if it is absent or not a
 * TextView, and unbind() clears it once.
 */
package com.norbero.wmq.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class HistorySearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HistorySearchAdapter.ViewHolder target;

    @UiThread
    public HistorySearchAdapter$ViewHolder_ViewBinding(HistorySearchAdapter.ViewHolder target, View source) {
        this.target = target;


        target.textview = Utils.findRequiredViewAsType(source,R.id.tv_forumSearch_recordItem,"field 'textview'",TextView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        HistorySearchAdapter.ViewHolder holder = target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind() throws.
        target = null;

        holder.textview = null;
    }
}
