/*
 * Base activity with a fixed onCreate sequence. The package-private onViewsBound hook lets
 * same-package subclasses such as MvpActivity run code after binding and before initViews.
 */
package com.norbero.wmq.base;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * 按 getLayoutId 设置布局并绑定控件, 然后依次调用 initViews 和 initData
 */
public abstract class LayoutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because ButterKnife finds the views in the layout
        // that was just set.
        ButterKnife.bind(this);
        onViewsBound();
        initViews();
        initData();
    }

    /**
     * 控件绑定之后、initViews 之前调用
     */
    void onViewsBound() {
    }

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void initData() {
    }
}
