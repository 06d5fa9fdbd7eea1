/*
 * Connects the four add-contact buttons in ExtendContactsAdapter's header to HeaderHolder.onClick.
 * The constructor finds each required view, keeps it in a field and attaches a debouncing listener
 * that forwards the tapped view. Unbind then detaches those listeners and drops the views, so it
 * relies on the fields the constructor set.
 */
package com.norbero.wmq.adapter.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class ExtendContactsAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private ExtendContactsAdapter.HeaderHolder target;

  private View addContactsView;

  private View wxView;

  private View qqView;

  private View wbView;

  @UiThread
  public ExtendContactsAdapter$HeaderHolder_ViewBinding(final ExtendContactsAdapter.HeaderHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAddContacts, "method 'onClick'");
    addContactsView = view;
    // ButterKnife's DebouncingOnClickListener lets one click through and drops further clicks
    // arriving before the main thread has handled it, so a fast double tap does not start two
    // actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddWx, "method 'onClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddQQ, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddWb, "method 'onClick'");
    wbView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // holder reachable through these views.
    addContactsView.setOnClickListener(null);
    addContactsView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wbView.setOnClickListener(null);
    wbView = null;
  }
}
