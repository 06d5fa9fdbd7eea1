/*
 * Loads pages of resumes for a given job and shows them, saving the first page as JSON in user
 * preferences under one fixed key. A null result is ignored, and any non-zero code ends in a toast
 * of the server message.
 */
package com.norbero.wmq.presenter.workplace;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_V2;
import com.norbero.wmq.presenter.job.workplace.ResumeInfoContract;

import java.util.HashMap;

public class ScanResumePresenter extends ResumeInfoContract.ResumeInfoPresenter {
    public ScanResumePresenter(Context context, ResumeInfoContract.ResumeInfoView view) {
        super(context, view);
    }

    /**
     * 加载浏览过我职位的简历，第一页结果会被缓存
     *
     * @param jobId  职位ID
     * @param toPage 当前页码
     * @param stamp  分页标记
     */
    @Override
    public void loadResumeInfo(int jobId, int toPage, String stamp) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("jobId", jobId);
        params.put("toPage", toPage);
        // Both toPage and stamp are sent unchanged to mark the page position.
        params.put("stamp", stamp);
        getParams("recruit/getScanMyJobResumePage", params);
        subscribe(apiService.getCategoryService().getScanMyJobResumePage(params), new ViewCallback() {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<GetAllResumePage_V2>) json);
            }

            public void handleResult(BaseResult<GetAllResumePage_V2> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        // The list sits inside a wrapper result, so getData is called twice to
                        // reach it.
                        String scanMyJobResumePage = new Gson().toJson(result.getData().getData());
                        // Only page 1 is cached, and each page-1 load overwrites the previous
                        // entry; the cache is written before the view is updated.
                        if (toPage == 1) {
                            PrefsHelper.putUserString("getScanMyJobResumePage", scanMyJobResumePage);
                        }
                        view.showResumeInfoList(result.getData().getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }
}
