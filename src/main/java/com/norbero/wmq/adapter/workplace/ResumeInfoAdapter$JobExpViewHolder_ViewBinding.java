/*
 * Implements ButterKnife's Unbinder for ResumeInfoAdapter.JobExpViewHolder. On the UI thread, the
 * constructor stores four TextViews and one ImageView found under source into the holder, and
 * unbind clears them. After unbind the holder's fields are null, so JobExpAdapter must not bind
 * into that holder again.
 */
package com.norbero.wmq.adapter.workplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class ResumeInfoAdapter$JobExpViewHolder_ViewBinding implements Unbinder {
  private ResumeInfoAdapter.JobExpViewHolder target;

  @UiThread
  public ResumeInfoAdapter$JobExpViewHolder_ViewBinding(ResumeInfoAdapter.JobExpViewHolder target,
      View source) {
    this.target = target;

    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.tvJobLevel = Utils.findRequiredViewAsType(source, R.id.tv_job_level, "field 'tvJobLevel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // icon is typed as ImageView; a view of another class at R.id.icon makes this lookup throw.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeInfoAdapter.JobExpViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvWorkTime = null;
    target.tvJobLevel = null;
    target.tvContent = null;
    target.icon = null;
  }
}
