/*
 * Loads the paged lists of users who shared or praised one trend. loadShareList and loadPraiseList
 * both send id, role and toPage to getParams with their endpoint path, then subscribe to the
 * matching service call. Their callbacks are built without the view and override onFailure, so a
 * failed request and a non-zero result code both reach the same view hook, onShareLoadFailed or
 * onPraiseLoadFailed. Only the non-zero code also toasts the server message. A code of 0 passes
 * the list straight to showShareList or showPraiseList.
 */
package com.norbero.wmq.trend.presenter;

import android.content.Context;

import com.norbero.wmq.mvp.contract.find.circle.NewsPraiseContract;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.find.circle.NewsSharePraiseBean;
import com.tool.net.callback.ViewCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePraisePresenter extends NewsPraiseContract.Presenter {

    public SharePraisePresenter(Context context, NewsPraiseContract.View2 view2) {
        super(context, view2);
    }

    @Override
    public void loadShareList(int id, int role, int toPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("role", role);
        // toPage selects the page. The presenter keeps no paging state, so the caller must track
        // the page and advance it.
        params.put("toPage", toPage);
        getParams("trend/getShareList", params);
        subscribe(apiService.getAccountService().getShareList(params), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult<List<NewsSharePraiseBean>>) result);
            }

            @Override
            public void onFailure(int code, String message) {
                // The code and message arguments are ignored here, so a failed request calls only
                // onShareLoadFailed and shows no toast.
                view.onShareLoadFailed();
            }

            public void handleResult(BaseResult<List<NewsSharePraiseBean>> result) {
                if (result.getCode() == 0) {
                    view.showShareList(result.getData());
                } else {
                    view.onShareLoadFailed();
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void loadPraiseList(int id, int role, int toPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("role", role);
        params.put("toPage", toPage);
        getParams("trend/getPraiseList", params);
        subscribe(apiService.getAccountService().getPraiseList(params), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult<List<NewsSharePraiseBean>>) result);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onPraiseLoadFailed();
            }

            public void handleResult(BaseResult<List<NewsSharePraiseBean>> result) {
                if (result.getCode() == 0) {
                    view.showPraiseList(result.getData());
                } else {
                    view.onPraiseLoadFailed();
                    view.showToast(result.getMessage());
                }
            }
        });
    }

}
