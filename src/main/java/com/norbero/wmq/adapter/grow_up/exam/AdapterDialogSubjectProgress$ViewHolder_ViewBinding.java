/*
 * Connects the answer-status ViewHolder to its layout. The constructor looks up cb and tv by id in
 * the source view, and unbind() nulls both fields; a second call throws IllegalStateException.
 */
package com.norbero.wmq.adapter.grow_up.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterDialogSubjectProgress$ViewHolder_ViewBinding implements Unbinder {
    private AdapterDialogSubjectProgress.ViewHolder target;

    @UiThread
    public AdapterDialogSubjectProgress$ViewHolder_ViewBinding(AdapterDialogSubjectProgress.ViewHolder target, View source) {
        this.target = target;

        // cb is bound as a plain View, and bindAnswer later casts it to CheckedTextView, so the
        // view under R.id.cb must be that type.
        target.cb = Utils.findRequiredView(source, R.id.cb, "field 'cb'");
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterDialogSubjectProgress.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cb = null;
        target.tv = null;
    }
}
