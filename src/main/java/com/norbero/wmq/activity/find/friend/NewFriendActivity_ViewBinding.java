/*
 * Connects NewFriendActivity's view fields and click handler to its inflated layout. The
 * constructor looks up each required view by id, casts it into the activity's field and hangs
 * debouncing click listeners on the back and right-text views, both calling the one onClick.
 * unbind reverses this: it clears the fields and listeners and throws if run a second time.
 */
package com.norbero.wmq.activity.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
    private NewFriendActivity target;

    /**
     * The clickable views are kept so unbind can detach the listeners set on them.
     */
    private View rightTextListener;
    private View backListener;

    @UiThread
    public NewFriendActivity_ViewBinding(NewFriendActivity target) {
        // With no root given, lookups start at the window's decor view, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws when the id is absent from the layout; the description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.right_text, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.right_text, "field 'tvRight'", TextView.class);
        rightTextListener = view;
        // Both listeners forward to the same onClick, which switches on the view id; debouncing
        // drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The other fields are looked up and cast in one call each, with the same failure on an
        // absent id.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFriendActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvRight = null;
        target.srl = null;
        target.rvlist = null;
        target.lvLoading = null;

        rightTextListener.setOnClickListener(null);
        rightTextListener = null;
        backListener.setOnClickListener(null);
        backListener = null;
    }
}
