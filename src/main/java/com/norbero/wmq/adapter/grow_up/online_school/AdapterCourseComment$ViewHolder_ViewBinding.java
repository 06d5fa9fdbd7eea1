/*
 * Wires the seven views of a course-comment row into an AdapterCourseComment.ViewHolder: avatar,
 * name, time, reply, text content, star rating and voice label. unbind releases them all and marks
 * the binding as cleared.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterCourseComment$ViewHolder_ViewBinding implements Unbinder {
  private AdapterCourseComment.ViewHolder target;

  @UiThread
  public AdapterCourseComment$ViewHolder_ViewBinding(AdapterCourseComment.ViewHolder target,
      View source) {
    this.target = target;

    target.civHeadIcon = Utils.findRequiredViewAsType(source, R.id.civHeadIcon, "field 'civHeadIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", TextView.class);
    // The id and field name tvCommentContnet must match the layout and the holder exactly as
    // spelled, or the lookup fails at runtime.
    target.tvCommentContnet = Utils.findRequiredViewAsType(source, R.id.tvCommentContnet, "field 'tvCommentContnet'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // The row layout must hold both tvCommentContnet and tvVoice, because bindComment toggles
    // between them for each comment.
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterCourseComment.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHeadIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvReply = null;
    target.tvCommentContnet = null;
    target.ratingBar = null;
    target.tvVoice = null;
  }
}
