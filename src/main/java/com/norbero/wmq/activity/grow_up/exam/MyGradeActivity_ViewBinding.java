/*
 * Binds MyGradeActivity's tab layout, pager and share text view by id, and sends clicks on the
 * share and back views to the activity's onClick. unbind clears those fields and detaches both
 * listeners. The one-argument constructor searches the window's decor view, so the content view
 * must already be set. A second unbind throws IllegalStateException.
 */
package com.norbero.wmq.activity.grow_up.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norbero.wmq.R;

public class MyGradeActivity_ViewBinding implements Unbinder {
  private MyGradeActivity target;

  private View tvSharedView;

  private View backView;

  @UiThread
  public MyGradeActivity_ViewBinding(MyGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGradeActivity_ViewBinding(final MyGradeActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // tvShared is both a field and a click source. It is looked up once, cast to TextView for the
    // field, and the untyped view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tvShared, "field 'tvShared' and method 'onClick'");
    target.tvShared = Utils.castView(view, R.id.tvShared, "field 'tvShared'", TextView.class);
    tvSharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGradeActivity target = this.target;
    // A null target means unbind has already run, so the call fails instead of clearing the fields
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.tvShared = null;

    tvSharedView.setOnClickListener(null);
    tvSharedView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
