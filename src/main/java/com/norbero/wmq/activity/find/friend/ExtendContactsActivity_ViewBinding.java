/*
 * Wires ExtendContactsActivity's srl, rvlist and lvLoading fields to views found by id, and sends
 * back-view clicks to its onClick through a debouncing listener. unbind clears the fields and the
 * listener, and throws when called a second time.
 */
package com.norbero.wmq.activity.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class ExtendContactsActivity_ViewBinding implements Unbinder {
  private ExtendContactsActivity target;

  private View backView;

  @UiThread
  public ExtendContactsActivity_ViewBinding(ExtendContactsActivity target) {
    // Looks views up from the window's decor view, covering the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtendContactsActivity_ViewBinding(final ExtendContactsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Repeated taps are ignored until the listener re-enables itself on the main thread, so a
    // double tap runs onClick once.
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
    ExtendContactsActivity target = this.target;
    // target is cleared below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rvlist = null;
    target.lvLoading = null;

    // Detaching the listener drops its reference to the target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
