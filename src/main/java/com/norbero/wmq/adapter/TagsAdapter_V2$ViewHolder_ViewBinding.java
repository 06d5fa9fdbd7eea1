/*
 * Connects a TagsAdapter_V2 row holder to its layout by finding the cb1 CheckBox by id. unbind
 * clears it and throws if it was already cleared.
 */
package com.norbero.wmq.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class TagsAdapter_V2$ViewHolder_ViewBinding implements Unbinder {
  private TagsAdapter_V2.ViewHolder target;

  @UiThread
  public TagsAdapter_V2$ViewHolder_ViewBinding(TagsAdapter_V2.ViewHolder target, View source) {
    this.target = target;

    // Whatever layout TagsAdapter_V2 is given must hold a CheckBox with id cb1, or this lookup
    // throws.
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsAdapter_V2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb1 = null;
  }
}
