/*
 * Binds the activity page fragment's list and loading view into its fields. It also gives the
 * create button a debounced click listener that forwards to the fragment's onClick. unbind nulls
 * those fields and detaches the listener, and a second call throws because target is already null.
 */
package com.norbero.wmq.fragment.mine.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

import me.maxwin.view.XListView;

public class MyActivePageFragment_ViewBinding implements Unbinder {
  private MyActivePageFragment target;

  /**
   * The create button has no field in the fragment, so this reference is the only way unbind can
   * remove its listener.
   */
  private View viewCreateNewAction;

  @UiThread
  public MyActivePageFragment_ViewBinding(final MyActivePageFragment target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.map_listview, "field 'listview'", XListView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'lvLoading'", LoadingView.class);
    // The failure message names only the method because this view is never stored in the fragment.
    view = Utils.findRequiredView(source, R.id.map_createnewaction, "method 'onClick'");
    viewCreateNewAction = view;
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
    MyActivePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a repeated unbind call fail at the check above.
    this.target = null;

    target.listview = null;
    target.lvLoading = null;

    // Detaching the listener stops the button from keeping the fragment reachable through the
    // anonymous listener.
    viewCreateNewAction.setOnClickListener(null);
    viewCreateNewAction = null;
  }
}
