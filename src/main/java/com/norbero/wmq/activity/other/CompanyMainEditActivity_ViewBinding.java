/*
 * Wires CompanyMainEditActivity's annotated fields and its click handler to the layout. The three
 * fields are looked up by id, and the back and create-scene views both forward clicks to
 * activity.onClick, which tells them apart by id. unbind reverses this and may run only once per
 * binding.
 */
package com.norbero.wmq.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class CompanyMainEditActivity_ViewBinding implements Unbinder {
    private CompanyMainEditActivity activity;
    private View backView;
    private View createSceneView;

    @UiThread
    public CompanyMainEditActivity_ViewBinding(CompanyMainEditActivity activity) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CompanyMainEditActivity_ViewBinding(CompanyMainEditActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // string names the field in that error.
        activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        activity.edit_grid = Utils.findRequiredViewAsType(view, R.id.edit_grid, "field 'edit_grid'", GridView.class);
        activity.empty_text = Utils.findRequiredViewAsType(view, R.id.empty_text, "field 'empty_text'", TextView.class);
        backView = Utils.findRequiredView(view, R.id.back, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending, so a quick double tap runs onClick once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        createSceneView = Utils.findRequiredView(view, R.id.tvCreateScene, "method 'onClick'");
        createSceneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyMainEditActivity activity = this.activity;
        // A second unbind finds activity already null and throws instead of clearing again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.title = null;
            activity.edit_grid = null;
            activity.empty_text = null;
            // Each listener is removed before its view reference is dropped, so the views no
            // longer point back at the activity.
            backView.setOnClickListener(null);
            backView = null;
            createSceneView.setOnClickListener(null);
            createSceneView = null;
        }
    }
}
