/*
 * Wires ShareItem's icon and text fields to the views with ids icon and text. Both lookups are
 * required and typed, so a missing or mismatched view throws at construction. unbind nulls both
 * fields and can run only once.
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

public class ShareItem_ViewBinding implements Unbinder {
  private ShareItem target;

  @UiThread
  public ShareItem_ViewBinding(ShareItem target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
