/*
 * Binds MyActivePageActivity's viewPager and tabLayout fields to the views with ids vp_fragment
 * and tablayout, looked up in a given root view or, by default, in the activity's decor view.
 * unbind clears both fields and the stored target.
 */
package com.norbero.wmq.activity.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class MyActivePageActivity_ViewBinding implements Unbinder {
  private MyActivePageActivity target;

  @UiThread
  public MyActivePageActivity_ViewBinding(MyActivePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivePageActivity_ViewBinding(MyActivePageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivePageActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
