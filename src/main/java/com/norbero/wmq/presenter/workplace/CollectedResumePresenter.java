/*
 * Loads pages of resumes collected for one job, keyed by job id, page number and stamp, through
 * the category service. On a code of 0 the list inside the returned page object goes to the view,
 * and page 1 is also stored as JSON under getCollectMyJobResumePage in per-user preferences. Other
 * codes show the server message.
 */
package com.norbero.wmq.presenter.workplace;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_V2;
import com.norbero.wmq.presenter.job.workplace.ResumeDetailContract;

import java.util.HashMap;

/**
 * 获取已收藏简历列表
 */
public class CollectedResumePresenter extends ResumeDetailContract.ResumeDetailPresenter {
    public CollectedResumePresenter(Context context, ResumeDetailContract.ResumeDetailView view) {
        super(context, view);
    }

    @Override
    public void loadCollectMyJobResumes(final int jobId, final int toPage, final String stamp) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("jobId", jobId);
        params.put("toPage", toPage);
        params.put("stamp", stamp);
        getParams("recruit/getCollectMyJobResumePage", params);
        ViewCallback<BaseResult<GetAllResumePage_V2>> callback = new ViewCallback<BaseResult<GetAllResumePage_V2>>() {
            @Override
            public void onSuccess(BaseResult<GetAllResumePage_V2> result) {
                onResult(result);
            }

            public void onResult(BaseResult<GetAllResumePage_V2> result) {
                // A null result is ignored; on code 0 the page object from getData() must be
                // non-null.
                if (result != null) {
                    if (result.getCode() == 0) {
                        String listContent = new Gson().toJson(result.getData().getData());
                        // The cache key does not include the job id, so loading page 1 for one job
                        // replaces whatever was cached for another job.
                        if (toPage == 1) {
                            PrefsHelper.putUserString("getCollectMyJobResumePage", listContent);
                        }
                        CollectedResumePresenter.this.view.showCollectMyJobResumes(result.getData().getData());
                    } else CollectedResumePresenter.this.view.showToast(result.getMessage());
                }
            }
        };
        subscribe(apiService.getCategoryService().getCollectMyJobResumePage(params), callback);
    }
}
