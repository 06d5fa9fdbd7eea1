/*
 * Submits a company's licence image and fetches its stored certification details, both through the
 * payment service after a loading message. Each request builds a map keyed by companyId, passes it
 * with an endpoint identity to getParams, then subscribes with a view-bound ViewCallback, and a
 * code of 0 selects the success branch.
 */
package com.norbero.wmq.auth;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.mvp.contract.training.CompanyAuthContract;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.company.GetAuthInfo;

import java.util.HashMap;

/**
 * 企业认证
 */
public class CompanyAuthPresenter extends CompanyAuthContract.Presenter {

    public CompanyAuthPresenter(Context mContext, CompanyAuthContract.View2 view) {
        super(mContext, view);
    }

    /**
     * Sends a new licence image for the company. onSubmitSuccess runs only on code 0, and the server
     * message is shown for both outcomes.
     */
    @Override
    public void submitAuth(int companyId, String licenseImg) {
        view.showLoading("正在提交认证资料...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", companyId);
        params.put("licenseImg", licenseImg);
        String url = "auth/updateLicenseImg";
        getParams(url, params);
        subscribe(apiService.getPaymentService().updateLicenseImg(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult)o);
            }

            public void handleResult(BaseResult baseResult) {
                if (baseResult.getCode() == 0) {
                    view.onSubmitSuccess();
                }
                view.showToast(baseResult.getMessage());
            }
        });
    }

    @Override
    public void getAuthInfo(int companyId) {
        view.showLoading("正在获取认证资料...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", companyId);
        String url = "auth/getAuthInfo";
        getParams(url, params);
        // Unlike submitAuth, a non-zero code here shows only the toast and showAuthInfo is not
        // called.
        subscribe(apiService.getPaymentService().getAuthInfo(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<GetAuthInfo>) o);
            }

            public void handleResult(BaseResult<GetAuthInfo> baseResult) {
                if (baseResult.getCode() == 0) {
                    // The typed GetAuthInfo data goes straight to the view with no null check, so
                    // a response without data reaches showAuthInfo as null.
                    view.showAuthInfo(baseResult.getData());
                } else {
                    view.showToast(baseResult.getMessage());
                }
            }
        });
    }
}
