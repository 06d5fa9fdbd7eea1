/*
 * ButterKnife binding for RuleViewholder that stores the platform TextView with id text1 in tvRule
 * and clears it again on unbind.
 */
package com.norbero.wmq.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyIncomeAdapter$RuleViewholder_ViewBinding implements Unbinder {
  private MyIncomeAdapter.RuleViewholder target;

  @UiThread
  public MyIncomeAdapter$RuleViewholder_ViewBinding(MyIncomeAdapter.RuleViewholder target,
      View source) {
    this.target = target;

    // android.R.id.text1 is the id of the single TextView in android.R.layout.simple_list_item_1,
    // the layout RuleAdapter inflates, so the lookup finds that view.
    target.tvRule = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'tvRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeAdapter.RuleViewholder target = this.target;
    // unbind can run once per binding; the next call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRule = null;
  }
}
