/*
 * Fills CollectedMyJob's view fields and wires its back button by looking up each view by id under
 * a root view; unbind undoes this. The one-argument constructor uses the activity window's decor
 * view as that root. unbind may run once per binding; a second call throws.
 */
package com.norbero.wmq.activity.workplace.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;

public class CollectedMyJob_ViewBinding implements Unbinder {
  private CollectedMyJob target;

  private View backView;

  @UiThread
  public CollectedMyJob_ViewBinding(CollectedMyJob target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectedMyJob_ViewBinding(final CollectedMyJob target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method given here, if the id is absent or
    // has the wrong type. After construction, therefore, none of the target's bound fields is
    // null.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.tvNoData, "field 'emptyView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops clicks that follow too closely, so a quick double tap calls
    // finish only once.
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
    CollectedMyJob target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.srl = null;
    target.listview = null;
    target.emptyView = null;
    target.title = null;

    // Removing the listener drops the reference its anonymous class holds to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
