/*
 * Connects the eleven views of the daily-recommendation item layout to
 * WorkplaceMsgAdapter.ViewHolderRecommend by resource id: ten image or text views plus a CheckBox
 * that bindRecommendItem later uses for read state. unbind drops all eleven references and nulls
 * the stored holder, so it may be called only once.
 */
package com.norbero.wmq.adapter.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class WorkplaceMsgAdapter$ViewHolderRecommend_ViewBinding implements Unbinder {
  private WorkplaceMsgAdapter.ViewHolderRecommend target;

  @UiThread
  public WorkplaceMsgAdapter$ViewHolderRecommend_ViewBinding(
      WorkplaceMsgAdapter.ViewHolderRecommend target, View source) {
    this.target = target;

    // Every lookup is required and type-checked: a missing id, or a view of another class, fails
    // at bind time with the quoted field name in the message, not later when the adapter fills the
    // row.
    target.main_head = Utils.findRequiredViewAsType(source, R.id.main_head, "field 'main_head'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tvExp, "field 'tvExp'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvFindJobType = Utils.findRequiredViewAsType(source, R.id.tvFindJobType, "field 'tvFindJobType'", TextView.class);
    target.tvMatchingDegree = Utils.findRequiredViewAsType(source, R.id.tvMatchingDegree, "field 'tvMatchingDegree'", TextView.class);
    // cbReadStatus must be a CheckBox because the adapter sets a checked-change listener and a
    // checked state on it.
    target.cbReadStatus = Utils.findRequiredViewAsType(source, R.id.cbReadStatus, "field 'cbReadStatus'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkplaceMsgAdapter.ViewHolderRecommend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes a repeated unbind throw instead of
    // clearing twice.
    this.target = null;

    target.main_head = null;
    target.tvCompanyName = null;
    target.tvName = null;
    target.tvPay = null;
    target.tvCity = null;
    target.tvExp = null;
    target.tvEducation = null;
    target.tvTime = null;
    target.tvFindJobType = null;
    target.tvMatchingDegree = null;
    target.cbReadStatus = null;
  }
}
