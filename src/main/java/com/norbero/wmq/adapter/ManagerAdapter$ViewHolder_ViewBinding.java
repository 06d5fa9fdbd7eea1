/*
 * Connects a ManagerAdapter row holder to its layout. The constructor finds the city/job and pay
 * TextViews in the row view by id and stores them in the holder, and unbind later clears those
 * fields again.
 */
package com.norbero.wmq.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class ManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManagerAdapter.ViewHolder target;

  @UiThread
  public ManagerAdapter$ViewHolder_ViewBinding(ManagerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemCityJob = Utils.findRequiredViewAsType(source, R.id.item_city_job, "field 'itemCityJob'", TextView.class);
    target.itemPay = Utils.findRequiredViewAsType(source, R.id.item_pay, "field 'itemPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCityJob = null;
    target.itemPay = null;
  }
}
