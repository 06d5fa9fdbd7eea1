/*
 * Drives the splash screen's startup sequence. checkUpdate asks the server for an update and then
 * hands off to loadAppValues, which fetches and caches app settings and calls the view's
 * onStartup. autoLogin replays the last stored credentials through login. A successful login
 * stores the token and user info, then routes role 0 users through the work-state check and all
 * others through company info loading; both steps end in gotoHome, which opens the main screen or
 * the role screen. Login and follow-up failures fall back to gotoLogin, which clears stored
 * credentials; view, context, apiService, subscribe and getParams are inherited.
 */
package com.norbero.wmq.a.b.api;

import android.content.Context;
import android.view.Gravity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tool.net.callback.ViewCallback;
import com.tool.util.DbManager;
import com.tool.util.LocationHelper;
import com.tool.util.PrefsHelper;
import com.tool.util.dialog.AlertDialogs;
import com.umeng.analytics.MobclickAgent;
import com.norbero.wmq.activity.LoginRegisterActivity;
import com.norbero.wmq.activity.MainActivity;
import com.norbero.wmq.activity.other.ChangeRoleActivity;
import com.norbero.wmq.activity.utils.UpdateDialog;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.result.GetAppValueBean;
import com.norbero.wmq.bean.bean_v2.result.UpdateAppBean;
import com.norbero.wmq.bean.company.CompanyInfoBean;
import com.norbero.wmq.bean.login.LoginDbEntity;
import com.norbero.wmq.bean.login.LoginParam;
import com.norbero.wmq.bean.login.LoginResult;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.mvp.contract.SplashContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartupPresenter extends SplashContract.SplashPresenter {
    /**
     * A single Gson instance is reused to turn loosely typed response data into beans by writing
     * it to JSON and reading it back.
     */
    private Gson gson = new Gson();

    public StartupPresenter(Context context, SplashContract.SplashView view) {
        super(context, view);
    }

    @Override
    public void startLocation() {
        new LocationHelper().start();
    }

    @Override
    public void checkUpdate() {
        view.showLoading("正在检查更新...");
        Map<String, Object> map = new HashMap<>();
        map.put("type", "android");
        map.put("ver", "2.79");
        // With forceUpdateCheck set, the second put under the same key replaces the version sent
        // with a lower value.
        if (AppSession.forceUpdateCheck) {
            map.put("ver", "1.00");
        }

        subscribe(apiService.getCouponService().checkUpdate(map), new ViewCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                // The update dialog is shown only when code is 0 and totalCount is exactly 1, and
                // it is given loadAppValues as its callback. Any other result, or data that fails
                // to convert, goes straight on to loadAppValues.
                if (result.getCode() == 0 && result.getTotalCount() == 1) {
                    try {
                        // Data arrives as a plain Object, so it is round-tripped through JSON to
                        // build an UpdateAppBean.
                        UpdateAppBean updateAppBean = gson.fromJson(gson.toJson(result.getData()), UpdateAppBean.class);
                        view.dismissLoading();
                        UpdateDialog.show(context, updateAppBean, v -> {
                            loadAppValues();
                        });
                    } catch (Exception e) {
                        loadAppValues();
                    }
                } else {
                    //暂无更新
                    loadAppValues();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                // For these codes, which include the HTTP 408, 502 and 504 statuses, the user must
                // tap retry, and that restarts the whole check. Any other failure skips the update
                // check and continues startup.
                if (errorCode == -2 || errorCode == -1 || errorCode == 408 || errorCode == 502 || errorCode == 504) {
                    view.dismissLoading();
                    new AlertDialogs(context).showAlertWithCallback("网络提示", message, "重试", Gravity.CENTER, false, (dialog, v, id) -> {
                        checkUpdate();
                    });
                } else {
                    loadAppValues();
                }
            }
        }, true);
    }

    @Override
    public void loadAppValues() {
        view.showLoading("正在加载数据...");
        subscribe(apiService.getCouponService().getAppValue(), new ViewCallback<BaseResult<List<GetAppValueBean>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<GetAppValueBean>> result) {
                // Values are held in AppSession for this run and also saved as JSON in preferences
                // under appValues.
                AppSession.setAppValues(result.getData());
                PrefsHelper.putString("appValues", gson.toJson(result.getData()));
                view.onStartup();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                // Same retry rule as checkUpdate, but with a fixed message. Other failures still
                // call onStartup, so startup goes on without fresh app values.
                if (errorCode == -2 || errorCode == -1 || errorCode == 408 || errorCode == 502 || errorCode == 504) {
                    new AlertDialogs(context).showAlertWithCallback("网络提示", "网络不给力", "重试", Gravity.CENTER, false, (dialog, v, id) -> {
                        loadAppValues();
                    });
                } else {
                    view.onStartup();
                }
            }
        }, true);
    }

    @Override
    public void autoLogin(boolean hideLoading) {
        // The last entry of the ordered stored logins is used; when none are stored, the login
        // screen opens directly.
        List<LoginDbEntity> all = DbManager.findAllOrdered(LoginDbEntity.class);
        if (EmptyChecker.isNotEmpty(all)) {
            LoginDbEntity loginDate = all.get(all.size() - 1);
            LoginParam param = new LoginParam(context);
            param.setUsername(loginDate.getUsername());
            param.setPassword(loginDate.getPassword());
            // hideLoading is inverted because login takes a show-loading flag.
            login(param, !hideLoading);
        } else {
            view.onTargetReady(LoginRegisterActivity.class);
        }
    }

    @Override
    public void login(LoginParam param, boolean isShowLoading) {
        if (isShowLoading) view.showLoading("正在登录中...");
        subscribe(apiService.getBannerService().login(param), new ViewCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    // The token is saved before the user info is parsed, so it stays stored even
                    // if saveUserInfo then falls back to the login screen.
                    LoginResult loginResult = gson.fromJson(gson.toJson(result.getData()), LoginResult.class);
                    PrefsHelper.putString("token", loginResult.getToken());
                    saveUserInfo(gson.toJson(loginResult.getUserInfo()));
                } else {
                    view.showToast(result.getMessage());
                    gotoLogin();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Any failure, whatever its code, goes straight to gotoLogin without calling the
                // superclass handler.
                gotoLogin();
            }
        }, true);
    }

    @Override
    public void gotoLogin() {
        // Dropping the table removes all saved credentials, so autoLogin finds none next time and
        // opens the login screen.
        DbManager.dropTable(LoginDbEntity.class);
        view.onTargetReady(LoginRegisterActivity.class);
    }

    /**
     * The raw JSON is stored before parsing. saveOrUpdate records the credentials that autoLogin
     * later replays, and the user id and login name go to preferences.
     */
    private void saveUserInfo(String data) {
        PrefsHelper.putString("userInfo", data);
        CommonUserInfoResult userInfo = gson.fromJson(data, CommonUserInfoResult.class);
        if (EmptyChecker.isNotEmpty(userInfo)) {
            AppSession.setUserInfo(userInfo);
            PrefsHelper.putInt("userId", userInfo.getId());
            DbManager.saveOrUpdate(new LoginDbEntity(userInfo.getUsername(), userInfo.getPassword()));
            PrefsHelper.putString("LoginName",userInfo.getUsername());
            // 统计登录账号
            MobclickAgent.onProfileSignIn(AppSession.getUserKey());
            // 获取保存用户信息后再获取工作状态
            if (userInfo.getRole() == 0) {
                checkWorkStateAndRoute();
            } else {
                loadCompanyInfo();
            }
        } else {
            view.showToast("获取用户信息失败");
            gotoLogin();
        }
    }

    @Override
    public void checkWorkStateAndRoute() {
        Map<String, Object> workparams = getParams("user/getWorkState");
        subscribe(apiService.getCommentService().getWorkState(workparams), new ViewCallback<BaseResult<JsonObject>>(view) {
            @Override
            public void onSuccess(BaseResult<JsonObject> result) {
                if (result.getCode() == 0) {
                    String state = null;
                    try {
                        // A JSON null state becomes null. A missing state field throws and is
                        // caught, which also leaves null. For a string state, Gson's toString
                        // keeps the quotes, e.g. x is passed as "x" with quotes.
                        state = result.getData().get("state").isJsonNull() ? null : result.getData().get("state").toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    gotoHome(state);
                } else {
                    // A non-zero code still routes, but as if no state were known, which leads to
                    // the role screen.
                    gotoHome(null);
                    view.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                gotoLogin();
            }
        }, true);
    }

    @Override
    public void loadCompanyInfo() {
        Map<String, Object> businessParams = getParams("user/getCompany");
        subscribe(apiService.getCommentService().getCompany(businessParams), new ViewCallback<BaseResult<CompanyInfoBean>>(view) {
            @Override
            public void onSuccess(BaseResult<CompanyInfoBean> result) {
                if (result.getCode() == 0) {
                    // Company info is cached in preferences and AppSession. Because the data
                    // itself goes to gotoHome, a code-0 response with null data still leads to the
                    // role screen.
                    PrefsHelper.putString("companyInfo", gson.toJson(result.getData()));
                    CompanyInfoBean companyInfo = result.getData();
                    AppSession.setCompanyInfo(companyInfo);
                    gotoHome(result.getData());
                } else {
                    gotoHome(null);
                    view.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                gotoLogin();
            }
        }, true);
    }

    @Override
    public void gotoHome(Object result) {
        // Depends on AppSession user info set earlier by saveUserInfo. The key joins the id with
        // _noFinishRegister, e.g. id 42 gives 42_noFinishRegister. A null result stores the role
        // under that key and opens the role screen; a non-null result removes the key and opens
        // the main screen.
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        String tag = userInfo.getId() + "_noFinishRegister";
        if (result == null) {
            PrefsHelper.putInt(tag, userInfo.getRole());
            view.onTargetReady(ChangeRoleActivity.class);
        } else {
            PrefsHelper.remove(tag);
            view.onTargetReady(MainActivity.class);
        }
    }

    @Override
    public List<BannersBean> getBanners() {
        // Stored banners are returned as they are; when EmptyChecker finds none, the cached
        // defaults from LaunchBannerHelper are used instead.
        List<BannersBean> banners = DbManager.findAllOrdered(BannersBean.class);
        if (!EmptyChecker.isNotEmpty(banners)) {
            // 加载默认
            banners = LaunchBannerHelper.loadCachedBanners();
        }
        return banners;
    }

}
