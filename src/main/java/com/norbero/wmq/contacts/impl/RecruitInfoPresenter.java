/*
 * Loads the recruiting profile, the HR recruiting profile and VIP info, and logs the user out.
 * Each profile load stores its result in AppSession before showing it, so the session and the view
 * hold the same object. The VIP load only updates the view. Logout shows progress, calls the
 * server and finishes with FApplication.logout in onCompleted.
 */
package com.norbero.wmq.contacts.impl;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetHrRecruitUserInfoBean;
import com.norbero.wmq.bean.bean_v2.result.GetRecruitUserInfoBean;
import com.norbero.wmq.bean.mine.vip.MyVipBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contacts.UserInfoContract;

import java.util.Map;

public class RecruitInfoPresenter extends UserInfoContract.UserInfoPresenter {
    public RecruitInfoPresenter(Context context, UserInfoContract.UserInfoView view) {
        super(context, view);
    }

    @Override
    public void loadUserInfo() {
        // getParams gets the path and a null map here, and the map it returns is what gets sent.
        Map<String, Object> params = getParams("user/getRecruitUserInfo", null);
        subscribe(apiService.getCommentService().getRecruitUserInfo(params), new ViewCallback<BaseResult<GetRecruitUserInfoBean>>() {
            @Override
            public void onSuccess(BaseResult<GetRecruitUserInfoBean> result) {
                // A null result is ignored; a non-zero code shows the server message and leaves
                // the stored session value as it was.
                if (result != null) {
                    if (result.getCode() == 0) {
                        // Stored before the view update, so anything reading the session from the
                        // view callback sees the new data.
                        AppSession.setRecruitUserInfo(result.getData());
                        view.showUserInfo(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadHrUserInfo() {
        // Same request shape as loadUserInfo, against the separate HR endpoint.
        Map<String, Object> params = getParams("user/getHrRecruitUserInfo", null);
        subscribe(apiService.getCommentService().getHrRecruitUserInfo(params), new ViewCallback<BaseResult<GetHrRecruitUserInfoBean>>() {
            @Override
            public void onSuccess(BaseResult<GetHrRecruitUserInfoBean> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        // Writes the HR slot in AppSession, kept apart from the recruit profile
                        // slot.
                        AppSession.setHrRecruitUserInfo(result.getData());
                        view.showHrUserInfo(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadVipInfo() {
        // The one-argument form of getParams is used, so no extra parameters are sent.
        Map<String, Object> params = getParams("vip/myvip");
        // This callback and the logout callback are given the view; the two profile-load callbacks
        // are not.
        subscribe(apiService.getSettingService().getMyVip(params), new ViewCallback<BaseResult<MyVipBean>>(view) {
            @Override
            public void onSuccess(BaseResult<MyVipBean> result) {
                if (result.getCode() == 0) {
                    view.showVipInfo(result.getData());
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void logout() {
        // Logs the user out, showing "exiting" progress first.
        view.showLoading("正在退出...");
        Map<String, Object> params = getParams("member/logout");
        subscribe(apiService.getBannerService().logout(params), new ViewCallback<BaseResult<String>>(view) {
            // The response body is ignored, so success and error codes behave the same.
            @Override
            public void onSuccess(BaseResult<String> result) {
            }

            @Override
            public void onCompleted() {
                // onCompleted is overridden without calling super, so only the local logout runs
                // on completion.
                FApplication.logout();
            }
        });
    }
}
