/*
 * Connects the exam-record ViewHolder to its row layout. The constructor looks up four TextViews,
 * tv_01 to tv_04, by id in the source view and stores them on the holder. unbind() clears those
 * fields. It nulls its own target reference first, so a repeated call throws
 * IllegalStateException.
 */
package com.norbero.wmq.adapter.grow_up.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterExamRecord$ViewHolder_ViewBinding implements Unbinder {
    private AdapterExamRecord.ViewHolder target;

    @UiThread
    public AdapterExamRecord$ViewHolder_ViewBinding(AdapterExamRecord.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view that is not a TextView
        // fails here, with the field named in the message.
        target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
        target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
        target.tv_03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv_03'", TextView.class);
        target.tv_04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv_04'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterExamRecord.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_01 = null;
        target.tv_02 = null;
        target.tv_03 = null;
        target.tv_04 = null;
    }
}
