/*
 * Connects the job manager layout to its activity. It fills the title, list and add-button fields
 * and routes taps on the add button and the back view to the activity's onClick(View) through
 * debouncing listeners. unbind() may run once, and it nulls those fields and detaches both
 * listeners.
 */
package com.norbero.wmq.activity.workplace.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class JobManagerActivity_ViewBinding implements Unbinder {
  private JobManagerActivity target;

  /**
   * Kept so unbind() can detach the listeners; the back view has no field on the activity.
   */
  private View viewPositionAdd;

  private View viewBack;

  @UiThread
  public JobManagerActivity_ViewBinding(JobManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobManagerActivity_ViewBinding(final JobManagerActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.job_listview, "field 'lvContent'", ListView.class);
    // The add button is found once, cast to TextView for its field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_position_add, "field 'll_position_add' and method 'onClick'");
    target.ll_position_add = Utils.castView(view, R.id.ll_position_add, "field 'll_position_add'", TextView.class);
    viewPositionAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobManagerActivity target = this.target;
    // Clearing target first makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.lvContent = null;
    target.ll_position_add = null;

    viewPositionAdd.setOnClickListener(null);
    viewPositionAdd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
