/*
 * Looks up the swipe layout, the list and the loading view by id and assigns them to
 * MyParticipationFragment's fields; unbind clears them once and throws if called again.
 */
package com.norbero.wmq.fragment.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class MyParticipationFragment_ViewBinding implements Unbinder {
  private MyParticipationFragment target;

  @UiThread
  public MyParticipationFragment_ViewBinding(MyParticipationFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails binding instead of
    // leaving a field null.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyParticipationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rvlist = null;
    target.lvLoading = null;
  }
}
