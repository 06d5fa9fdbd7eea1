/*
 * Requests one page of the collected-me job list by page number and stamp and passes it to the
 * view's onDataLoaded. On success the first page is also cached as JSON under
 * getCollectedMeJobPage in user preferences. A non-zero code shows the server message instead.
 */
package com.norbero.wmq.job.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.JobResult_V2;
import com.norbero.wmq.job.contract.JobResultContract;

import java.util.HashMap;
import java.util.List;

public class CollectedMeJobPresenter extends JobResultContract.JobResultPresenter {

    public CollectedMeJobPresenter(Context context, JobResultContract.JobResultView view) {
        super(context, view);
    }

    @Override
    public void loadCollectedMeJobPage(final int page, String stamp) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("toPage", page);
        params.put("stamp", stamp);
        getParams("user/getCollectedMeJobPage", params);
        subscribe(apiService.getCommentService().getCollectedMeJobPage(params), new ViewCallback<BaseResult<List<JobResult_V2>>>() {
            @Override
            public void onSuccess(BaseResult<List<JobResult_V2>> data) {
                // A null result produces no view call at all.
                if (data != null) {
                    if (data.getCode() == 0) {
                        String json = new Gson().toJson(data.getData());
                        // Only page 1 is cached, so loading later pages never replaces the stored
                        // first page.
                        if (page == 1)
                            PrefsHelper.putUserString("getCollectedMeJobPage", json);
                        view.onDataLoaded(data.getData());
                    } else {
                        view.showToast(data.getMessage());
                    }
                }
            }
        });
    }
}
