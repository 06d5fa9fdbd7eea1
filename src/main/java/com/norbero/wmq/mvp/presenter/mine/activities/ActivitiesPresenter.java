/*
 * Shares one request path among three concrete presenters that differ only in view type. Both
 * loaders fill a map with a user id and either a type or a page, and request sends it to
 * active/getMyPartake. Each loader passes a Runnable that repeats its own call, so the failure
 * view retries with the same arguments. On code 0 the list and an empty-state flag go to the view;
 * on a non-zero code or a failed call, the view shows a load failure wired to that retry. The
 * detail presenter adds a call that reports a share.
 */
package com.norbero.wmq.mvp.presenter.mine.activities;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.mine.activities.ActivitiesResult;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.mine.activities.ActivitiesContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我参与的活动(type 1 报名, 2 收藏, 3 评论), 三个标签页各用一个子类
 */
public abstract class ActivitiesPresenter<V extends ActivitiesContract.ActivitiesView> extends ActivitiesContract.ActivitiesPresenter<V> {

    public ActivitiesPresenter(Context context, V view) {
        super(context, view);
    }

    public void loadActivities(int userId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        // The retry lambda captures userId and type, so a retry sends exactly the same request
        // again.
        request(params, () -> loadActivities(userId, type));
    }

    @Override
    public void loadActivities(int type) {
        // Takes the id from the signed-in user in AppSession, then delegates, so a later retry
        // reuses that id.
        loadActivities(AppSession.getUserInfo().getId(), type);
    }

    @Override
    public void loadActivitiesByPage(int page, int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", id);
        // The paged call sends no type, only userId and toPage.
        params.put("toPage", page);
        request(params, () -> loadActivitiesByPage(page, id));
    }

    private void request(Map<String, Object> params, Runnable retry) {
        getParams("active/getMyPartake", params);
        subscribe(apiService.getOrderService().getMyPartake(params), new ViewCallback<BaseResult<List<ActivitiesResult>>>() {
            @Override
            public void onSuccess(BaseResult<List<ActivitiesResult>> result) {
                if (result.getCode() == 0) {
                    List<ActivitiesResult> list = result.getData();
                    view.showActivities(list);
                    // The flag is true only when the list has items; a null or empty list gives
                    // false, passed with the empty-state text.
                    view.showEmptyState(list != null && !list.isEmpty(), "暂无活动");
                } else {
                    view.showToast(result.getMessage());
                    // A non-zero code both shows the server message and offers the retry.
                    view.showLoadFailed(v -> retry.run());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure path offers the same retry but shows no message.
                view.showLoadFailed(v -> retry.run());
            }
        });
    }

    public static class ActivitiesDetailPresenter extends ActivitiesPresenter<ActivitiesContract.ActivitiesDetailView> {

        public ActivitiesDetailPresenter(Context context, ActivitiesContract.ActivitiesDetailView view) {
            super(context, view);
        }

        /**
         * 分享成功后累计活动的分享次数
         */
        public void onShareSuccess(int activityId) {
            // Sends the activity id under id; no callback is given, so this presenter does not
            // react to the result.
            Map<String, Object> params = new HashMap<>();
            params.put("id", activityId);
            getParams("active/updateShareNum", params);
            subscribe(apiService.getOrderService().updateShareNum(params), null);
        }
    }

    /**
     * Adds nothing and only binds the shared loading to the list view type.
     */
    public static class ActivitiesListPresenter extends ActivitiesPresenter<ActivitiesContract.ActivitiesListView> {

        public ActivitiesListPresenter(Context context, ActivitiesContract.ActivitiesListView view) {
            super(context, view);
        }
    }

    /**
     * Adds nothing and only binds the shared loading to the tab view type.
     */
    public static class ActivitiesTabPresenter extends ActivitiesPresenter<ActivitiesContract.ActivitiesTabView> {

        public ActivitiesTabPresenter(Context context, ActivitiesContract.ActivitiesTabView view) {
            super(context, view);
        }
    }
}
