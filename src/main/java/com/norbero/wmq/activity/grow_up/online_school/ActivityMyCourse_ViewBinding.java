/*
 * Attaches ActivityMyCourse's `srl` and `listview` fields to views found under a root view, and
 * routes clicks on the back view to its onClick. The one-argument constructor uses the window's
 * decor view as that root. The back view is kept so unbind can detach its listener; unbind also
 * nulls the fields and may run only once.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;

public class ActivityMyCourse_ViewBinding implements Unbinder {
  private ActivityMyCourse target;

  private View viewBack;

  @UiThread
  public ActivityMyCourse_ViewBinding(ActivityMyCourse target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyCourse_ViewBinding(final ActivityMyCourse target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the description string is used in that message.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    ActivityMyCourse target = this.target;
    // A second unbind fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.listview = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
