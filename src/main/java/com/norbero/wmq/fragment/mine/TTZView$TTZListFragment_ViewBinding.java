/*
 * Binds the course list fragment's list, its loading view and the ivHideFr view. ivHideFr is both
 * stored in the fragment and given a debounced click listener that forwards to its onClick. unbind
 * nulls those fields and detaches the listener, and it throws if called a second time.
 */
package com.norbero.wmq.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class TTZView$TTZListFragment_ViewBinding implements Unbinder {
  private TTZView.TTZListFragment target;

  /**
   * Holds the same view as target.ivHideFr, so the listener can still be removed after the
   * fragment's field is nulled.
   */
  private View viewHideFr;

  @UiThread
  public TTZView$TTZListFragment_ViewBinding(final TTZView.TTZListFragment target, View source) {
    this.target = target;

    View view;
    target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    // This one view serves both as a field and as a click source, so both roles are named in the
    // failure message.
    view = Utils.findRequiredView(source, R.id.ivHideFr, "field 'ivHideFr' and method 'onClick'");
    target.ivHideFr = view;
    viewHideFr = view;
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
    TTZView.TTZListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.rvlist = null;
    target.lvLoading = null;
    target.ivHideFr = null;

    // Removing the listener drops the view's reference to the fragment held by the anonymous
    // listener.
    viewHideFr.setOnClickListener(null);
    viewHideFr = null;
  }
}
