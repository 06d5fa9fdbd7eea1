/*
 * Connects ActivitiesAdapter.CommentViewHolder to its item layout through ButterKnife. The
 * constructor looks up seven TextViews by id under the row view and stores them in the holder.
 * unbind releases the holder and sets each field to null. A binding can be unbound once only.
 */
package com.norbero.wmq.adapter.mine.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class ActivitiesAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private ActivitiesAdapter.CommentViewHolder holder;

  @UiThread
  public ActivitiesAdapter$CommentViewHolder_ViewBinding(ActivitiesAdapter.CommentViewHolder holder,
      View view) {
    this.holder = holder;

    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The holder's field is named tvAddress but is filled from the tv_location view, the same id
    // the other two holders read into tvLocation.
    holder.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_location, "field 'tvAddress'", TextView.class);
    holder.tvCreateTime = Utils.findRequiredViewAsType(view, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    holder.tvStates = Utils.findRequiredViewAsType(view, R.id.tv_states, "field 'tvStates'", TextView.class);
    holder.tvCurNum = Utils.findRequiredViewAsType(view, R.id.tvCurNum, "field 'tvCurNum'", TextView.class);
    holder.tvViewNum = Utils.findRequiredViewAsType(view, R.id.tvViewNum, "field 'tvViewNum'", TextView.class);
    // Each lookup throws if the id is absent or not a TextView; tvShareNum comes from the id
    // tvSharedNum.
    holder.tvShareNum = Utils.findRequiredViewAsType(view, R.id.tvSharedNum, "field 'tvShareNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesAdapter.CommentViewHolder holder = this.holder;
    // Calling unbind a second time finds no holder and throws instead of clearing again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTitle = null;
    holder.tvAddress = null;
    holder.tvCreateTime = null;
    holder.tvStates = null;
    holder.tvCurNum = null;
    holder.tvViewNum = null;
    holder.tvShareNum = null;
  }
}
