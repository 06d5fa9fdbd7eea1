/*
 * Connects the work-experience ViewHolder to the views in its item layout. The constructor looks
 * up four views by id in the source view and stores them in the holder's fields, and unbind()
 * clears them again. Each lookup is required, so a layout missing one of these ids fails at
 * construction and not later when a row is bound.
 */
package com.norbero.wmq.adapter.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class WorkExpAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WorkExpAdapter.ViewHolder target;

    @UiThread
    public WorkExpAdapter$ViewHolder_ViewBinding(WorkExpAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.halfLine = Utils.findRequiredView(source, R.id.halfLine, "field 'halfLine'");
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkExpAdapter.ViewHolder target = this.target;
        // The first call nulls target before clearing the fields, so a second unbind() reaches
        // this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.halfLine = null;
        target.tvCompany = null;
        target.tvPosition = null;
    }
}
