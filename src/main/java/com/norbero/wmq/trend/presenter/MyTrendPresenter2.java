/*
 * Loads pages of trends for a timeline: loadMyTrends sends role and lastId, and loadFriendTrends
 * adds friendsId and bRole. Each method fills a parameter map, passes it with the endpoint path to
 * getParams, then subscribes to the matching account-service call with a ViewCallback built on the
 * view. A result code of 0 hands the data list to showMyTrends or showFriendTrends. Any other code
 * calls onRetry and then shows the server message as a toast.
 */
package com.norbero.wmq.trend.presenter;

import android.content.Context;

import com.norbero.wmq.mvp.contract.find.circle.ReleaseNewsContract;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.find.circle.ReleaseNewsBean;
import com.tool.net.callback.ViewCallback;

import java.util.HashMap;
import java.util.List;

public class MyTrendPresenter2 extends ReleaseNewsContract.Presenter {

    public MyTrendPresenter2(Context context, ReleaseNewsContract.View2 view) {
        super(context, view);
    }

    @Override
    public void loadMyTrends(int role, int lastId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("lastId", lastId);
        getParams("trend/getMyTrend", params);
        subscribe(apiService.getAccountService().getMyTrend(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                // The cast is unchecked: the payload is assumed to be a list of ReleaseNewsBean,
                // and any other type fails here with ClassCastException.
                handleResult((BaseResult<List<ReleaseNewsBean>>) result);
            }

            public void handleResult(BaseResult<List<ReleaseNewsBean>> result) {
                if (result.getCode() == 0) {
                    view.showMyTrends(result.getData());
                } else {
                    view.onRetry();
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void loadFriendTrends(int role, int lastId, int bRole, int friendsId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("lastId", lastId);
        // friendsId and bRole are the only keys beyond those of loadMyTrends. The put order has no
        // effect because HashMap is unordered.
        params.put("friendsId", friendsId);
        params.put("bRole", bRole);
        getParams("trend/getFriendsTrend", params);
        subscribe(apiService.getAccountService().getFriendsTrend(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult<List<ReleaseNewsBean>>) result);
            }

            public void handleResult(BaseResult<List<ReleaseNewsBean>> result) {
                if (result.getCode() == 0) {
                    view.showFriendTrends(result.getData());
                } else {
                    view.onRetry();
                    view.showToast(result.getMessage());
                }
            }
        });
    }
}
