/*
 * Connects MyParticipationNewsActivity to its layout. It looks up the tab strip and the pager into
 * the activity's fields and routes clicks on the back view to the activity's onClick. unbind
 * undoes all of this. The one-argument constructor binds against the window's decor view, so it
 * must run after the activity has set its content view.
 */
package com.norbero.wmq.activity.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tool.view.UnMoveViewPager;
import com.norbero.wmq.R;

public class MyParticipationNewsActivity_ViewBinding implements Unbinder {
  private MyParticipationNewsActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view, which has no field on the
   * activity.
   */
  private View viewBack;

  @UiThread
  public MyParticipationNewsActivity_ViewBinding(MyParticipationNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyParticipationNewsActivity_ViewBinding(final MyParticipationNewsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", UnMoveViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    MyParticipationNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
