/*
 * Wires the three view fields of a FindExtraAdapter.ViewHolder to children of a row view and
 * clears them again. The constructor looks up each child by id through ButterKnife's Utils, which
 * throws if a view is missing or has another type. unbind nulls the stored holder reference first,
 * so a second call throws instead of clearing twice.
 */
package com.norbero.wmq.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class FindExtraAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindExtraAdapter.ViewHolder target;

  @UiThread
  public FindExtraAdapter$ViewHolder_ViewBinding(FindExtraAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindExtraAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvRemark = null;
  }
}
