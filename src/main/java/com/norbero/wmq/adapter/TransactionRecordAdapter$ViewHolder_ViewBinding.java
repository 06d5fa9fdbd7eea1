/*
 * Connects a TransactionRecordAdapter row holder to its layout. The constructor finds the content,
 * time and money TextViews by id and stores them in the holder, and unbind releases them.
 */
package com.norbero.wmq.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class TransactionRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransactionRecordAdapter.ViewHolder target;

  @UiThread
  public TransactionRecordAdapter$ViewHolder_ViewBinding(TransactionRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Only record rows built from item_list_transaction_record go through this binding; the footer
    // uses LoadMoreHolder.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionRecordAdapter.ViewHolder target = this.target;
    // Unbinding a second time is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
