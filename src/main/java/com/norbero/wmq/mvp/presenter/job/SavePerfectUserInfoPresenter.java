/*
 * Submits the profile completion form. It collects the face, true name, full name and position
 * fields, adds the session user's role when a user record exists, and sends the map through the
 * comment service. A code of 0 tells the view the submission went through; any other code shows
 * the server's message as a toast.
 */
package com.norbero.wmq.mvp.presenter.job;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.presenter.job.FormContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 完善信息
 */
public class SavePerfectUserInfoPresenter extends FormContract.FormPresenter {

    public SavePerfectUserInfoPresenter(Context context, FormContract.FormView view) {
        super(context, view);
    }

    @Override
    public void submitForm(String face, String trueName, String fullName, String position) {
        view.showLoading("正在操作，请稍后...");
        Map<String, Object> params = new HashMap<>();
        CommonUserInfoResult infoResult = AppSession.getUserInfo();
        // With no session user, the request still goes out, only without a role key.
        if (!EmptyChecker.isEmpty(infoResult)) {
            params.put("role", infoResult.getRole());
        }
        params.put("face", face);
        params.put("trueName", trueName);
        params.put("fullName", fullName);
        params.put("position", position);
        // getParams gets the same map that is later passed to savePerfectUserInfo, together with
        // the service path.
        getParams("user/savePerfectUserInfo", params);
        ViewCallback<BaseResult> callback = new ViewCallback<BaseResult>(view) {
            @Override
            public void onSuccess(BaseResult result) {
                onResult(result);
            }

            public void onResult(BaseResult result) {
                if (result.getCode() == 0) {
                    SavePerfectUserInfoPresenter.this.view.showSubmitResult();
                } else {
                    SavePerfectUserInfoPresenter.this.view.showToast(result.getMessage());
                }
            }
        };
        subscribe(apiService.getCommentService().savePerfectUserInfo(params), callback);
    }
}
