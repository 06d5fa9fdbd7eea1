/*
 * Binds WebViewActivity's title text, WebView and refresh layout from a root view, sends
 * back-button clicks to target.onClick, and undoes all of it in unbind. The one-argument
 * constructor uses the activity's decor view as the root, while the two-argument form lets a
 * subclass binding such as the share variant pass its own source. target serves as the bound flag:
 * unbind sets it to null first, so a second call throws.
 */
package com.norbero.wmq.activity.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View backView;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view is of another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);

        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_webView, "field 'webView'", WebView.class);

        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);

        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        // The debouncing listener drops a click that comes right after another one.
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
        WebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.webView = null;
        target.srl = null;

        // The listener is removed, so the back view no longer keeps a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
