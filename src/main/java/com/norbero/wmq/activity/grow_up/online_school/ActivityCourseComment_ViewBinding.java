/*
 * Connects ActivityCourseComment's view fields to views in a layout by id and sends taps on the
 * back view to the activity's onClick. unbind clears those fields and that listener, and it can
 * run only once.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;

public class ActivityCourseComment_ViewBinding implements Unbinder {
    private com.norbero.wmq.activity.grow_up.online_school.ActivityCourseComment target;

    private View viewBack;

    @UiThread
    public ActivityCourseComment_ViewBinding(ActivityCourseComment target) {
        // Without an explicit root, views are looked up in the activity's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityCourseComment_ViewBinding(final ActivityCourseComment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is absent or the
        // view has the wrong type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.tvNoData, "field 'emptyView'");
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
        // The debouncing listener lets a quick repeated tap through only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityCourseComment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.srl = null;
        target.listview = null;
        target.emptyView = null;

        // The listener is removed so the back view no longer holds the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
