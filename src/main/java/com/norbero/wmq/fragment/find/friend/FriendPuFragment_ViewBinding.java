/*
 * Binds FriendPuFragment's tvPositionNum and rvWorkExp from the inflated view and routes taps on
 * tvPositionNum through a debouncing listener to onClick. Any missing id or wrong type throws
 * here, and unbind clears both fields and the listener, throwing if it is called twice.
 */
package com.norbero.wmq.fragment.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class FriendPuFragment_ViewBinding implements Unbinder {
  private FriendPuFragment target;

  /**
   * Kept so unbind can remove the listener after the field is nulled.
   */
  private View tvPositionNumView;

  @UiThread
  public FriendPuFragment_ViewBinding(final FriendPuFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvPositionNum, "field 'tvPositionNum' and method 'onClick'");
    target.tvPositionNum = Utils.castView(view, R.id.tvPositionNum, "field 'tvPositionNum'", TextView.class);
    tvPositionNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.rvWorkExp = Utils.findRequiredViewAsType(source, R.id.rvWorkExp, "field 'rvWorkExp'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendPuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPositionNum = null;
    target.rvWorkExp = null;

    tvPositionNumView.setOnClickListener(null);
    tvPositionNumView = null;
  }
}
