/*
 * Connects OnlineSchoolFragment to its inflated layout: the constructor looks up each view by id
 * in source and stores it in the matching fragment field. Missing views fail at once through the
 * required lookups. Clickable views get a debouncing listener that forwards to target.onClick, and
 * they are also kept here so unbind can detach those listeners. unbind must run once per binding;
 * it clears the fragment's fields and listeners.
 */
package com.norbero.wmq.fragment.grow_up.online_school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.tool.view.banner.FlyBanner;
import com.norbero.wmq.R;

public class OnlineSchoolFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private OnlineSchoolFragment target;

  /**
   * Kept only so unbind can remove the click listener from each view.
   */
  private View tvToLecturerView;
  private View tvChargeCourseView;
  private View tvJfCourseView;
  private View llSearchView;
  private View ibStudyRecordView;
  private View tvMoreLecturerView;
  private View tvGainEveryDayView;

  @UiThread
  public OnlineSchoolFragment_ViewBinding(final OnlineSchoolFragment target, View source) {
    this.target = target;

    View view;
    // The string is the description used in the error thrown when the id is absent or of the wrong
    // type.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.flyBanner = Utils.findRequiredViewAsType(source, R.id.le_team_banner, "field 'flyBanner'", FlyBanner.class);
    target.gvHotCourse = Utils.findRequiredViewAsType(source, R.id.gvHotCourse, "field 'gvHotCourse'", GridView.class);
    target.gvHotLecturer = Utils.findRequiredViewAsType(source, R.id.gvHotLecturer, "field 'gvHotLecturer'", GridView.class);
    // tvToLecturer is both a field and a click source, so it is found once, cast to TextView, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tvToLecturer, "field 'tvToLecturer' and method 'onClick'");
    target.tvToLecturer = Utils.castView(view, R.id.tvToLecturer, "field 'tvToLecturer'", TextView.class);
    tvToLecturerView = view;
    // The debouncing wrapper collapses rapid repeat taps before onClick sees them, and it is
    // applied to every clickable view here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChargeCourse, "field 'tvChargeCourse' and method 'onClick'");
    target.tvChargeCourse = Utils.castView(view, R.id.tvChargeCourse, "field 'tvChargeCourse'", TextView.class);
    tvChargeCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJfCourse, "field 'tvJfCourse' and method 'onClick'");
    target.tvJfCourse = Utils.castView(view, R.id.tvJfCourse, "field 'tvJfCourse'", TextView.class);
    tvJfCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.le_team_gridview = Utils.findRequiredViewAsType(source, R.id.le_team_listview, "field 'le_team_gridview'", GridView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'lvLoading'", LoadingView.class);
    // llSearch and the next three ids feed only onClick and have no field in the fragment, so they
    // are not cast.
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'onClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibStudyRecord, "method 'onClick'");
    ibStudyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreLecturer, "method 'onClick'");
    tvMoreLecturerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGainEveryDay, "method 'onClick'");
    tvGainEveryDayView = view;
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
    // Read into a local before the field is nulled, so the fragment's fields can still be cleared.
    OnlineSchoolFragment target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsv = null;
    target.flyBanner = null;
    target.gvHotCourse = null;
    target.gvHotLecturer = null;
    target.tvToLecturer = null;
    target.tvChargeCourse = null;
    target.tvJfCourse = null;
    target.le_team_gridview = null;
    target.lvLoading = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    tvToLecturerView.setOnClickListener(null);
    tvToLecturerView = null;
    tvChargeCourseView.setOnClickListener(null);
    tvChargeCourseView = null;
    tvJfCourseView.setOnClickListener(null);
    tvJfCourseView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ibStudyRecordView.setOnClickListener(null);
    ibStudyRecordView = null;
    tvMoreLecturerView.setOnClickListener(null);
    tvMoreLecturerView = null;
    tvGainEveryDayView.setOnClickListener(null);
    tvGainEveryDayView = null;
  }
}
