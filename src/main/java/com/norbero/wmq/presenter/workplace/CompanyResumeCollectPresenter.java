/*
 * Loads pages of the company's collected resumes by page number and stamp through the category
 * service. On a code of 0 the list goes to the view, and page 1 is also stored as JSON under
 * getCompanyResumeCollectPage in per-user preferences. Other codes show the server message. Here
 * the response data is the list itself, not a page object that wraps one as in the other paged
 * resume loaders.
 */
package com.norbero.wmq.presenter.workplace;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_Bean_V2;
import com.norbero.wmq.presenter.job.workplace.ResumeSearchContract;

import java.util.HashMap;
import java.util.List;

/**
 * 获取收藏的简历
 */
public class CompanyResumeCollectPresenter extends ResumeSearchContract.ResumeSearchPresenter {
    public CompanyResumeCollectPresenter(Context context, ResumeSearchContract.ResumeSearchView view) {
        super(context, view);
    }

    @Override
    public void loadCollectedResumes(final int toPage, final String stamp) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("toPage", toPage);
        params.put("stamp", stamp);
        getParams("recruit/getCompanyResumeCollectPage", params);
        ViewCallback<BaseResult<List<GetAllResumePage_Bean_V2>>> callback = new ViewCallback<BaseResult<List<GetAllResumePage_Bean_V2>>>() {

            @Override
            public void onSuccess(BaseResult<List<GetAllResumePage_Bean_V2>> result) {
                onResult(result);
            }

            public void onResult(BaseResult<List<GetAllResumePage_Bean_V2>> result) {
                // A null result is ignored with no view update or toast.
                if (result != null) {
                    if (result.getCode() == 0) {
                        String listContent = new Gson().toJson(result.getData());
                        // Only page 1 overwrites the cached JSON, so paging further keeps the
                        // first-page snapshot intact.
                        if (toPage == 1) {
                            PrefsHelper.putUserString("getCompanyResumeCollectPage", listContent);
                        }
                        CompanyResumeCollectPresenter.this.view.showCollectedResumes(result.getData());
                    } else {
                        CompanyResumeCollectPresenter.this.view.showToast(result.getMessage());
                    }
                }
            }
        };
        subscribe(apiService.getCategoryService().getCompanyResumeCollectPage(params), callback);
    }
}
