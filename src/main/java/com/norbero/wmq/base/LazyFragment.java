package com.norbero.wmq.base;

/**
 * 懒加载 Fragment: 第一次对用户可见时才调用 initData, 每次对用户可见时(第一次在 initData 之后)调用 onInvisible
 */
public abstract class LazyFragment extends MvpFragment {
    private boolean viewCreated;
    private boolean loaded;

    @Override
    void loadData() {
        viewCreated = true;
        if (getUserVisibleHint()) loadOnce();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewCreated) return;
        if (isVisibleToUser) loadOnce();
    }

    private void loadOnce() {
        if (!loaded) {
            loaded = true;
            initData();
        }
        onInvisible();
    }

    /**
     * 页面每次对用户可见时调用, 子类在此刷新数据
     */
    protected void onInvisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        loaded = false;
    }
}
