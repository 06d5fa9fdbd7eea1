/*
 * Binds MyVipActivity's view fields and click handlers, and later undoes that binding. The
 * constructor looks up each required view under the given root, casts it to the field's type and
 * assigns it to the target. Four of the views also get a click listener that forwards to
 * target.onClick. Those four views are kept here so that unbind can detach their listeners after
 * nulling the target's fields.
 */
package com.norbero.wmq.activity.mine.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class MyVipActivity_ViewBinding implements Unbinder {
    private MyVipActivity target;

    private View rlUpgradeClickView;
    private View btnClickView;
    private View backClickView;
    private View tvAllPrivilegeClickView;

    @UiThread
    public MyVipActivity_ViewBinding(MyVipActivity target) {
        // Uses the window's decor view as the root, so every id is searched for in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
        this.target = target;

        View view;
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.rvCard = Utils.findRequiredViewAsType(source, R.id.rvCard, "field 'rvCard'", RecyclerView.class);
        target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rvPrivilege, "field 'rvPrivilege'", RecyclerView.class);
        target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
        // rlUpgrade and btn are both a field and a click target, so the found view is cast, stored
        // and given a listener. back and tvAllPrivilege below only get listeners.
        view = Utils.findRequiredView(source, R.id.rlUpgrade, "field 'rlUpgrade' and method 'onClick'");
        target.rlUpgrade = Utils.castView(view, R.id.rlUpgrade, "field 'rlUpgrade'", ViewGroup.class);
        rlUpgradeClickView = view;
        // DebouncingOnClickListener routes clicks through doClick, which forwards the clicked view
        // so that onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvInviteDesc = Utils.findRequiredViewAsType(source, R.id.tvInviteDesc, "field 'tvInviteDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
        btnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAllPrivilege, "method 'onClick'");
        tvAllPrivilegeClickView = view;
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
        MyVipActivity target = this.target;
        // A second unbind finds target null and throws, so the bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl = null;
        target.rvCard = null;
        target.rvPrivilege = null;
        target.lvLoading = null;
        target.rlUpgrade = null;
        target.tvInviteDesc = null;
        target.btn = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        rlUpgradeClickView.setOnClickListener(null);
        rlUpgradeClickView = null;
        btnClickView.setOnClickListener(null);
        btnClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        tvAllPrivilegeClickView.setOnClickListener(null);
        tvAllPrivilegeClickView = null;
    }
}
