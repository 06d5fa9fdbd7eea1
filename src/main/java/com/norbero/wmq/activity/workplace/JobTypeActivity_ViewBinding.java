/*
 * Binds JobTypeActivity's list and tag cloud views to its fields and routes clicks on the back
 * view to its onClick. unbind can run once: it clears both fields and the listener, and a second
 * call throws.
 */
package com.norbero.wmq.activity.workplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.TagLayout;
import com.norbero.wmq.R;

public class JobTypeActivity_ViewBinding implements Unbinder {
    private JobTypeActivity target;

    private View backView;

    @UiThread
    public JobTypeActivity_ViewBinding(JobTypeActivity target) {
        // The activity's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobTypeActivity_ViewBinding(final JobTypeActivity target, View view) {
        this.target = target;

        // A missing id stops binding with an error that names the field.
        target.lvWorkClas = Utils.findRequiredViewAsType(view, R.id.lv_work_class, "field 'lvWorkClas'", ListView.class);
        target.tlWorkClass = Utils.findRequiredViewAsType(view, R.id.tl_work_class, "field 'tlWorkClass'", TagLayout.class);
        view = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        backView = view;
        // Taps that arrive together are collapsed into a single onClick call.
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
        JobTypeActivity target = this.target;
        // Clearing the target first is what makes a repeated unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvWorkClas = null;
        target.tlWorkClass = null;

        // The listener is detached so the back view stops referencing the binding and the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
