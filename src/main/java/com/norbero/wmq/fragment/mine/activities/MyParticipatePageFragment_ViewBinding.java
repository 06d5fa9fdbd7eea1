/*
 * Finds the `TabLayout` (`tablayout`) and `ViewPager` (`vp_fragment`) in the host page's inflated
 * layout and stores them in its fields, failing if either is missing or has another type.
 * `unbind()` may run once and nulls both fields.
 */
package com.norbero.wmq.fragment.mine.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class MyParticipatePageFragment_ViewBinding implements Unbinder {
  private MyParticipatePageFragment target;

  @UiThread
  public MyParticipatePageFragment_ViewBinding(MyParticipatePageFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyParticipatePageFragment target = this.target;
    // `target` is set to null on the first `unbind()`, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
