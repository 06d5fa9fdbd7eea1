/*
 * Butter Knife binder for StopConcernUserActivity. It finds the refresh layout, the list and the
 * loading view, and it routes back-button clicks to the activity's onClick. The one-argument
 * constructor searches the activity's decor view. unbind nulls the three fields and the back
 * listener.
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

public class StopConcernUserActivity_ViewBinding implements Unbinder {
    private StopConcernUserActivity target;

    private View backView;

    @UiThread
    public StopConcernUserActivity_ViewBinding(StopConcernUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StopConcernUserActivity_ViewBinding(final StopConcernUserActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // text names the field in the error message.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
        target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
        backView = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // Repeated clicks that come close together are ignored by the debouncing listener before
        // onClick is reached.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StopConcernUserActivity target = this.target;
        // Because target is cleared on the first call, unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl = null;
        target.rvlist = null;
        target.lvLoading = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
