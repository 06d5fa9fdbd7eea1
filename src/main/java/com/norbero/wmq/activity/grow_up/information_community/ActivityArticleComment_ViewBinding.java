/*
 * Links ActivityArticleComment's title, refresh layout, list and empty view to the views of its
 * layout, and routes back-button clicks to its onClick. Each lookup by id under source fails with
 * the given description if the view is absent or has the wrong type. unbind releases the fields
 * and the listener and throws if it is called a second time.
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

public class ActivityArticleComment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private ActivityArticleComment target;

    /**
     * Kept so unbind can detach its click listener.
     */
    private View backView;

    @UiThread
    public ActivityArticleComment_ViewBinding(ActivityArticleComment target) {
        // Uses the decor view as the search root so every view of the activity is reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityArticleComment_ViewBinding(final ActivityArticleComment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
        // Bound as a plain View, so no type check is applied to the empty view.
        target.emptyView = Utils.findRequiredView(source, R.id.tvNoData, "field 'emptyView'");
        backView = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // Filters rapid repeat clicks before forwarding them to onClick.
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
        ActivityArticleComment target = this.target;
        // Guards against a second unbind.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.title = null;
        target.srl = null;
        target.listview = null;
        target.emptyView = null;

        // Detaches the listener so the view stops referring to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
