/*
 * Connects a JobIntensionActivity to its layout. The constructor looks up each required view by id
 * and assigns the title, refresh layout, list, empty view and position-state label straight into
 * the activity's fields. Clicks on the position-state label, the back button and the add button
 * all go to the activity's single onClick. Those three clickable views are kept here so that
 * unbind can detach their listeners later, and unbind may run only once per binding.
 */
package com.norbero.wmq.activity.workplace.personal;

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

public class JobIntensionActivity_ViewBinding implements Unbinder {
    private JobIntensionActivity target;

    private View viewPositionState;
    private View viewBack;
    private View viewNanAdd;

    @UiThread
    public JobIntensionActivity_ViewBinding(JobIntensionActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobIntensionActivity_ViewBinding(final JobIntensionActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.tvNoData, "field 'emptyView'");
        // One lookup serves both the field and the click handler, so the description names both
        // uses for the error a missing view would produce.
        view = Utils.findRequiredView(source, R.id.position_state, "field 'tvPositionState' and method 'onClick'");
        target.tvPositionState = Utils.castView(view, R.id.position_state, "field 'tvPositionState'", TextView.class);
        viewPositionState = view;
        // Clicks pass through Butter Knife's debouncing listener, which drops a second tap that
        // comes right after the first before it reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewBack = view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewNanAdd = view = Utils.findRequiredView(source, R.id.nan_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JobIntensionActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.srl = null;
        target.listview = null;
        target.emptyView = null;
        target.tvPositionState = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous click classes.
        this.viewPositionState.setOnClickListener(null);
        this.viewPositionState = null;

        this.viewBack.setOnClickListener(null);
        this.viewBack = null;

        this.viewNanAdd.setOnClickListener(null);
        this.viewNanAdd = null;
    }
}
