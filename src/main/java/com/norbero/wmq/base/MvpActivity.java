/*
 * Base activity that creates its presenter in onViewsBound, so the presenter exists before
 * initViews and initData. It calls presenter.onDestroy before its own teardown.
 */
package com.norbero.wmq.base;

import android.content.Context;

/**
 * MVP 界面基类: 在 initViews 之前用 createPresenter 创建 presenter, 销毁时通知 presenter
 */
public abstract class MvpActivity<P extends BasePresenter> extends LayoutActivity implements BaseView {
    protected P presenter;

    @Override
    @SuppressWarnings("unchecked")
    void onViewsBound() {
        // Erasure leaves this cast unchecked, so createPresenter must return an instance of P.
        presenter = (P) createPresenter(context);
    }

    protected abstract BasePresenter createPresenter(Context context);

    @Override
    protected void onDestroy() {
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
