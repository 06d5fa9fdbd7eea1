/*
 * Assigns the swipe-refresh layout and the list from the inflated view to RankListFragment's
 * fields, and unbind nulls them again. A missing or wrongly typed view makes the constructor
 * throw, and a second unbind throws instead of clearing twice.
 */
package com.norbero.wmq.fragment.grow_up.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class RankListFragment_ViewBinding implements Unbinder {
  private RankListFragment target;

  @UiThread
  public RankListFragment_ViewBinding(RankListFragment target, View view) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(view, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(view, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    RankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.listview = null;
  }
}
