/*
 * Reads and updates the user's work state and loads the first page of the job filter list for the
 * view. loadWorkState pulls the state field out of a raw JSON object, and updateWorkState sends a
 * new numeric state. loadJobFilter caches a successful list under getJobFilterPage, the same key
 * ScanPresenter writes. A non-zero code in any of them shows the server message as a toast.
 */
package com.norbero.wmq.job.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.JobBean;
import com.norbero.wmq.job.contract.JobBeanContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkStatePresenter extends JobBeanContract.JobBeanPresenter {

    public WorkStatePresenter(Context context, JobBeanContract.JobBeanView view) {
        super(context, view);
    }

    @Override
    public void loadWorkState() {
        final Map<String, Object> params = getParams("user/getWorkState");
        subscribe(apiService.getCommentService().getWorkState(params), new ViewCallback<BaseResult<JsonObject>>(view) {
            @Override
            public void onSuccess(BaseResult<JsonObject> data) {
                if (data.getCode() == 0) {
                    String state = null;
                    try {
                        // Gson's toString gives the JSON text of the value, so a number 2 becomes
                        // 2 but a string value keeps its surrounding quote marks. A missing field
                        // or null data throws, the exception is caught, and state stays null.
                        state = data.getData().get("state").toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This runs even when extraction failed, so the view can receive null.
                    view.showJobStatus(state);
                } else {
                    view.showToast(data.getMessage());
                }
            }
        });
    }

    @Override
    public void updateWorkState(int state) {
        view.showLoading("正在更新求职状态...");
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        getParams("user/editWorkState", params);
        subscribe(apiService.getCommentService().editWorkState(params), new ViewCallback<BaseResult>(view) {
            @Override
            public void onSuccess(BaseResult data) {
                if (data.getCode() == 0) {
                    // Success is reported through onLoadEmpty; the new state is not read back.
                    view.onLoadEmpty();
                } else {
                    view.showToast(data.getMessage());
                }
            }
        });
    }

    @Override
    public void loadJobFilter(final int state) {
        Map<String, Object> map = new HashMap<>();
        int toPage = 1;
        map.put("toPage", toPage);
        getParams("recruit/getJobFilterPage", map);
        subscribe(apiService.getCategoryService().getJobFilterPage(map), new ViewCallback<BaseResult<List<JobBean>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<JobBean>> data) {
                if (data.getCode() == 0) {
                    view.onDataLoaded(data.getData());
                    String s = new Gson().toJson(data.getData());
                    // Unlike ScanPresenter, an empty successful list still overwrites the cache,
                    // and a failed response leaves the cache untouched.
                    PrefsHelper.putUserString("getJobFilterPage", s);
                } else {
                    view.showToast(data.getMessage());
                }
            }
        });
    }
}
