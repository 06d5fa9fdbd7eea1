/*
 * Wires the ViewHolder's cImage field to the ImageView with id cImage inside a row view, and nulls
 * it again on unbind so the holder no longer references that view.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterCourseAdmire$ViewHolder_ViewBinding implements Unbinder {
  private AdapterCourseAdmire.ViewHolder target;

  @UiThread
  public AdapterCourseAdmire$ViewHolder_ViewBinding(AdapterCourseAdmire.ViewHolder target,
      View source) {
    this.target = target;

    target.cImage = Utils.findRequiredViewAsType(source, R.id.cImage, "field 'cImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterCourseAdmire.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cImage = null;
  }
}
