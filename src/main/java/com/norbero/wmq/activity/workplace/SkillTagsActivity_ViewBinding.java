/*
 * Finds the picker's views in a root view, assigns them to its fields, and sends clicks on the
 * confirm icon and the back button to onClick. bottomTagLayout is not bound here. unbind reverses
 * both steps.
 */
package com.norbero.wmq.activity.workplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.TagLayout;
import com.norbero.wmq.R;

public class SkillTagsActivity_ViewBinding implements Unbinder {
  private SkillTagsActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View viewRight;
  private View viewBack;

  @UiThread
  public SkillTagsActivity_ViewBinding(SkillTagsActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillTagsActivity_ViewBinding(final SkillTagsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The confirm icon is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = view;
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
    target.taglayout = Utils.findRequiredViewAsType(source, R.id.taglayout, "field 'taglayout'", TagLayout.class);
    // Bound as a plain View, so no cast is done.
    target.nothingView = Utils.findRequiredView(source, R.id.tvNoData, "field 'nothingView'");
    target.bottomContent = Utils.findRequiredViewAsType(source, R.id.bottomContent, "field 'bottomContent'", ViewGroup.class);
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
    SkillTagsActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right = null;
    target.rvlist = null;
    target.taglayout = null;
    target.nothingView = null;
    target.bottomContent = null;

    // Removes the listeners, so the views no longer hold a reference to the activity.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
