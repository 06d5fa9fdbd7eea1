/*
 * Connects ActivitiesAdapter.SignUpViewHolder to its item layout through ButterKnife. The
 * constructor fills one plain View and six TextViews by id from the row view, and unbind sets all
 * seven back to null. SignUpAdapter.bindItem relies on these fields for the row click, the ticket
 * button and the share button. A binding can be unbound only once.
 */
package com.norbero.wmq.adapter.mine.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class ActivitiesAdapter$SignUpViewHolder_ViewBinding implements Unbinder {
  private ActivitiesAdapter.SignUpViewHolder holder;

  @UiThread
  public ActivitiesAdapter$SignUpViewHolder_ViewBinding(ActivitiesAdapter.SignUpViewHolder holder,
      View view) {
    this.holder = holder;

    // findRequiredView does no type check, because llMain is a plain View that serves only as the
    // row's click target.
    holder.llMain = Utils.findRequiredView(view, R.id.ll_main, "field 'llMain'");
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvLocation = Utils.findRequiredViewAsType(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    holder.tvCreateTime = Utils.findRequiredViewAsType(view, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    holder.tvStates = Utils.findRequiredViewAsType(view, R.id.tv_states, "field 'tvStates'", TextView.class);
    // Both buttons are looked up as TextView, so the layout may use any TextView subclass for
    // them.
    holder.btnTicket = Utils.findRequiredViewAsType(view, R.id.btn_ticket, "field 'btnTicket'", TextView.class);
    holder.btnShareActive = Utils.findRequiredViewAsType(view, R.id.btn_shareactive, "field 'btnShareActive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesAdapter.SignUpViewHolder holder = this.holder;
    // A repeated unbind throws, since the holder reference was cleared by the first call.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.llMain = null;
    holder.tvTitle = null;
    holder.tvLocation = null;
    holder.tvCreateTime = null;
    holder.tvStates = null;
    holder.btnTicket = null;
    holder.btnShareActive = null;
  }
}
