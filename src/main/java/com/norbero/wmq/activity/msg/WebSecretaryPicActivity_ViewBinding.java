/*
 * Routes clicks on the back and right-text views to WebSecretaryPicActivity.onClick through
 * debouncing listeners, on top of the bindings of its superclass. unbind detaches the listeners
 * and then lets the superclass release its own bindings.
 */
package com.norbero.wmq.activity.msg;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.WebViewActivityWithShare_ViewBinding;

public class WebSecretaryPicActivity_ViewBinding extends WebViewActivityWithShare_ViewBinding {
    private WebSecretaryPicActivity target;

    private View viewRightText;

    private View viewBack;

    @UiThread
    public WebSecretaryPicActivity_ViewBinding(WebSecretaryPicActivity target) {
        // Binds against the window's decor view when no root view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebSecretaryPicActivity_ViewBinding(final WebSecretaryPicActivity target, View source) {
        // The superclass binds its own views first. This class then adds only the two click
        // handlers.
        super(target, source);

        this.target = target;

        View view;
        // Both views are required, and both listeners call the same onClick, which tells the views
        // apart by id.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
        viewRightText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled just after this check, so a second unbind throws before any listener is
        // touched.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRightText.setOnClickListener(null);
        viewRightText = null;

        // The superclass is released last, after this class has detached its own listeners.
        super.unbind();
    }
}
