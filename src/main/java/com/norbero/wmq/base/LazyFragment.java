package com.norbero.wmq.base;

/**
 * 懒加载 Fragment: 第一次对用户可见时才调用 initData, 之后每次变为不可见时调用 onInvisible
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
        else if (loaded) onInvisible();
    }

    private void loadOnce() {
        if (loaded) return;
        loaded = true;
        initData();
    }

    /**
     * 加载过之后, 页面变为不可见时调用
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
