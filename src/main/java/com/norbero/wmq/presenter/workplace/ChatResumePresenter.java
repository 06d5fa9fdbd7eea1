/*
 * Loads pages of resumes the user has chatted about, by page number and stamp, through the comment
 * service. On a code of 0 the list inside the returned page object is shown in the view, and page
 * 1 is also stored as JSON in per-user preferences under getChatResumePage. Other codes show the
 * server message as a toast.
 */
package com.norbero.wmq.presenter.workplace;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_V2;
import com.norbero.wmq.presenter.job.workplace.ResumeListContract;

import java.util.HashMap;

/**
 * 获取沟通过的简历列表
 */
public class ChatResumePresenter extends ResumeListContract.ResumeListPresenter {

    public ChatResumePresenter(Context context, ResumeListContract.ResumeListView view) {
        super(context, view);
    }

    @Override
    public void loadChatResumes(final int toPage, final String stamp) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("toPage", toPage);
        params.put("stamp", stamp);
        getParams("user/getChatResumePage", params);
        ViewCallback<BaseResult<GetAllResumePage_V2>> callback = new ViewCallback<BaseResult<GetAllResumePage_V2>>() {
            @Override
            public void onSuccess(BaseResult<GetAllResumePage_V2> result) {
                onResult(result);
            }

            public void onResult(BaseResult<GetAllResumePage_V2> result) {
                // A null result is ignored with no view update. On code 0, result.getData() must
                // be non-null, or the inner getData() call throws.
                if (result != null) {
                    if (result.getCode() == 0) {
                        String listContent = new Gson().toJson(result.getData().getData());
                        // Only page 1 writes the cache, so later pages never replace the
                        // first-page snapshot.
                        if (toPage == 1) PrefsHelper.putUserString("getChatResumePage", listContent);
                        ChatResumePresenter.this.view.showChatResumes(result.getData().getData());
                    } else {
                        ChatResumePresenter.this.view.showToast(result.getMessage());
                    }
                }
            }
        };
        subscribe(apiService.getCommentService().getChatResumePage(params), callback);
    }
}
