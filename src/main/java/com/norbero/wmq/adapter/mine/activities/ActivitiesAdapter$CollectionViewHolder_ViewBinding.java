/*
 * Connects ActivitiesAdapter.CollectionViewHolder to its item layout through ButterKnife. The
 * constructor finds seven TextViews under the row view by id and stores them in the holder's
 * fields. unbind sets those fields back to null. One binding serves one holder and can be unbound
 * once.
 */
package com.norbero.wmq.adapter.mine.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class ActivitiesAdapter$CollectionViewHolder_ViewBinding implements Unbinder {
  private ActivitiesAdapter.CollectionViewHolder holder;

  @UiThread
  public ActivitiesAdapter$CollectionViewHolder_ViewBinding(ActivitiesAdapter.CollectionViewHolder holder,
      View view) {
    this.holder = holder;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name appears in the message.
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvLocation = Utils.findRequiredViewAsType(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    holder.tvCreateTime = Utils.findRequiredViewAsType(view, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    holder.tvStates = Utils.findRequiredViewAsType(view, R.id.tv_states, "field 'tvStates'", TextView.class);
    holder.tvCurNum = Utils.findRequiredViewAsType(view, R.id.tvCurNum, "field 'tvCurNum'", TextView.class);
    holder.tvViewNum = Utils.findRequiredViewAsType(view, R.id.tvViewNum, "field 'tvViewNum'", TextView.class);
    // The field tvShareNum is read from the view with id tvSharedNum, so the field name and the id
    // differ.
    holder.tvShareNum = Utils.findRequiredViewAsType(view, R.id.tvSharedNum, "field 'tvShareNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesAdapter.CollectionViewHolder holder = this.holder;
    // A second unbind finds the reference already null and throws, so each binding must be unbound
    // exactly once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so this binding no longer keeps the holder
    // reachable.
    this.holder = null;

    holder.tvTitle = null;
    holder.tvLocation = null;
    holder.tvCreateTime = null;
    holder.tvStates = null;
    holder.tvCurNum = null;
    holder.tvViewNum = null;
    holder.tvShareNum = null;
  }
}
