/*
 * ButterKnife binding for CourseViewholder: the constructor looks up five views in the row by id
 * and assigns them to the holder's fields, and unbind sets the same fields back to null. The
 * binding keeps its target until unbind, and a second unbind throws IllegalStateException.
 */
package com.norbero.wmq.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class MyIncomeAdapter$CourseViewholder_ViewBinding implements Unbinder {
  private MyIncomeAdapter.CourseViewholder target;

  @UiThread
  public MyIncomeAdapter$CourseViewholder_ViewBinding(MyIncomeAdapter.CourseViewholder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent or the view is not of the given
    // class, so the inflated item_ttz_income_course layout needs all five ids with matching view
    // types.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'tvTitle'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.state, "field 'tvPay'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.item_channel, "field 'tvChannel'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.item_income, "field 'tvIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeAdapter.CourseViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.icon = null;
    target.tvTitle = null;
    target.tvPay = null;
    target.tvChannel = null;
    target.tvIncome = null;
  }
}
