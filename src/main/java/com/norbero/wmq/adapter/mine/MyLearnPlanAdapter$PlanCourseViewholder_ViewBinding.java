/*
 * ButterKnife binding for PlanCourseViewholder: the constructor fills six view fields of the
 * holder from the row by id, two of them CheckBoxes, and unbind sets them back to null. Any
 * missing id, or a view of the wrong class, throws IllegalStateException naming the field. The
 * binding works once; after unbind the target is gone and a second call throws.
 */
package com.norbero.wmq.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class MyLearnPlanAdapter$PlanCourseViewholder_ViewBinding implements Unbinder {
  private MyLearnPlanAdapter.PlanCourseViewholder target;

  @UiThread
  public MyLearnPlanAdapter$PlanCourseViewholder_ViewBinding(
      MyLearnPlanAdapter.PlanCourseViewholder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'tvTitle'", TextView.class);
    // cbState shows the purchase state, while checkBox, with id cktv, is the selection box whose
    // changes the holder listens to.
    target.cbState = Utils.findRequiredViewAsType(source, R.id.cbState, "field 'cbState'", CheckBox.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.last_time, "field 'tvLast'", TextView.class);
    target.schedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'schedule'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cktv, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLearnPlanAdapter.PlanCourseViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind fail at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.icon = null;
    target.tvTitle = null;
    target.cbState = null;
    target.tvLast = null;
    target.schedule = null;
    target.checkBox = null;
  }
}
