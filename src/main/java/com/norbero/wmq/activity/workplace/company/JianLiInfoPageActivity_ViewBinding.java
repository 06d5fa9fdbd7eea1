/*
 * Binds the activity's mViewPager field to the view with id pager, and unbind clears that field
 * again.
 */
package com.norbero.wmq.activity.workplace.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class JianLiInfoPageActivity_ViewBinding implements Unbinder {
  private JianLiInfoPageActivity target;

  @UiThread
  public JianLiInfoPageActivity_ViewBinding(JianLiInfoPageActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JianLiInfoPageActivity_ViewBinding(JianLiInfoPageActivity target, View source) {
    this.target = target;

    // Throws if no view with that id exists or if it is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianLiInfoPageActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
