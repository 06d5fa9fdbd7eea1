/*
 * Attaches debouncing click listeners to MyCircleActivity's back button and its three rows, each
 * forwarding the clicked view to onClick. No fields are injected, so only the four views are kept,
 * and only so that unbind can detach their listeners.
 */
package com.norbero.wmq.activity.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class MyCircleActivity_ViewBinding implements Unbinder {
  private MyCircleActivity target;

  private View viewBack;

  private View viewMyNews;

  private View viewMyParticipationNews;

  private View viewStopConcernUser;

  @UiThread
  public MyCircleActivity_ViewBinding(MyCircleActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCircleActivity_ViewBinding(final MyCircleActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails with an exception if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // Debounced, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyNews, "method 'onClick'");
    viewMyNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyParticipationNews, "method 'onClick'");
    viewMyParticipationNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStopConcernUser, "method 'onClick'");
    viewStopConcernUser = view;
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
    // Unbinding a second time throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMyNews.setOnClickListener(null);
    viewMyNews = null;
    viewMyParticipationNews.setOnClickListener(null);
    viewMyParticipationNews = null;
    viewStopConcernUser.setOnClickListener(null);
    viewStopConcernUser = null;
  }
}
