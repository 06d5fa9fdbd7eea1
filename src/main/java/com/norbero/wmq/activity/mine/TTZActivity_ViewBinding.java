/*
 * Binds TTZActivity's viewPager and tabLayout fields to their views under a root view, and unbind
 * sets them back to null. Binding must happen after the layout is inflated.
 */
package com.norbero.wmq.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class TTZActivity_ViewBinding implements Unbinder {
  private TTZActivity target;

  @UiThread
  public TTZActivity_ViewBinding(TTZActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTZActivity_ViewBinding(TTZActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and the quoted text names the
    // field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TTZActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
