/*
 * Binds the course-collect screen's views to its fields and routes taps on the back button,
 * through a debouncing listener, to its onClick. Each required view is looked up in the source
 * view, and the lookup fails if the view is absent. unbind clears the fields and the back
 * listener, and may be called only once.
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

public class ActivityCourseCollect_ViewBinding implements Unbinder {
  private ActivityCourseCollect target;

  private View backView;

  @UiThread
  public ActivityCourseCollect_ViewBinding(ActivityCourseCollect target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCourseCollect_ViewBinding(final ActivityCourseCollect target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tvCollectNum, "field 'tvCollectNum'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.tvNoData, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    ActivityCourseCollect target = this.target;
    // A second unbind finds target null and throws, since the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.srl = null;
    target.listview = null;
    target.tvCollectNum = null;
    target.emptyView = null;

    // Removing the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
