/*
 * Base fragment that creates its presenter in onViewsBound, before initViews and data loading. It
 * calls presenter.onDestroy ahead of its own teardown.
 */
package com.norbero.wmq.base;

import android.content.Context;

/**
 * MVP Fragment 基类: 在 initViews 之前用 createPresenter 创建 presenter, 销毁时通知 presenter
 */
public abstract class MvpFragment extends LayoutFragment implements BaseView {
    protected BasePresenter presenter;

    @Override
    void onViewsBound() {
        // The null check keeps the same presenter when the view is recreated on the same fragment
        // instance.
        if (presenter == null) presenter = createPresenter(context);
    }

    protected abstract BasePresenter createPresenter(Context context);

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showLoading(String msg) {
        getLoadingDialog().showLoading(context, msg);
    }

    @Override
    public void dismissLoading() {
        getLoadingDialog().dismissLoading();
    }

    @Override
    public void onRetry() {
    }
}
