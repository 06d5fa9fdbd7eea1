/*
 * Binds BusinessTypeActivity's views and its back click. The constructor looks each view up under
 * a root view and stores it in the matching field of the activity, and the back view calls the
 * activity's onClick. unbind reverses this once: it clears the fields and the listener, and a
 * second call throws.
 */
package com.norbero.wmq.activity.workplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.TagLayout;
import com.norbero.wmq.R;

public class BusinessTypeActivity_ViewBinding implements Unbinder {
    private BusinessTypeActivity target;

    private View backView;

    @UiThread
    public BusinessTypeActivity_ViewBinding(BusinessTypeActivity target) {
        // The window's decor view is used as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessTypeActivity_ViewBinding(final BusinessTypeActivity target, View view) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is not present under the
        // root.
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.rvlist = Utils.findRequiredViewAsType(view, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
        target.taglayout = Utils.findRequiredViewAsType(view, R.id.taglayout, "field 'taglayout'", TagLayout.class);
        target.nothingView = Utils.findRequiredView(view, R.id.tvNoData, "field 'nothingView'");
        view = Utils.findRequiredView(view, R.id.back, "method 'onClick'");
        backView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so one burst of
        // taps calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessTypeActivity target = this.target;
        // The target is cleared first, so a second unbind fails here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.rvlist = null;
        target.taglayout = null;
        target.nothingView = null;

        // The listener is removed so the back view no longer holds this binding and, through it,
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
