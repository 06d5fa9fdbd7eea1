/*
 * Fetches a company's certification orders and submits its certification documents through the
 * payment service. Each call fills a parameter map, passes it with an endpoint identity to
 * getParams, and subscribes the request through a ViewCallback bound to the view. A response code
 * of 0 counts as success, and any other code only shows the server message as a toast. The two
 * order lookups differ only in endpoint and in which view method gets the response data, which the
 * view receives as a JSON string rather than a typed object.
 */
package com.norbero.wmq.auth;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.mvp.contract.auth.AuthOrderContract;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;

import java.util.HashMap;

/**
 * 认证订单与认证资料提交
 */
public class AuthPresenter extends AuthOrderContract.Presenter {

    public AuthPresenter(Context mContext, AuthOrderContract.View view) {
        super(mContext, view);
    }

    @Override
    public void loadItems(int type, int companyId) {
        String identity = "auth/getCompanyAuthOrder";
        HashMap<String, Object> params = new HashMap<>();
        params.put("authType", type);
        params.put("companyId", companyId);
        // getParams runs after authType and companyId are in the map, so the map is complete when
        // it is handed over.
        getParams(identity, params);
        subscribe(apiService.getPaymentService().getCompanyAuthOrder(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<Object>) o);
            }

            public void handleResult(BaseResult<Object> baseResult) {
                if (baseResult.getCode() == 0) {
                    // The result is typed as Object, so its data is written back to JSON with Gson
                    // and the view must parse the string itself.
                    view.showFirstError(new Gson().toJson(baseResult.getData()));
                } else {
                    view.showToast(baseResult.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteItem(int type, int companyId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("authType", type);
        params.put("companyId", companyId);
        // Sends the same parameters as loadItems, but to the WeChat order endpoint, and its data
        // goes to showSecondError instead of showFirstError.
        String url = "auth/getWeiXinAuthOrder";
        getParams(url, params);
        subscribe(apiService.getPaymentService().getWeiXinAuthOrder(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<Object>) o);
            }

            public void handleResult(BaseResult<Object> baseResult) {
                if (baseResult.getCode() == 0) {
                    view.showSecondError(new Gson().toJson(baseResult.getData()));
                } else {
                    view.showToast(baseResult.getMessage());
                }
            }
        });
    }

    @Override
    public void submit(int type, int companyId, String licenseImg, String workImg) {
        // The loading message appears before the request is built. Code 0 calls showSuccess, and
        // any other code shows only the toast.
        view.showLoading("正在生成订单...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("authType", type);
        params.put("companyId", companyId);
        // Both image values are put into the map as given. HashMap accepts null, so a missing
        // image is sent as a null entry.
        params.put("licenseImg", licenseImg);
        params.put("workImg", workImg);
        String url = "auth/submitAuthInfo";
        getParams(url, params);
        subscribe(apiService.getPaymentService().submitAuthInfo(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<Object>) o);
            }

            public void handleResult(BaseResult baseResult) {
                if (baseResult.getCode() == 0) {
                    view.showSuccess();
                } else {
                    view.showToast(baseResult.getMessage());
                }
            }
        });
    }
}
