/*
 * Drives sign-in: it starts location, caches app values, and logs a user in by password, SMS code
 * or a third-party account, then routes to the next page. Each login path posts a request through
 * subscribe and, on a zero code, hands the data to handleLoginResult, which stores the token and
 * passes the user JSON to saveUserInfo. saveUserInfo stores the user in prefs, AppSession and the
 * local database, then calls checkWorkStateAndRoute for role 0 or loadCompanyInfo otherwise. Both
 * of those end in handleResult, which opens MainActivity or ChangeRoleActivity. The listed failure
 * codes show a dialog that re-runs the same call.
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
import com.tool.util.StringUtil;
import com.tool.util.dialog.AlertDialogs;
import com.umeng.analytics.MobclickAgent;
import com.norbero.wmq.mvp.contract.LoginContract;
import com.norbero.wmq.activity.MainActivity;
import com.norbero.wmq.activity.other.ChangeRoleActivity;
import com.norbero.wmq.activity.other.RegisterChoiceRole2_V2;
import com.norbero.wmq.activity.other.RegisterChoiceRole_V2;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.result.GetAppValueBean;
import com.norbero.wmq.bean.company.CompanyInfoBean;
import com.norbero.wmq.bean.login.LoginDbEntity;
import com.norbero.wmq.bean.login.LoginParam;
import com.norbero.wmq.bean.login.LoginResult;
import com.norbero.wmq.constant.AppSession;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * context, view, apiService, subscribe and getParams used below are inherited from
 * LoginContract.Presenter.
 */
public class LoginPresenter extends LoginContract.Presenter {

    /**
     * One Gson instance does both the round-trip conversions of response data and the JSON written
     * to prefs.
     */
    private Gson gson = new Gson();

    public LoginPresenter(Context context, LoginContract.View2 view) {
        super(context, view);
    }


    @Override
    public void startLocation() {
        // A new LocationHelper is created and started on each call, and no reference to it is kept
        // here.
        new LocationHelper().start();
    }


    // 获取并缓存 appValues
    @Override
    public void loadAppValues() {
        subscribe(apiService.getCouponService().getAppValue(), new ViewCallback<BaseResult<List<GetAppValueBean>>>() {
            @Override
            public void onSuccess(BaseResult<List<GetAppValueBean>> result) {
                // The list is kept both in AppSession and as JSON under the prefs key appValues.
                AppSession.setAppValues(result.getData());
                PrefsHelper.putString("appValues", gson.toJson(result.getData()));
            }
        }, true);

    }

