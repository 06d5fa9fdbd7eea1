/*
 * Wires an AdapterActionComment.ViewHolder to its row layout: the constructor looks up five child
 * views of source by id, casts each to its widget type and stores it in the matching holder field,
 * and unbind later nulls those same fields. The binding keeps the holder in target between the two
 * calls, so unbind can succeed only once.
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

public class AdapterActionComment$ViewHolder_ViewBinding implements Unbinder {
  private AdapterActionComment.ViewHolder target;

  @UiThread
  public AdapterActionComment$ViewHolder_ViewBinding(AdapterActionComment.ViewHolder target,
      View source) {
    this.target = target;

    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterActionComment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civFace = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvVoice = null;
  }
}
