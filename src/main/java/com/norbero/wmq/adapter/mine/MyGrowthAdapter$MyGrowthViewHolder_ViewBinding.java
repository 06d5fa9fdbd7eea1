/*
 * ButterKnife binding for MyGrowthViewHolder: the constructor finds the TextView with id text in
 * the row and stores it in content, and unbind clears that field and drops the held target.
 */
package com.norbero.wmq.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class MyGrowthAdapter$MyGrowthViewHolder_ViewBinding implements Unbinder {
  private MyGrowthAdapter.MyGrowthViewHolder target;

  @UiThread
  public MyGrowthAdapter$MyGrowthViewHolder_ViewBinding(MyGrowthAdapter.MyGrowthViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException, quoting the field description, if the row has no view with id
    // text or that view is not a TextView.
    target.content = Utils.findRequiredViewAsType(source, R.id.text, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGrowthAdapter.MyGrowthViewHolder target = this.target;
    // A second unbind call fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