    //账号登陆
    @Override
    public void login(LoginParam param) {
        view.showLoading("正在登录中...");
        subscribe(apiService.getBannerService().login(param),
                new ViewCallback<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (result.getCode() == 0) {
                            // data is typed Object, so it is written back to JSON and parsed as
                            // LoginResult to get typed fields.
                            handleLoginResult(gson.fromJson(gson.toJson(result.getData()), LoginResult.class));
                        } else {
                            view.showToast(result.getMessage());
                            view.dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.dismissLoading();
                        // Only codes -2, -1, 502, 408 and 504 raise the retry dialog; any other
                        // failure code ends with just the loading indicator hidden.
                        switch (code) {
                            case -2:
                            case -1:
                            case 502:
                            case 408:
                            case 504:
                                // The dialog button calls login again with the same param object,
                                // so a retry repeats the whole request, including the loading
                                // indicator.
                                new AlertDialogs(context).showAlertWithCallback("网络提示", "网络不给力", "重试", Gravity.CENTER, false, (dialog, text, which)
                                        -> login(param));
                                break;
                        }
                    }
                }, true);
    }


    // 手机号登录，未注册时进入注册页
    @Override
    public void loginByCode(LoginParam param) {
        view.showLoading("正在登录中...");
        subscribe(apiService.getBannerService().loginByCode(param),
                new ViewCallback<BaseResult<Object>>() {

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (result.getCode() == 0) {

                            // A data value whose text is exactly register marks a mobile number
                            // with no account; any other value is parsed as a login payload.
                            String data = result.getData().toString();

                            if (EmptyChecker.isNotEmpty(data) && "register".equals(data)) {
                                view.showToast(result.getMessage());
                                view.dismissLoading();
                                // The mobile number is handed to the registration page as its
                                // data.
                                view.openPageWithData(RegisterChoiceRole_V2.class, param.getMobile());
                            } else {
                                handleLoginResult(gson.fromJson(gson.toJson(result.getData()), LoginResult.class));
                            }
                        } else {
                            view.showToast(result.getMessage());
                            view.dismissLoading();
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.dismissLoading();
                        switch (code) {
                            case -2:
                            case -1:
                            case 502:
                            case 408:
                            case 504:
                                new AlertDialogs(context).showAlertWithCallback("网络提示", "网络不给力", "重试", Gravity.CENTER, false, (dialog, text, which)
                                        -> loginByCode(param));
                                break;
                        }
                    }
                }, true);
    }

    // 处理第三方登陆, 如微信
    @Override
    public void thirdPartyLogin(Map<String, String> map, final String type) {
        // A provisional profile is built from the third-party fields and put into AppSession
        // before the request; a successful login replaces it in saveUserInfo.
        CommonUserInfoResult userInfoResult = new CommonUserInfoResult();
        LoginParam loginParam = new LoginParam(context);
        loginParam.setType(type);
        // For type weixin the unionid becomes the open id and iconurl and name fill the profile;
        // any other type reads openid, profile_image_url and screen_name. Gender is 1 only when
        // the field equals 男, so a missing field gives 0.
        if (loginParam.getType().equals("weixin")) {
            loginParam.setOpenId(map.get("unionid"));
            userInfoResult.setFace(map.get("iconurl"));
            userInfoResult.setCompanyFace(map.get("iconurl"));
            userInfoResult.setTruename(map.get("name"));
            userInfoResult.setGender("男".equals(map.get("gender")) ? 1 : 0);
        } else {
            loginParam.setOpenId(map.get("openid"));
            userInfoResult.setFace(map.get("profile_image_url"));
            userInfoResult.setCompanyFace(map.get("profile_image_url"));
            userInfoResult.setTruename(map.get("screen_name"));
            userInfoResult.setGender("男".equals(map.get("gender")) ? 1 : 0);
        }
        // The open id is saved under openId before the request is sent, so it is stored even when
        // the login fails.
        PrefsHelper.putString("openId", loginParam.getOpenId());
        AppSession.setUserInfo(userInfoResult);
        view.showLoading("正在登录中...");
        subscribe(apiService.getBannerService().loginThird(loginParam), new ViewCallback<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    String data = result.getData().toString();
                    if (EmptyChecker.isNotEmpty(data) && "register".equals(data)) {
                        view.showToast(result.getMessage());
                        view.dismissLoading();
                        // Unregistered third-party accounts go to RegisterChoiceRole2_V2, with the
                        // login type as page data instead of a mobile number.
                        view.openPageWithData(RegisterChoiceRole2_V2.class, type);
                    } else {
                        handleLoginResult(gson.fromJson(gson.toJson(result.getData()), LoginResult.class));
                    }
                } else {
                    view.showToast(result.getMessage());
                    view.dismissLoading();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                view.dismissLoading();
                switch (code) {
                    case -2:
                    case -1:
                    case 502:
                    case 408:
                    case 504:
                        // The retry rebuilds the parameters and the provisional profile from the
                        // same map and type.
                        new AlertDialogs(context).showAlertWithCallback("网络提示", "网络不给力", "重试", Gravity.CENTER, false, (dialog, text, which) ->
                                thirdPartyLogin(map, type));
                        break;
                }
            }
        }, true);
    }

    // 登陆结果回调
    private void handleLoginResult(LoginResult loginResult) {

        // A null LoginResult stops the flow here with a toast; the token is written only when a
        // result exists.
        if (EmptyChecker.isNotEmpty(loginResult)) {
            PrefsHelper.putString("token", loginResult.getToken());
            // The user info is serialized again so saveUserInfo can store that same string in
            // prefs and parse it into CommonUserInfoResult.
            saveUserInfo(gson.toJson(loginResult.getUserInfo()));
        } else {
            view.showToast("获取用户信息失败，请重试");
            view.dismissLoading();
        }
    }

    // 获取用户信息结果
    private void saveUserInfo(String userInfoJson) {
        // The raw JSON is stored under userInfo before parsing, so it is written even when parsing
        // gives no object.
        PrefsHelper.putString("userInfo", userInfoJson);
        CommonUserInfoResult userInfoBean = gson.fromJson(userInfoJson, CommonUserInfoResult.class);
        if (EmptyChecker.isNotEmpty(userInfoBean)) {
            // handleResult reads the user back from AppSession, so the session must be set here
            // before any routing starts.
            AppSession.setUserInfo(userInfoBean);
            PrefsHelper.putInt("userId", userInfoBean.getId());
            //存数据库
            DbManager.saveOrUpdate(new LoginDbEntity(userInfoBean.getUsername(), userInfoBean.getPassword()));

            PrefsHelper.putString("LoginName", userInfoBean.getUsername() );
            //友盟账号登陆统计
            MobclickAgent.onProfileSignIn(AppSession.getUserKey());

            // Role 0 accounts get a work-state check and any other role loads company info; both
            // branches finish in handleResult.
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
                        // A JSON null state, or any exception such as a missing state field making
                        // get return null, leaves state null, which handleResult treats as
                        // unfinished registration. A non-null value is its JSON text, so a string
                        // state keeps its quotes.
                        state = response.getData().get("state").isJsonNull() ? null : response.getData().get("state").toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handleResult(state);
                } else {
                    // A nonzero code routes the same way as a missing state, then shows the server
                    // message.
                    handleResult(null);
                    view.showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // When the request fails, the saved login entity table is dropped and no page is
                // opened.
                DbManager.dropTable(LoginDbEntity.class);
            }
        }, true);
    }

    @Override
    public void loadCompanyInfo() {
        Map<String, Object> params = getParams("user/getCompany");
        subscribe(apiService.getCommentService().getCompany(params), new ViewCallback<BaseResult<CompanyInfoBean>>(view) {
            @Override
            public void onSuccess(BaseResult<CompanyInfoBean> response) {
                if (response.getCode() == 0) {
                    // Company info is cached as JSON under companyInfo and in AppSession before
                    // routing; null data routes as unfinished registration.
                    PrefsHelper.putString("companyInfo", gson.toJson(response.getData()));
                    AppSession.setCompanyInfo(response.getData());
                    handleResult(response.getData());
                } else {
                    handleResult(null);
                    view.showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                DbManager.dropTable(LoginDbEntity.class);
            }
        }, true);
    }

    @Override
    public void handleResult(Object data) {
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        // The marker key embeds the user id, for example id 42 gives 42_noFinishRegister, so each
        // account has its own flag.
        String key = userInfo.getId() + "_noFinishRegister";
        if (data == null) {
            // With no state or company data, the user's role is stored under that key and
            // ChangeRoleActivity opens; with data, the key is removed and MainActivity opens.
            PrefsHelper.putInt(key, userInfo.getRole());
            view.openPage(ChangeRoleActivity.class);
        } else {
            PrefsHelper.remove(key);
            view.openPage(MainActivity.class);
        }

    }

    // 获取手机验证码
    @Override
    public void getLoginCaptcha(String mobile) {
        view.showToast("发送验证码...");
        Map<String, Object> params = new HashMap<>();
        // The millisecond timestamp is both sent as a parameter and folded into the signature.
        long timestamp = new Date().getTime();
        params.put("timestamp", timestamp);
        // 手机号
        params.put("mobile", mobile);
        // 签名
        String salt = "YOUR_SIGN_SALT";
        // The signature input is mobile, timestamp and salt joined in that order, for example
        // mobile 123 and timestamp 456 give 123456 followed by the salt; the result of
        // StringUtil.encrypt is sent as sign.
        String sign = mobile + timestamp + salt;
        params.put("sign", StringUtil.encrypt(sign));
        subscribe(apiService.getWalletService().sendSms(params), new ViewCallback<BaseResult>(view) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        if (result.getCode() != 0) {
                            view.showToast(result.getMessage());
                        }
                        // The view always gets the server code (0 on success), and a request
                        // failure reports 1 instead.
                        view.showErrorCode(result.getCode());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The base callback handles the failure first, then the fixed toast and
                        // code 1 follow.
                        super.onFailure(code, msg);
                        view.showToast("发送验证码失败,请重试!");
                        view.showErrorCode(1);
                    }
                }
                , true);
    }

    // 校验邀请码
    @Override
    public void verifyInviteCode(String mobile, String inviteCode) {
        view.showLoading("正在验证中...");
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", inviteCode);
        subscribe(apiService.getBannerService().verifyInviteCode(params), new ViewCallback<BaseResult>(view) {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.getCode() == 0) {
                    // Only code 0 moves on to role choice with the mobile number; the server
                    // message is shown in every case.
                    view.openPageWithData(RegisterChoiceRole_V2.class, mobile);
                }
                view.showToast(result.getMessage());
            }
        }, true);
    }

}
