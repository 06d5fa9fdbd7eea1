/*
 * Connects NearByActivity's srl, rvlist and lvLoading fields to views found by id under a root
 * view, and sends back-button clicks to its onClick. unbind clears them and may be called only
 * once.
 */
package com.norbero.wmq.activity.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class NearByActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. If it is already null, unbind throws.
     */
    private NearByActivity target;

    /**
     * Kept so unbind can remove the listener installed by the constructor.
     */
    private View backView;

    @UiThread
    public NearByActivity_ViewBinding(NearByActivity target) {
        // Searches for views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearByActivity_ViewBinding(final NearByActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife throws at this point when a required id is missing under source or has the
        // wrong type.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
        target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a quick
        // double tap calls onClick once.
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
        NearByActivity target = this.target;
        // A second call throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl = null;
        target.rvlist = null;
        target.lvLoading = null;

        // Detaching the listener drops its reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
