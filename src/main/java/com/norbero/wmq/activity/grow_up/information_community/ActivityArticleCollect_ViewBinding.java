/*
 * Connects ActivityArticleCollect's view fields and its back-button handler to the views of the
 * inflated layout, and disconnects them again in unbind. The two-argument constructor looks up
 * each view by id under source and fails with the given description when a required view is
 * missing or has the wrong type. unbind nulls the fields and the click listener and may run only
 * once.
 */
package com.norbero.wmq.activity.grow_up.information_community;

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

public class ActivityArticleCollect_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private ActivityArticleCollect target;

    /**
     * Held so unbind can remove its click listener.
     */
    private View backView;

    @UiThread
    public ActivityArticleCollect_ViewBinding(ActivityArticleCollect target) {
        // Searches from the window's decor view so every view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityArticleCollect_ViewBinding(final ActivityArticleCollect target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
        target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tvCollectNum, "field 'tvCollectNum'", TextView.class);
        // Bound as a plain View, so any view type with that id is accepted.
        target.emptyView = Utils.findRequiredView(source, R.id.tvNoData, "field 'emptyView'");
        backView = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding them to onClick.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityArticleCollect target = this.target;
        // A second unbind call fails here instead of clearing an activity that is no longer bound.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.title = null;
        target.srl = null;
        target.listview = null;
        target.tvCollectNum = null;
        target.emptyView = null;

        // Removes the listener so the view no longer refers to the activity through this binding.
        backView.setOnClickListener(null);
        backView = null;
    }
}
