/*
 * Submits job-seeker or enterprise registration and, on success, signs the new account in much as
 * login does. A zero-code response is converted to LoginResult, the token and user JSON are saved,
 * the user is put into AppSession and the local database, and role 0 leads to a work-state check
 * while other roles load company info. Both checks end in routeAfterState, which opens
 * MainActivity when data exists and otherwise clears the session and returns to
 * LoginRegisterActivity. recordExitStep separately reports the step at which a user left
 * registration.
 */
package com.norbero.wmq.a.b.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tool.net.callback.ViewCallback;
import com.tool.util.DbManager;
import com.tool.util.PrefsHelper;
import com.umeng.analytics.MobclickAgent;
import com.norbero.wmq.mvp.contract.RegisterContract;
import com.norbero.wmq.activity.LoginRegisterActivity;
import com.norbero.wmq.activity.MainActivity;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.company.CompanyInfoBean;
import com.norbero.wmq.bean.login.LoginDbEntity;
import com.norbero.wmq.bean.login.LoginResult;
import com.norbero.wmq.bean.register.RegisterInfoEuBean;
import com.norbero.wmq.bean.register.RegisterInfoPuBean;
import com.norbero.wmq.constant.AppSession;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends RegisterContract.Presenter {
    private Gson gson = new Gson();

    public RegisterPresenter(Context context, RegisterContract.View2 view) {
        super(context, view);
    }

    @Override
    public void submitJobSeeker(RegisterInfoPuBean bean) {
        view.showLoading("正在为您注册外贸圈账号...");
        // The untyped data is sent through JSON into LoginResult; a nonzero code only shows the
        // message and hides loading.
        subscribe(apiService.getBannerService().register(bean), new ViewCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    handleLoginResult(gson.fromJson(gson.toJson(result.getData()), LoginResult.class));
                } else {
                    view.showToast(result.getMessage());
                    view.dismissLoading();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any request failure asks the view to offer a retry; the failure code is not
                // inspected.
                view.onRetry();
                view.dismissLoading();
            }
        });
    }

    @Override
    public void submitEnterprise(RegisterInfoEuBean bean) {
        view.showLoading("正在为您注册外贸圈账号...");
        // Handled the same way as submitJobSeeker, but posted through registerBuss with the
        // enterprise bean.
        subscribe(apiService.getBannerService().registerBuss(bean), new ViewCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    handleLoginResult(gson.fromJson(gson.toJson(result.getData()), LoginResult.class));
                } else {
                    view.showToast(result.getMessage());
                    view.dismissLoading();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                view.onRetry();
                view.dismissLoading();
            }
        });

    }

    private void handleLoginResult(LoginResult loginResult) {
        if (EmptyChecker.isNotEmpty(loginResult)) {
            // The token is stored before the user info is parsed, so a later user-info failure
            // still leaves it saved.
            PrefsHelper.putString("token", loginResult.getToken());
            handleUserInfo(gson.toJson(loginResult.getUserInfo()));
        } else {
            view.showToast("获取用户信息失败, 请尝试重新登录!");
            view.dismissLoading();
        }
    }

    private void handleUserInfo(String userInfoJson) {
        // The raw JSON goes into prefs before parsing, so it is kept even if no object results.
        PrefsHelper.putString("userInfo", userInfoJson);
        CommonUserInfoResult userInfoBean = gson.fromJson(userInfoJson, CommonUserInfoResult.class);
        if (EmptyChecker.isNotEmpty(userInfoBean)) {
            AppSession.setUserInfo(userInfoBean);

            PrefsHelper.putInt("userId", userInfoBean.getId());

            DbManager.saveOrUpdate(new LoginDbEntity(userInfoBean.getUsername(), userInfoBean.getPassword()));

            PrefsHelper.putString("LoginName", userInfoBean.getUsername());

            MobclickAgent.onProfileSignIn(AppSession.getUserKey());

            // Role 0 goes to the work-state check and any other role to company info.
            if (userInfoBean.getRole() == 0) {
                checkWorkStateAndRoute();
            } else {
                loadCompanyInfo();
            }
        } else {
            view.showToast("获取用户信息失败, 请尝试重新登录!");
            view.dismissLoading();
        }
    }

    @Override
    public void checkWorkStateAndRoute() {

        Map<String, Object> params = getParams("user/getWorkState");
        subscribe(apiService.getCommentService().getWorkState(params), new ViewCallback<BaseResult<JsonObject>>(view) {
            @Override
            public void onSuccess(BaseResult<JsonObject> response) {
                if (response.getCode() == 0) {
                    String state = null;
                    try {
                        // A JSON null, or any exception such as a missing state field, leaves
                        // state null, which sends the user back to the login page.
                        state = response.getData().get("state").isJsonNull() ? null : response.getData().get("state").toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    routeAfterState(state);
                } else {
                    routeAfterState(null);
                    view.showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request drops the saved login table and returns to the login page, but
                // unlike routeAfterState it leaves AppSession as it is.
                DbManager.dropTable(LoginDbEntity.class);
                view.dismissLoading();
                view.openPage(LoginRegisterActivity.class);
            }
        });
    }

    @Override
    public void loadCompanyInfo() {
        Map<String, Object> params = getParams("user/getCompany");
        subscribe(apiService.getCommentService().getCompany(params), new ViewCallback<BaseResult<CompanyInfoBean>>(view) {
            @Override
            public void onSuccess(BaseResult<CompanyInfoBean> response) {
                if (response.getCode() == 0) {
                    // Company data is cached in prefs and AppSession before routing.
                    PrefsHelper.putString("companyInfo", gson.toJson(response.getData()));
                    AppSession.setCompanyInfo(response.getData());
                    routeAfterState(response.getData());
                } else {
                    routeAfterState(null);
                    view.showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                DbManager.dropTable(LoginDbEntity.class);
                view.dismissLoading();
                view.openPage(LoginRegisterActivity.class);
            }
        });
    }

    private void routeAfterState(Object data) {
        // Null means the account data is incomplete: the toast is shown, the saved login entity
        // and the session are cleared, and then the login page opens.
        if (data == null) {
            view.showToast("用户信息缺失, 请尝试重新登录!");
            DbManager.dropTable(LoginDbEntity.class);
            AppSession.clearSession();
            view.openPage(LoginRegisterActivity.class);
        } else {
            view.openPage(MainActivity.class);
        }
    }

    @Override
    public void recordExitStep(String mobile, int registerType, int step, int stopTo) {
        Map<String, Object> map = new HashMap<String, Object>();
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        // Users with no session or with id 0 are identified by mobile, otherwise by user id, and
        // never by both.
        if (userInfo == null || userInfo.getId() == 0) {
            map.put("mobile", mobile);
        } else {
            map.put("userid", userInfo.getId());
        }
        // code, stop and stopTo carry the caller's registration type, the step left and the step
        // moved to.
        map.put("code", registerType);
        map.put("stop", step);
        map.put("stopTo", stopTo);
        getParams("statistics/selectRole", map);
        // A null callback is passed, so nothing in this class reacts to the response.
        subscribe(apiService.getAddressService().selectRole(map), null);
    }

}
