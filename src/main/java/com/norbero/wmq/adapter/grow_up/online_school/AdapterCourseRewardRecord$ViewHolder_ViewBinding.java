/*
 * Wires the five views of a reward-record row into an AdapterCourseRewardRecord.ViewHolder: face,
 * money, name, time and type. unbind nulls each field and marks the binding as cleared.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterCourseRewardRecord$ViewHolder_ViewBinding implements Unbinder {
  private AdapterCourseRewardRecord.ViewHolder target;

  @UiThread
  public AdapterCourseRewardRecord$ViewHolder_ViewBinding(AdapterCourseRewardRecord.ViewHolder target,
      View source) {
    this.target = target;

    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // tvType must exist in list_item_reward_record, because bindRecord writes to it and makes it
    // visible on every row.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterCourseRewardRecord.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civFace = null;
    target.tvMoney = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvType = null;
  }
}
