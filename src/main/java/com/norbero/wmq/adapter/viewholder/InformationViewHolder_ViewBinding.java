/*
 * Binds InformationViewHolder.content to the TextView with id text, throwing if that view is
 * missing. unbind nulls the field and clears the target, so it may run only once per binding.
 */
package com.norbero.wmq.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class InformationViewHolder_ViewBinding implements Unbinder {
  private InformationViewHolder target;

  @UiThread
  public InformationViewHolder_ViewBinding(InformationViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.text, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
