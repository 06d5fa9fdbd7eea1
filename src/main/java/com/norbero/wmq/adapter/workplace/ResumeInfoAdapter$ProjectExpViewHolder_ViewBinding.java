/*
 * Implements ButterKnife's Unbinder for ResumeInfoAdapter.ProjectExpViewHolder. It stores the
 * project name and detail TextViews found under source into the holder and nulls both on unbind.
 * unbind may run only once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.norbero.wmq.adapter.workplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class ResumeInfoAdapter$ProjectExpViewHolder_ViewBinding implements Unbinder {
  private ResumeInfoAdapter.ProjectExpViewHolder target;

  @UiThread
  public ResumeInfoAdapter$ProjectExpViewHolder_ViewBinding(
      ResumeInfoAdapter.ProjectExpViewHolder target, View source) {
    this.target = target;

    // The quoted text only labels the field in the exception thrown when the id is missing.
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectDetail = Utils.findRequiredViewAsType(source, R.id.tv_project_detail, "field 'tvProjectDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeInfoAdapter.ProjectExpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectName = null;
    target.tvProjectDetail = null;
  }
}
