/*
 * Butter Knife binding that copies the two required text views from a row view into a view
 * holder's fields, and later clears those fields again. A binding can be unbound only once,
 * because unbind drops its own target reference.
 */
package com.norbero.wmq.adapter.workplace.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class InfoPerfectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoPerfectAdapter.ViewHolder target;

  @UiThread
  public InfoPerfectAdapter$ViewHolder_ViewBinding(InfoPerfectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv02, "field 'tv02'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoPerfectAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv01 = null;
    target.tv02 = null;
  }
}
