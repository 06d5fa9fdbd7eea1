/*
 * Loads the current user's jobs and changes one job's display state. Each is a single request
 * whose BaseResult code picks between a view update and a toast. Both handlers ignore a null
 * result. Only updateMyJob shows a loading message and passes the view to ViewCallback.
 */
package com.norbero.wmq.presenter.workplace;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.MyJobPage_result;
import com.norbero.wmq.presenter.job.workplace.MyJobContract;

import java.util.HashMap;
import java.util.List;

public class MyJobListPresenter extends MyJobContract.MyJobPresenter {
    public MyJobListPresenter(Context context, MyJobContract.MyJobView view) {
        super(context, view);
    }

    /**
     * 获取当前用户的所有岗位
     *
     * @param toPage 当前页码
     */
    @Override
    public void loadMyJobs(int toPage) {
        // The page size is fixed at 100 per request, and toPage selects which page of that size is
        // returned.
        HashMap<String, Object> params = new HashMap<>();
        params.put("toPage", toPage);
        params.put("limit", 100);

        getParams("recruit/getMyJobPage", params);

        // No loading message is shown for this call, and the callback is built without the view.
        subscribe(apiService.getCategoryService().getMyJobPage(params), new ViewCallback() {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<List<MyJobPage_result>>) json);
            }

            public void handleResult(BaseResult<List<MyJobPage_result>> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showMyJobs(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 修改岗位显示状态
     *
     * @param jobId        职位ID
     * @param displayState 显示状态
     */
    @Override
    public void updateMyJob(int jobId, final int displayState) {
        // displayState is final because the callback below captures it.
        view.showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("jobId", jobId);
        params.put("displayState", displayState);

        getParams("recruit/updateBaseDisplayState", params);

        subscribe(apiService.getCategoryService().updateBaseDisplayState(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<String>) json);
            }

            public void handleResult(BaseResult<String> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        // The view receives the state that was requested, not a value from the
                        // server; the String data of the result is never read.
                        view.showMyJobStatus(displayState);
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });

    }
}
