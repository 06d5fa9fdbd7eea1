/*
 * Handles two settings actions: logout and an update check. Logout follows the same flow as the
 * recruit-info presenter. The update check sends the platform and a version string, then either
 * opens an update dialog with the returned package info or tells the view the app is current.
 */
package com.norbero.wmq.contacts.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.activity.utils.UpdateDialog;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.UpdateAppBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contacts.RefreshContract;

import java.util.HashMap;
import java.util.Map;

public class SettingPresenter extends RefreshContract.RefreshPresenter{

    public SettingPresenter(Context context, RefreshContract.RefreshView view) {
        super(context, view);
    }

    @Override
    public void logout() {
        // Logs the user out, with the same flow as RecruitInfoPresenter.logout: the local
        // logout runs in onCompleted regardless of the server code.
        view.showLoading("正在退出...");
        Map<String, Object> params = getParams("member/logout");
        subscribe(apiService.getBannerService().logout(params), new ViewCallback<BaseResult<String>>(view) {
            @Override
            public void onSuccess(BaseResult<String> result) {
            }
            @Override
            public void onCompleted() {
                FApplication.logout();
            }
        });
    }

    @Override
    public void checkUpdate() {
        view.showLoading("正在检测中，请稍后");

        Map<String, Object> params = new HashMap<>();
        params.put("type", "android");
        // The version is a fixed literal here, not read from the installed package.
        params.put("ver", "2.79");

        // When AppSession.forceUpdateCheck is set, "1.00" is sent in place of "2.79".
        if (AppSession.forceUpdateCheck) {
            params.put("ver","1.00");
        }

        subscribe(apiService.getCouponService().checkUpdate(params), new ViewCallback<BaseResult<Object>>(view) {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                // An update is offered only when code is 0 and totalCount is exactly 1; code 0
                // with a count of 0 or 2, or any non-zero code, goes to onLatestVersion.
                if (result.getCode() == 0 && result.getTotalCount() == 1) {
                    Gson gson = new Gson();
                    // The data arrives typed as Object, so it is serialised back to JSON and
                    // parsed into UpdateAppBean, mapping fields by name.
                    UpdateAppBean updateAppBean = gson.fromJson(gson.toJson(result.getData()), UpdateAppBean.class);
                    // The dialog is opened with the presenter's context and null as its third
                    // argument.
                    UpdateDialog.show(context, updateAppBean, null);
                } else {
                    view.onLatestVersion();
                }
            }
        });
    }
}
