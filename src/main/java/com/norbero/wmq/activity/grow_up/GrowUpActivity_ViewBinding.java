/*
 * Butter Knife binder for GrowUpActivity. It sets the title field from the R.id.title view and
 * clears that field on unbind. It attaches no click listeners.
 */
package com.norbero.wmq.activity.grow_up;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class GrowUpActivity_ViewBinding implements Unbinder {
    private GrowUpActivity target;

    @UiThread
    public GrowUpActivity_ViewBinding(GrowUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrowUpActivity_ViewBinding(final GrowUpActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrowUpActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
