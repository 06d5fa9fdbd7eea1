/*
 * Requests one page of the scanned-me job list by page number and stamp and passes it to the
 * view's showResumes. A successful first page is also cached as JSON under getScanedMeJobPage in
 * user preferences. A non-zero code shows the server message, and a null result causes no view
 * call.
 */
package com.norbero.wmq.job.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.JobResult_V2;
import com.norbero.wmq.job.contract.JobSearchContract;

import java.util.HashMap;
import java.util.List;

public class ScannedMeJobPresenter extends JobSearchContract.JobSearchPresenter {

    public ScannedMeJobPresenter(Context context, JobSearchContract.JobSearchView view) {
        super(context, view);
    }

    @Override
    public void loadScannedMeJobPage(final int page, String stamp) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("toPage", page);
        params.put("stamp", stamp);
        getParams("user/getScanedMeJobPage", params);
        subscribe(apiService.getCommentService().getScanedMeJobPage(params), new ViewCallback<BaseResult<List<JobResult_V2>>>() {
            @Override
            public void onSuccess(BaseResult<List<JobResult_V2>> data) {
                if (data != null) {
                    if (data.getCode() == 0) {
                        String json = new Gson().toJson(data.getData());
                        // Later pages are shown but never cached, so the stored JSON always holds
                        // the first page.
                        if (page == 1)
                            PrefsHelper.putUserString("getScanedMeJobPage", json);
                        view.showResumes(data.getData());
                    } else {
                        view.showToast(data.getMessage());
                    }
                }
            }
        });
    }

}
