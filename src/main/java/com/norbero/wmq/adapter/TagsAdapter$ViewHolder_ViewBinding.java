/*
 * Connects a TagsAdapter row holder to its layout by finding the tvTag TextView in the row view.
 * unbind clears that field and throws if called a second time.
 */
package com.norbero.wmq.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class TagsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagsAdapter.ViewHolder target;

  @UiThread
  public TagsAdapter$ViewHolder_ViewBinding(TagsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at once if the layout given to TagsAdapter has no TextView with id tvTag.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
