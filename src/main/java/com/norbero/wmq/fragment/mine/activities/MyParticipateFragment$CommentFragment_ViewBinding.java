/*
 * Finds the `rvlist` and `lvLoading` views in the comment page's inflated layout and stores them
 * in its fields, failing when a view is missing or has another type. `unbind()` then nulls both
 * fields.
 */
package com.norbero.wmq.fragment.mine.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class MyParticipateFragment$CommentFragment_ViewBinding implements Unbinder {
  private MyParticipateFragment.CommentFragment target;

  @UiThread
  public MyParticipateFragment$CommentFragment_ViewBinding(MyParticipateFragment.CommentFragment target,
      View source) {
    this.target = target;

    target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyParticipateFragment.CommentFragment target = this.target;
    // Unbinding is one-shot: `target` is cleared right after this check, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvlist = null;
    target.lvLoading = null;
  }
}
