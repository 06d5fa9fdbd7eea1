/*
 * Connects UserSettingsActivity to its views. The constructor fills the activity's tvVersion and
 * tvClearCache fields and attaches a click listener to eleven views, each of which forwards to
 * target.onClick, which switches on the view id. Each clickable view is also kept in its own field
 * so that unbind can detach its listener. unbind clears the activity fields, detaches the
 * listeners and drops the references, and it may run only once per binding.
 */
package com.norbero.wmq.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class UserSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value doubles as the marker that
     * unbinding has already happened.
     */
    private UserSettingsActivity target;

    /**
     * Each of these holds a view whose listener was set in the constructor, so that unbind can
     * remove it. All of them are null after unbind.
     */
    private View clearCacheView;
    private View backView;
    private View logoutView;
    private View sayHelloView;
    private View forbidenView;
    private View alertPasswordView;
    private View updateView;
    private View phoneView;
    private View bindAccountView;
    private View noticeView;
    private View changeRoleView;

    @UiThread
    public UserSettingsActivity_ViewBinding(UserSettingsActivity target) {
        // Uses the window's decor view as the search root, so each id must be found somewhere in
        // the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSettingsActivity_ViewBinding(final UserSettingsActivity target, View source) {
        this.target = target;

        // Throws when the id is missing or the view is not a TextView; the string names the field
        // for that error message.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        // tvClearCache is both a field and a click target, so it is looked up once and then cast,
        // and that same view receives the listener.
        View view = Utils.findRequiredView(source, R.id.tvClearCache, "field 'tvClearCache' and method 'onClick'");
        target.tvClearCache = Utils.castView(view, R.id.tvClearCache, "field 'tvClearCache'", TextView.class);
        clearCacheView = view;
        // DebouncingOnClickListener from ButterKnife suppresses rapid repeat clicks before it
        // calls doClick, so a double tap doesn't reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The remaining views are only click targets, so their description strings name just the
        // method for the error raised when an id is missing.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvSayhello, "method 'onClick'");
        sayHelloView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvForbiden, "method 'onClick'");
        forbidenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvAlertPassword, "method 'onClick'");
        alertPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'onClick'");
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvPhone, "method 'onClick'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvBindacount, "method 'onClick'");
        bindAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvNotice, "method 'onClick'");
        noticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvChangeRole, "method 'onClick'");
        changeRoleView = view;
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
        // Reading target into a local first lets the null check reject a second unbind with
        // IllegalStateException before any field is touched.
        UserSettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After unbind, any code that still uses tvVersion or tvClearCache on the activity gets a
        // NullPointerException.
        target.tvVersion = null;
        target.tvClearCache = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        backView.setOnClickListener(null);
        backView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        sayHelloView.setOnClickListener(null);
        sayHelloView = null;
        forbidenView.setOnClickListener(null);
        forbidenView = null;
        alertPasswordView.setOnClickListener(null);
        alertPasswordView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        bindAccountView.setOnClickListener(null);
        bindAccountView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
        changeRoleView.setOnClickListener(null);
        changeRoleView = null;
    }
}
