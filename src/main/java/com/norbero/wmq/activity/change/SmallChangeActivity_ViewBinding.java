/*
 * Binds SmallChangeActivity's view fields and three click handlers from a root view, and undoes
 * all of it in unbind. The constructor looks up each view by id and assigns it to the activity. It
 * also wires the title-bar right view, the withdraw view and the management view to the activity's
 * single onClick method. Those three views are kept in fields only so unbind can detach their
 * listeners later.
 */
package com.norbero.wmq.activity.change;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class SmallChangeActivity_ViewBinding implements Unbinder {
  private SmallChangeActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View rightView;

  private View withdrawsView;

  private View managementView;

  @UiThread
  public SmallChangeActivity_ViewBinding(SmallChangeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallChangeActivity_ViewBinding(final SmallChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not the
    // stated type, so a layout mismatch fails here rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
    target.flDealPwHint = Utils.findRequiredView(source, R.id.flDealPwHint, "field 'flDealPwHint'");
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    rightView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views forward to the same onClick and pass the clicked view, so the activity
        // tells them apart by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_withdraws, "method 'onClick'");
    withdrawsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_management, "method 'onClick'");
    managementView = view;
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
    SmallChangeActivity target = this.target;
    // A second call to unbind throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binder counts as unbound even while the remaining fields are being
    // nulled.
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.tvTotalMoney = null;
    target.rvlist = null;
    target.flDealPwHint = null;
    target.lvLoading = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    withdrawsView.setOnClickListener(null);
    withdrawsView = null;
    managementView.setOnClickListener(null);
    managementView = null;
  }
}
