/*
 * Loads the current user's commented, collected and praised trends page by page, and cancels a
 * collection, saves a praise or deletes a comment. Every request puts its fields into a HashMap,
 * passes it with an endpoint identity to getParams, and subscribes the account-service call. The
 * three list loaders create their callback without the view and report errors through a
 * list-specific view method, both on a non-zero code and in onFailure. The three actions show a
 * loading message first, call their view method only on code 0, and show the server message as a
 * toast in every case.
 */
package com.norbero.wmq.trend.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.mvp.contract.find.circle.MyParticipationContract;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.find.circle.MyParticipationBean;

import java.util.HashMap;
import java.util.List;

public class MyTrendPresenter extends MyParticipationContract.Presenter {

    public MyTrendPresenter(Context mContext, MyParticipationContract.View2 view) {
        super(mContext, view);
    }

    /**
     * role and page are sent as "role" and "toPage". A successful page goes to showCommentedList.
     */
    @Override
    public void loadCommentedTrends(int role, int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("toPage", page);
        String url = "trend/getMyCommentTrend";
        getParams(url, params);
        // onFailure is overridden below without calling super.onFailure, so a failed request only
        // leads to showListError.
        subscribe(apiService.getAccountService().getMyCommentTrend(params), new ViewCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<List<MyParticipationBean>>)o);
            }

            public void handleResult(BaseResult<List<MyParticipationBean>> baseResult) {
                if (baseResult.getCode() == 0) {
                    view.showCommentedList(baseResult.getData());
                } else {
                    // A non-zero code both marks the list as errored and shows the message, while
                    // a failed request below only marks it.
                    view.showListError();
                    view.showToast(baseResult.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                view.showListError();
            }
        });
    }

    /**
     * Collected trends are passed to showCollectedList. Both error paths end in showCollectionError.
     */
    @Override
    public void loadCollectedTrends(int role, int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", role);
        // page is sent as toPage with no range check, so 0 or a negative page reaches the server
        // as given.
        params.put("toPage", page);
        String url = "trend/getMyCollectTrend";
        getParams(url, params);
        subscribe(apiService.getAccountService().getMyCollectTrend(params), new ViewCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<List<MyParticipationBean>>)o);
            }

            public void handleResult(BaseResult<List<MyParticipationBean>> baseResult) {
                if (baseResult.getCode() == 0) {
                    view.showCollectedList(baseResult.getData());
                } else {
                    view.showCollectionError();
                    view.showToast(baseResult.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                view.showCollectionError();
            }
        });
    }

    /**
     * Praised trends are passed to showPraisedList. Both error paths end in showPraiseError.
     */
    @Override
    public void loadPraisedTrends(int role, int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("toPage", page);
        String url = "trend/getMyPraiseTrend";
        getParams(url, params);
        subscribe(apiService.getAccountService().getMyPraiseTrend(params), new ViewCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<List<MyParticipationBean>>)o);
            }

            public void handleResult(BaseResult<List<MyParticipationBean>> baseResult) {
                if (baseResult.getCode() == 0) {
                    view.showPraisedList(baseResult.getData());
                } else {
                    view.showPraiseError();
                    view.showToast(baseResult.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                view.showPraiseError();
            }
        });
    }

    @Override
    public void cancelCollect(int role, int trendId) {
        view.showLoading("正在操作，请稍后...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", role);
        // The collection is identified by trendId together with role, so the same trend id sent
        // with another role is a different request.
        params.put("trendId", trendId);
        String url = "trend/deleteCollection";
        getParams(url, params);
        subscribe(apiService.getAccountService().deleteCollection(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult)o);
            }

            public void handleResult(BaseResult baseResult) {
                if (baseResult.getCode() == 0) {
                    view.showCollectionDeleted();
                }
                view.showToast(baseResult.getMessage());
            }
        });
    }

    /**
     * Follows the same pattern as cancelCollect, but saves a praise and calls showPraiseSaved
     * on code 0.
     */
    @Override
    public void praise(int role, int trendId) {
        view.showLoading("正在操作，请稍后...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("trendId", trendId);
        String url = "trend/saveTrendPraise";
        getParams(url, params);
        subscribe(apiService.getAccountService().saveTrendPraise(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult)o);
            }

            public void handleResult(BaseResult baseResult) {
                if (baseResult.getCode() == 0) {
                    view.showPraiseSaved();
                }
                view.showToast(baseResult.getMessage());
            }
        });
    }

    @Override
    public void deleteComment(int commentId) {
        view.showLoading("正在操作，请稍后...");
        HashMap<String, Object> params = new HashMap<>();
        // Unlike the other actions here, only commentId is sent, with no role.
        params.put("commentId", commentId);
        String url = "trend/deleteComment";
        getParams(url, params);
        subscribe(apiService.getAccountService().deleteComment(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult)o);
            }

            public void handleResult(BaseResult baseResult) {
                // showCommentDeleted runs only on code 0, while the message is shown as a toast on
                // every code.
                if (baseResult.getCode() == 0) {
                    view.showCommentDeleted();
                }
                view.showToast(baseResult.getMessage());
            }
        });
    }

}
