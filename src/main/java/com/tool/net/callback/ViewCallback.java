/*
 * ResultCallback base that asks the view to retry on failure and hides its loading state on
 * completion; subclasses supply onSuccess.
 */
package com.tool.net.callback;

import com.norbero.wmq.base.BaseView;

public abstract class ViewCallback<T> implements ResultCallback<T> {
  private BaseView mvpView;

  public ViewCallback() {
  }

  public ViewCallback(BaseView mvpView) {
    this.mvpView = mvpView;
  }

  @Override
  public void onFailure(int code, String msg) {
    if (mvpView != null) mvpView.onRetry();
  }

  @Override
  public void onCompleted() {
    if (mvpView != null) mvpView.dismissLoading();
  }
}
