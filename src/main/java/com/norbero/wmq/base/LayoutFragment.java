/*
 * Fragment counterpart of LayoutActivity. onCreateView inflates, binds, runs the hook and
 * initViews, then calls loadData, which by default calls initData at once. rootView and the
 * unbinder are kept until onDestroy.
 */
package com.norbero.wmq.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 按 getLayoutId 创建布局并绑定控件, 然后依次调用 initViews 和 initData
 */
public abstract class LayoutFragment extends BaseFragment {
    protected View rootView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        onViewsBound();
        initViews();
        loadData();
        return rootView;
    }

    /**
     * 控件绑定之后、initViews 之前调用
     */
    void onViewsBound() {
    }

    /**
     * 布局创建后加载数据; LazyFragment 改为在可见时加载
     */
    void loadData() {
        initData();
    }

    /**
     * 子类在 super.onDestroyView() 之后仍会用到绑定的视图，所以到 onDestroy 才解绑
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreateView never ran, so a fragment destroyed without a view
        // skips unbinding.
        if (unbinder != null) unbinder.unbind();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();
}
