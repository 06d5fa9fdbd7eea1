/*
 * Wires the five public fields of InvitegiftDetailViewHolder to views found by id in the row.
 * Every lookup is required and typed, so a missing id or a view of the wrong class throws during
 * construction. unbind nulls all five fields and clears the target. A second unbind throws,
 * because the target is already null.
 */
package com.norbero.wmq.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class InvitegiftDetailViewHolder_ViewBinding implements Unbinder {
  private InvitegiftDetailViewHolder target;

  @UiThread
  public InvitegiftDetailViewHolder_ViewBinding(InvitegiftDetailViewHolder target, View source) {
    this.target = target;

    // The string names the field only for the error message raised when the id is absent or has
    // the wrong type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.detailName = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'detailName'", TextView.class);
    target.registTime = Utils.findRequiredViewAsType(source, R.id.regist_time, "field 'registTime'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitegiftDetailViewHolder target = this.target;
    // Clearing target first marks this binding as used up, so any later unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.detailName = null;
    target.registTime = null;
    target.tvChannel = null;
    target.tvIntegral = null;
  }
}
