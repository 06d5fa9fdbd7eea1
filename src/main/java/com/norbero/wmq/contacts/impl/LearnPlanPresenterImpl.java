/*
 * Manages a user's study-record list: loading it, deleting records and searching them. Load-more
 * is enabled before the load request and disabled on both success and completion. A successful
 * delete chains into loadLearnPlanPage with the same user id, so the list is reloaded in full.
 * Search fills the same list as loading but does not touch the empty state or load-more.
 */
package com.norbero.wmq.contacts.impl;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.mine.LearnPlanResult;
import com.norbero.wmq.contacts.LearnPlanContract;

import java.util.HashMap;
import java.util.List;

public class LearnPlanPresenterImpl extends LearnPlanContract.LearnPlanPresenter{
    public LearnPlanPresenterImpl(Context context, LearnPlanContract.LearnPlanView view) {
        super(context, view);
    }

    @Override
    public void loadLearnPlanPage(int userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", userId);

        // Enabled for the life of the request; both onSuccess and onCompleted switch it off, so it
        // ends disabled whichever of them runs.
        view.setLoadMoreEnabled(true);
        view.showLoading();
        getParams("course/listStudyRecord", params);
        ViewCallback<BaseResult<List<LearnPlanResult>>> viewCallback = new ViewCallback<BaseResult<List<LearnPlanResult>>>() {
            @Override
            public void onCompleted() {
                // The base completion handling runs first, then load-more is switched off.
                super.onCompleted();
                view.setLoadMoreEnabled(false);
            }

            @Override
            public void onSuccess(BaseResult<List<LearnPlanResult>> result) {
                view.setLoadMoreEnabled(false);
                if (result.getCode() == 0) {
                    view.showLearnPlans(result.getData());
                    // The flag is true only for non-null, non-empty data; null data or an empty
                    // list gives false with the fixed prompt.
                    view.showEmptyState(result.getData() != null && !result.getData().isEmpty(), "您还没有学习过课程");
                } else {
                    view.showToast(result.getMessage());
                }
            }
        };
        subscribe(apiService.getDynamicService().listStudyRecord(params), viewCallback);
    }

    @Override
    public void deleteLearnPlans(int userId, String ids) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the ids string is sent; userId is not part of the delete request and is used only
        // for the reload afterwards.
        params.put("id", ids);
        getParams("course/delStudyRecord", params);

        ViewCallback<BaseResult<String>> viewCallback = new ViewCallback<BaseResult<String>>() {
            @Override
            public void onSuccess(BaseResult<String> result) {
                // A failed delete shows nothing to the user.
                if (result.getCode() == 0) {
                    // The view is told loading is done, then the reload starts; the toast appears
                    // once the reload has been started, not after it finishes.
                    view.onLoadComplete();
                    loadLearnPlanPage(userId);
                    view.showToast(result.getMessage());
                }
            }
        };
        subscribe(apiService.getDynamicService().deleteStudyRecord(params), viewCallback);
    }

    @Override
    public void searchLearnPlans(String keywords) {
        HashMap<String, Object> params = new HashMap<>();
        // Search sends only the keyword under "key", with no user id or page.
        params.put("key", keywords);
        getParams("course/searchStudyRecord", params);
        ViewCallback<BaseResult<List<LearnPlanResult>>> viewCallback = new ViewCallback<BaseResult<List<LearnPlanResult>>>() {
            @Override
            public void onSuccess(BaseResult<List<LearnPlanResult>> result) {
                if (result.getCode() == 0) {
                    view.showLearnPlans(result.getData());
                } else {
                    view.showToast(result.getMessage());
                }
            }
        };
        subscribe(apiService.getDynamicService().searchStudyRecord(params), viewCallback);
    }
}
