/*
 * Binds the share activity's right icon on top of the parent binding. The constructor first lets
 * WebViewActivity_ViewBinding bind the title, WebView, refresh layout and back button, then binds
 * right and sends its clicks to target.onClick. unbind clears its own field and listener before it
 * calls the parent's unbind.
 */
package com.norbero.wmq.activity.utils;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class WebViewActivityWithShare_ViewBinding extends WebViewActivity_ViewBinding {
    private WebViewActivityWithShare target;

    private View rightView;

    @UiThread
    public WebViewActivityWithShare_ViewBinding(WebViewActivityWithShare target) {
        // The one-argument form uses the activity's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivityWithShare_ViewBinding(final WebViewActivityWithShare target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the layout has no R.id.right.
        view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
        target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
        rightView = view;
        // ButterKnife's debouncing listener drops a click that comes right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WebViewActivityWithShare target = this.target;
        // target also serves as the bound flag, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.right = null;

        rightView.setOnClickListener(null);
        rightView = null;

        super.unbind();
    }
}
