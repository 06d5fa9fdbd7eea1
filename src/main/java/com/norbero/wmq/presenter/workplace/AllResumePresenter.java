/*
 * Loads pages of the full resume list from a caller-supplied filter request and tracks whether a
 * request is pending. filterResumes sets the flag, writes the page number and an empty stamp into
 * the request, and sends it through the category service. Success hands the list to the view,
 * while an error code or failure calls onFilterFailed. isFiltering reports the flag.
 */
package com.norbero.wmq.presenter.workplace;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.workplace.company.request.GetAllResumePage;
import com.norbero.wmq.presenter.job.workplace.ResumeFilterContract;

import java.util.List;
import java.util.Map;

/**
 * 获取全部简历列表
 */
public class AllResumePresenter extends ResumeFilterContract.ResumeFilterPresenter {
    /**
     * Set at the start of filterResumes and cleared in both onResult and onFailure, so it stays
     * true only while a request is pending.
     */
    private boolean filtering = false;

    public AllResumePresenter(Context context, ResumeFilterContract.ResumeFilterView view) {
        super(context, view);
    }

    @Override
    public void filterResumes(final int toPage, final int cacheId, final GetAllResumePage request) {
        filtering = true;
        // The request object is changed in place, so the caller's instance keeps the new page and
        // the empty stamp after this call.
        request.setToPage(toPage);
        request.setStamp("");
        Map<String, Object> params = getParams("recruit/getAllResumePage", request);
        ViewCallback<BaseResult<List<GetResumeBean_V2>>> callback = new ViewCallback<BaseResult<List<GetResumeBean_V2>>>() {
            @Override
            public void onSuccess(BaseResult<List<GetResumeBean_V2>> result) {
                onResult(result);
            }

            public void onResult(BaseResult<List<GetResumeBean_V2>> result) {
                filtering = false;
                if (result.getCode() == 0) {
                    AllResumePresenter.this.view.showFilteredResumes(result.getData());
                    String listContent = new Gson().toJson(result.getData());
                    if (!StringUtil.isEmpty(listContent)) {
                        // Only page 1 of sort 0 is cached, and only when a cacheId is given, since
                        // -1 turns caching off. For example, cacheId 5 with toPage 1 and sort 0
                        // stores the JSON under getAllResumePage_5, while toPage 2 stores nothing.
                        if (request.getSort() == 0 && toPage == 1 && cacheId != -1) {
                            PrefsHelper.putUserString("getAllResumePage_" + cacheId, listContent);
                        }
                    }
                } else {
                    AllResumePresenter.this.view.onFilterFailed();
                    AllResumePresenter.this.view.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String errmsg) {
                super.onFailure(code, errmsg);
                AllResumePresenter.this.view.onFilterFailed();
                filtering = false;
            }
        };

        subscribe(apiService.getCategoryService().getAllResumePage(params), callback);

    }

    @Override
    public boolean isFiltering() {
        return filtering;
    }
}
