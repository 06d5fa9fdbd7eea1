/*
 * Binds the income fragment's views and click handlers and later releases them. The constructor
 * looks up seven required views in source and stores them in the fragment's fields. It then puts
 * debounced click listeners on the left, right and withdraw controls, and each listener forwards
 * to the fragment's onClick. unbind undoes all of this: it nulls the fragment's fields and
 * detaches every listener. It may run only once per binding.
 */
package com.norbero.wmq.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class TTZView$TTZIncomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * cleared.
   */
  private TTZView.TTZIncomeFragment target;

  /**
   * Click-only views are kept here rather than in the fragment, so unbind can detach their
   * listeners without looking them up again.
   */
  private View viewToRight;

  private View viewToLeft;

  private View viewWithdraw;

  @UiThread
  public TTZView$TTZIncomeFragment_ViewBinding(final TTZView.TTZIncomeFragment target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is absent from source or the view is
    // of another type, and its message names the given field.
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_totalIncome, "field 'tvTotalIncome'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_monthIncome, "field 'tvMonthIncome'", TextView.class);
    target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    // Click targets are found with findRequiredView because the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.toleft, "method 'onClick'");
    viewToLeft = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach the fragment's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.toRight, "method 'onClick'");
    viewToRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // R.id.tvWithdraw is a different id from R.id.tv_withdraw, which is bound to the tvWithdraw
    // field above.
    view = Utils.findRequiredView(source, R.id.tvWithdraw, "method 'onClick'");
    viewWithdraw = view;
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
    TTZView.TTZIncomeFragment target = this.target;
    // A second call to unbind throws here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalIncome = null;
    target.tvWithdraw = null;
    target.tvRule = null;
    target.tvDate = null;
    target.tvMonthIncome = null;
    target.rvlist = null;
    target.lvLoading = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    viewToLeft.setOnClickListener(null);
    viewToLeft = null;
    viewToRight.setOnClickListener(null);
    viewToRight = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
  }
}
