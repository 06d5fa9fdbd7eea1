/*
 * Fills EditMyAdvantage's three annotated view fields and routes clicks on iv_back, tv_lookother,
 * tv_other and tv_finish to its onClick. The required-view lookups throw at bind time if an id is
 * missing or the view has the wrong type. Each click listener is a DebouncingOnClickListener,
 * which ignores a click that arrives right after another. unbind removes the listeners and nulls
 * the fields, and it can run only once.
 */
package com.norbero.wmq.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class EditMyAdvantage_ViewBinding implements Unbinder {
    private EditMyAdvantage target;

    private View ivBackView;
    private View lookOtherView;
    private View otherView;
    private View finishView;

    @UiThread
    public EditMyAdvantage_ViewBinding(EditMyAdvantage target) {
        // Searches for views under the window's decor view, which covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditMyAdvantage_ViewBinding(final EditMyAdvantage target, View source) {
        this.target = target;

        View view;
        target.etAdvantage = Utils.findRequiredViewAsType(source, R.id.et_advantage, "field 'etAdvantage'", EditText.class);
        target.tvAdvantageNum = Utils.findRequiredViewAsType(source, R.id.tv_advantage_num, "field 'tvAdvantageNum'", TextView.class);
        target.includeLookOtherWrite = Utils.findRequiredView(source, R.id.include_look_other_write, "field 'includeLookOtherWrite'");
        // Each clickable view is kept in a field so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lookother, "method 'onClick'");
        lookOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
        otherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
        finishView = view;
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
        EditMyAdvantage target = this.target;
        // target is nulled first, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the views after unbinding.
        target.etAdvantage = null;
        target.tvAdvantageNum = null;
        target.includeLookOtherWrite = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        lookOtherView.setOnClickListener(null);
        lookOtherView = null;
        otherView.setOnClickListener(null);
        otherView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
