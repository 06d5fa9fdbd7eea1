/*
 * Base for MVP presenters. It holds the view and ApiClient's service factory, builds signed
 * request parameters through RequestParams2, and runs each request through
 * ApiClient.buildSubscription with a ResultSubscriber. Each subscription is kept, so onDestroy can
 * cancel those still running; the owning screen has to call onDestroy for that to happen.
 */
package com.norbero.wmq.base;

import android.content.Context;

import com.tool.net.ApiClient;
import com.tool.net.ServiceFactory;
import com.tool.net.callback.ResultCallback;
import com.tool.net.callback.ResultSubscriber;

import java.util.Map;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * MVP presenter 基类: 持有 view 和接口服务, 组装带签名的请求参数, 订阅请求并在销毁时取消
 */
public abstract class BasePresenter<V extends BaseView> {
    protected Context context;
    protected V view;
    protected ServiceFactory apiService = ApiClient.getInstance().getServices();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 请求参数: params 是 Map 时直接在其中加上 token 和签名并返回它; 是 bean 时先转成 Map; null 时新建
     */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> getParams(String path, Object params) {
        // A Map argument is signed and returned as the same object, so the caller's map gains the
        // added entries. Anything else, null included, is converted by RequestParams2.toParamMap
        // first.
        Map<String, Object> map = params instanceof Map ? (Map<String, Object>) params : RequestParams2.toParamMap(params);
        return RequestParams2.signParams(path, map);
    }

    protected Map<String, Object> getParams(String path) {
        // Signs a request that has no parameters of its own.
        return getParams(path, null);
    }

    /**
     * 在 io 线程请求, 在主线程回调; callback 为 null 时忽略结果
     */
    protected <T> void subscribe(Observable<T> observable, ResultCallback<? super T> callback) {
        // Uses the two-argument form with toasts turned on.
        subscribe(observable, callback, true);
    }

    @SuppressWarnings("unchecked")
    protected <T> void subscribe(Observable<T> observable, ResultCallback<? super T> callback, boolean showToast) {
        // The unchecked cast narrows the "? super T" callback to the ResultCallback<T> that
        // ResultSubscriber takes; showToast is passed to ResultSubscriber unchanged.
        ResultSubscriber<T> subscriber = new ResultSubscriber<>((ResultCallback<T>) callback, showToast);
        subscriptions.add(ApiClient.getInstance().buildSubscription(observable, subscriber));
    }

    /**
     * 界面销毁时调用, 取消未完成的请求
     */
    public void onDestroy() {
        // clear() unsubscribes every pending request but keeps the set usable, so the presenter
        // can still issue requests afterwards.
        subscriptions.clear();
    }
}
