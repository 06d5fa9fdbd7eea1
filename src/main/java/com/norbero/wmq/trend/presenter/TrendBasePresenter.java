/*
 * Polls the server for newer trends every 15 seconds after a one-second delay, and hands each
 * answer to the subclass through onNewTrendResult. refresh(true) starts the timer and
 * refresh(false) stops it. startPolling first cancels any live subscription, so at most one timer
 * subscription exists. On each tick it reads the newest known trend id for the current user from
 * preferences and asks the server whether anything is newer.
 */
package com.norbero.wmq.trend.presenter;

import com.tool.net.ApiClient;
import com.tool.net.callback.ResultSubscriber;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.constant.AppSession;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * Trend Presenter Base
 */
public abstract class TrendBasePresenter {

    /**
     * 轮询最新的动态
     */
    private Observable<Long> timer = Observable.interval(1, 15, TimeUnit.SECONDS);

    /**
     * Holds the live timer subscription, or null when not polling; stopPolling resets it to null
     * after unsubscribing.
     */
    private Subscription subscription;

    protected TrendBasePresenter() {}

    /**
     * 开始/结束 寻问是否有最新的动态
     *
     * @param start 是否轮询
     */
    public void refresh(boolean start) {
        if (start) {
            startPolling();
        } else {
            stopPolling();
        }
    }

    /**
     * 停止轮询并释放计时器
     */
    public void destroy() {
        stopPolling();
        // destroy must be the last call: startPolling subscribes to timer, which is null from here
        // on.
        timer = null;
    }

    /**
     * 判断是否有最新的动态
     */
    private void judgeNewTrend(int firstTrendId, ResultSubscriber<BaseResult<String>> resultSubscriber) {
        Map<String, Object> params = new HashMap<>();
        params.put("firstTrendId", firstTrendId);
        // The class has no presenter base, so it passes the params to RequestParams2.signParams
        // and makes the call through the ApiClient singleton itself.
        RequestParams2.signParams("trend/judgeNewTrend", params);
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.subscribe(apiClient.getServices().getAccountService().judgeNewTrend(params), resultSubscriber);
    }

    private void startPolling() {
        stopPolling();
        subscription = timer.subscribe(aLong -> {
            // The preference key is the user key plus "_circleFirstId". For example, user key u1
            // reads u1_circleFirstId, so each user keeps a separate id.
            String key = AppSession.getUserKey() + "_";
            int firstTrendId = PrefsHelper.getInt(key + "circleFirstId");
            // The callback is created without a view, and every result is handed to
            // onNewTrendResult whatever its code.
            judgeNewTrend(firstTrendId, new ResultSubscriber<>(new ViewCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleResult((BaseResult<String>) o);
                }

                public void handleResult(BaseResult<String> result) {
                    onNewTrendResult(result);
                }
            }, false));
        });
    }

    private void stopPolling() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * 判断是否有最新的动态的结果回调
     */
    public abstract void onNewTrendResult(BaseResult<String> result);
}
