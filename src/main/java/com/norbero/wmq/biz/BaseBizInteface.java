package com.norbero.wmq.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tool.util.ActivityLauncher;
import com.tool.util.DbManager;
import com.tool.util.OssUploader;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.JsonUtil;
import com.tool.util.dialog.AlertDialogs;
import com.tool.util.dialog.DialogHelper;
import com.tool.util.http.HttpRequester;
import com.umeng.analytics.MobclickAgent;
import com.norbero.wmq.activity.LoginRegisterActivity;
import com.norbero.wmq.activity.MainActivity;
import com.norbero.wmq.activity.other.ChangeRoleActivity;
import com.norbero.wmq.activity.other.RegisterChoiceRole_V2;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.bean_v1.ResultEntity;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.result.GetRecruitUserInfoBean;
import com.norbero.wmq.bean.bean_v2.result.ThirdBind;
import com.norbero.wmq.bean.login.LoginBaseParam;
import com.norbero.wmq.bean.login.LoginDbEntity;
import com.norbero.wmq.bean.login.LoginParam;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public interface BaseBizInteface {

    void onBizFinish(Message msg);

    class LoginManager {
        private static boolean bindingInProgress = false;
        private Context context;
        private DialogHelper loadingDialog;
        private FeedbackBiz profileManager;

        public static final int roleSetMsg = 1025;
        public static final int thirdBindMsg = 1028;
        public static final int registerMsg = 1029;
        public static final int loginMsg = 1030;
        public static final int qqBindMsg = 1031;
        public static final int qqUnbindMsg = 1032;
        public static final int weixinBindMsg = 1033;
        public static final int weixinUnbindMsg = 1040;
        static final int scanDoneMsg = 1041;

        public LoginManager(Context context) {
            this.context = context;
            this.loadingDialog = new DialogHelper(context);
            this.profileManager = new FeedbackBiz(context);
        }

        public void login(final Activity context, LoginParam info) {
            loadingDialog.showLoading(this.context, "正在登录中...");
            new HttpRequester(this.context).postObject(info, AppConstants.LOGIN, new RequestCallBack<String>() {
                public void onSuccess(ResponseInfo<String> response) {
                    ResultEntity resultInfo = JsonUtil.fromJson(response.result, ResultEntity.class);
                    if (resultInfo != null) {
                        if (resultInfo.getCode() == 0) {
                            try {
                                JSONObject loginInfo = new JSONObject(JsonUtil.toJson(resultInfo.getData()));
                                PrefsHelper.putString2("token", loginInfo.getString("token"));
                                onLoginSuccess(context, loginInfo.getJSONObject("userInfo").toString());
                            } catch (JSONException e) {
                                loadingDialog.dismissLoading();
                                ToastUtil.show(LoginManager.this.context, "获取用户信息失败，请重试");
                                DbManager.dropTable(LoginDbEntity.class);
                                if (!context.getClass().getSimpleName().equals((LoginRegisterActivity.class.getSimpleName()))) {
                                    context.startActivity(new Intent(context, LoginRegisterActivity.class));
                                    context.finish();
                                }
                                e.printStackTrace();
                            }
                        } else {
                            loadingDialog.dismissLoading();
                            ToastUtil.show(LoginManager.this.context, resultInfo.getMessage());
                            DbManager.dropTable(LoginDbEntity.class);
                            if (!context.getClass().getSimpleName().equals((LoginRegisterActivity.class.getSimpleName()))) {
                                context.startActivity(new Intent(context, LoginRegisterActivity.class));
                                context.finish();
                            }
                        }

                    }
                }

                public void onFailure(HttpException error, String msg) {
                    loadingDialog.dismissLoading();
                    DbManager.dropTable(LoginDbEntity.class);
                    if (!context.getClass().getSimpleName().equals((LoginRegisterActivity.class.getSimpleName()))) {
                        context.startActivity(new Intent(context, LoginRegisterActivity.class));
                        context.finish();
                    }
                }
            });
        }

        public void loginWithMobileCode(final Activity context, final String mobile, int code, final Handler handler) {
            HashMap<String, Object> reqParams = new HashMap<>();
            reqParams.put("mobile", mobile);
            reqParams.put("code", code);
            addBaseParams(context, reqParams);

            loadingDialog.showLoading(this.context, "正在登录中...");
            new HttpRequester(this.context).postJson(RequestParams2.toJson(reqParams), AppConstants.LOGIN_BY_CODE, new RequestCallBack<String>() {
                public void onSuccess(ResponseInfo<String> response) {
                    ResultEntity resultInfo = JsonUtil.fromJson(response.result, ResultEntity.class);
                    if (resultInfo != null) {
                        if (resultInfo.getCode() == 0) {
                            String data=null;
                            try {
                                data= (String) resultInfo.getData();
                            }catch (Exception e){
                                data=null;
                            }
                            if (!TextUtils.isEmpty(data)&&"register".equals(data)){
                                if (handler!=null){
                                    loadingDialog.dismissLoading();
                                    handler.sendEmptyMessage(registerMsg);
                                }else {
                                    ToastUtil.show(LoginManager.this.context, resultInfo.getMessage());
                                    loadingDialog.dismissLoading();
                                    Intent intent=new Intent(context, RegisterChoiceRole_V2.class);
                                    intent.putExtra("mobile",mobile);
                                    context.startActivity(intent);
                                }
                            }else {
                                if (handler!=null){
                                    loadingDialog.dismissLoading();
                                    handler.sendEmptyMessage(loginMsg);
                                }else {
                                    try {
                                        JSONObject loginInfo = new JSONObject(JsonUtil.toJson(resultInfo.getData()));
                                        PrefsHelper.putString2("token", loginInfo.getString("token"));
                                        LoginManager.this.onLoginSuccess(context, loginInfo.getJSONObject("userInfo").toString());
                                    } catch (JSONException e) {
                                        loadingDialog.dismissLoading();
                                        ToastUtil.show(LoginManager.this.context, "获取用户信息失败，请重试");
                                        DbManager.dropTable(LoginDbEntity.class);
                                        if (!context.getClass().getSimpleName().equals((LoginRegisterActivity.class.getSimpleName()))) {
                                            context.startActivity(new Intent(context, LoginRegisterActivity.class));
                                            context.finish();
                                        }
                                        e.printStackTrace();
                                    }
                                }
                            }



                        } else {
                            loadingDialog.dismissLoading();
                            ToastUtil.show(LoginManager.this.context, resultInfo.getMessage());
                            DbManager.dropTable(LoginDbEntity.class);
                            if (!context.getClass().getSimpleName().equals((LoginRegisterActivity.class.getSimpleName()))) {
                                context.startActivity(new Intent(context, LoginRegisterActivity.class));
                                context.finish();
                            }
                        }

                    }
                }

                public void onFailure(HttpException error, String msg) {
                    loadingDialog.dismissLoading();
                }
            });
        }

        public void loginWithMobile(final Activity context, String mobile) {
            HashMap<String, Object> reqParams = new HashMap<>();
            reqParams.put("mobile", mobile);
            addBaseParams(context, reqParams);

            loadingDialog.showLoading(this.context, "正在登录中...");
            new HttpRequester(this.context).postJson(RequestParams2.toJson(reqParams), AppConstants.LOGIN_BY_MOBILE, new RequestCallBack<String>() {
                public void onSuccess(ResponseInfo<String> response) {
                    ResultEntity resultInfo = JsonUtil.fromJson(response.result, ResultEntity.class);
                    if (resultInfo != null) {
                        if (resultInfo.getCode() == 0) {
                            try {
                                JSONObject loginInfo = new JSONObject(JsonUtil.toJson(resultInfo.getData()));
                                PrefsHelper.putString2("token", loginInfo.getString("token"));
                                onLoginSuccess(context, loginInfo.getJSONObject("userInfo").toString());
                            } catch (JSONException e) {
                                loadingDialog.dismissLoading();
                                ToastUtil.show(LoginManager.this.context, "获取用户信息失败，请重试");
                                DbManager.dropTable(LoginDbEntity.class);
                                if (!context.getClass().getSimpleName().equals((LoginRegisterActivity.class.getSimpleName()))) {
                                    context.startActivity(new Intent(context, LoginRegisterActivity.class));
                                    context.finish();
                                }
                                e.printStackTrace();
                            }
                        } else {
                            loadingDialog.dismissLoading();
                            ToastUtil.show(LoginManager.this.context, resultInfo.getMessage());
                            DbManager.dropTable(LoginDbEntity.class);
                            if (!context.getClass().getSimpleName().equals((LoginRegisterActivity.class.getSimpleName()))) {
                                context.startActivity(new Intent(context, LoginRegisterActivity.class));
                                context.finish();
                            }
                        }

                    }
                }

                public void onFailure(HttpException error, String msg) {
                    loadingDialog.dismissLoading();
                }
            });
        }

        private void addBaseParams(Context context, HashMap<String, Object> params) {
            Map<String, Object> baseParams = RequestParams2.toParamMap(new LoginBaseParam(context));
            if (baseParams != null) {
                params.putAll(baseParams);
            }
        }

        private void onLoginSuccess(Activity context, String loginInfoResult) {
            PrefsHelper.putString2("userInfo", loginInfoResult);
            final CommonUserInfoResult userInfo = JsonUtil.fromJson(loginInfoResult, CommonUserInfoResult.class);
            if (userInfo != null) {
                AppSession.setUserInfo(userInfo);
                PrefsHelper.putInt2("userId", userInfo.getId());
                DbManager.saveOrUpdate(new LoginDbEntity(userInfo.getUsername(), userInfo.getPassword()));
                PrefsHelper.putString2("LoginName", userInfo.getUsername());
                MobclickAgent.onProfileSignIn(AppSession.getUserKey()); // 统计登陆用户
                final Activity this_ = context;
                final Handler h = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        loadingDialog.dismissLoading();
                        if (msg.what != 404) {
                            String noFinishRegisterKey = userInfo.getId() + "_noFinishRegister";
                            Intent intent;
                            if (msg.obj == null) {
                                PrefsHelper.putInt2(noFinishRegisterKey, userInfo.getRole());
                                intent = new Intent(this_, ChangeRoleActivity.class);
                            } else {
                                PrefsHelper.remove2(noFinishRegisterKey);
                                intent = new Intent(this_, MainActivity.class);
                            }
                            ActivityLauncher.launchIntent(this_, intent);
                        }
                    }
                };
                h.post(() -> {
                    if (userInfo.getRole() == 0) {
                        profileManager.loadAuthState(h);
                    } else {
                        profileManager.loadCompanyInfo(h);
                    }
                });
            } else {
                loadingDialog.dismissLoading();
                ToastUtil.show(this.context, "获取用户信息失败，请重试");
            }
        }

        public void setRole(int role, final Handler handler) {
            HashMap<String, Object> params = new HashMap<>();

            params.put("role", role);
            String json = RequestParams2.toSignedJson(AppConstants.SET_ROLE, params);
            new HttpRequester(context).postJson(json, AppConstants.SET_ROLE, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> response) {
                    ResultEntity resultInfo = JsonUtil.fromJson(response.result, ResultEntity.class);
                    if (resultInfo != null) {
                        if (resultInfo.getCode() == 0) {
                            if (handler != null) {
                                handler.sendEmptyMessage(roleSetMsg);
                            }
                        } else {
                            ToastUtil.show(context, resultInfo.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    if (handler != null) {
                        handler.sendEmptyMessage(404);
                    }
                }
            });
        }

        public void bindThirdParty(Map<String, String> map, final String type, final Handler handler) {
            if (!bindingInProgress) {
                bindingInProgress = true;
                HashMap<String, Object> params = new HashMap<>();

                if (type.equals("weixin")) {
                    params.put("openId", map.get("unionid"));
                } else {
                    params.put("openId", map.get("openid"));
                }
                params.put("type", type);
                String paramsStr = RequestParams2.toSignedJson(AppConstants.BIND_THIRD, params);
                new HttpRequester(context).postJsonLoading(paramsStr, AppConstants.BIND_THIRD, new RequestCallBack<String>() {
                    public void onSuccess(ResponseInfo<String> response) {
                        ResultEntity resultInfo = JsonUtil.fromJson(response.result, ResultEntity.class);
                        if (resultInfo != null) {
                            if (resultInfo.getCode() == 0) {
                                if (handler != null) {
                                    if (type.equals("weixin")) {
                                        handler.sendEmptyMessage(weixinBindMsg);
                                    } else if (type.equals("qq")) {
                                        handler.sendEmptyMessage(qqBindMsg);
                                    }
                                }
                            }
                            ToastUtil.show(context, resultInfo.getMessage());
                            bindingInProgress = false;
                        }
                    }

                    public void onFailure(HttpException error, String msg) {
                        bindingInProgress = false;
                    }
                }, true, "");
            }
        }

        public void bindThirdParty(Map<String, String> map, final String type) {
            bindThirdParty(map, type, null);
        }

        public void unbindThirdParty(final String type, final Handler handler) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", type);

            String paramsStr = RequestParams2.toSignedJson(AppConstants.UNBIND_THIRD, params);
            new HttpRequester(context).postJsonLoading(paramsStr, AppConstants.UNBIND_THIRD, new RequestCallBack<String>() {
                public void onSuccess(ResponseInfo<String> response) {
                    ResultEntity resultInfo = JsonUtil.fromJson(response.result, ResultEntity.class);
                    if (resultInfo != null) {
                        if (resultInfo.getCode() == 0) {
                            if (type.equals("weixin")) {
                                handler.sendEmptyMessage(weixinUnbindMsg);
                            } else if (type.equals("qq")) {
                                handler.sendEmptyMessage(qqUnbindMsg);
                            }
                        }
                        ToastUtil.show(context, resultInfo.getMessage());
                    }
                }

                public void onFailure(HttpException error, String msg) {
                }
            }, true, "");
        }

        public void loadThirdBind(final Handler handler) {

            String paramsStr = RequestParams2.toSignedJson(AppConstants.GET_THIRD_BIND);
            new HttpRequester(context).postJsonLoading(paramsStr, AppConstants.GET_THIRD_BIND, new RequestCallBack<String>() {
                public void onSuccess(ResponseInfo<String> response) {
                    ResultEntity resultInfo = JsonUtil.fromJson(response.result, ResultEntity.class);
                    if (resultInfo != null) {
                        if (resultInfo.getCode() == 0) {
                            ThirdBind thirdBind = new Gson().fromJson(new Gson().toJson(resultInfo.getData()), ThirdBind.class);
                            Message msg = handler.obtainMessage();
                            msg.what = thirdBindMsg;
                            msg.obj = thirdBind;
                            handler.sendMessage(msg);
                        } else {
                            ToastUtil.show(context, resultInfo.getMessage());
                        }
                    }
                }

                public void onFailure(HttpException error, String msg) {
                }
            }, true, "");
        }

        public void handleScan(Context context,String content) {
            handleScan(context,content, null);
        }

        public void handleScan(Context context,String content, Handler handler) {
            if (TextUtils.isEmpty(content) || !content.contains("www.portal.example/")) {
                new AlertDialogs(context).showMessage("您扫错二维码请在电脑浏览器上打开www.portal.example");
                return;
            }
            if (content.contains("http://")) {
                content = content.replace("http://www.portal.example/", "");
            } else if (content.contains("https://")) {
                content = content.replace("https://www.portal.example/", "");
            }
            String[] arr = content.split("/");
            if (arr.length == 2 && !StringUtil.isEmpty(arr[0]) && !StringUtil.isEmpty(arr[1])) {
                new AlertDialogs(context).showConfirm("您确认扫码操作？", (dialog, text, which) -> {
                    if (which == 1) {
                        final HashMap<String, Object> map = new HashMap<>();
                        map.put("type", arr[0]);
                        map.put("key", arr[1]);
                        map.put("userId", AppSession.getUserInfo().getId());
                        submitScan(RequestParams2.toJson(map), handler);
                    }
                });
            }
        }

        private void submitScan(String json, Handler handler) {
            new HttpRequester(context).postJsonLoading(json, AppConstants.SCAN_CONFIRM, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity e = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (handler != null) {
                        handler.sendEmptyMessage(scanDoneMsg);
                    }
                    ToastUtil.show(context, e.getMessage(), 1);
                }

                @Override
                public void onFailure(HttpException error, String msg) {

                }
            }, true, "");

        }

    }

    /**
     * 好友状态管理
     */
    class FriendStateSender {
        private HttpRequester client;
        private Context context;

        public FriendStateSender(Context context) {
            this.context = context;
            this.client = new HttpRequester(context);
        }

        /**
         * 发送好友状态
         *
         * @param userId 好友ID
         * @param state  好友状态
         */
        public void sendFriendState(int userId, int state) {
            HashMap<String, Object> reqParams = new HashMap<>();

            reqParams.put("fromUserId", userId);
            reqParams.put("state", state);

            String data = RequestParams2.toSignedJson(AppConstants.SET_FRIEND_STATE, reqParams);

            client.postJsonLoading(data, AppConstants.SET_FRIEND_STATE, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity e = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (e != null) {
                        ToastUtil.show(context, e.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {

                }
            }, true, "");
        }
    }

    /**
     * 头像上传与用户信息
     */
    class FeedbackBiz {
        public static final int FEEDBACK_WHAT = 1281;
        public static final int faceRetryMsg = 1286;
        public static final int MSG_WORK_LOADED = 1289;
        public static final int MSG_SAVE_DONE = 1287;
        public static final int MSG_DELETE_DONE = 1288;
        public static final int MSG_PROJECT_LOADED = MSG_WORK_LOADED;
        public static final int roleInfoMsg = 1296;
        public static final int roleInfoAltMsg = 1297;
        public static final int userInfoMsg = 1298;
        public static final int userInfoAltMsg = 1299;
        public static final int MSG_EDUCATION_SAVED = 0x514;
        public static final int userStatusMsg = 1301;
        public static final int userStatusAltMsg = 1302;
        public static final int companyInfoMsg = 1316;
        public static final int companyInfoAltMsg = 1303;
        public static final int companyInfoDoneMsg = 1316;
        public static final int companyFaceUploadMsg = 1319;
        static final int infoPendingMsg = 1320;
        static final int infoPendingAltMsg = 1321;
        public static final int recruitMsg = 1329;
        public static final int recruitAltMsg = 1330;
        public static final int recruitExtraMsg = 1331;
        public static final int jobMsg = 1332;
        public static final int jobAltMsg = 1333;
        public static final int jobExtraMsg = 1334;

        private Context context;
        private HttpRequester httpClient;

        public FeedbackBiz(Context context) {
            this.context = context;
            httpClient = new HttpRequester(context);
        }

        public void uploadImage(String filePath, final Handler handler, final boolean changeFace) {
            uploadImage(filePath, handler, changeFace, AppSession.getUserInfo().getRole());
        }

        public void uploadImage(String filePath, final Handler handler, final boolean changeFace, final int uType) {
            List<String> pathList = new ArrayList<>();
            pathList.add(filePath);
            OssUploader uploader = new OssUploader(context);
            uploader.uploadFiles(pathList, new OssUploader.UploadCallback() {
                @Override
                public void onUploaded(final String preview) {
                    if (changeFace) {
                        if (AppSession.getUserInfo().getRole() == 0) {
                            uploadFace(preview, handler);
                        } else {
                            uploadCompanyFace(preview, handler);
                        }
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.obj = preview;
                        msg.what = uType == 0 ? FEEDBACK_WHAT : companyFaceUploadMsg;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onUploadFailed(String preview) {
                    Message msg = Message.obtain();
                    msg.obj = preview;
                    msg.what = 404;
                    handler.sendMessage(msg);
                }
            });
        }

        public void uploadImage(String filePath, final Handler handler) {
            uploadImage(filePath, handler, true);
        }

        public void uploadFace(final String face, final Handler handler) {
            HashMap<String, Object> params = new HashMap<>();

            params.put("face", face);

            String data = RequestParams2.toSignedJson(AppConstants.UPDATE_FACE, params);
            httpClient.postJson(data, AppConstants.UPDATE_FACE, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity.getCode() == 0) {
                        Message msg = handler.obtainMessage();
                        msg.obj = face;
                        msg.what = FEEDBACK_WHAT;
                        handler.sendMessage(msg);
                    }
                    ToastUtil.show(context, entity.getMessage());
                }

                @Override
                public void onFailure(HttpException error, String msg) {

                }
            });
        }

        public void uploadCompanyFace(final String face, final Handler handler) {
            HashMap<String, Object> params = new HashMap<>();

            params.put("companyFace", face);

            String data = RequestParams2.toSignedJson(AppConstants.UPDATE_COMPANY_FACE, params);
            httpClient.postJson(data, AppConstants.UPDATE_COMPANY_FACE, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity.getCode() == 0) {
                        Message msg = handler.obtainMessage();
                        msg.obj = face;
                        msg.what = companyFaceUploadMsg;
                        handler.sendMessage(msg);
                    }
                    ToastUtil.show(context, entity.getMessage());
                }

                @Override
                public void onFailure(HttpException error, String msg) {

                }
            });
        }
        public void refreshUserInfo(){
            String json = RequestParams2.toSignedJson(AppConstants.GET_RECRUIT_USER_INFO);
            httpClient.postJson(json, AppConstants.GET_RECRUIT_USER_INFO, new RequestCallBack<String>() {
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            GetRecruitUserInfoBean userInfo = JsonUtil.fromJson(new Gson().toJson(entity.getData()), GetRecruitUserInfoBean.class);
                            AppSession.setRecruitUserInfo(userInfo);
                        } else {
                            ToastUtil.show(context, entity.getMessage());
                        }
                    }
                }

                public void onFailure(HttpException error, String msg) {
                }
            });
        }

    }

}
