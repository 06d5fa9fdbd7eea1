/*
 * ResultSubscriber that forwards events only when a view was given; with a null view, results,
 * errors and toasts are all dropped.
 */
package com.tool.net.callback;

import android.support.annotation.Nullable;

import com.norbero.wmq.base.BaseView;

public class ViewSubscriber<T> extends ResultSubscriber<T> {
  /**
   * Set only by the constructor, so every event gets the same check result.
   */
  @Nullable
  private BaseView view;

  public ViewSubscriber(@Nullable BaseView view, ResultCallback<T> callback) {
    super(callback);
    this.view = view;
  }

  @Override
  public void onCompleted() {
    if (view != null) super.onCompleted();
  }

  @Override
  public void onError(@Nullable Throwable e) {
    if (view != null) super.onError(e);
  }

  @Override
  public void onNext(T t) {
    if (view != null) super.onNext(t);
  }
}
