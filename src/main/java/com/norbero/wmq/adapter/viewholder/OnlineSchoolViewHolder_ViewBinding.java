/*
 * Binds OnlineSchoolViewHolder.content to the TextView with id text, throwing if the row layout
 * lacks it. unbind nulls the field and clears the target, so a second unbind throws.
 */
package com.norbero.wmq.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class OnlineSchoolViewHolder_ViewBinding implements Unbinder {
  private OnlineSchoolViewHolder target;

  @UiThread
  public OnlineSchoolViewHolder_ViewBinding(OnlineSchoolViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.text, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineSchoolViewHolder target = this.target;
    // Because target is nulled just after this check, only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
