/*
 * Connects TakeVideokills' layout views to its fields and routes clicks on the upload text and
 * back button to its onClick. unbind clears the fields and both listeners.
 */
package com.norbero.wmq.activity.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class TakeVideokills_ViewBinding implements Unbinder {
    private TakeVideokills target;
    private View rightTextView;
    private View backView;

    @UiThread
    public TakeVideokills_ViewBinding(TakeVideokills target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakeVideokills_ViewBinding(final TakeVideokills target, View source) {
        this.target = target;

        // Bound as a plain View, so no type cast is checked.
        target.titleBar = Utils.findRequiredView(source, R.id.rl_articleHeader, "field 'titleBar'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        // right_text is both a field and a click target, so it is looked up once and cast
        // separately.
        view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onClick'");
        target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // back is only a click target and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeVideokills target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.title = null;
        target.right_text = null;

        // Detaching the listeners removes their references to the activity.
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
