/*
 * Connects ActivityArticleRewardRecord to its layout. Five fields are filled from required views
 * found by id under the source view. back and btnWithdraw get debouncing click listeners that
 * forward to target.onClick. unbind nulls the fields, detaches both listeners and can be called
 * only once.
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

public class ActivityArticleRewardRecord_ViewBinding implements Unbinder {
    private ActivityArticleRewardRecord target;

    private View backView;
    private View withdrawView;

    @UiThread
    public ActivityArticleRewardRecord_ViewBinding(ActivityArticleRewardRecord target) {
        // Uses the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityArticleRewardRecord_ViewBinding(final ActivityArticleRewardRecord target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        // emptyView is bound to the tvNoData id and kept as a plain View.
        target.emptyView = Utils.findRequiredView(source, R.id.tvNoData, "field 'emptyView'");
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnWithdraw, "method 'onClick'");
        withdrawView = view;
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
        ActivityArticleRewardRecord target = this.target;
        // A second call throws instead of detaching the listeners again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.srl = null;
        target.listview = null;
        target.tvMoney = null;
        target.emptyView = null;

        // The binder's own references are used here because the activity has no fields for these
        // two views.
        backView.setOnClickListener(null);
        backView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
    }
}
