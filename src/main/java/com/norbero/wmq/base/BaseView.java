package com.norbero.wmq.base;

/**
 * MVP 的 View 基础接口, presenter 通过它显示提示和加载框
 */
public interface BaseView {

    void showToast(String msg);

    void showLoading(String msg);

    void dismissLoading();

    /**
     * 请求失败, 界面可提供重试
     */
    void onRetry();
}
