/*
 * Connects ZhiWeiInfoPageActivity's pager field to the view with id pager under the source view,
 * and unbind clears that field.
 */
package com.norbero.wmq.activity.workplace.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class ZhiWeiInfoPageActivity_ViewBinding implements Unbinder {
  private ZhiWeiInfoPageActivity target;

  @UiThread
  public ZhiWeiInfoPageActivity_ViewBinding(ZhiWeiInfoPageActivity target) {
    // With no source given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiWeiInfoPageActivity_ViewBinding(ZhiWeiInfoPageActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiWeiInfoPageActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
