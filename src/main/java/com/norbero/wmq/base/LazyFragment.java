/*
 * Loads data only when the view exists and the fragment is visible. Visibility comes from
 * setUserVisibleHint. initData runs once per created view, and onVisible runs on every visible
 * pass.
 */
package com.norbero.wmq.base;

/**
 * 懒加载 Fragment: 第一次对用户可见时才调用 initData, 每次对用户可见时(第一次在 initData 之后)调用 onVisible
 */
public abstract class LazyFragment extends MvpFragment {
    private boolean viewCreated;
    private boolean loaded;
    /** 最后一次被告知的可见性; 页面重建时套用的旧状态会改回 getUserVisibleHint, 不改这里 */
    private boolean visible = true;

    @Override
    void loadData() {
        viewCreated = true;
        // visible starts true, so a fragment that never receives a hint still loads when its view
        // is created.
        if (visible) loadOnce();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        if (!viewCreated) return;
        if (isVisibleToUser) loadOnce();
    }

    private void loadOnce() {
        if (!loaded) {
            loaded = true;
            initData();
        }
        onVisible();
    }

    /**
     * 页面每次对用户可见时调用, 子类在此刷新数据
     */
    protected void onVisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Clearing loaded makes the next created view run initData again.
        loaded = false;
    }
}
