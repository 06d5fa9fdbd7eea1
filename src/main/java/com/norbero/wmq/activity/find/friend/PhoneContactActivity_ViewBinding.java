/*
 * Binds PhoneContactActivity's layout views into its fields and routes clicks on the back and
 * title views to onClick through debouncing listeners. The constructor looks up every view by id
 * and fails if one is absent; unbind clears the four fields, detaches both listeners and throws if
 * it already ran.
 */
package com.norbero.wmq.activity.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class PhoneContactActivity_ViewBinding implements Unbinder {
    private PhoneContactActivity target;

    /**
     * Kept so unbind can remove the click listeners set on these views.
     */
    private View backListener;
    private View titleListener;

    @UiThread
    public PhoneContactActivity_ViewBinding(PhoneContactActivity target) {
        // Defaults the lookup root to the window's decor view, which needs the content view
        // already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneContactActivity_ViewBinding(final PhoneContactActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup finds and casts in one call, throwing with the description string when the
        // id is absent or the view has another type.
        target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
        target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
        titleListener = view;
        // Like back, the title forwards to the shared onClick, which scrolls the list to the top.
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
        PhoneContactActivity target = this.target;
        // A cleared target means unbind ran before; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flContent = null;
        target.srl = null;
        target.rvlist = null;
        target.lvLoading = null;

        backListener.setOnClickListener(null);
        backListener = null;
        titleListener.setOnClickListener(null);
        titleListener = null;
    }
}
