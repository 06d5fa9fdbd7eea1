/*
 * Implements ButterKnife's Unbinder for ResumeInfoAdapter.EducationViewHolder. The constructor
 * finds three TextViews by id under source and stores them in the holder, and unbind nulls them
 * once. Each lookup throws IllegalStateException naming the quoted field if the id is missing or
 * the view is not a TextView.
 */
package com.norbero.wmq.adapter.workplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class ResumeInfoAdapter$EducationViewHolder_ViewBinding implements Unbinder {
  private ResumeInfoAdapter.EducationViewHolder target;

  @UiThread
  public ResumeInfoAdapter$EducationViewHolder_ViewBinding(
      ResumeInfoAdapter.EducationViewHolder target, View source) {
    this.target = target;

    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvSchoolTime = Utils.findRequiredViewAsType(source, R.id.tv_school_time, "field 'tvSchoolTime'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeInfoAdapter.EducationViewHolder target = this.target;
    // A second unbind fails here, because this.target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSchoolName = null;
    target.tvSchoolTime = null;
    target.tvEducation = null;
  }
}
