/*
 * Wires three views of a collect-list row, the face image and the name and time texts, into an
 * AdapterCourseCollect.ViewHolder. Unbinding nulls the same three fields again.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterCourseCollect$ViewHolder_ViewBinding implements Unbinder {
  private AdapterCourseCollect.ViewHolder target;

  @UiThread
  public AdapterCourseCollect$ViewHolder_ViewBinding(AdapterCourseCollect.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view with that id is missing or is not of the requested type, so
    // the row layout must contain all three.
    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterCourseCollect.ViewHolder target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civFace = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
