/*
 * Ties ActivityArticleComplain's title, refresh layout, list and empty view to the views of its
 * layout, and sends back-button clicks to its onClick. The constructor with a source view finds
 * each required view by id and fails with the given description if it is missing or of the wrong
 * type. unbind nulls all of these once and throws on a repeated call.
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

public class ActivityArticleComplain_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which marks the bindings as released.
     */
    private ActivityArticleComplain target;

    /**
     * Stored so unbind can clear the click listener.
     */
    private View backView;

    @UiThread
    public ActivityArticleComplain_ViewBinding(ActivityArticleComplain target) {
        // Starts the lookups from the window's decor view, covering the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityArticleComplain_ViewBinding(final ActivityArticleComplain target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
        // The empty view is bound without a type check.
        target.emptyView = Utils.findRequiredView(source, R.id.tvNoData, "field 'emptyView'");
        backView = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // Repeat clicks in quick succession are dropped before they reach onClick.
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
        ActivityArticleComplain target = this.target;
        // A repeated unbind throws instead of clearing the fields twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.title = null;
        target.srl = null;
        target.listview = null;
        target.emptyView = null;

        // Removes the listener so the view no longer refers to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
