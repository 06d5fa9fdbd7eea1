/*
 * Assigns the swipe-refresh layout and the list from the inflated view to ExamCountFragment's
 * fields, and unbind nulls them again. findRequiredViewAsType throws if a view is missing or has
 * the wrong type, and a second unbind throws instead of clearing twice.
 */
package com.norbero.wmq.fragment.grow_up.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;

public class ExamCountFragment_ViewBinding implements Unbinder {
  private ExamCountFragment target;

  @UiThread
  public ExamCountFragment_ViewBinding(ExamCountFragment target, View view) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(view, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(view, R.id.listview, "field 'listview'", AutoLoadListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    ExamCountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.listview = null;
  }
}
