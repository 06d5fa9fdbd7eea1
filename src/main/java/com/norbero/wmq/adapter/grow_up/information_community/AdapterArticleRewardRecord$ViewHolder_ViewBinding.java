/*
 * Fills the avatar, money, name and time fields of an AdapterArticleRewardRecord.ViewHolder from
 * views found by id under source, failing when a required id is absent, and clears the same four
 * fields in unbind.
 */
package com.norbero.wmq.adapter.grow_up.information_community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterArticleRewardRecord$ViewHolder_ViewBinding implements Unbinder {
  private AdapterArticleRewardRecord.ViewHolder target;

  @UiThread
  public AdapterArticleRewardRecord$ViewHolder_ViewBinding(
      AdapterArticleRewardRecord.ViewHolder target, View source) {
    this.target = target;

    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterArticleRewardRecord.ViewHolder target = this.target;
    // The holder reference is the only record of binding state; after the first unbind it is null
    // and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civFace = null;
    target.tvMoney = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
