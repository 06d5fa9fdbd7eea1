/*
 * Binds the reward record activity's five fields (title, srl, listview, tvMoney, emptyView) by id
 * and sends clicks on back and btnWithdraw to the activity's onClick(View). Both clickable views
 * are also kept here so unbind can remove their listeners. unbind nulls the activity's fields,
 * detaches both listeners and throws if called a second time.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;

public class ActivityCourseRewardRecord_ViewBinding implements Unbinder {
  private ActivityCourseRewardRecord target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for these two views.
   */
  private View viewBack;

  private View viewWithdraw;

  @UiThread
  public ActivityCourseRewardRecord_ViewBinding(ActivityCourseRewardRecord target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCourseRewardRecord_ViewBinding(final ActivityCourseRewardRecord target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // The tvNoData view goes into the field emptyView as a plain View, which the activity uses as
    // the list's empty view.
    target.emptyView = Utils.findRequiredView(source, R.id.tvNoData, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "method 'onClick'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCourseRewardRecord target = this.target;
    // target is null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.srl = null;
    target.listview = null;
    target.tvMoney = null;
    target.emptyView = null;

    // Listeners capture target, so they are removed before the view references are cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
  }
}
