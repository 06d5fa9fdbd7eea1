package com.norbero.wmq.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.norbero.wmq.activity.LoginRegisterActivity;
import com.norbero.wmq.activity.MainActivity;
import com.norbero.wmq.activity.other.ChangeRoleActivity;
import com.norbero.wmq.activity.other.RegisterChoiceRole_V2;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v1.ResultEntity;
import com.norbero.wmq.bean.bean_v1.UserBean;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v1.result.JobBean;
import com.norbero.wmq.bean.bean_v2.data.SettingsDataBean;
import com.norbero.wmq.bean.bean_v2.data.StatisticsBottom;
import com.norbero.wmq.bean.bean_v2.result.ArticlePage;
import com.norbero.wmq.bean.bean_v2.result.AuthFollowArticlePage;
import com.norbero.wmq.bean.bean_v2.result.BussResult_V2;
import com.norbero.wmq.bean.bean_v2.result.ComplainTypeBean;
import com.norbero.wmq.bean.bean_v2.result.FollowAuthPage;
import com.norbero.wmq.bean.bean_v2.result.GetAdapterForDay;
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;
import com.norbero.wmq.bean.bean_v2.result.GetArticleBean;
import com.norbero.wmq.bean.bean_v2.result.GetArticleComplainInfo;
import com.norbero.wmq.bean.bean_v2.result.GetBoradV2Bean;
import com.norbero.wmq.bean.bean_v2.result.GetCompleteCompany;
import com.norbero.wmq.bean.bean_v2.result.GetCompleteResume;
import com.norbero.wmq.bean.bean_v2.result.GetHideCompanys_V2;
import com.norbero.wmq.bean.bean_v2.result.GetHrRecruitUserInfoBean;
import com.norbero.wmq.bean.bean_v2.result.GetNewsBean;
import com.norbero.wmq.bean.bean_v2.result.GetRecruitUserInfoBean;
import com.norbero.wmq.bean.bean_v2.result.HotAuthPage;
import com.norbero.wmq.bean.bean_v2.result.IndexBean;
import com.norbero.wmq.bean.bean_v2.result.IntegralTaskBean;
import com.norbero.wmq.bean.bean_v2.result.LecturerCourseBean;
import com.norbero.wmq.bean.bean_v2.result.ListBankCardBean;
import com.norbero.wmq.bean.bean_v2.result.ListCash;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralAddInfosBean;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralCashInfosBean;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralShopingBean;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralTopsBean;
import com.norbero.wmq.bean.bean_v2.result.ListVidoTeachBean;
import com.norbero.wmq.bean.bean_v2.result.SceneData;
import com.norbero.wmq.bean.bean_v2.result.SearchJobPage_V2;
import com.norbero.wmq.bean.bean_v2.result.SysMessageResult_V2;
import com.norbero.wmq.bean.bean_v2.result.TagResult_V2;
import com.norbero.wmq.bean.bean_v2.result.TaxesBean;
import com.norbero.wmq.bean.bean_v2.result.ThirdBind;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.BookActiveBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.CommentPageBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.GetActiveBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.ShortActiveBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getActiveSysBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getBookDataBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getBookUserPageBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getCollectedUserPageBean;
import com.norbero.wmq.bean.bean_v2.result.getAllListPageBean;
import com.norbero.wmq.bean.company.CompanyInfoBean;
import com.norbero.wmq.bean.login.LoginBaseParam;
import com.norbero.wmq.bean.login.LoginDbEntity;
import com.norbero.wmq.bean.login.LoginParam;
import com.norbero.wmq.bean.msg.easeui.ChatMessageBean;
import com.norbero.wmq.bean.msg.easeui.ChatMessageParam;
import com.norbero.wmq.bean.workplace.personal.request.GetAllJobPage;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;
import com.tool.util.ActivityLauncher;
import com.tool.util.DbManager;
import com.tool.util.JsonUtil;
import com.tool.util.Logger2;
import com.tool.util.MapUtil;
import com.tool.util.OssUploader;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.dialog.AlertDialogs;
import com.tool.util.dialog.DialogHelper;
import com.tool.util.http.HttpRequester;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Biz基类接口
 * <p>
 * 数据加载接口
 * <p>
 * Each nested class builds its own HttpRequester from the Context it is given. Results come back
 * only through a listener or Handler supplied by the caller.
 * <p>
 * Member classes of an interface are implicitly public and static, so ForumBiz and ActiveBiz are
 * created on their own and need no instance of BaseBizInteface.
 * <p>
 * Classes nested in an interface are implicitly public and static, so each Biz class is created on
 * its own and nothing has to implement this interface. Message codes do not overlap: wallet codes
 * run from 1040 (1024 + 16) to 1062 (1024 + 38), complaint codes from 4097 (1024 * 4 + 1) to 4100,
 * and activity codes are 513, 519 and 528. One Handler can therefore serve several Biz classes and
 * tell the results apart by what.
 * <p>
 * 网络业务接口处理
 */
@Deprecated
public interface BaseBizInteface {

    /**
     * The single callback of this interface. SceneFormBiz, ForumBiz and WorkBiz reach it through
     * their own null-checking wrappers, while FeedbackBiz, MessageBiz, WalletBiz and
     * WorkBiz.sendResumeEmail call it on a listener passed with the call. The Message is usually
     * taken from Message.obtain and has no target Handler. Its what may be a class constant, the
     * reply code itself (loadIsCreate sends 0), or left at 0 (loadChatMessages, submitMessage),
     * and sendResumeEmail passes null instead of a Message, so an implementation has to cope with
     * a null argument.
     */
    void onBizFinish(Message msg);

    /**
     * Drives sign-in and account linking. login, loginWithMobileCode and loginWithMobile share one
     * success step, onLoginSuccess, which fills the session and then uses profileManager to choose
     * the first screen; the role, bind, unbind and scan calls report to a Handler with the int
     * constants declared below.
     */
    class LoginManager {
        /**
         * Static, so one flag is shared by every LoginManager instance in the process.
         * bindThirdParty sets it before posting and clears it in both callbacks; a second bind
         * started while one is in flight returns at once, with no request, no toast and no
         * message.
         */
        private static boolean bindingInProgress = false;
        /**
         * The Context given to the constructor, used for HttpRequester, toasts and the loading
         * dialog. The login methods also take an Activity parameter named context that hides this
         * field inside their callbacks, which is why those callbacks write
         * LoginManager.this.context for toasts and use the bare name only for navigation.
         */
        private Context context;
        /**
         * Loading dialog opened by the three login methods. Their error branches dismiss it
         * directly; after a successful login it stays up until the Handler built in onLoginSuccess
         * receives the follow-up profile answer.
         */
        private DialogHelper loadingDialog;
        /**
         * Used only by onLoginSuccess, which calls loadWorkState for role 0 and loadCompanyInfo
         * for any other role, passing its own Handler.
         */
        private FeedbackBiz profileManager;

        /**
         * These what codes run from 1025 to 1041. roleSetMsg is sent by setRole on reply code 0,
         * with no obj.
         */
        public static final int roleSetMsg = 1025;
        /**
         * Carries a ThirdBind object in obj; sent by loadThirdBind.
         */
        public static final int thirdBindMsg = 1028;
        /**
         * registerMsg and loginMsg are sent only when loginWithMobileCode is given a Handler.
         */
        public static final int registerMsg = 1029;
        public static final int loginMsg = 1030;
        /**
         * qqBindMsg and weixinBindMsg come from bindThirdParty, qqUnbindMsg and weixinUnbindMsg
         * from unbindThirdParty, each picked by the type string qq or weixin.
         */
        public static final int qqBindMsg = 1031;
        public static final int qqUnbindMsg = 1032;
        public static final int weixinBindMsg = 1033;
        public static final int weixinUnbindMsg = 1040;
        /**
         * Package-private; sent by submitScan once a scan confirmation reply arrives.
         */
        static final int scanDoneMsg = 1041;

        /**
         * Each LoginManager builds its own DialogHelper and FeedbackBiz from the given context, so
         * the profile requests started after login go through the FeedbackBiz's own HttpRequester,
         * not the ones created per call in this class.
         */
        public LoginManager(Context context) {
            this.context = context;
            this.loadingDialog = new DialogHelper(context);
            this.profileManager = new FeedbackBiz(context);
        }

        /**
         * Posts the LoginParam object to LOGIN with postObject rather than as a signed map. On
         * code 0 the reply data must hold a token string and a userInfo object; a missing key, a
         * nonzero code or a network failure removes the stored LoginDbEntity rows and sends the
         * user back to LoginRegisterActivity.
         */
        public void login(final Activity context, LoginParam info) {
            // Uses the field context for the dialog, not the Activity argument; the dialog is
            // closed later, either in an error branch below or by the Handler in onLoginSuccess.
            loadingDialog.showLoading(this.context, "正在登录中...");
            new HttpRequester(this.context).postObject(info, AppConstants.LOGIN, new RequestCallBack<String>() {
                public void onSuccess(ResponseInfo<String> response) {
                    // ResultEntity is the common reply shape in this file: a code, a message for
                    // the user and a data field read back below.
                    ResultEntity resultInfo = JsonUtil.fromJson(response.result, ResultEntity.class);
                    if (resultInfo != null) {
                        // Code 0 means success throughout this file; any other code comes with a
                        // server message that is usually toasted.
                        if (resultInfo.getCode() == 0) {
                            try {
                                // The data field is serialised back to JSON text so org.json can
                                // read it. getString and getJSONObject throw JSONException when
                                // token or userInfo is missing, which lands in the catch block
                                // below. The token is stored before onLoginSuccess runs, so the
                                // user info step already has it in prefs.
                                JSONObject loginInfo = new JSONObject(JsonUtil.toJson(resultInfo.getData()));
                                PrefsHelper.putString("token", loginInfo.getString("token"));
                                onLoginSuccess(context, loginInfo.getJSONObject("userInfo").toString());
                            } catch (JSONException e) {
                                // Failure cleanup repeated in all three login methods: close the
                                // dialog, tell the user, and drop the LoginDbEntity table so the
                                // name and password saved by onLoginSuccess are removed.
                                loadingDialog.dismissLoading();
                                ToastUtil.show(LoginManager.this.context, "获取用户信息失败，请重试");
                                DbManager.dropTable(LoginDbEntity.class);
                                // Comparing simple class names keeps a call made from
                                // LoginRegisterActivity itself from opening a second copy and
                                // finishing the first; from any other Activity the login screen is
                                // opened and the calling Activity is finished.
                                if (!context.getClass().getSimpleName().equals((LoginRegisterActivity.class.getSimpleName()))) {
                                    context.startActivity(new Intent(context, LoginRegisterActivity.class));
                                    context.finish();
                                }
                                e.printStackTrace();
                            }
                        } else {
                            // A nonzero code runs the same cleanup, showing the server's own
                            // message instead of the fixed text used for a malformed reply.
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

                // On a transport failure there is no toast, but the stored credentials are still
                // dropped and the user is sent back to the login screen.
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

        /**
         * Logs in with a mobile number and SMS code merged with the device base parameters. With a
         * Handler, this method stores nothing and only reports registerMsg or loginMsg; without
         * one, it opens registration or completes the login itself through onLoginSuccess.
         */
        public void loginWithMobileCode(final Activity context, final String mobile, int code, final Handler handler) {
            HashMap<String, Object> reqParams = new HashMap<>();
            reqParams.put("mobile", mobile);
            reqParams.put("code", code);
            // putAll runs after mobile and code are put, so a base parameter with either name
            // would replace the value set above.
            addBaseParams(context, reqParams);

            loadingDialog.showLoading(this.context, "正在登录中...");
            // The body is built with RequestParams2.toJson rather than toSignedJson, unlike most
            // calls in this file.
            new HttpRequester(this.context).postJson(RequestParams2.toJson(reqParams), AppConstants.LOGIN_BY_CODE, new RequestCallBack<String>() {
                public void onSuccess(ResponseInfo<String> response) {
                    ResultEntity resultInfo = JsonUtil.fromJson(response.result, ResultEntity.class);
                    if (resultInfo != null) {
                        if (resultInfo.getCode() == 0) {
                            // data is cast to String. When the server returns an object, as a
                            // normal login reply does, the ClassCastException is caught and data
                            // becomes null. So a data value of register picks the registration
                            // branch and an object picks the login branch.
                            String data=null;
                            try {
                                data= (String) resultInfo.getData();
                            }catch (Exception e){
                                data=null;
                            }
                            if (!TextUtils.isEmpty(data)&&"register".equals(data)){
                                // With a Handler the caller decides what happens next; the dialog
                                // is dismissed before the message is sent and no toast is shown.
                                if (handler!=null){
                                    loadingDialog.dismissLoading();
                                    handler.sendEmptyMessage(registerMsg);
                                }else {
                                    ToastUtil.show(LoginManager.this.context, resultInfo.getMessage());
                                    loadingDialog.dismissLoading();
                                    // Without a Handler, registration continues in
                                    // RegisterChoiceRole_V2 with the number in the mobile extra;
                                    // the current Activity is not finished here.
                                    Intent intent=new Intent(context, RegisterChoiceRole_V2.class);
                                    intent.putExtra("mobile",mobile);
                                    context.startActivity(intent);
                                }
                            }else {
                                // Any data other than the register string, including null, is
                                // handled as a completed login.
                                if (handler!=null){
                                    // The Handler gets loginMsg only; the token and user info in
                                    // the reply are not read on this path.
                                    loadingDialog.dismissLoading();
                                    handler.sendEmptyMessage(loginMsg);
                                }else {
                                    try {
                                        JSONObject loginInfo = new JSONObject(JsonUtil.toJson(resultInfo.getData()));
                                        PrefsHelper.putString("token", loginInfo.getString("token"));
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
                            // A nonzero code clears the saved login and returns to the login
                            // screen, the same as in login.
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

                // A transport failure only closes the dialog; unlike login, nothing is cleared and
                // no screen changes.
                public void onFailure(HttpException error, String msg) {
                    loadingDialog.dismissLoading();
                }
            });
        }

        /**
         * Posts the mobile number and base parameters to REGISTER_BY_MOBILE. The reply is handled
         * exactly as in login, so code 0 must carry token and userInfo in data.
         */
        public void loginWithMobile(final Activity context, String mobile) {
            HashMap<String, Object> reqParams = new HashMap<>();
            reqParams.put("mobile", mobile);
            addBaseParams(context, reqParams);

            loadingDialog.showLoading(this.context, "正在登录中...");
            new HttpRequester(this.context).postJson(RequestParams2.toJson(reqParams), AppConstants.REGISTER_BY_MOBILE, new RequestCallBack<String>() {
                public void onSuccess(ResponseInfo<String> response) {
                    ResultEntity resultInfo = JsonUtil.fromJson(response.result, ResultEntity.class);
                    if (resultInfo != null) {
                        if (resultInfo.getCode() == 0) {
                            try {
                                JSONObject loginInfo = new JSONObject(JsonUtil.toJson(resultInfo.getData()));
                                PrefsHelper.putString("token", loginInfo.getString("token"));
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

                // A transport failure only closes the dialog, as in loginWithMobileCode.
                public void onFailure(HttpException error, String msg) {
                    loadingDialog.dismissLoading();
                }
            });
        }

        /**
         * Turns a LoginBaseParam built from the context into a key/value map and merges it into
         * params in place; when toParamMap yields null, params is left as it was.
         */
        private void addBaseParams(Context context, HashMap<String, Object> params) {
            Map<String, Object> baseParams = RequestParams2.toParamMap(new LoginBaseParam(context));
            if (baseParams != null) {
                params.putAll(baseParams);
            }
        }

        /**
         * Shared success step of the three login methods. It writes the raw userInfo JSON to
         * prefs, parses it, and with a parsed user fills AppSession and prefs, saves the name and
         * password in LoginDbEntity, signs the user in with the analytics agent, and finally asks
         * the server for profile data to pick the next screen.
         */
        private void onLoginSuccess(Activity context, String loginInfoResult) {
            // Written before parsing, so the raw text is kept in prefs even when the parse below
            // gives null.
            PrefsHelper.putString("userInfo", loginInfoResult);
            // userInfo is final so the Handler and the posted task below can read its id and role
            // after this method returns.
            final CommonUserInfoResult userInfo = JsonUtil.fromJson(loginInfoResult, CommonUserInfoResult.class);
            if (userInfo != null) {
                AppSession.setUserInfo(userInfo);
                // The user id is also kept as an int pref, apart from the AppSession copy.
                PrefsHelper.putInt("userId", userInfo.getId());
                // Name and password are saved together through saveOrUpdate; the login failure
                // paths above drop this table again.
                DbManager.saveOrUpdate(new LoginDbEntity(userInfo.getUsername(), userInfo.getPassword()));
                PrefsHelper.putString("LoginName", userInfo.getUsername());
                // The analytics profile is keyed by AppSession.getUserKey(), read after the
                // session was filled two steps earlier.
                MobclickAgent.onProfileSignIn(AppSession.getUserKey()); // 统计登陆用户
                final Activity this_ = context;
                // new Handler() binds to the Looper of the thread running this code. It receives
                // the profile answer: 404 only closes the dialog; for any other what, a null obj
                // marks the profile as unfinished and a non-null obj as complete. Example for role
                // 0: loadWorkState gets code 0 with state 2, obj is 2, the pref key is removed and
                // MainActivity opens; a nonzero code sends an empty MSG_WORK_STATE, obj is null,
                // and ChangeRoleActivity opens.
                final Handler h = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        loadingDialog.dismissLoading();
                        // 404 is what loadWorkState and loadCompanyInfo send on a transport
                        // failure; the user then stays where they are with the dialog closed.
                        if (msg.what != 404) {
                            // Per-user key: id 57 gives 57_noFinishRegister. It holds the role
                            // while the profile is unfinished and is removed once a profile answer
                            // carries data.
                            String noFinishRegisterKey = userInfo.getId() + "_noFinishRegister";
                            Intent intent;
                            if (msg.obj == null) {
                                PrefsHelper.putInt(noFinishRegisterKey, userInfo.getRole());
                                intent = new Intent(this_, ChangeRoleActivity.class);
                            } else {
                                PrefsHelper.remove(noFinishRegisterKey);
                                intent = new Intent(this_, MainActivity.class);
                            }
                            // ActivityLauncher opens the chosen screen from the Activity that
                            // began the login.
                            ActivityLauncher.launchIntent(this_, intent);
                        }
                    }
                };
                // Posting to h queues the request on the Handler's thread instead of starting it
                // inside this callback. Role 0 asks for the work state, any other role for company
                // info, and both report back to h.
                h.post(() -> {
                    if (userInfo.getRole() == 0) {
                        profileManager.loadWorkState(h);
                    } else {
                        profileManager.loadCompanyInfo(h);
                    }
                });
            } else {
                // Parsing failed: close the dialog and toast. AppSession and the stored login row
                // are left untouched, but the userInfo pref was already overwritten above.
                loadingDialog.dismissLoading();
                ToastUtil.show(this.context, "获取用户信息失败，请重试");
            }
        }

        /**
         * Posts the chosen role as signed JSON. Code 0 sends roleSetMsg to a non-null handler,
         * another code only toasts, and a transport failure sends 404.
         */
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
                        // 404 marks a transport failure; a reply with a nonzero code sends nothing
                        // to the handler.
                        handler.sendEmptyMessage(404);
                    }
                }
            });
        }

        /**
         * Links a third-party account. The map holds the provider's fields: for weixin the unionid
         * value is sent as openId, for any other type the openid value. Code 0 sends weixinBindMsg
         * or qqBindMsg for those two type strings and nothing for other types; the server message
         * is toasted for any parsed reply.
         */
        public void bindThirdParty(Map<String, String> map, final String type, final Handler handler) {
            if (!bindingInProgress) {
                bindingInProgress = true;
                HashMap<String, Object> params = new HashMap<>();

                // type is compared with equals, so it cannot be null.
                if (type.equals("weixin")) {
                    params.put("openId", map.get("unionid"));
                } else {
                    params.put("openId", map.get("openid"));
                }
                params.put("type", type);
                String paramsStr = RequestParams2.toSignedJson(AppConstants.BIND_THIRD, params);
                // Both callbacks below clear bindingInProgress, so a new bind can start once any
                // reply or failure has arrived.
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
                            // The toast runs after the code check, for success and refusal alike.
                            ToastUtil.show(context, resultInfo.getMessage());
                        }
                        // Cleared even when the reply did not parse, so a later bind is not
                        // blocked.
                        bindingInProgress = false;
                    }

                    public void onFailure(HttpException error, String msg) {
                        // Cleared on a transport failure as well; no message or toast is produced.
                        bindingInProgress = false;
                    }
                }, true, "");
            }
        }

        /**
         * Same bind with no Handler; the outcome is visible only through the toast.
         */
        public void bindThirdParty(Map<String, String> map, final String type) {
            bindThirdParty(map, type, null);
        }

        /**
         * Removes the link for the given type. Code 0 with type weixin sends weixinUnbindMsg, with
         * qq sends qqUnbindMsg; other codes and types send nothing. The server message is toasted
         * for every parsed reply, and a transport failure is ignored.
         */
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

        /**
         * Asks which accounts are linked; the request is signed with no parameter map.
         */
        public void loadThirdBind(final Handler handler) {

            String paramsStr = RequestParams2.toSignedJson(AppConstants.GET_THIRD_BIND);
            new HttpRequester(context).postJsonLoading(paramsStr, AppConstants.GET_THIRD_BIND, new RequestCallBack<String>() {
                public void onSuccess(ResponseInfo<String> response) {
                    ResultEntity resultInfo = JsonUtil.fromJson(response.result, ResultEntity.class);
                    if (resultInfo != null) {
                        if (resultInfo.getCode() == 0) {
                            // The data is written back to JSON and read as ThirdBind, then sent
                            // with thirdBindMsg through handler.obtainMessage; a nonzero code
                            // toasts and a failure is silent.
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

        /**
         * Same as the three-argument form with no Handler, so a confirmed scan is reported only by
         * the toast.
         */
        public void handleScan(Context context,String content) {
            handleScan(context,content, null);
        }

        /**
         * Handles a scanned QR text meant for the web portal. The text must contain the portal
         * host; after the scheme and host prefix is removed, the rest must split on / into exactly
         * two non-empty parts, used as type and key. Example: prefix plus login/abc12 gives type
         * login and key abc12; a/b/c gives three parts and is dropped without any message.
         * String.split drops trailing empty parts, so login/abc12/ is accepted too.
         */
        public void handleScan(Context context,String content, Handler handler) {
            if (TextUtils.isEmpty(content) || !content.contains("www.portal.example/")) {
                // The dialogs use the Context argument, while submitScan posts and toasts with the
                // field context.
                new AlertDialogs(context).showHint("您扫错二维码请在电脑浏览器上打开www.portal.example");
                return;
            }
            // Only the first matching scheme is stripped; http is checked before https. Text with
            // the host but neither scheme keeps the host in front, so it splits into three or more
            // parts and is ignored.
            if (content.contains("http://")) {
                content = content.replace("http://www.portal.example/", "");
            } else if (content.contains("https://")) {
                content = content.replace("https://www.portal.example/", "");
            }
            String[] arr = content.split("/");
            if (arr.length == 2 && !StringUtil.isEmpty(arr[0]) && !StringUtil.isEmpty(arr[1])) {
                // Nothing is sent until the user answers; only which == 1 submits. The user id is
                // read from AppSession at that moment, so a signed-in session is needed.
                new AlertDialogs(context).showCancelConfirm("您确认扫码操作？", (dialog, text, which) -> {
                    if (which == 1) {
                        final HashMap<String, Object> map = new HashMap<>();
                        map.put("type", arr[0]);
                        map.put("key", arr[1]);
                        map.put("userId", AppSession.getUserInfo().getId());
                        // This body is built with RequestParams2.toJson, not toSignedJson.
                        submitScan(RequestParams2.toJson(map), handler);
                    }
                });
            }
        }

        /**
         * Posts the confirmed scan. scanDoneMsg goes to the handler as soon as any reply arrives,
         * whatever its code, and the server message is then toasted with the extra argument 1. A
         * transport failure is ignored.
         */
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
     * description 发送好友的状态
     */
    class FriendStateSender {

        /**
         * Used only for the toast in sendFriendState.
         */
        private Context context;

        /**
         * One HttpRequester per sender, reused for each call.
         */
        private HttpRequester client;

        public FriendStateSender(Context context) {

            this.context = context;

            this.client = new HttpRequester(context);
        }

        /**
         * 发送好友状态
         *
         * @param toFriendId 要受影响的好友ID
         * @param state      要修改成的状态
         */
        public void sendFriendState(int toFriendId, int state) {

            // The toFriendId argument is sent under the key fromUserId, together with the new
            // state.
            HashMap<String, Object> map = new HashMap<>();
            map.put("fromUserId", toFriendId);
            map.put("state", state);

            String json = RequestParams2.toSignedJson(AppConstants.FRIEND_STATE_URL, map);

            // The reply is only toasted; the caller gets no callback, and a transport failure is
            // ignored.
            client.postJsonLoading(json, AppConstants.FRIEND_STATE_URL, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        ToastUtil.show(context, entity.getMessage());

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");

        }

    }

    /**
     * 头像上传与用户信息
     * 获取招聘者信息/添加/编辑/删除，工作经历/项目/教育经历
     * 反馈
     */
    class FeedbackBiz {
        /**
         * These are the "what" codes this class posts. A network failure is sent as the literal
         * 404.
         */
        public static final int faceUploadMsg = 1281;
        /**
         * Sent by createWorkExperience with the new entry id in obj.
         */
        public static final int MSG_WORK_CREATED = 1286;
        /**
         * Sent by loadWorkExperience with a UserBean.Work in obj.
         */
        public static final int MSG_WORK_LOADED = 1289;
        /**
         * Sent by updateWorkExperience on code 0, with no obj.
         */
        public static final int MSG_SAVE_DONE = 1287;
        /**
         * Sent by deleteWorkExperience on code 0, with no obj.
         */
        public static final int MSG_DELETE_DONE = 1288;
        /**
         * Same number as MSG_WORK_LOADED, so a handler that loads both work and project entries
         * tells them apart by the obj type, UserBean.Work or UserBean.Project.
         */
        public static final int MSG_PROJECT_LOADED = MSG_WORK_LOADED;
        public static final int MSG_PROJECT_CREATED = 1296;
        public static final int MSG_PROJECT_UPDATED = 1297;
        public static final int MSG_PROJECT_DELETED = 1298;
        public static final int MSG_EDUCATION_LOADED = 1299;
        /**
         * 0x514 is 1300 in decimal, so the education codes run from 1299 to 1302.
         */
        public static final int MSG_EDUCATION_SAVED = 0x514;
        public static final int MSG_EDUCATION_UPDATED = 1301;
        public static final int MSG_EDUCATION_DELETED = 1302;
        /**
         * Sent by loadCompanyInfo, with the stored CompanyInfoBean in obj on code 0 and no obj on
         * another code.
         */
        public static final int MSG_COMPANY_INFO = 1316;
        /**
         * Sent by loadWorkState; obj holds the state number or is null.
         */
        public static final int MSG_WORK_STATE = 1303;
        /**
         * Sent by setRecruitDeleted on code 0, without obj.
         */
        public static final int MSG_RECRUIT_DELETED_SET = 1316;
        /**
         * Sent with the uploaded company image URL, either by uploadImage when changeFace is false
         * or by uploadCompanyFace.
         */
        public static final int companyFaceUploadMsg = 1319;
        /**
         * Package-private; the resume checks send it with a Boolean in obj, or null in checkResume
         * when checkBool is missing.
         */
        static final int MSG_RESUME_CHECKED = 1320;
        /**
         * Package-private; the company checks send it the same way.
         */
        static final int MSG_COMPANY_CHECKED = 1321;
        /**
         * Sent by loadCompleteResume with a GetCompleteResume; MSG_COMPANY_COMPLETENESS carries a
         * GetCompleteCompany.
         */
        public static final int MSG_RESUME_COMPLETENESS = 1329;
        public static final int MSG_COMPANY_COMPLETENESS = 1330;
        /**
         * 1331 to 1334 are the save and submit confirmations below, each sent without obj.
         */
        public static final int MSG_COMPANY_INFO_SAVED = 1331;
        public static final int MSG_HR_INFO_SAVED = 1332;
        public static final int MSG_FEEDBACK_SENT = 1333;
        public static final int MSG_STAR_TEXT_SAVED = 1334;

        /**
         * Used for toasts and to build the uploader.
         */
        private Context context;
        /**
         * One HttpRequester for every call of this instance.
         */
        private HttpRequester httpClient;

        public FeedbackBiz(Context context) {
            this.context = context;
            httpClient = new HttpRequester(context);
        }

        /**
         * Uses the signed-in user's role as uType, so AppSession must hold a user.
         */
        public void uploadImage(String filePath, final Handler handler, final boolean changeFace) {
            uploadImage(filePath, handler, changeFace, AppSession.getUserInfo().getRole());
        }

        /**
         * Uploads one local file with OssUploader. When changeFace is true the returned URL is
         * saved on the server as the face: uploadFace for session role 0, uploadCompanyFace
         * otherwise, both choosing by the AppSession role rather than uType. When false, the URL
         * goes straight to the handler, as faceUploadMsg for uType 0 and companyFaceUploadMsg for
         * any other uType; uType 1 gives 1319. An upload failure sends 404 with the callback's
         * string in obj.
         */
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
                        msg.what = uType == 0 ? faceUploadMsg : companyFaceUploadMsg;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onUploadFailed(String preview) {
                    // Message.obtain gives a Message with no target; handler.sendMessage sets it.
                    Message msg = Message.obtain();
                    msg.obj = preview;
                    msg.what = 404;
                    handler.sendMessage(msg);
                }
            });
        }

        /**
         * Shortcut that always saves the uploaded image as the face.
         */
        public void uploadImage(String filePath, final Handler handler) {
            uploadImage(filePath, handler, true);
        }

        /**
         * Sets the user's face to an already uploaded URL, sent under face. Code 0 sends
         * faceUploadMsg with that URL in obj; the server message is toasted for every parsed
         * reply; a transport failure is silent.
         */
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
                        msg.what = faceUploadMsg;
                        handler.sendMessage(msg);
                    }
                    ToastUtil.show(context, entity.getMessage());
                }

                @Override
                public void onFailure(HttpException error, String msg) {

                }
            });
        }

        /**
         * Same as uploadFace for the company image: the URL goes under companyFace and success is
         * reported as companyFaceUploadMsg.
         */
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
        /**
         * Reloads the recruit user info into AppSession without telling any caller; a nonzero code
         * is toasted and a failure ignored.
         */
        public void refreshUserInfo(){
            String json = RequestParams2.toSignedJson(AppConstants.GET_RECRUIT_USER_INFO);
            httpClient.postJson(json, AppConstants.GET_RECRUIT_USER_INFO, new RequestCallBack<String>() {
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            // The data is turned back into JSON text and read as
                            // GetRecruitUserInfoBean before it is stored.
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

        //获取招聘者信息
        public void loadRecruitUserInfo() {
            // Loads the HR recruit info and stores it in AppSession together with two flags taken
            // from it: vipState copies authState, and hasRecruitRedDot is true when postJobNum is
            // above zero, so 3 gives true and 0 gives false. No caller is notified.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.GET_HR_RECRUIT_USER_INFO);
            httpClient.postJson(jsonParams, AppConstants.GET_HR_RECRUIT_USER_INFO, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result != null) {
                        if (result.getCode() == 0) {
                            String json = new Gson().toJson(result.getData());
                            GetHrRecruitUserInfoBean userInfoBean = JsonUtil.fromJson(json, GetHrRecruitUserInfoBean.class);
                            AppSession.setHrRecruitUserInfo(userInfoBean);
                            AppSession.vipState = userInfoBean.getAuthState();
                            AppSession.hasRecruitRedDot = userInfoBean.getPostJobNum() > 0;
                        } else {
                            ToastUtil.show(context, result.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }

        /**
         * 获取工作经验
         */
        public void loadWorkExperience(int id, final Handler handler) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            String jsonParams = RequestParams2.toSignedJson(AppConstants.GET_WORK_EXPERIENCE_BY_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.GET_WORK_EXPERIENCE_BY_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    // A nonzero code is only toasted; the handler gets nothing.
                    if (result.getCode() == 0) {
                        String json = new Gson().toJson(result.getData());
                        UserBean.Work work = JsonUtil.fromJson(json, UserBean.Work.class);
                        Message obtain = handler.obtainMessage();
                        obtain.obj = work;
                        obtain.what = MSG_WORK_LOADED;
                        handler.sendMessage(obtain);
                    } else {
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 编辑简历~获取并创建编辑Id
         */
        public void createWorkExperience(Object obj, final Handler handler) {
            // Creates a work entry from any bean or map that toSignedJson accepts, and returns the
            // new id read from data.id. Gson keeps untyped numbers as doubles, so data holding id
            // 12 is written back as 12.0, and JSONObject.getInt reads that as 12.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.ADD_WORK_EXPERIENCE_URL, obj);
            httpClient.postJsonLoading(jsonParams, AppConstants.ADD_WORK_EXPERIENCE_URL, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message obtain = handler.obtainMessage();
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                            obtain.obj = object.getInt("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        obtain.what = MSG_WORK_CREATED;
                        if (obtain.obj != null) {
                            handler.sendMessage(obtain);
                        }
                    }
                    // The server message is toasted for every reply that parses, success included.
                    ToastUtil.show(context, result.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 编辑简历~提交简历
         */
        public void updateWorkExperience(Object obj, final Handler handler) {
            // Saves an edited work entry; code 0 sends MSG_SAVE_DONE, and the server message is
            // toasted for any parsed reply.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.UPDATE_WORK_EXPERIENCE_URL, obj);
            httpClient.postJsonLoading(jsonParams, AppConstants.UPDATE_WORK_EXPERIENCE_URL, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        handler.sendEmptyMessage(MSG_SAVE_DONE);
                    }
                    ToastUtil.show(context, result.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 删除工作经验
         */
        public void deleteWorkExperience(int id, final Handler handler) {
            // Deletes a work entry by id; code 0 sends MSG_DELETE_DONE, and the message is toasted
            // either way.
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            String jsonParams = RequestParams2.toSignedJson(AppConstants.DELETE_WORK_BY_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.DELETE_WORK_BY_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        handler.sendEmptyMessage(MSG_DELETE_DONE);
                    }
                    ToastUtil.show(context, result.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 编辑简历~获取项目经验
         */
        public void loadProject(int id, final Handler handler) {
            // Loads a project entry by id and sends a UserBean.Project under MSG_PROJECT_LOADED;
            // another code is toasted.
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            String jsonParams = RequestParams2.toSignedJson(AppConstants.GET_PROJECT_BY_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.GET_PROJECT_BY_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message obtain = handler.obtainMessage();
                        String json = new Gson().toJson(result.getData());
                        obtain.obj = JsonUtil.fromJson(json, UserBean.Project.class);
                        obtain.what = MSG_PROJECT_LOADED;
                        handler.sendMessage(obtain);
                    } else {
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 编辑简历~添加/编辑项目经验
         */
        public void createProject(HashMap<String, Object> map, final Handler handler) {
            // Adds a project from the given map and reports the new id, read from data.id as in
            // createWorkExperience.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.ADD_PROJECT_AND_RETURN_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.ADD_PROJECT_AND_RETURN_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message obtain = handler.obtainMessage();
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                            obtain.obj = object.getInt("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        obtain.what = MSG_PROJECT_CREATED;
                        // This sends 1296 even when "id" could not be read, and obj is then null.
                        // createWorkExperience skips sending in that case.
                        handler.sendMessage(obtain);
                    }
                    ToastUtil.show(context, result.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 编辑简历~编辑项目经验
         */
        public void updateProject(HashMap<String, Object> map, final Handler handler) {
            // Saves an edited project; code 0 sends MSG_PROJECT_UPDATED, and the server message is
            // toasted either way.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.UPDATE_PROJECT_URL, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.UPDATE_PROJECT_URL, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        handler.sendEmptyMessage(MSG_PROJECT_UPDATED);
                    }
                    ToastUtil.show(context, result.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 编辑简历~删除项目
         */
        public void deleteProject(int deleteId, final Handler handler) {
            // Deletes a project by id; code 0 sends MSG_PROJECT_DELETED.
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", deleteId);
            String jsonParams = RequestParams2.toSignedJson(AppConstants.DELETE_PROJECT_BY_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.DELETE_PROJECT_BY_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        handler.sendEmptyMessage(MSG_PROJECT_DELETED);
                    }
                    ToastUtil.show(context, result.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 编辑简历~获取教育经历
         */
        public void loadEducation(int id, final Handler handler) {
            // Loads an education entry by id into UserBean.Education under MSG_EDUCATION_LOADED;
            // another code is toasted.
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            String jsonParams = RequestParams2.toSignedJson(AppConstants.GET_EDUCATION_BY_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.GET_EDUCATION_BY_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message obtain = handler.obtainMessage();
                        String json = new Gson().toJson(result.getData());
                        obtain.obj = JsonUtil.fromJson(json, UserBean.Education.class);
                        obtain.what = MSG_EDUCATION_LOADED;
                        handler.sendMessage(obtain);
                    } else {
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 编辑简历~添加教育经历
         */
        public void createEducation(HashMap<String, Object> map, final Handler handler) {
            // Adds an education entry; obj carries the new id, read from data.id the same way as
            // for work and project entries, under MSG_EDUCATION_SAVED.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.ADD_EDUCATION_AND_RETURN_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.ADD_EDUCATION_AND_RETURN_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message obtain = handler.obtainMessage();
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                            obtain.obj = object.getInt("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        obtain.what = MSG_EDUCATION_SAVED;
                        handler.sendMessage(obtain);
                    }
                    ToastUtil.show(context, result.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 编辑简历~编辑教育经历
         */
        public void updateEducation(HashMap<String, Object> map, final Handler handler) {
            // Saves an edited education entry; code 0 sends MSG_EDUCATION_UPDATED.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.UPDATE_EDUCATION_BY_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.UPDATE_EDUCATION_BY_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        handler.sendEmptyMessage(MSG_EDUCATION_UPDATED);
                    }
                    ToastUtil.show(context, result.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 编辑简历~删除教育经历
         */
        public void deleteEducation(int id, final Handler handler) {
            // Deletes an education entry by id; code 0 sends MSG_EDUCATION_DELETED.
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            String jsonParams = RequestParams2.toSignedJson(AppConstants.DELETE_EDUCATION_BY_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.DELETE_EDUCATION_BY_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        handler.sendEmptyMessage(MSG_EDUCATION_DELETED);
                    }
                    ToastUtil.show(context, result.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 设置删除状态
         */
        public void setRecruitDeleted(int isDelete, final Handler handler) {
            HashMap<String, Object> map = new HashMap<>();
            // The flag is sent under the key "isdelete". The request uses postJson, unlike the
            // delete methods above.
            map.put("isdelete", isDelete);
            String jsonParams = RequestParams2.toSignedJson(AppConstants.SET_DELETE_RECRUIT, map);
            httpClient.postJson(jsonParams, AppConstants.SET_DELETE_RECRUIT, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    // Code 0 reports MSG_RECRUIT_DELETED_SET with no obj; another code only
                    // toasts; a transport failure is silent.
                    if (result.getCode() == 0) {
                        Message message = handler.obtainMessage();
                        message.what = MSG_RECRUIT_DELETED_SET;
                        handler.sendMessage(message);
                    } else {
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }

        /**
         * 获取求职状态
         */
        public void loadWorkState(final Handler handler) {
            // Reads the job-seeking state for an optional Handler. Code 0 sends MSG_WORK_STATE
            // with the integer state in obj, or with obj null when state cannot be read; another
            // code sends an empty MSG_WORK_STATE and toasts; a failure sends 404. onLoginSuccess
            // reads a null obj as an unfinished profile.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.LOAD_WORK_STATE);
            httpClient.postJson(jsonParams, AppConstants.LOAD_WORK_STATE, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.what = MSG_WORK_STATE;
                            try {
                                // A state of 2 comes back from Gson as 2.0 and getInt turns it
                                // into the Integer 2.
                                JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                                msg.obj = object.getInt("state");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            handler.sendMessage(msg);
                        }
                    } else {
                        if (handler != null)
                            handler.sendEmptyMessage(MSG_WORK_STATE);
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (handler != null)
                        handler.sendEmptyMessage(404);
                }
            });
        }

        /**
         * 加载公司信息
         */
        public void loadCompanyInfo(final Handler handler) {
            // Loads the company profile, stores it in AppSession, and sends the stored object
            // under MSG_COMPANY_INFO. Another code sends an empty MSG_COMPANY_INFO and then
            // toasts; a failure sends 404. These are the three cases onLoginSuccess's Handler
            // tells apart for roles other than 0.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.LOAD_COMPANY_INFO);
            httpClient.postJson(jsonParams, AppConstants.LOAD_COMPANY_INFO, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        CompanyInfoBean companyBean = JsonUtil.fromJson(new Gson().toJson(result.getData()), CompanyInfoBean.class);
                        // Stored before the handler is told, so a handler that reads AppSession
                        // already sees the new company.
                        AppSession.setCompanyInfo(companyBean);
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            // obj is read back from AppSession, so the handler gets whatever
                            // setCompanyInfo keeps.
                            msg.obj = AppSession.getCompanyInfo();
                            msg.what = MSG_COMPANY_INFO;
                            handler.sendMessage(msg);
                        }
                    } else {
                        if (handler != null)
                            handler.sendEmptyMessage(MSG_COMPANY_INFO);
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    if (handler != null)
                        handler.sendEmptyMessage(404);
                }
            });
        }

        /**
         * 获取checkBool标记
         */
        @Deprecated
        public void checkResume(final Handler handler) {
            // Asks whether the resume is incomplete and sends MSG_RESUME_CHECKED through the
            // handler; a reply that does not parse is ignored, and another code is toasted.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.CHECK_RESUME_URL);
            httpClient.postJsonLoading(jsonParams, AppConstants.CHECK_RESUME_URL, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result == null)
                        return;
                    if (result.getCode() == 0) {
                        Message message = handler.obtainMessage();
                        message.what = MSG_RESUME_CHECKED;
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                            // getBoolean throws before the cast below. On a missing "checkBool",
                            // AppSession.infoIncomplete keeps its old value and 1320 is sent with obj
                            // null.
                            message.obj = object.getBoolean("checkBool");
                            AppSession.infoIncomplete = (Boolean) message.obj;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    } else {
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 获取checkBool标记并回调
         */
        public void checkResumeAndNotify(final BaseBizInteface biz, boolean dialog) {
            // Same check as checkResume, reporting through onBizFinish. dialog is passed as the
            // progress flag, so loadCompleteResume can run it quietly. The message carries
            // AppSession.infoIncomplete after the update, so when checkBool is missing it holds
            // the earlier value rather than null.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.CHECK_RESUME_URL);
            httpClient.postJsonLoading(jsonParams, AppConstants.CHECK_RESUME_URL, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result == null)
                        return;
                    if (result.getCode() == 0) {
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                            AppSession.infoIncomplete = object.getBoolean("checkBool");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // biz may be null. loadCompleteResume passes null only to refresh
                        // AppSession.infoIncomplete.
                        if (biz != null) {
                            Message message = Message.obtain();
                            message.what = MSG_RESUME_CHECKED;
                            message.obj = AppSession.infoIncomplete;
                            biz.onBizFinish(message);
                        }
                    } else {
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, dialog, "");
        }


        /**
         * 获取checkBool标记
         */
        @Deprecated
        public void checkCompany(final Handler handler) {
            // Company counterpart of checkResume on CHECK_COMPANY_URL, reporting
            // MSG_COMPANY_CHECKED through the handler; another code is toasted.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.CHECK_COMPANY_URL);
            httpClient.postJsonLoading(jsonParams, AppConstants.CHECK_COMPANY_URL, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message message = handler.obtainMessage();
                        message.what = MSG_COMPANY_CHECKED;
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                            // The JSONException is swallowed silently. A missing "checkBool" still
                            // sends 1321 with obj null and leaves AppSession.infoIncomplete
                            // unchanged.
                            message.obj = object.getBoolean("checkBool");
                            AppSession.infoIncomplete = (Boolean) message.obj;
                        } catch (JSONException e) {
                        }
                        handler.sendMessage(message);
                    } else {
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "");
        }

        /**
         * 获取checkBool标记并回调
         */
        public void checkCompanyAndNotify(final BaseBizInteface biz) {
            // Company counterpart of checkResumeAndNotify, with the progress flag fixed to true.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.CHECK_COMPANY_URL);
            httpClient.postJsonLoading(jsonParams, AppConstants.CHECK_COMPANY_URL, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message message = Message.obtain();
                        message.what = MSG_COMPANY_CHECKED;
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                            // A missing "checkBool" leaves obj null and infoIncomplete unchanged, and
                            // biz is still called with 1321.
                            message.obj = object.getBoolean("checkBool");
                            AppSession.infoIncomplete = (Boolean) message.obj;
                        } catch (JSONException e) {
                        }
                        // Unlike checkResumeAndNotify, biz is not null-checked here.
                        biz.onBizFinish(message);
                    } else {
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }


        /**
         * Asks IS_CREAT_EXAM for its isCreate flag and reports the Boolean through onBizFinish.
         * what is set to the reply code, which is 0 on that path, so the listener sees what 0. A
         * missing isCreate key, another code or a failure produce no callback.
         */
        public void loadIsCreate(final BaseBizInteface biz) {
            String jsonParams = RequestParams2.toSignedJson(AppConstants.IS_CREAT_EXAM);
            httpClient.postJson(jsonParams, AppConstants.IS_CREAT_EXAM, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                            Message message = Message.obtain();
                            message.obj = object.getBoolean("isCreate");
                            message.what = result.getCode();
                            biz.onBizFinish(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });

        }

        /**
         * 获取完善度--简历
         */
        public void loadCompleteResume(final Handler handler) {
            // Loads the resume completeness for an optional Handler; a reply that does not parse
            // is ignored, and another code is toasted without the follow-up check.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.GET_COMPLETE_RESUME);
            httpClient.postJsonLoading(jsonParams, AppConstants.GET_COMPLETE_RESUME, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result == null)
                        return;
                    if (result.getCode() == 0) {
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.what = MSG_RESUME_COMPLETENESS;
                            msg.obj = JsonUtil.fromJson(new Gson().toJson(result.getData()), GetCompleteResume.class);
                            handler.sendMessage(msg);
                        }
                        // This refreshes AppSession.infoIncomplete with no callback and with false as
                        // the loading flag. It runs only on a zero code, after the completeness
                        // message is posted.
                        checkResumeAndNotify(null, false);
                    } else {
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 获取完善度--公司
         */
        public void loadCompleteCompany(final Handler handler) {
            // Loads the company completeness as GetCompleteCompany under MSG_COMPANY_COMPLETENESS;
            // another code is toasted.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.GET_COMPLETE_COMPANY);
            httpClient.postJsonLoading(jsonParams, AppConstants.GET_COMPLETE_COMPANY, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message msg = handler.obtainMessage();
                        msg.what = MSG_COMPANY_COMPLETENESS;
                        msg.obj = JsonUtil.fromJson(new Gson().toJson(result.getData()), GetCompleteCompany.class);
                        handler.sendMessage(msg);
                    } else {
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 保存公司信息
         */
        public void saveCompleteCompanyInfo(HashMap<String, Object> map, final Handler handler) {
            // Saves the company form map; code 0 sends MSG_COMPANY_INFO_SAVED with no obj, and the
            // server message is toasted for any parsed reply.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.SAVE_COMPANY_INFO_URL, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.SAVE_COMPANY_INFO_URL, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message obtain = handler.obtainMessage();
                        obtain.what = MSG_COMPANY_INFO_SAVED;
                        handler.sendMessage(obtain);
                    }
                    ToastUtil.show(context, result.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 保存 HR 信息
         */
        public void saveCompleteCompanyUserInfo(HashMap<String, Object> map, final Handler handler) {
            // Saves the HR form map; code 0 sends MSG_HR_INFO_SAVED, and the server message is
            // toasted for any parsed reply.
            String jsonParams = RequestParams2.toSignedJson(AppConstants.SAVE_HR_INFO_URL, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.SAVE_HR_INFO_URL, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message obtain = handler.obtainMessage();
                        obtain.what = MSG_HR_INFO_SAVED;
                        handler.sendMessage(obtain);
                    }
                    ToastUtil.show(context, result.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 提交反馈信息
         *
         * @param content 反馈内容
         */
        public void submitFeedback(String content, final Handler handler) {
            // Sends feedback text under the key content; code 0 sends MSG_FEEDBACK_SENT, and the
            // message is toasted either way.
            HashMap<String, Object> params = new HashMap<>();
            params.put("content", content);
            String url = AppConstants.URL_FEEDBACK;
            String json = RequestParams2.toSignedJson(url, params);

            httpClient.postJsonLoading(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity resultEntity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (resultEntity.getCode() == 0) {
                        Message obtain = handler.obtainMessage();
                        obtain.what = MSG_FEEDBACK_SENT;
                        handler.sendMessage(obtain);
                    }
                    ToastUtil.show(context, resultEntity.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "");
        }

        /**
         * 星级
         *
         * @param starText 星级文字描述
         */
        public void submitStarText(String starText,final Handler handler) {
            // Sends the star rating text under starText; code 0 sends MSG_STAR_TEXT_SAVED, and the
            // message is toasted either way.
            HashMap<String, Object> params = new HashMap<>();
            params.put("starText", starText);
            String url = AppConstants.URL_STAR_TEXT;
            String json = RequestParams2.toSignedJson(url, params);
            httpClient.postJsonLoading(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity resultEntity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (resultEntity.getCode() == 0) {
                        Message obtain = handler.obtainMessage();
                        obtain.what = MSG_STAR_TEXT_SAVED;
                        handler.sendMessage(obtain);
                    }
                    ToastUtil.show(context, resultEntity.getMessage());            
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

    }

    /**
     * 统计上报
     */
    class StatisticsBiz {
        /**
         * No Context is kept, so these reports never toast; replies are not read, except in
         * uploadStatistics.
         */
        private HttpRequester httpClient;

        public StatisticsBiz(Context mContext) {
            httpClient = new HttpRequester(mContext);
        }

        /**
         * 资讯上报
         *
         * @param articleId 文章id
         * @param type      类型
         */
        public void reportArticle(int articleId, int type) {
            // Fire-and-forget report: the article id and type go out as articleId and code, and no
            // callback is passed.
            String url = AppConstants.URL_ARTICLE_REPORT;
            HashMap<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            params.put("code", type);
            String json = RequestParams2.toSignedJson(url, params);
            httpClient.postJson(json, url, null);
        }

        /**
         * 上传统计数据
         *
         * @param dbManager 数据库工具类
         */
        public void uploadStatistics(final DbManager dbManager) {
            // The static findAllOrdered call is only an emptiness check. The upload text is
            // rebuilt per type 1 to 5 through the instance dbManager, each record adding
            // type,begin,end; so a type 1 record from 100 to 160 and a type 3 record from 200 to
            // 230 give 1,100,160;3,200,230;. Records of other types are not appended.
            List<StatisticsBottom> bottoms = DbManager.findAllOrdered(StatisticsBottom.class);
            if (EmptyChecker.isNotEmpty(bottoms)) {
                StringBuilder sb = new StringBuilder();
                for (int i = 1; i <= 5; i++) {
                    // The list from the first query is replaced by the per-type result on each
                    // pass, so the text is grouped by type in ascending order.
                    bottoms = dbManager.findStatisticsByType(i);
                    for (StatisticsBottom b : bottoms) {
                        sb.append(b.getType())
                                .append(",")
                                .append(b.getBegTime())
                                .append(",")
                                .append(b.getEndTime())
                                .append(";");
                    }
                }
                String url = AppConstants.URL_STATISTICS_BOTTOM;
                HashMap<String, Object> params = new HashMap<>();
                params.put("opt", sb.toString());
                String json = RequestParams2.toSignedJson(url, params);
                httpClient.postJson(json, url, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Any success callback drops the whole StatisticsBottom table without
                        // reading the reply; after a transport failure the rows stay for the next
                        // call.
                        DbManager.dropTable(StatisticsBottom.class);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
            }
        }

        /**
         * 通知开启关闭
         *
         * @param mobile   手机号（未登录时使用）
         * @param opt      操作
         * @param stopFrom stop
         * @param stopTo   stopTo
         */
        public void setStopSettings(String mobile, int opt, int stopFrom, int stopTo) {
            // Sends a notification switch: opt goes under code and the quiet period under stop and
            // stopTo.
            String url = AppConstants.URL_SELECT_ROLE_STAT;
            HashMap<String, Object> params = new HashMap<>();
            CommonUserInfoResult userInfo = AppSession.getUserInfo();
            // A logged-in user with a nonzero id is identified by "userid". Otherwise the mobile
            // argument is sent as "mobile", and the two keys never appear together.
            if (userInfo != null && userInfo.getId() != 0) {
                params.put("userid", userInfo.getId());
            } else {
                params.put("mobile", mobile);
            }
            params.put("code", opt);
            params.put("stop", stopFrom);
            params.put("stopTo", stopTo);

            // Built with toJson rather than toSignedJson, and sent with no callback.
            String json = RequestParams2.toJson(params);
            httpClient.postJson(json, url, null);
        }

        /**
         * 视频课程进度上传
         *
         * @param videoId  视频id
         * @param costTime 已完成观看的时间
         */
        public void uploadVideoProgress(int videoId, long costTime) {
            // Reports watch progress: videoId and the watched time, a long, under time. No
            // callback is passed.
            String url = AppConstants.URL_VIDEO_PROGRESS;
            HashMap<String, Object> params = new HashMap<>();
            params.put("videoId", videoId);
            params.put("time", costTime);
            String json = RequestParams2.toSignedJson(url, params);
            httpClient.postJson(json, url, null);
        }
    }

    /**
     * 帐号相关
     */
    class AccountBiz {
        /**
         * One HttpRequester for every call of this instance.
         */
        private HttpRequester httpClient;
        /**
         * Used for toasts.
         */
        private Context context;

        public AccountBiz(Context ctx) {
            this.context = ctx;
            this.httpClient = new HttpRequester(context);
        }

        /**
         * 职位搜索
         *
         * @param mCity    城市id
         * @param keyWork  关键词
         * @param page     页号
         * @param mHandler mHandler
         */
        public void searchJobs(int mCity, String keyWork, int page, final Handler mHandler) {
            // Searches jobs by city id, keyword and page number. Code 0 with a handler sends the
            // SearchJobPage_V2 list under SEARCH_JOB_WHAT; another code toasts; a failure is
            // silent.
            String url = AppConstants.URL_SEARCH_JOB;
            HashMap<String, Object> params = new HashMap<>();
            params.put("cityId", mCity);
            params.put("key", keyWork);
            params.put("toPage", page);			
			String json = RequestParams2.toSignedJson(url, params);			
            httpClient.postJsonLoading(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result != null) {
                        if (result.getCode() == 0) {
                            if (mHandler != null) {
                                Message msg = Message.obtain();
                                msg.what = SEARCH_JOB_WHAT;
                                String json = new Gson().toJson(result.getData());
                                List<SearchJobPage_V2> page = JsonUtil.parseList(json, SearchJobPage_V2.class);
                                msg.obj = page;
                                mHandler.sendMessage(msg);
                            }
                        } else {
                            ToastUtil.show(context, result.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 按公司名屏蔽，返回 id
         *
         * @param companyName 公司名称
         * @param handler     handler
         */
        public void addHideCompany(String companyName, final Handler handler) {
            // Hides one company from the resume by name and reports the new record id, read from
            // data.id, under COMPANY_ID_WHAT; another code toasts.
            HashMap<String, Object> params = new HashMap<>();
            params.put("companyName", companyName);
            String json = RequestParams2.toSignedJson(AppConstants.URL_ADD_HIDE_COMPANY, params);
            String url = AppConstants.URL_ADD_HIDE_COMPANY;
            httpClient.postJsonLoading(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result != null) {
                        if (result.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = COMPANY_ID_WHAT;
                                try {
                                    JSONObject jsonObj = new JSONObject(new Gson().toJson(result.getData()));
                                    msg.obj = jsonObj.getInt("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                handler.sendMessage(msg);
                            }
                        } else {
                            ToastUtil.show(context, result.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 取消屏蔽公司
         *
         * @param id      id
         * @param handler handler
         */
        public void deleteHideCompany(int id, final Handler handler) {
            // Removes a hidden company by id; code 0 sends an empty DELETE_WHAT, another code
            // toasts.
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            String json = RequestParams2.toSignedJson(AppConstants.URL_DELETE_HIDE_COMPANY, params);
            String url = AppConstants.URL_DELETE_HIDE_COMPANY;
            httpClient.postJsonLoading(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result != null) {
                        if (result.getCode() == 0) {
                            if (handler != null) {
                                handler.sendEmptyMessage(DELETE_WHAT);
                            }
                        } else {
                            ToastUtil.show(context, result.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 获取简历隐藏公司
         *
         * @param handler handler
         */
        public void getHideCompanys(final Handler handler) {
            // Loads the hidden-company list as GetHideCompanys_V2 items under HIDE_COMPANYS_WHAT.
            String json = RequestParams2.toSignedJson(AppConstants.URL_HIDE_COMPANYS);
            String url = AppConstants.URL_HIDE_COMPANYS;
            httpClient.postJsonLoading(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result != null) {
                        if (result.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = HIDE_COMPANYS_WHAT;
                                String json = new Gson().toJson(result.getData());
                                List<GetHideCompanys_V2> getHideCompanys = JsonUtil.parseList(json, GetHideCompanys_V2.class);
                                msg.obj = getHideCompanys;
                                handler.sendMessage(msg);
                            }
                        } else {
                            ToastUtil.show(context, result.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 修改手机号
         *
         * @param newMobile 新的手机号
         * @param code      验证码
         * @param handler   handler
         */
        public void changeMobile(String newMobile, int code, final Handler handler) {
            // Changes the mobile number with the new number and a numeric code. Code 0 sends
            // CHANGE_MOBILE_WHAT, and the server message is toasted for any parsed reply.
            HashMap<String, Object> params = new HashMap<>();
            params.put("newMobile", newMobile);
            params.put("code", code);
            String json = RequestParams2.toSignedJson(AppConstants.URL_CHANGE_MOBILE, params);
            String url = AppConstants.URL_CHANGE_MOBILE;
            httpClient.postJsonLoading(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result != null) {
                        if (result.getCode() == 0) {
                            if (handler != null) {
                                handler.sendEmptyMessage(CHANGE_MOBILE_WHAT);
                            }
                        }
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 修改密码
         *
         * @param code    验证码
         * @param newPwd  新的密码
         * @param handler handler
         */
        public void changePassword(String code, String newPwd, final Handler handler) {
            // Changes the login password. The code is a String here, unlike the int code of
            // changeMobile, and the new password passes through StringUtil.encodePassword before
            // signing. Code 0 sends CHANGE_PASSWORD_WHAT; another code only toasts.
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", code);
            params.put("newPwd", StringUtil.encodePassword(newPwd));
            String json = RequestParams2.toSignedJson(AppConstants.URL_CHANGE_PASSWORD, params);
            String url = AppConstants.URL_CHANGE_PASSWORD;
            httpClient.postJsonLoading(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result != null) {
                        if (result.getCode() == 0) {
                            if (handler != null) {
                                handler.sendEmptyMessage(CHANGE_PASSWORD_WHAT);
                            }
                        } else {
                            ToastUtil.show(context, result.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 发送验证码
         *
         * @param mobile  手机号
         * @param tvCode  发送验证码的控件
         * @param handler handler
         */
        public void sendVerifyCode(final String mobile, final TextView tvCode, final Handler handler) {
            // Requests an SMS code. The button is disabled and a toast announces the send before
            // the request. On code 0 the button stays disabled and SEND_CODE_WHAT goes to the
            // handler; a nonzero code or a transport failure re-enables it. The body comes from
            // buildSmsParams instead of a parameter map.
            tvCode.setEnabled(false);
            ToastUtil.show(context, "发送验证码...");
            String json = RequestParams2.buildSmsParams(mobile);
            httpClient.postJsonLoading(json, AppConstants.URL_SEND_CODE, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result != null) {
                        if (result.getCode() == 0) {
                            if (handler != null) {
                                handler.sendEmptyMessage(SEND_CODE_WHAT);
                            }
                        } else {
                            // Resetting the text and enabling the view lets the user ask again
                            // after a refusal.
                            tvCode.setText("重新获取");
                            tvCode.setEnabled(true);
                        }
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.show(context, "发送验证码失败,请重试!");
                    tvCode.setText("重新获取");
                    tvCode.setEnabled(true);
                }
            }, true, "");
        }

        /**
         * 获取设置开关
         *
         */
        public void loadSettings() {
            // Loads the settings switches and saves them with DbManager.saveOrUpdate; no caller is
            // notified.
            String url = AppConstants.URL_SETTINGS;
            String json = RequestParams2.toSignedJson(url);
            httpClient.postJson(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result != null) {
                        if (result.getCode() == 0) {
                            String json = new Gson().toJson(result.getData());
                            SettingsDataBean setting = JsonUtil.fromJson(json, SettingsDataBean.class);
                            DbManager.saveOrUpdate(setting);
                        } else {
                            ToastUtil.show(context, result.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }

        /**
         * 保存设置
         *
         * @param type  类型
         * @param value 值
         */
        public void updateSetting(int type, int value) {
            // Saves one setting as type and value; both callbacks are empty, so the reply is not
            // checked.
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", type);
            params.put("value", value);
            String url = AppConstants.URL_UPDATE_SETTING;
            String json = RequestParams2.toSignedJson(url, params);
            httpClient.postJsonLoading(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * COMPANY_ID_WHAT to SEND_CODE_WHAT run from 0x602 to 0x607 (1538 to 1543), and
         * SEARCH_JOB_WHAT is 0x608 (1544).
         */
        public static final int SEARCH_JOB_WHAT = 0x608;
        public static final int COMPANY_ID_WHAT = 0x602;
        public static final int DELETE_WHAT = 0x603;
        public static final int HIDE_COMPANYS_WHAT = 0x604;
        public static final int CHANGE_MOBILE_WHAT = 0x605;
        public static final int CHANGE_PASSWORD_WHAT = 0x606;
        public static final int SEND_CODE_WHAT = 0x607;
    }

    /**
     * 场景数据和场景表单
     */
    class SceneFormBiz {
        /**
         * One HttpRequester for both GET calls.
         */
        private HttpRequester httpClient;
        /**
         * Used for the toast in loadSceneForm.
         */
        private Context context;
        /**
         * Optional receiver; notifyFinish skips it when null.
         */
        private BaseBizInteface listener;

        public SceneFormBiz(Context context, BaseBizInteface listener) {
            this.context = context;
            this.listener = listener;
            httpClient = new HttpRequester(context);
        }

        /**
         * Drops the message when no listener was given.
         */
        private void notifyFinish(Message msg) {
            if (listener != null) {
                listener.onBizFinish(msg);
            }
        }

        /**
         * 场景数据
         *
         * @param dm      路径前缀
         * @param sceneid 场景ID
         * @param time    时间
         */
        public void loadSceneData(String dm, String sceneid, String time) {
            // Builds a GET URL on the scene host: dm is a path segment, and sceneid and time are
            // appended to the query as given. This service answers with its own shape, a code of
            // 200 and an obj object, not ResultEntity.
            String url = "https://apih5.example/" + dm + "/user/scenedata/day.json?" + "sceneid=" + sceneid + "&time=" + time;
            httpClient.get(url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        JSONObject json = new JSONObject(responseInfo.result);
                        // Only code 200 with a non-null obj reaches the listener, as a JSONObject
                        // under what 2001; any other reply, or a parse error, produces nothing.
                        if (json.getInt("code") == 200 && !json.isNull("obj")) {
                            JSONObject obj = json.getJSONObject("obj");
                            Message msg = new Message();
                            msg.obj = obj;
                            msg.what = 2001;
                            notifyFinish(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, false);
        }

        /**
         * 场景表单
         *
         * @param dm      路径前缀
         * @param sceneid 场景ID
         */
        public void loadSceneForm(String dm, String sceneid) {
            // Loads the form items of a scene with the same URL scheme. Code 200 with a project
            // array sends it as a JSONArray under what 2001, the value loadSceneData uses too, so
            // a shared listener tells them apart by obj type; a null project is toasted.
            String url = "https://apih5.example/" + dm + "/user/sceneform.json?" + "sceneid=" + sceneid;
            httpClient.get(url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        JSONObject json = new JSONObject(responseInfo.result);
                        if (json.getInt("code") == 200) {
                            if (!json.isNull("project")) {
                                JSONArray projects = json.getJSONArray("project");
                                Message msg = new Message();
                                msg.what = 2001;
                                msg.obj = projects;
                                notifyFinish(msg);
                            } else {
                                ToastUtil.show(context, "暂无表单项目记录");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, false);
        }
    }

    /**
     * 场景链接
     */
    class SceneUrlBiz {
        public static final int SCENE_FLAG = 0x8901;
        /**
         * Sent by fetchSceneData with a SceneData in obj.
         */
        public static final int SCENE_DATA_WHAT = 0x8902;
        private HttpRequester httpClient;
        private Context context;

        public SceneUrlBiz(Context ctx) {
            this.context = ctx;
            this.httpClient = new HttpRequester(context);
        }

        /**
         * 加入场景
         *
         * @param senceUrl 场景链接
         */
        public void addSceneUrl(String senceUrl) {
            // Joins a scene by its link, sent under the key senceUrl as spelled; the reply is only
            // toasted.
            String url = AppConstants.URL_ADD_SCENE;
            HashMap<String, Object> params = new HashMap<>();
            params.put("senceUrl", senceUrl);
            String json = RequestParams2.toSignedJson(url, params);
            httpClient.postJsonLoading(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    ToastUtil.show(context, result.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 退出场景
         *
         * @param senceUrl 场景链接
         */
        public void removeSceneUrl(String senceUrl) {
            // Leaves a scene by its link under the same key; the reply is only toasted.
            String url = AppConstants.URL_REMOVE_SCENE;
            HashMap<String, Object> params = new HashMap<>();
            params.put("senceUrl", senceUrl);			
            String json = RequestParams2.toSignedJson(url, params);
            httpClient.postJsonLoading(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    ToastUtil.show(context, result.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 解析场景链接
         */
        public void fetchSceneData(final Handler handler, String contentData) {
            // Asks the server to resolve a scanned scene link. The body is a JSON object with one
            // url field built by hand, not signed JSON. Code 0 with a handler sends a SceneData
            // under SCENE_DATA_WHAT; other codes and failures are silent.
            String url = AppConstants.URL_SCENE_DATA;
            JSONObject object = new JSONObject();
            try {
                object.put("url", contentData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            httpClient.postJson(object.toString(), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result != null) {
                        if (result.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = SCENE_DATA_WHAT;
                                String json = new Gson().toJson(result.getData());
                                SceneData sceneData = JsonUtil.fromJson(json, SceneData.class);
                                msg.obj = sceneData;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }
    }

    /**
     * 消息相关
     */
    class MessageBiz {
        /**
         * 0x600 is 1536; sent by loadSysMessages.
         */
        public static final int SYS_MESSAGE_WHAT = 0x600;
        private HttpRequester httpClient;
        private Context context;

        public MessageBiz(Context ctx) {
            this.context = ctx;
            this.httpClient = new HttpRequester(context);
        }

        /**
         * 系统消息
         *
         * @param toPage 页号
         */
        public void loadSysMessages(int toPage, final BaseBizInteface listener) {
            // Loads one page of system messages; code 0 gives the listener a SysMessageResult_V2
            // list under SYS_MESSAGE_WHAT, and another code toasts.
            HashMap<String, Object> params = new HashMap<>();
            params.put("toPage", toPage);
            String json = RequestParams2.toSignedJson(AppConstants.URL_SYS_MESSAGES, params);
            String url = AppConstants.URL_SYS_MESSAGES;
            httpClient.postJson(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result != null) {
                        if (result.getCode() == 0) {
                            Message msg = Message.obtain();
                            msg.what = SYS_MESSAGE_WHAT;
                            msg.obj = JsonUtil.parseList(new Gson().toJson(result.getData()), SysMessageResult_V2.class);
                            listener.onBizFinish(msg);
                        } else {
                            ToastUtil.show(context, result.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }

        /**
         * Loads a page of chat history between two user ids. The reply is read straight into
         * BaseResult<List<ChatMessageBean>> through a TypeToken, without the Gson round trip used
         * elsewhere. The listener gets what 0 with the list in obj and the total in arg1 on
         * success, what 0 with obj null and arg1 0 when parsing fails, and what 404 on a transport
         * failure; a nonzero code only toasts.
         */
        public void loadChatMessages(String fromId, String toId, int toPage, final BaseBizInteface listener, int pageSize) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("myUserId", fromId);
            params.put("toUserId", toId);
            params.put("toPage", toPage);			
			String url = AppConstants.URL_CHAT_MESSAGES;
            String json = RequestParams2.toSignedJson(url, params);
            httpClient.postJson(json, url, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResult<List<ChatMessageBean>> result = JsonUtil.fromJsonType(
                            responseInfo.result,
                            new TypeToken<BaseResult<List<ChatMessageBean>>>() {
                            }
                    );
                    if (result == null) {
                        Message msg = Message.obtain();
                        msg.obj = null;
                        msg.arg1 = 0;
                        listener.onBizFinish(msg);
                        Logger2.debug("getMessages", "数据解析失败");
                    } else {
                        if (result.getCode() == 0) {
                            Message msg = Message.obtain();
                            msg.obj = result.getData();
                            msg.arg1 = result.getTotalCount();
                            listener.onBizFinish(msg);
                        } else {
                            ToastUtil.show(context, result.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    Message msg = Message.obtain();
                    msg.what = 404;
                    listener.onBizFinish(msg);
                }
            });
        }

        /**
         * Deletes one message by id; only a nonzero code is reported, as a toast.
         */
        public void deleteMessage(String deleteId) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("messageId", deleteId);
            String url = AppConstants.URL_DELETE_MESSAGE;
            String json = RequestParams2.toSignedJson(url, params);
            httpClient.postJson(json, url, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResult result = JsonUtil.fromJson(responseInfo.result, BaseResult.class);
                    if (result.getCode() != 0) {
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            });
        }

        /**
         * Sends a chat message built from the ChatMessageParam bean. On code 0 a given listener
         * receives the reply's totalCount in obj, with what left at 0.
         */
        public void submitMessage(ChatMessageParam param, final BaseBizInteface listener) {
            String url = AppConstants.URL_SUBMIT_MESSAGE;
            String json = RequestParams2.toSignedJson(url, param);
            httpClient.postJson(json, url, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResult result = JsonUtil.fromJson(responseInfo.result, BaseResult.class);
                    if (result != null) {
                        if (result.getCode() == 0) {
                            if (listener != null) {
                                Message msg = Message.obtain();
                                msg.obj = result.getTotalCount();
                                listener.onBizFinish(msg);
                            }
                        } else {
                            ToastUtil.show(context, result.getMessage());
                        }

                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }
    }
    /**
     * description 求职招聘相关数据
     */
    class WorkBiz {

        /**
         * Used for toasts.
         */
        private Context context;

        /**
         * One HttpRequester for every call of this instance.
         */
        private HttpRequester client;

        /**
         * Set only by the three-argument constructor; with the one-argument constructor
         * notifyFinish has no receiver, and results of the listener-based methods are dropped.
         */
        private BaseBizInteface listener;

        public WorkBiz(Context context) {

            this.context = context;
            this.client = new HttpRequester(context);

        }

        /**
         * Chains to the one-argument constructor, then stores the listener.
         */
        public WorkBiz(Context context, BaseBizInteface listener, Object relic) {

            this(context);
            this.listener = listener;

        }

        /**
         * 通知业务完成接口
         *
         * @param message
         */
        private void notifyFinish(Message message) {

            if (listener != null)
                listener.onBizFinish(message);

        }

        /**
         * 发送过滤设置请求
         */
        public void postWorkFilter(int workClass, int companyBuss, int workCity, int workPayStart, int workPayEnd, final int what) {

            // Saves a job-seeking filter. The caller chooses the what code, which the listener
            // receives with no obj on code 0; the server message is toasted for any parsed reply.
            String url = AppConstants.POST_WORK_FILTER_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("workClass", workClass);
            map.put("companyBuss", companyBuss);
            map.put("workCity", workCity);
            map.put("workPayStart", workPayStart);
            map.put("workPayEnd", workPayEnd);

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        if (entity.getCode() == 0) {

                            Message message = Message.obtain();
                            message.what = what;
                            notifyFinish(message);
                        }

                        ToastUtil.show(context, entity.getMessage());

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }

            }, true, "");


        }

        /**
         * 删除求职意向
         *
         * @param filterId
         * @param what
         */
        public void deleteJobFilter(int filterId, final int what) {

            // Deletes a filter by id, reporting with the caller's what code on success; the
            // message is toasted either way.
            String url = AppConstants.DELETE_JOB_FILTER_URL;

            HashMap<String, Object> params = new HashMap<>();
            params.put("filterId", filterId);

            String parameter = RequestParams2.toSignedJson(url, params);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        if (entity.getCode() == 0) {

                            Message msg = Message.obtain();
                            msg.what = what;

                            notifyFinish(msg);

                        }

                        ToastUtil.show(context, entity.getMessage());

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");

        }

        /**
         * 获取所有的求职帖
         */
        public void fetchJobPage(GetAllJobPage getAllJobPage, final int what) {

            // Loads a page of job posts into GetAllJobPageBean_V2 items under the caller's what
            // code. signParams returns a map, so keys can be removed from it before it is turned
            // into JSON.
            String url = AppConstants.ALL_JOB_PAGE_URL;

            final Map<String, Object> mapParam = RequestParams2.signParams(url, getAllJobPage);

            //移除多余的参数项
            mapParam.remove("CREATOR");

            String parameter = RequestParams2.toJson(mapParam);

            client.postJson(parameter, url, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    // The Message is obtained before the code check, so on a nonzero code the
                    // listener still receives it, with what 0 and obj null, after the toast.
                    Message message = Message.obtain();

                    if (entity != null) {

                        if (entity.getCode() == 0) {

                            String json = new Gson().toJson(entity.getData());
                            message.obj = JsonUtil.fromJsonList(json, GetAllJobPageBean_V2.class);
                            message.what = what;

                        } else {
                            ToastUtil.show(context, entity.getMessage());
                        }

                        notifyFinish(message);

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });

        }

        /**
         * 同意发送简历（发到对方邮箱）
         *
         * @param fromUserId 请求方的用户ID
         * @param toUserId   接请求方的用户ID
         */
        public void sendResumeEmail(int fromUserId, int toUserId, final BaseBizInteface listener) {

            // Agrees to e-mail a resume from one user to another. The listener parameter hides the
            // field; on code 0 it is called with null rather than a Message.
            String url = AppConstants.SEND_RESUME_EMAIL_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("fromId", fromUserId);
            map.put("toId", toUserId);

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJson(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        if (entity.getCode() == 0) {

                            listener.onBizFinish(null);

                        } else {

                            ToastUtil.show(context, entity.getMessage());

                        }

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });

        }

        /**
         * 修改求职帖
         *
         * @param jobBean
         * @param what
         */
        public void updateJob(JobBean jobBean, final int what) {

            // Updates a filter from a JobBean; the bean's ids map to the keys postWorkFilter uses,
            // for example getCityId becomes workCity and getBusinessId becomes companyBuss.
            String url = AppConstants.UPDATE_JOB_FILTER_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("id", jobBean.getId());
            map.put("workClass", jobBean.getWorkClassId());
            map.put("companyBuss", jobBean.getBusinessId());
            map.put("workCity", jobBean.getCityId());
            map.put("workPayStart", jobBean.getWorkPayStart());
            map.put("workPayEnd", jobBean.getWorkPayEnd());

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        if (entity.getCode() == 0) {

                            Message message = Message.obtain();
                            message.what = what;
                            notifyFinish(message);

                        }

                        ToastUtil.show(context, entity.getMessage());

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");

        }

        /**
         * 按当前用户角色回复状态给对方用户
         *
         * @param toUserId 对方用户ID
         * @param objId    对象ID
         */
        public void replyChatting(int toUserId, int objId) {

            // Replies to a chat request in the current user's role, read from AppSession. Only a
            // nonzero code is reported, as a toast.
            String url = AppConstants.REPLY_CHATTING_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("otherUserId", toUserId);
            map.put("objId", objId);
            map.put("replyRole", AppSession.getUserInfo().getRole());

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJson(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        if (entity.getCode() != 0) {

                            ToastUtil.show(context, entity.getMessage());

                        }

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });

        }

    }

    /**
     * description 讲师与演讲相关业务
     */
    class LecturerBiz {

        /**
         * Sent by subscribeLecturer with the subscription id in obj.
         */
        public static final int SUBSCRIPTION_ID_MSG = 1568;

        /**
         * Sent by unsubscribeLecturer on code 0.
         */
        public static final int UNSUBSCRIBE_LECTURER_MSG = 1569;

        /**
         * Package-private; sent by submitLecturer on code 0.
         */
        static final int SUBMIT_LECTURER_MSG = 1553;

        /**
         * Package-private; sent by updateLecturer on code 0.
         */
        static final int UPDATE_LECTURER_MSG = 1554;

        /**
         * Sent by fetchVideoTeach with a ListVidoTeachBean list.
         */
        public static final int VIDEO_TEACH_MSG = 2308;

        /**
         * Sent by fetchLecturerCourse with a LecturerCourseBean.
         */
        public static final int LECTURER_COURSE_MSG = 2311;

        /**
         * Sent by fetchFollowAuthPage; HOT_AUTH_PAGE_MSG is its counterpart for fetchHotAuthPage.
         */
        public static final int FOLLOW_AUTH_PAGE_MSG = 2313;

        public static final int HOT_AUTH_PAGE_MSG = 2320;

        private Context context;

        private HttpRequester client;

        public LecturerBiz(Context context) {

            this.context = context;
            this.client = new HttpRequester(context);

        }

        /**
         * 提交讲师信息
         *
         * @param author
         * @param handler
         */
        public void submitLecturer(Author author, final Handler handler) {

            // Submits the lecturer form. Fields are read with the Author v-getters and sent as
            // face, name, descs and idCard. Code 0 sends SUBMIT_LECTURER_MSG to a non-null
            // handler; the server message is toasted either way.
            String url = AppConstants.SUBMIT_LECTURER_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("face", author.getVface());
            map.put("name", author.getVname());
            map.put("descs", author.getVdescs());
            map.put("idCard", author.getIdCard());

            String parameter = RequestParams2.toSignedJson(url, map);

            // This local HttpRequester hides the field client for this call only.
            HttpRequester client = new HttpRequester(context);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        if (entity.getCode() == 0 && handler != null) {
                            handler.sendEmptyMessage(SUBMIT_LECTURER_MSG);
                        }

                        ToastUtil.show(context, entity.getMessage());

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "正在提交讲师信息...");

        }

        /**
         * 更新讲师信息
         *
         * @param author
         * @param update
         * @param handler
         */
        public void updateLecturer(Author author, boolean update, final Handler handler) {

            // Updates the lecturer form; when update is true the idCard key is left out, so only
            // face, name and descs are sent.
            String url = AppConstants.UPDATE_LECTURER_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("face", author.getVface());
            map.put("name", author.getVname());
            map.put("descs", author.getVdescs());

            if (!update) {
                map.put("idCard", author.getIdCard());
            }

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        if (entity.getCode() == 0 && handler != null) {
                            handler.sendEmptyMessage(UPDATE_LECTURER_MSG);
                        }

                        ToastUtil.show(context, entity.getMessage());

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "正在修改讲师信息...");

        }

        /**
         * 订阅讲师，返回订阅ID
         *
         * @param authId
         * @param handler
         */
        public void subscribeLecturer(int authId, final Handler handler) {

            // Subscribes to a lecturer and returns the subscription id from data.id. If that id
            // cannot be read, a fixed toast appears and the message still goes out with obj null,
            // followed by the server message.
            String url = AppConstants.SUBSCRIBE_LECTURER_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("authId", authId);

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        if (entity.getCode() == 0 && handler != null) {

                            Message message = Message.obtain();
                            message.what = SUBSCRIPTION_ID_MSG;

                            try {
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(entity.getData()));
                                message.obj = jsonObject.getInt("id");
                            } catch (JSONException e1) {
                                ToastUtil.show(context, "获取订阅ID失败");
                            }

                            handler.sendMessage(message);

                        }

                        ToastUtil.show(context, entity.getMessage());

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");

        }

        /**
         * 取消订阅讲师
         *
         * @param subscriberId
         * @param handler
         */
        public void unsubscribeLecturer(int subscriberId, final Handler handler) {

            // Cancels a subscription, sending the subscription id under id.
            String url = AppConstants.UNSUBSCRIBE_LECTURER_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("id", subscriberId);

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        if (entity.getCode() == 0 && handler != null) {
                            // The caller learns of success only through UNSUBSCRIBE_LECTURER_MSG.
                            // Error codes are reported by the toast alone.
                            handler.sendEmptyMessage(UNSUBSCRIBE_LECTURER_MSG);
                        }
                        ToastUtil.show(context, entity.getMessage());
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");

        }

        /**
         * 获取讲师的课程列表
         *
         * @param authId
         * @param handler
         */
        public void fetchLecturerCourse(int authId, final Handler handler) {

            // Loads a lecturer's courses as one LecturerCourseBean under LECTURER_COURSE_MSG;
            // another code toasts.
            String url = AppConstants.LECTURER_COURSE_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("authId", authId);

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        if (entity.getCode() == 0) {

                            if (handler != null) {

                                Message message = Message.obtain();
                                message.what = LECTURER_COURSE_MSG;

                                String json = new Gson().toJson(entity.getData());
                                message.obj = JsonUtil.fromJson(json, LecturerCourseBean.class);

                                handler.sendMessage(message);

                            }

                        } else {
                            ToastUtil.show(context, entity.getMessage());
                        }

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");

        }

        /**
         * 获取短视讲谈数据
         *
         * @param handler
         * @param orderType
         */
        public void fetchVideoTeach(final Handler handler, int orderType) {

            // Loads short talk videos in the given order. Only code 0 with a handler produces a
            // message; other replies and failures are silent, and plain postJson passes no
            // progress flag.
            String url = AppConstants.VIDEO_TEACH_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("order", orderType);

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJson(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null && entity.getCode() == 0 && handler != null) {

                        Message message = Message.obtain();
                        message.what = VIDEO_TEACH_MSG;

                        String json = new Gson().toJson(entity.getData());
                        message.obj = JsonUtil.fromJsonList(json, ListVidoTeachBean.class);

                        handler.sendMessage(message);

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }

            });

        }

        /**
         * 获取订阅的讲师
         *
         * @param handler
         * @param toPage
         */
        public void fetchFollowAuthPage(final Handler handler, int toPage) {

            // Loads a page of followed lecturers as FollowAuthPage items; other replies and
            // failures are silent.
            String url = AppConstants.FOLLOW_TEACH_PAGE_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("toPage", toPage);

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null && entity.getCode() == 0 && handler != null) {

                        String json = new Gson().toJson(entity.getData());
                        List<FollowAuthPage> pageList = JsonUtil.fromJsonList(json, FollowAuthPage.class);

                        Message message = Message.obtain();
                        message.what = FOLLOW_AUTH_PAGE_MSG;
                        message.obj = pageList;

                        handler.sendMessage(message);

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }

            }, true, "");

        }

        /**
         * 获取热门的讲师
         *
         * @param handler
         * @param toPage
         */
        public void fetchHotAuthPage(final Handler handler, int toPage) {

            // Loads a page of popular lecturers as HotAuthPage items under HOT_AUTH_PAGE_MSG;
            // other replies are silent.
            String url = AppConstants.HOT_TEACH_PAGE_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("toPage", toPage);

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null && entity.getCode() == 0 && handler != null) {

                        String json = new Gson().toJson(entity.getData());
                        List<HotAuthPage> hotAuthPageList = JsonUtil.fromJsonList(json, HotAuthPage.class);

                        Message message = Message.obtain();
                        message.what = HOT_AUTH_PAGE_MSG;
                        message.obj = hotAuthPageList;

                        handler.sendMessage(message);

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }

            }, true, "");

        }

    }

    /**
     * description 所有公用的数据信息
     */
    class DataBiz {

        /**
         * COMPANY_BUSS_TYPE, SKILL_TAG_TYPE and COMPANY_TAG_TYPE are package-private, the other
         * three public; uploadImage sends the literal 0 instead of a constant.
         */
        static final int COMPANY_BUSS_TYPE = 17;

        static final int SKILL_TAG_TYPE = 24;

        static final int COMPANY_TAG_TYPE = 20;

        public static final int COMPLAIN_TYPE = 22;

        public static final int VIDEO_UPLOADED_MSG = 23;

        public static final int BANNER_MSG = 24;

        /**
         * Used for toasts and to build the uploader.
         */
        private Context context;

        private HttpRequester client;

        public DataBiz(Context context) {

            this.context = context;

            this.client = new HttpRequester(context);

        }

        /**
         * 获取公司的行业数据
         *
         * @param handler
         */
        public void fetchCompanyBuss(final Handler handler) {

            // Loads the company industry list through postForResult with an empty body. Its
            // ResultCallback hands over a result string that is read directly as a BussResult_V2
            // list, with no ResultEntity step; onEmpty shows a fixed toast.
            String requestParams = "";

            String url = AppConstants.COMPANY_BUSS_URL;

            client.postForResult(requestParams, url, new HttpRequester.ResultCallback() {
                    @Override
                    public void onResult(String result) {

                        if (handler != null) {

                            List<BussResult_V2> companyBuss = JsonUtil.fromJsonList(result, BussResult_V2.class);

                            Message msg = Message.obtain();

                            msg.what =  COMPANY_BUSS_TYPE;
                            msg.obj = companyBuss;

                            handler.sendMessage(msg);

                        }

                    }

                    @Override
                    public void onEmpty() {
                        ToastUtil.show(context, "获取公司行业数据失败");
                    }
                }, true, "获取公司行业数据中...");

        }

        /**
         * 异步获取用户的技能标签数据
         *
         * @param handler
         */
        public void fetchSkillTags(final Handler handler) {

            String url = AppConstants.SKILL_TAGS_URL;

            // Loads skill tags and keeps only each tag's text, in server order, as a List of
            // String.
            client.postForResult("", url, new HttpRequester.ResultCallback() {
                @Override
                public void onResult(String result) {

                    if (handler != null) {

                        List<TagResult_V2> tagResult_v2s = JsonUtil.fromJsonList(result, TagResult_V2.class);
                        List<String> tagList = new ArrayList<>();
                        for (TagResult_V2 entity : tagResult_v2s) {
                            tagList.add(entity.getTag());
                        }


                        Message msg = Message.obtain();

                        msg.what = SKILL_TAG_TYPE;
                        msg.obj = tagList;

                        handler.sendMessage(msg);
                    }

                }

                @Override
                public void onEmpty() {
                    ToastUtil.show(context, "获取技能标签数据失败");
                }

            }, true, "获取技能标签数据中...");

        }

        /**
         * 异步获取公司的标签数据
         *
         * @param handler
         */
        public void fetchCompanyTags(final Handler handler) {

            // Same as fetchSkillTags for company tags, reported under COMPANY_TAG_TYPE.
            String url = AppConstants.COMPANY_TAGS_URL;

            client.postForResult("", url, new HttpRequester.ResultCallback() {
                @Override
                public void onResult(String result) {

                    if (handler != null) {

                        List<TagResult_V2> tagResult_v2s = JsonUtil.fromJsonList(result, TagResult_V2.class);
                        List<String> tagList = new ArrayList<>();
                        for (TagResult_V2 entity : tagResult_v2s) {
                            tagList.add(entity.getTag());
                        }
                        Message msg = Message.obtain();

                        msg.what = COMPANY_TAG_TYPE;
                        msg.obj = tagList;

                        handler.sendMessage(msg);

                    }

                }

                @Override
                public void onEmpty() {

                    ToastUtil.show(context, "获取公司标签数据失败");

                }

            }, true, "获取公司标签数据中...");

        }

        /**
         * 异步获取文章投诉类型数据
         *
         * @param handler
         */
        public void fetchComplainTypes(final Handler handler) {

            // Loads the article complaint types as ComplainTypeBean items under COMPLAIN_TYPE;
            // onEmpty toasts.
            String request = "";

            String url = AppConstants.COMPLAIN_TYPES_URL;

            client.postForResult(request, url, new HttpRequester.ResultCallback() {
                @Override
                public void onResult(String result) {

                    if (handler != null) {
                        List<ComplainTypeBean> complainTypeList = JsonUtil.fromJsonList(result, ComplainTypeBean.class);
                        Message msg = Message.obtain();

                        msg.what = COMPLAIN_TYPE;
                        msg.obj = complainTypeList;

                        handler.sendMessage(msg);

                    }

                }

                @Override
                public void onEmpty() {

                    ToastUtil.show(context, "获取文章投诉类型数据失败");

                }

            }, true, "获取文章投诉类型数据中...");

        }

        /**
         * 上传视频
         *
         * @param handler
         * @param type
         * @param companyId
         * @param videoUrl
         * @param videoThum
         * @param videoId
         */
        public void uploadVideo(final Handler handler, int type, int companyId, String videoUrl, String videoThum, String videoId) {

            // Registers an uploaded video: type, companyId, the video URL, its thumbnail and
            // videoId go in one signed map. Code 0 sends an empty VIDEO_UPLOADED_MSG; another code
            // toasts.
            String url = AppConstants.UPLOAD_VIDEO_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("type", type);
            map.put("companyId", companyId);
            map.put("videoUrl", videoUrl);
            map.put("videoThum", videoThum);
            map.put("videoId", videoId);

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        if (entity.getCode() == 0) {

                            if (handler != null) {
                                handler.sendEmptyMessage(VIDEO_UPLOADED_MSG);
                            }

                        } else {
                            ToastUtil.show(context, entity.getMessage());
                        }

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");

        }

        /**
         * 上传图片
         *
         * @param filePath
         * @param handler
         */
        public void uploadImage(final String filePath, final Handler handler) {

            // Uploads one image and sends its URL with what 0. An empty URL string is treated as
            // an error and toasted, as is the uploader's failure message; neither reaches the
            // handler.
            List<String> filePaths = new ArrayList<>();
            filePaths.add(filePath);

            OssUploader uploader = new OssUploader(context);
            uploader.uploadFiles(filePaths, new OssUploader.UploadCallback() {
                @Override
                public void onUploaded(String uploadUri) {
                    if (uploadUri.length() > 0) {

                        if (handler != null) {

                            Message msg = Message.obtain();
                            msg.obj = uploadUri;
                            msg.what = 0;

                            handler.sendMessage(msg);

                        }

                    } else {

                        ToastUtil.show(context, "图片上传出错");

                    }
                }

                @Override
                public void onUploadFailed(String message) {

                    ToastUtil.show(context, message);

                }

            });

        }

        /**
         * 获取横幅广告数据
         *
         * @param handler
         * @param section
         */
        public void fetchBanners(final Handler handler, int section) {

            // Loads the banners of one page section as BannersBean items under BANNER_MSG; another
            // code toasts and a failure is silent.
            String url = AppConstants.BANNERS_URL;

            HashMap<String, Object> map = new HashMap<>();

            map.put("section", section);

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJson(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        if(entity.getCode() == 0) {

                            if (handler != null) {
                                Message message = Message.obtain();

                                message.what = BANNER_MSG;

                                String json = new Gson().toJson(entity.getData());
                                List<BannersBean> bannersBeanList = JsonUtil.fromJsonList(json, BannersBean.class);
                                message.obj = bannersBeanList;

                                handler.sendMessage(message);

                            }

                        } else {
                            ToastUtil.show(context, entity.getMessage());
                        }

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });

        }

    }
    /**
     * 交流区业务模块
     * 消息类型常量
     */
    class ForumBiz {
        /**
         * These constants (4368 to 4390, 4647 to 4649) and the literal what values -1 and 2 used
         * below share one numbering space, because one Handler may be passed to several of these
         * calls. A new code must not reuse any of them.
         */
        public static final int MSG_ARTICLE_COLLECTED = 4368;
        public static final int MSG_ARTICLE_PRAISED = 4370;
        public static final int MSG_COMMENT_SENT = 4372;
        public static final int MSG_AUTH_FOLLOW_STATE = 4373;
        /**
         * Package-private; sent by loadAllList when the request itself fails.
         */
        static final int MSG_BOARD_LIST_FAILED = 4649;

        public static final int MSG_ARTICLE_UNCOLLECTED = 0x1111;

        /**
         * Carries the comments as a JSON string for the handler to read.
         */
        public static final int MSG_ARTICLE_COMMENTS_LOADED = 0x1113;

        public static final int MSG_HOT_AUTHS_LOADED = 0x1116;

        public static final int MSG_AUTH_INFO_LOADED = 0x1117;

        public static final int MSG_AUTH_ARTICLES_LOADED = 0x1119;

        public static final int MSG_AUTH_FOLLOWED = 0x1120;

        public static final int MSG_AUTH_UNFOLLOWED = 0x1121;

        public static final int MSG_FOLLOW_AUTHS_LOADED = 0x1122;

        public static final int MSG_ARTICLE_DELETED = 0x1123;

        public static final int MSG_ARTICLE_LOADED = 0x1124;

        public static final int MSG_ARTICLE_MISSING = 0x1125;

        public static final int MSG_BOARDS_LOADED = 0x1126;

        /**
         * Sent by loadAllList with a getAllListPageBean list; MSG_ALL_LIST_CODE_2 below marks
         * reply code 2 from the same call.
         */
        public static final int MSG_ALL_LIST_LOADED = 0x1227;

        static final int MSG_ALL_LIST_CODE_2 = 0x1228;

        static final int MSG_CODE_19 = 0x1229;

        /**
         * Used for toasts.
         */
        private Context context;
        /**
         * Optional receiver for the three article-page loads; the other methods report to a
         * Handler passed with each call.
         */
        private BaseBizInteface listener;
        /**
         * One HttpRequester for every call of this instance.
         */
        private HttpRequester httpHelper;

        public ForumBiz(Context context) {
            this.context = context;
            this.httpHelper = new HttpRequester(context);
        }

        public ForumBiz(Context context, BaseBizInteface listener) {
            this(context);
            this.listener = listener;
        }

        /**
         * Drops the message when no listener was given.
         */
        private void deliverMessage(Message msg) {
            if (listener != null)
                listener.onBizFinish(msg);
        }

        /**
         * Loads a page of joined posts. The caller picks the what code for data; reply code 2 is
         * passed on as the literal what 2 with no obj, and another code is toasted.
         */
        public void loadJoinArticlePage(final int page, String stamp, final int msgId) {
            String uri = AppConstants.URL_JOIN_ARTICLE_PAGE;
            Map<String, Object> params = new HashMap<>();
            params.put("toPage", page);
            params.put("stamp", stamp);
            httpHelper.postJson(RequestParams2.toSignedJson(uri, params), uri, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            String json = new Gson().toJson(entity.getData());
                            // Only page 1 is cached, under the user pref key getJoinArticlePage,
                            // and before the list is parsed; page 2 and later are not stored.
                            if (page == 1) PrefsHelper.putUserString("getJoinArticlePage", json);
                            Message msg = Message.obtain();
                            msg.what = msgId;
                            msg.obj = JsonUtil.toList(json, ArticlePage.class);
                            deliverMessage(msg);
                        } else if (entity.getCode() == 2) {
                            Message msg = Message.obtain();
                            // Literal 2, the reply code itself, so one listener can catch code 2
                            // from all three page loads.
                            msg.what = 2;
                            deliverMessage(msg);
                        } else {
                            ToastUtil.show(context, entity.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }

        /**
         * 加载收藏帖列表
         */
        public void loadCollectArticlePage(final int page, String stamp, final int msgId) {
            // Same as loadJoinArticlePage for collected posts, without the page 1 cache.
            String uri = AppConstants.URL_COLLECT_ARTICLE_PAGE;
            Map<String, Object> params = new HashMap<>();
            params.put("toPage", page);
            params.put("stamp", stamp);
            httpHelper.postJson(RequestParams2.toSignedJson(uri, params), uri, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            Message msg = Message.obtain();
                            msg.what = msgId;
                            msg.obj = JsonUtil.toList(new Gson().toJson(entity.getData()), ArticlePage.class);
                            deliverMessage(msg);
                        } else if (entity.getCode() == 2) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            deliverMessage(msg);
                        } else {
                            ToastUtil.show(context, entity.getMessage());
                        }

                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }

        /**
         * 加载点赞帖列表
         */
        public void loadPraiseArticlePage(final int page, String stamp, final int msgId) {
            // Same for liked posts, also without the cache.
            String uri = AppConstants.URL_PRAISE_ARTICLE_PAGE;
            Map<String, Object> params = new HashMap<>();
            params.put("toPage", page);
            params.put("stamp", stamp);
            httpHelper.postJson(RequestParams2.toSignedJson(uri, params), uri, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            Message msg = Message.obtain();
                            msg.what = msgId;
                            msg.obj = JsonUtil.toList(new Gson().toJson(entity.getData()), ArticlePage.class);
                            deliverMessage(msg);
                        } else if (entity.getCode() == 2) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            deliverMessage(msg);
                        } else {
                            ToastUtil.show(context, entity.getMessage());
                        }

                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }

        /**
         * 发送评论
         */
        public void sendComment(final Handler handler, int articleId, int parentId, String content, int type) {
            // Posts a comment with articleId, parentId, content and type as given.
            String uri = AppConstants.URL_SEND_COMMENT;
            Map<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            params.put("content", content);
            params.put("parentId", parentId);
            params.put("type", type);
            httpHelper.postJsonLoading(RequestParams2.toSignedJson(uri, params), uri, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {

                        // MSG_COMMENT_SENT is sent only on code 0 with a non-null handler. The toast
                        // below shows the server message for every parsed response, success
                        // included.
                        if (entity.getCode() == 0 && handler != null) {
                            handler.sendEmptyMessage(MSG_COMMENT_SENT);
                        }
                        ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 加载文章的用户评论
         */
        public void loadArticleComments(final Handler handler, int articleId, int toPage) {
            // Loads a page of comments. obj is the data re-serialised as a JSON string; a nonzero
            // code or a failure is silent.
            String uri = AppConstants.URL_ARTICLE_COMMENTS;
            Map<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            params.put("toPage", toPage);
            httpHelper.postJson(RequestParams2.toSignedJson(uri, params), uri,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result,
                                    ResultEntity.class);
                            if (entity != null) {
                                if (entity.getCode() == 0 && handler != null) {
                                    Message msg = Message.obtain();
                                    msg.what = MSG_ARTICLE_COMMENTS_LOADED;
                                    msg.obj = new Gson().toJson(entity.getData());
                                    handler.sendMessage(msg);
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                        }

                    });
        }

        /**
         * 加载文章内容
         */
        public void loadArticle(final Handler handler, int articleId) {
            // Loads one article. Code 0 sends a GetArticleBean under MSG_ARTICLE_LOADED, code 1
            // sends an empty MSG_ARTICLE_MISSING, and any other code or a failure sends nothing.
            String uri = AppConstants.URL_GET_ARTICLE;
            Map<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            httpHelper.postJson(RequestParams2.toSignedJson(uri, params), uri, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        switch (entity.getCode()) {
                            case 0:
                                if (handler != null) {
                                    Message msg = Message.obtain();
                                    msg.what = MSG_ARTICLE_LOADED;
                                    msg.obj = JsonUtil.fromJson(new Gson().toJson(entity.getData()),
                                            GetArticleBean.class);
                                    handler.sendMessage(msg);
                                }
                                break;
                            case 1:
                                if (handler != null) handler.sendEmptyMessage(MSG_ARTICLE_MISSING);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }

        /**
         * 点击收藏数
         */
        public void likeArticle(final int articleId, final Handler handler) {
            // Likes an article; code 0 sends MSG_ARTICLE_PRAISED and the server message is toasted
            // for any parsed reply.
            Map<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            httpHelper.postJson(RequestParams2.toSignedJson(AppConstants.URL_LIKE_ARTICLE, params),
                    AppConstants.URL_LIKE_ARTICLE,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (entity != null) {
                                if (entity.getCode() == 0 && handler != null) {
                                    handler.sendEmptyMessage(MSG_ARTICLE_PRAISED);
                                }
                                ToastUtil.show(context, entity.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {

                        }
                    });
        }


        /**
         * 加到文章收藏夹
         */
        public void collectArticle(int articleId, final Handler handler) {
            // Adds an article to favourites; only code 0 is reported, and there is no toast.
            String uri = AppConstants.URL_COLLECT_ARTICLE;
            Map<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            httpHelper.postJson(RequestParams2.toSignedJson(uri, params), uri, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0 && handler != null) {
                            handler.sendEmptyMessage(MSG_ARTICLE_COLLECTED);
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }

        /**
         * 取消文章收藏
         */
        public void uncollectArticle(int articleId, final Handler handler) {
            // Removes an article from favourites, reporting the way collectArticle does, also
            // without a toast.
            String uri = AppConstants.URL_UNCOLLECT_ARTICLE;
            Map<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            httpHelper.postJson(RequestParams2.toSignedJson(uri, params), uri, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0 && handler != null) {
                            // MSG_ARTICLE_UNCOLLECTED (4369) sits between MSG_ARTICLE_COLLECTED
                            // (4368, sent by collectArticle) and MSG_ARTICLE_PRAISED (4370). One
                            // handler can therefore tell uncollect from collect and like.
                            handler.sendEmptyMessage(MSG_ARTICLE_UNCOLLECTED);
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }

        /**
         * 是否已关注公众号
         */
        public void loadAuthFollowState(final Handler handler, int authId) {
            // Asks whether the user follows an account. Code 0 sends MSG_AUTH_FOLLOW_STATE with
            // the data field unchanged, so its type is whatever ResultEntity parsing produced.
            String uri = AppConstants.URL_IS_FOLLOW_AUTH;
            Map<String, Object> params = new HashMap<>();
            params.put("authId", authId);
            // loadAuthFollowState always asks for the first page, so paging through followed
            // accounts needs loadFollowAuths.
            params.put("toPage", 1);//从第一页开始
            httpHelper.postJsonLoading(RequestParams2.toSignedJson(uri, params), uri,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result,
                                    ResultEntity.class);
                            if (entity != null) {
                                if (entity.getCode() == 0 && handler != null) {
                                    Message msg = Message.obtain();
                                    msg.what = MSG_AUTH_FOLLOW_STATE;
                                    msg.obj = entity.getData();
                                    handler.sendMessage(msg);
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {

                        }
                    }, true, "");
        }

        /**
         * 关注公众号
         */
        public void followAuth(final Handler handler, int authId) {
            // Follows an account. MSG_AUTH_FOLLOWED goes to the handler for any parsed reply,
            // whatever the code, and is followed by the server message as a toast.
            String uri = AppConstants.URL_FOLLOW_AUTH;
            Map<String, Object> params = new HashMap<>();
            params.put("authId", authId);
            httpHelper.postJsonLoading(RequestParams2.toSignedJson(uri, params), uri,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result,
                                    ResultEntity.class);
                            if (entity != null) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(MSG_AUTH_FOLLOWED);
                                }
                                ToastUtil.show(context, entity.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {

                        }
                    }, true, "");

        }

        /**
         * 取消关注公众号
         */
        public void unfollowAuth(final Handler handler, int authId) {
            // Unfollows an account, reporting like followAuth with MSG_AUTH_UNFOLLOWED.
            String uri = AppConstants.URL_UNFOLLOW_AUTH;
            Map<String, Object> params = new HashMap<>();
            params.put("authId", authId);
            httpHelper.postJsonLoading(RequestParams2.toSignedJson(uri, params), uri,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result,
                                    ResultEntity.class);
                            if (entity != null) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(MSG_AUTH_UNFOLLOWED);
                                }
                                ToastUtil.show(context, entity.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {

                        }
                    }, true, "");
        }

        /**
         * 加载所有热门公众号列表
         */
        public void loadHotAuths(final Handler handler, int boardId, int toPage, boolean isDialog) {
            // Loads popular accounts of a board page; isDialog is passed as the progress flag.
            // Only code 0 with a handler sends anything.
            String uri = AppConstants.URL_HOT_AUTHS;
            Map<String, Object> params = new HashMap<>();
            params.put("boardId", boardId);
            params.put("toPage", toPage);
            httpHelper.postJsonLoading(
                    RequestParams2.toSignedJson(uri, params), uri,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result,
                                    ResultEntity.class);
                            if (entity != null) {
                                if (entity.getCode() == 0) {
                                    if (handler != null) {
                                        List<HotAuthPage> authPages = JsonUtil.toList(
                                                new Gson().toJson(entity.getData()), HotAuthPage.class);
                                        Message msg = Message.obtain();
                                        msg.what = MSG_HOT_AUTHS_LOADED;
                                        msg.obj = authPages;
                                        handler.sendMessage(msg);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {

                        }
                    }, isDialog, "");
        }

        /**
         * 加载公众号信息
         */
        public void loadAuthInfo(int authId, final Handler handler) {
            // Loads one account as a HotAuthPage. A nonzero code sends -1 and toasts; a failure
            // sends -1 without a toast.
            String uri = AppConstants.URL_AUTH_INFO;
            Map<String, Object> params = new HashMap<>();
            params.put("authId", authId);
            httpHelper.postJson(
                    RequestParams2.toSignedJson(uri, params), uri,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result,
                                    ResultEntity.class);
                            if (entity != null) {
                                if (entity.getCode() == 0) {
                                    if (handler != null) {
                                        Message msg = Message.obtain();
                                        msg.what = MSG_AUTH_INFO_LOADED;
                                        msg.obj = JsonUtil.fromJson(new Gson().toJson(entity.getData()),
                                                HotAuthPage.class);
                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    if (handler != null) {
                                        handler.sendEmptyMessage(-1);
                                    }
                                    ToastUtil.show(context, entity.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            if (handler != null) {
                                handler.sendEmptyMessage(-1);
                            }
                        }
                    });
        }

        /**
         * 加载公众号文章列表
         */
        public void loadAuthFollowArticles(final Handler handler, int authId, int toPage, boolean
                isDialog) {
            // Loads an account's articles as AuthFollowArticlePage items. A nonzero code is only
            // toasted, and a failure sends -1.
            String uri = AppConstants.URL_AUTH_ARTICLES;
            Map<String, Object> params = new HashMap<>();
            params.put("authId", authId);
            params.put("toPage", toPage);
            httpHelper.postJsonLoading(
                    RequestParams2.toSignedJson(uri, params), uri,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result,
                                    ResultEntity.class);
                            if (entity != null) {
                                switch (entity.getCode()) {
                                    case 0:
                                        if (handler != null) {
                                            Message msg = Message.obtain();
                                            msg.what = MSG_AUTH_ARTICLES_LOADED;
                                            msg.obj = JsonUtil.toList(
                                                    new Gson().toJson(entity.getData()), AuthFollowArticlePage
                                                            .class);
                                            handler.sendMessage(msg);
                                        }
                                        break;
                                    default:
                                        ToastUtil.show(context, entity.getMessage());
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            if (handler != null) {
                                handler.sendEmptyMessage(-1);
                            }
                        }
                    }, isDialog, "");
        }

        /**
         * 加载我关注的公众号列表
         */
        public void loadFollowAuths(final Handler handler, int toPage) {
            // Loads a page of followed accounts as FollowAuthPage items; other replies and
            // failures are silent.
            String uri = AppConstants.URL_FOLLOW_AUTHS;
            Map<String, Object> params = new HashMap<>();
            params.put("toPage", toPage);
            httpHelper.postJson(
                    RequestParams2.toSignedJson(uri, params), uri,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result,
                                    ResultEntity.class);
                            if (entity != null) {
                                if (entity.getCode() == 0) {
                                    if (handler != null) {
                                        List<FollowAuthPage> authPages = JsonUtil.toList(
                                                new Gson().toJson(entity.getData()), FollowAuthPage.class);
                                        Message msg = Message.obtain();
                                        msg.what = MSG_FOLLOW_AUTHS_LOADED;
                                        msg.obj = authPages;
                                        handler.sendMessage(msg);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {

                        }
                    });
        }

        /**
         * 删除文章
         *
         * @param complainId complainId, or -1 to leave it out
         */
        public void deleteArticle(int id, int complainId, final Handler handler) {
            // Deletes an article by id; code 0 sends MSG_ARTICLE_DELETED and the server message is
            // toasted for any parsed reply.
            String uri = AppConstants.URL_DELETE_ARTICLE;
            Map<String, Object> params = new HashMap<>();
            params.put("id", id);
            // With -1 the key is left out of the map entirely, not sent as null, so -1 itself can
            // never be sent as a complainId.
            if (complainId != -1) params.put("complainId", complainId);
            httpHelper.postJsonLoading(RequestParams2.toSignedJson(uri, params), uri,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result,
                                    ResultEntity.class);
                            if (entity != null) {
                                if (entity.getCode() == 0) {
                                    if (handler != null) {
                                        handler.sendEmptyMessage(MSG_ARTICLE_DELETED);
                                    }
                                }
                                ToastUtil.show(context, entity.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {

                        }
                    }, true, "\u5220\u9664\u6587\u7ae0\u4e2d...");
        }

        /**
         * (新版)获取帖帖板块列表
         */
        public void loadBoardV2(final Handler handler, int parentId) {
            // Loads the boards under one parent as GetBoradV2Bean items; another code toasts and a
            // failure is silent.
            String uri = AppConstants.URL_BOARD_V2;
            Map<String, Object> params = new HashMap<>();
            params.put("parentId", parentId);
            httpHelper.postJson(
                    RequestParams2.toSignedJson(uri, params), uri,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result,
                                    ResultEntity.class);
                            if (entity != null) {
                                switch (entity.getCode()) {
                                    case 0:
                                        if (handler != null) {
                                            Message msg = Message.obtain();
                                            msg.what = MSG_BOARDS_LOADED;
                                            msg.obj = JsonUtil.toList(new Gson().toJson(entity.getData()),
                                                    GetBoradV2Bean.class);
                                            handler.sendMessage(msg);
                                        }
                                        break;
                                    default:
                                        ToastUtil.show(context, entity.getMessage());
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {

                        }
                    });
        }

        /**
         * （新版）获取帖帖列表
         *
         * @param parentId  类型·id
         * @param boradId   板块 id
         * @param toPage    页码
         * @param lastStamp 最后时间戳
         */
        public void loadAllList(final Handler handler, int parentId, int boradId, int toPage, String lastStamp) {
            // Loads a page of posts for a parent and board after a timestamp, sent under the key
            // boradId as spelled. Code 0 sends the list, code 2 an empty MSG_ALL_LIST_CODE_2,
            // another code toasts, and a transport failure sends MSG_BOARD_LIST_FAILED.
            String uri = AppConstants.URL_ALL_LIST;
            Map<String, Object> params = new HashMap<>();
            params.put("parentId", parentId);
            params.put("boradId", boradId);
            params.put("toPage", toPage);
            params.put("stamp", lastStamp);
            httpHelper.postJson(RequestParams2.toSignedJson(uri, params), uri, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        switch (entity.getCode()) {
                            case 0:
                                if (handler != null) {
                                    Message msg = Message.obtain();
                                    msg.what = MSG_ALL_LIST_LOADED;
                                    msg.obj = JsonUtil.toList(new Gson().toJson(entity.getData()), getAllListPageBean.class);
                                    handler.sendMessage(msg);
                                }
                                break;
                            case 2:
                                if (handler != null) handler.sendEmptyMessage(MSG_ALL_LIST_CODE_2);
                                break;
                            default:
                                ToastUtil.show(context, entity.getMessage());
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(HttpException exception, String arg1) {
                    if (handler != null) { handler.sendEmptyMessage(MSG_BOARD_LIST_FAILED);}
                }
            });
        }
    }

    /**
     * 活动操作业务类 / 活动相关
     * <p>
     * Each call posts the object's fields as a map and reports through the Handler. objectToMap
     * may throw IllegalAccessException, which reaches the caller before any request is sent.
     * <p>
     * ActiveBiz wraps the activity requests. Each method puts its parameters in a map, signs them
     * together with the URL, and posts them. On code 0 it reports to the handler through Message.what;
     * a non-zero code usually toasts the server message. A null handler is tolerated everywhere, and
     * the reply is then only toasted or dropped.
     */
    class ActiveBiz {
        /** 评论分页 */
        public static final int MSG_COMMENT_PAGE = 513;
        /**
         * Sent by getAllListPage with a parsed page.
         */
        public static final int MSG_ACTIVE_PAGE = 514;
        /** 收藏用户分页 */
        public static final int MSG_COLLECTED_USER_PAGE = 515;
        /**
         * Sent by getBookUserPage with a parsed page.
         */
        public static final int MSG_BOOK_USER_PAGE = 516;
        /** 修改活动状态 */
        public static final int MSG_BOOK_STATE_SET = 517;
        /**
         * Sent by addComment on code 0.
         */
        public static final int MSG_COMMENT_ADDED = 518;
        /**
         * Sent by deleteComment on code 0.
         */
        public static final int MSG_COMMENT_DELETED = 519;
        /** 验票信息 */
        public static final int MSG_TICKET_INFO = 520;
        /**
         * Sent by addActivePreview with the new preview id as an Integer.
         */
        public static final int MSG_PREVIEW_ADDED = 528;
        /**
         * Sent by editActivePreview; the two below come from addActive and editActive.
         */
        public static final int MSG_PREVIEW_EDITED = 529;
        public static final int MSG_ACTIVE_ADDED = 530;
        public static final int MSG_ACTIVE_EDITED = 531;
        /**
         * Sent by addActiveSys on code 0.
         */
        public static final int MSG_ADMIN_ADDED = 532;
        /**
         * Sent by addActiveSys for reply code 1, with the server message in obj; the value lies
         * outside the 513 to 553 block.
         */
        public static final int MSG_ADMIN_ADD_FAILED = 4628;

        /**
         * Sent by getActiveSys with a page of getActiveSysBean items.
         */
        public static final int MSG_ADMIN_PAGE = 533;
        /**
         * Sent by deleteActiveSys on code 0.
         */
        public static final int MSG_ADMIN_DELETED = 534;
        /** 提交验票信息 */
        public static final int MSG_TICKET_CHECKED = 535;
        /**
         * Sent by getShortActive with a ShortActiveBean.
         */
        public static final int MSG_SHORT_ACTIVE = 537;
        public static final int MSG_BOOKED = 544;
        /**
         * Sent by checkTicket, with a getBookDataBean on success or no obj on a refusal.
         */
        public static final int MSG_TICKET_SCANNED = 545;
        /**
         * Sent by loadCollectState with an Integer state.
         */
        public static final int MSG_COLLECT_STATE = 546;
        /**
         * Sent by addCollect on a refusal or a transport failure; the next code does the same for
         * deleteCollect.
         */
        public static final int MSG_ADD_COLLECT_FAILED = 547;
        public static final int MSG_DELETE_COLLECT_FAILED = 548;
        /**
         * getBookDetail, getBookInfo and verifyBookPassword send 549, 550 and 551 as literals
         * rather than through these constants.
         */
        public static final int MSG_ACTIVITY_549 = 549;
        public static final int MSG_ACTIVITY_550 = 550;
        public static final int MSG_ACTIVITY_551 = 551;
        /**
         * Sent by getActive with a GetActiveBean.
         */
        public static final int MSG_ACTIVE = 552;
        public static final int MSG_SHARE_COUNTED = 553;

        /**
         * Used for toasts.
         */
        private Context context;
        /**
         * One HttpRequester for every call of this instance.
         */
        private HttpRequester client;

        public ActiveBiz(Context context) {
            this.context = context;
            client = new HttpRequester(context);
        }

        /**
         * Creates an activity preview from a bean. activeId and previewId are removed from the
         * field map before signing. Code 0 sends MSG_PREVIEW_ADDED with the new preview id parsed
         * from data; another code toasts.
         */
        public void addActivePreview(final Handler handler, Object object) throws IllegalAccessException {
            String url = AppConstants.URL_ADD_ACTIVE_PREVIEW;
            Map<String, Object> params = MapUtil.objectToMap(object);
            params.remove("activeId");
            params.remove("previewId");
            // The progress call uses a fixed true and an empty text, as in editActivePreview and
            // addActive.
            client.postJsonLoading(RequestParams2.toSignedJson(url, params), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_PREVIEW_ADDED;
                                // the id arrives as a number such as "12.0"
                                msg.obj = Integer.parseInt(("" + entity.getData()).replace(".0", ""));
                                // By now obj holds an Integer: data 12.0 becomes the text 12.0,
                                // loses .0, and parses to 12.
                                handler.sendMessage(msg);
                            }
                        } else {
                            ToastUtil.show(context, entity.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");

        }

        /**
         * Edits a preview; only activeId is removed, so the previewId field is sent. Code 0 sends
         * MSG_PREVIEW_EDITED, another code toasts.
         */
        public void editActivePreview(final Handler handler, Object object) throws IllegalAccessException {
            String url = AppConstants.URL_EDIT_ACTIVE_PREVIEW;
            Map<String, Object> params = MapUtil.objectToMap(object);
            params.remove("activeId");
            client.postJsonLoading(RequestParams2.toSignedJson(url, params), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) handler.sendEmptyMessage(MSG_PREVIEW_EDITED);
                        }else {
                            ToastUtil.show(context, entity.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * Publishes an activity from a bean; code 0 sends an empty MSG_ACTIVE_ADDED, another code
         * toasts.
         */
        public void addActive(final Handler handler, Object object) throws IllegalAccessException {
            String url = AppConstants.URL_ADD_ACTIVE;
            Map<String, Object> params = MapUtil.objectToMap(object);
            // As in addActivePreview, both activeId and previewId are dropped before signing.
            params.remove("activeId");
            params.remove("previewId");
            client.postJsonLoading(RequestParams2.toSignedJson(url, params), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                handler.sendEmptyMessage(MSG_ACTIVE_ADDED);
                            }
                        } else {
                            ToastUtil.show(context, entity.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");

        }


		/**
		 * 修改已发布的活动
		 */
		public void editActive(final Handler handler, Object object) throws IllegalAccessException {

			// Edits a published activity, the mirror of editActivePreview: previewId is removed
			// and activeId kept. The reply is read with JsonUtil.parseObject, as in the methods
			// after it.
			String url = AppConstants.URL_EDIT_ACTIVE;

			Map<String, Object> map = MapUtil.objectToMap(object);
			map.remove("previewId");
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJsonLoading(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								if (entity.getCode() == 0) {

									if (handler != null) {
										handler.sendEmptyMessage(MSG_ACTIVE_EDITED);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					}, true, "");

		}


		/**
		 * 获取某个活动
		 */
		public void getActive(final Handler handler, final int activeId) {


			// Loads one activity as a GetActiveBean under MSG_ACTIVE; the Message is built before
			// the handler is checked, and another code toasts.
			String url = AppConstants.URL_GET_ACTIVE;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJsonLoading(
					jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								if (entity.getCode() == 0) {

									Message msg = Message.obtain();
									msg.what = MSG_ACTIVE;
									msg.obj = JsonUtil.parseObject(
											new Gson().toJson(entity
													.getData()),
											GetActiveBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					}, true, "");

		}


		/**
		 * 分享成功后计数
		 */
		public void updateShareNum(final Handler handler, final int activeId) {


			// Counts one share of the activity; the activity id is the only parameter, and a
			// nonzero code is toasted.
			String url = AppConstants.URL_UPDATE_SHARE_NUM;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			// updateShareNum uses postJson with no loading flag and reports success as 553.
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								if (entity.getCode() == 0) {

									if (handler != null) {
										handler.sendEmptyMessage(MSG_SHARE_COUNTED);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 获取活动简要信息
		 */
		public void getShortActive(final Handler handler, final int activeId,
								   final boolean isLoading) {


			// Loads an activity summary as ShortActiveBean. A nonzero code sends 404 and toasts, a
			// failure sends 404 alone; isLoading is passed as the progress flag.
			String url = AppConstants.URL_GET_SHORT_ACTIVE;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJsonLoading(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {


							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								if (entity.getCode() == 0) {

									Message msg = Message.obtain();
									msg.what = MSG_SHORT_ACTIVE;
									msg.obj = JsonUtil.parseObject(
											new Gson().toJson(entity
													.getData()),
											ShortActiveBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									if (handler != null) {
										handler.sendEmptyMessage(404);
									}
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0,
											  String  arg1) {
							if (handler != null) {
								handler.sendEmptyMessage(404);
							}
						}
					}, isLoading, "");

		}


		/**
		 * 报名
		 */
		public void bookActive(final Handler handler, final int activeId) {


			// Books the user into an activity; another code is toasted and a failure is silent.
			String url = AppConstants.URL_BOOK_ACTIVE;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJsonLoading(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								if (entity.getCode() == 0) {

									Message msg = Message.obtain();
									// The booking arrives as what 544, a BookActiveBean.
									msg.what = MSG_BOOKED;
									msg.obj = JsonUtil.parseObject(
											new Gson().toJson(entity
													.getData()),
											BookActiveBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					}, true, "");

		}


		/**
		 * 扫码验票
		 */
		public void checkTicket(final Handler handler, final int activeId,
								String key) {


			// Checks a scanned ticket key for an activity. Code 0 sends MSG_TICKET_SCANNED with a
			// getBookDataBean; another code toasts and sends the same what with obj null; a
			// failure sends 404. A handler therefore reads success from a non-null obj.
			String url = AppConstants.URL_SCAN_CHECK_TICKET;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			map.put("key", key);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								if (entity.getCode() == 0) {

									Message msg = Message.obtain();
									msg.what = MSG_TICKET_SCANNED;
									msg.obj = JsonUtil.parseObject(
											new Gson().toJson(entity
													.getData()),
											getBookDataBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());

									if (handler != null) {
										handler.sendEmptyMessage(MSG_TICKET_SCANNED);
									}
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

							if (handler != null) {
								handler.sendEmptyMessage(404);
							}
						}
					});

		}


		/**
		 * 是否已收藏
		 */
		public void loadCollectState(final Handler handler, final int activeId) {


			// Asks whether the user collected the activity; code 0 sends the state as an Integer
			// under MSG_COLLECT_STATE, and another code toasts.
			String url = AppConstants.URL_IS_COLLECT_ACTIVE;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								if (entity.getCode() == 0) {

									Message msg = Message.obtain();
									msg.what = MSG_COLLECT_STATE;
									// 数值可能被解析成浮点数，去掉 ".0" 后再转为整数
									String string = entity.getData() + "";
									string = string.replace(".0", "");
									// Gson reads an untyped number as a double, so a state of 1
									// arrives as 1.0. That becomes the string "1.0", then "1",
									// and parses to 1. Any other fractional form, or a null data
									// field, makes parseInt throw inside this callback, and no
									// message is sent.
									int data = Integer.parseInt(string);
									msg.obj = data;
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 收藏活动
		 */
		public void addCollect(final Handler handler, final int activeId) {


			// Collects an activity. The handler hears only of failure, MSG_ADD_COLLECT_FAILED, for
			// a nonzero code or a transport error; success is shown by the toast alone.
			String url = AppConstants.URL_COLLECT_ACTIVE;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								if (entity.getCode() != 0) {
									if (handler != null) {
										handler.sendEmptyMessage(MSG_ADD_COLLECT_FAILED);
									}
								}

								ToastUtil.show(context, entity.getMessage());
							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

							if (handler != null) {
								handler.sendEmptyMessage(MSG_ADD_COLLECT_FAILED);
							}
						}
					});

		}


		/**
		 * 取消收藏活动
		 */
		public void deleteCollect(final Handler handler, final int activeId) {


			// Removes the activity from the user's collection, keyed by activeId.
			String url = AppConstants.URL_UNCOLLECT_ACTIVE;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {
								// Same contract as addCollect, with 548: the handler hears only
								// about failure, and the toast shows on every parsed reply.
								if (entity.getCode() != 0) {
									if (handler != null) {
										handler.sendEmptyMessage(MSG_DELETE_COLLECT_FAILED);
									}

								}

								ToastUtil.show(context, entity.getMessage());
							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

							if (handler != null) {
								handler.sendEmptyMessage(MSG_DELETE_COLLECT_FAILED);
							}
						}
					});

		}


		/**
		 * 取图书详情
		 */
		public void getBookDetail(final Handler handler,
								  final String bookId) {


			// Loads a book's details; on code 0 obj is the data as a JSON string and what is 549.
			String url = AppConstants.URL_GET_BOOK_DETAIL;
			Map<String, Object> map = new HashMap<>();
			map.put("bookId", bookId);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {


							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									Message msg = Message.obtain();
									msg.obj = new Gson().toJson(entity
											.getData());
									msg.what = 549;
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 图书活动基本信息
		 */
		public void getBookInfo(final Handler handler, final String bookId) {


			// Loads a book activity's basic info; on code 0 obj is the data as a JSON string and
			// what is 550.
			String url = AppConstants.URL_GET_BOOK_INFO;
			Map<String, Object> map = new HashMap<>();
			map.put("bookId", bookId);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {


							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									Message msg = Message.obtain();
									msg.obj = new Gson().toJson(entity
											.getData());
									msg.what = 550;
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 验证图书密码
		 */
		public void verifyBookPassword(final Handler handler,
									   final String bookId, final String password) {

			// Checks a book's access password, passed through StringUtil.encryptPassword, a
			// different helper from the wallet's StringUtil.encrypt. Code 0 sends 551, and the
			// server message is toasted for any parsed reply.
			String url = AppConstants.URL_VERIFY_BOOK_PASSWORD;
			Map<String, Object> map = new HashMap<>();
			map.put("bookId", bookId);
			map.put("password", StringUtil.encryptPassword(password));
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {


							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									if (handler != null) {
										handler.sendEmptyMessage(551);
									}
								}

								ToastUtil.show(context, entity.getMessage());
							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 获取验票信息
		 */
		public void getTicketInfo(final Handler handler, final int activeId, boolean isLoading) {


			// Loads ticket check info; isLoading is the progress flag, another code toasts, and a
			// failure shows a fixed toast.
			String url = AppConstants.URL_GET_TICKET_INFO;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJsonLoading(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									Message msg = Message.obtain();
									// Ticket info is parsed into getBookDataBean, the same type
									// checkTicket uses, but it is sent as MSG_TICKET_INFO.
									msg.obj = JsonUtil.parseObject(
											new Gson().toJson(entity
													.getData()),
											getBookDataBean.class);
									msg.what = MSG_TICKET_INFO;
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

							ToastUtil.show(context, "获取验票信息失败");
						}
					},isLoading, "");

		}


		/**
		 * 获取收藏用户分页
		 */
		public void getCollectedUserPage(final Handler handler, int page, final int activeId) {


			// Loads a page of users who collected the activity, read with parsePage into
			// getCollectedUserPageBean items.
			String url = AppConstants.URL_GET_COLLECTED_USER_PAGE;
			Map<String, Object> map = new HashMap<>();
			map.put("toPage", page);
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {


							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									Message msg = Message.obtain();
									msg.what = MSG_COLLECTED_USER_PAGE;
									msg.obj = JsonUtil
											.parsePage(new Gson().toJson(entity
															.getData()),
													getCollectedUserPageBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 按手机号添加验票管理员
		 */
		public void addActiveSys(final Handler handler, final int activeId,
								 String mobile) {


			// Adds a ticket checker by mobile number. Code 0 sends MSG_ADMIN_ADDED and toasts;
			// code 1 sends MSG_ADMIN_ADD_FAILED with the server message as obj and no toast,
			// leaving the wording to the handler; any other code and failures are silent.
			String url = AppConstants.URL_ADD_ACTIVE_SYS;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			map.put("mobile", mobile);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									if (handler != null) {
										handler.sendEmptyMessage(MSG_ADMIN_ADDED);
									}

									ToastUtil.show(context, entity.getMessage());
								} else if (entity.getCode() == 1) {
									Message msg = Message.obtain();
									msg.what = MSG_ADMIN_ADD_FAILED;
									msg.obj = entity.getMessage();
									if (handler != null) {
										handler.sendMessage(msg);
									}
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 获取活动预约用户分页
		 */
		public void getBookUserPage(final Handler handler, int page,
									final int activeId, boolean isLoading) {

			// Loads a page of booked users as getBookUserPageBean items under MSG_BOOK_USER_PAGE;
			// isLoading is the progress flag.
			String url = AppConstants.URL_GET_BOOK_USER_PAGE;
			Map<String, Object> map = new HashMap<>();
			map.put("toPage", page);
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJsonLoading(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									Message msg = Message.obtain();
									msg.what = MSG_BOOK_USER_PAGE;
									msg.obj = JsonUtil.parsePage(
											new Gson().toJson(entity
													.getData()),
											getBookUserPageBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					}, isLoading, "");

		}


		/**
		 * 查看活动系统通知
		 */
		public void getActiveSys(final Handler handler, int page,
								 final int activeId, boolean isLoading) {

			// Loads a page of ticket checkers under MSG_ADMIN_PAGE; here the Message is only built
			// when a handler exists.
			String url = AppConstants.URL_GET_ACTIVE_SYS;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			map.put("toPage", page);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJsonLoading(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									if (handler != null) {
										Message msg = Message.obtain();
										msg.what = MSG_ADMIN_PAGE;
										msg.obj = JsonUtil
												.parsePage(new Gson().toJson(entity
																.getData()),
														getActiveSysBean.class);

										handler.sendMessage(msg);
									}

								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					}, isLoading, "");

		}


		/**
		 * 删除验票管理员
		 */
		public void deleteActiveSys(final Handler handler, final int id) {


			// Deletes a ticket checker by record id. Code 0 sends MSG_ADMIN_DELETED and shows a
			// fixed success toast instead of the server message.
			String url = AppConstants.URL_DELETE_ACTIVE_SYS;
			Map<String, Object> map = new HashMap<>();
			map.put("id", id);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									if (handler != null) {
										handler.sendEmptyMessage(MSG_ADMIN_DELETED);
									}

									ToastUtil.show(context, "删除成功!");

								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 验票
		 */
		public void submitTicketInfo(final Handler handler, final int activeId,
									 String truename, String mobile) {


			// Checks a ticket by the holder's real name and mobile; code 0 sends
			// MSG_TICKET_CHECKED, and any parsed reply is toasted.
			String url = AppConstants.URL_SUBMIT_TICKET_INFO;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			map.put("truename", truename);
			map.put("mobile", mobile);
			String jsonString = RequestParams2.toSignedJson(url, map);
			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {


									if (handler != null) {
										handler.sendEmptyMessage(MSG_TICKET_CHECKED);
									}

								}

								ToastUtil.show(context, entity.getMessage());
							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 获取评论分页
		 */
		public void getCommentPage(final Handler handler, int page,
								   final int activeId) {

			// Loads a page of comments as CommentPageBean items; a nonzero code or a failure is
			// silent.
			String url = AppConstants.URL_GET_COMMENT_PAGE;
			Map<String, Object> map = new HashMap<>();
			map.put("toPage", page);
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									Message msg = Message.obtain();
									msg.what = MSG_COMMENT_PAGE;
									msg.obj = JsonUtil.parsePage(
											new Gson().toJson(entity
													.getData()),
											CommentPageBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 获得所有活动列表
		 */
		public void getAllListPage(final Handler handler, int page) {

			// Loads a page of all activities as getAllListPageBean items under MSG_ACTIVE_PAGE;
			// another code toasts.
			String url = AppConstants.URL_GET_ALL_LIST_PAGE;
			Map<String, Object> map = new HashMap<>();
			map.put("toPage", page);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									Message msg = Message.obtain();
									msg.what = MSG_ACTIVE_PAGE;
									msg.obj = JsonUtil.parsePage(
											new Gson().toJson(entity
													.getData()),
											getAllListPageBean.class);
									if (handler != null) {
										handler.sendMessage(msg);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 修改某活动状态
		 */
		public void updateActiveState(final Handler handler, int state,
									  final int activeId) {

			// Sets an activity's state; a nonzero code is toasted and a failure ignored.
			String url = AppConstants.URL_UPDATE_ACTIVE_STATE;
			Map<String, Object> map = new HashMap<>();
			map.put("state", state);
			map.put("activeId", activeId);
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJson(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {

									if (handler != null) {
										// The handler sees only success, through MSG_BOOK_STATE_SET.
										// The state value is sent unchecked under the key state.
										handler.sendEmptyMessage(MSG_BOOK_STATE_SET);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					});

		}


		/**
		 * 添加评论
		 */
		public void addComment(final Handler handler, int activeId,
							   String content, int type, int parentId) {

			// Adds a comment. parentId is sent only when above zero: 15 adds parentId 15, while 0
			// or -1 leaves the key out.
			String url = AppConstants.URL_ADD_COMMENT;
			Map<String, Object> map = new HashMap<>();
			map.put("activeId", activeId);
			map.put("content", content);
			map.put("type", type);
			if (parentId > 0) {
				map.put("parentId", parentId);
			}
			String jsonString = RequestParams2.toSignedJson(url, map);

			client.postJsonLoading(jsonString, url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {

							ResultEntity entity = JsonUtil
									.parseObject(arg0.result, ResultEntity.class);
							if (entity != null) {

								if (entity.getCode() == 0) {
									if (handler != null) {
										handler.sendEmptyMessage(MSG_COMMENT_ADDED);
									}
								} else {
									ToastUtil.show(context,
											entity.getMessage());
								}

							}

						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {

						}
					}, true, "");

		}

        /**
         * Deletes an activity comment by id. The reply is parsed with fromJson, and only code 0
         * with a handler is reported.
         */
        public void deleteComment(final Handler handler, int commentId) {
            String url = AppConstants.URL_DELETE_ACTIVE_COMMENT;
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", commentId);
            client.postJson(RequestParams2.toSignedJson(url, map), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity bean = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (bean != null && bean.getCode() == 0) {
                        if (handler != null)
                            handler.sendEmptyMessage(MSG_COMMENT_DELETED);
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            });

        }

        /**
         * Asks the server to mail the activity table to the given address; code 0 shows a fixed
         * toast, and nothing else is reported.
         */
        public void exportTable(int activeId, String email) {
            String url = AppConstants.URL_EXPORT_TABLE;
            HashMap<String, Object> map = new HashMap<>();
            map.put("activeId", activeId);
            map.put("email", email);
            client.postJson(RequestParams2.toSignedJson(url, map), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity bean = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (bean != null && bean.getCode() == 0)
                        ToastUtil.show(context, "导出表格已发送到您的邮箱，请注意查收!");
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            });
        }
    }

    // region 钱包相关--------------------------------------------------------------------------------------------

    /*** 钱包相关 ***/
    class WalletBiz {

        /**钱包中心-提现(事件:MSG_WITHDRAW)*/
        public static final int MSG_WITHDRAW = 1024 + 16;
        /**钱包中心-获取银行列表(消息:MSG_BANK_LIST - 数据:JSON字符串)*/
        static final int MSG_BANK_LIST = 1024 + 17;
        /**钱包中心-更改提现密码(事件:MSG_CHANGE_PASSWORD)*/
        public static final int MSG_CHANGE_PASSWORD = 1024 + 19;
        /**钱包中心-获取绑定银行卡卡号列表(消息:MSG_BANK_CARDS - 数据:ListBankCardBean)*/
        public static final int MSG_BANK_CARDS = 1024 + 21;
        /**钱包中心-打赏用户(事件:MSG_TIP_USER)*/
        public static final int MSG_TIP_USER = 1024 + 22;
        /**钱包中心-钱包首页数据(消息:MSG_INDEX - 数据:IndexBean)*/
        public static final int MSG_INDEX = 1024 + 23;
        /**钱包中心-验证密码(消息:MSG_VERIFY_PASSWORD - 数据:密码)*/
        public static final int MSG_VERIFY_PASSWORD = 1024 + 25;
        /**钱包中心-绑定银行卡(事件:MSG_BIND_CARD)*/
        static final int MSG_BIND_CARD = 1024 + 32;
        /**钱包中心-解绑银行卡(事件:MSG_UNBIND_CARD)*/
        public static final int MSG_UNBIND_CARD = 1024 + 33;
        /**钱包中心-获取持卡人身份信息(消息:MSG_BANK_BASE_INFO - 数据:JSON字符串)*/
        static final int MSG_BANK_BASE_INFO = 1024 + 34;
        /**钱包中心-获取提现金额列表(消息:MSG_CASH_LIST - 数据:ListCash)*/
        public static final int MSG_CASH_LIST = 1024 + 35;
        /**钱包中心-文章-打赏用户(事件:MSG_TIP_USER_ARTICLE)*/
        public static final int MSG_TIP_USER_ARTICLE = 1024 + 37;
        /**钱包中心-计算提现手续费(消息:MSG_TAXES - 数据:TaxesBean)*/
        public static final int MSG_TAXES = 1024 + 38;

        /**
         * Used for toasts.
         */
        private Context context;
        /**
         * One HttpRequester for every call of this instance.
         */
        private HttpRequester client;

        public WalletBiz(Context context) {
            this.context = context;
            client = new HttpRequester(context);
        }

        /**
         * 提现
         */
        public void withdraw(double money, int cardId, String password, final Handler handler) {
            // Withdraws money to a bound card; the password goes through StringUtil.encrypt. Code
            // 0 sends an empty MSG_WITHDRAW, another code toasts, a failure is silent.
            String url = AppConstants.URL_WITHDRAW;
            HashMap<String, Object> p = new HashMap<>();
            p.put("money", money);
            p.put("cardId", cardId);
            p.put("password", StringUtil.encrypt(password));
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null)
                                handler.sendEmptyMessage(MSG_WITHDRAW);
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 获取银行列表
         */
        public void loadBanks( final Handler handler) {
            // Loads the bank list; obj is the data as a JSON string.
            String url = AppConstants.URL_BANK_LIST;
            client.postJsonLoading(RequestParams2.toSignedJson(url), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_BANK_LIST;
                                msg.obj = new Gson().toJson(entity.getData());
                                handler.sendMessage(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 更改提现密码
         *
         * @param code        验证码
         */
        public void changePassword( final Handler handler, String code, String password, String oldPassword) {
            // Changes the payment password with a code and the new and old passwords, both passed
            // through StringUtil.encrypt. Code 0 sends MSG_CHANGE_PASSWORD; a failure shows a
            // fixed timeout toast.
            String url = AppConstants.URL_SET_PAY_PASSWORD;
            HashMap<String, Object> p = new HashMap<>();
            p.put("code", code);
            p.put("password", StringUtil.encrypt(password));
            p.put("oldPassword", StringUtil.encrypt(oldPassword));
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null)
                                handler.sendEmptyMessage(MSG_CHANGE_PASSWORD);
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.show(context, "请求超时，请稍后再试");
                }
            }, true, "");
        }

        /**
         * 获取绑定银行卡卡号列表
         */
        public void listBankCards( final Handler handler) {
            // Loads the bound cards as one ListBankCardBean under MSG_BANK_CARDS.
            String url = AppConstants.URL_BANK_CARDS;
            client.postJsonLoading(RequestParams2.toSignedJson(url), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_BANK_CARDS;
                                ListBankCardBean bean = JsonUtil.fromJson(new Gson().toJson(entity.getData()), ListBankCardBean.class);
                                msg.obj = bean;
                                handler.sendMessage(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "");
        }

        /**
         * 打赏用户
         *
         * @param user          打赏用户
         * @param money         打赏的金额
         * @param articleId     文章ID(为 -1 时不提交)
         * @param tipType       打赏类型(为 0 时提交类型 2，否则提交类型 10)
         */

        public void tipUser(int user, double money, int articleId, final int tipType,final BaseBizInteface biz) {
            // Tips a user. Code 0 gives biz MSG_TIP_USER with the data as a JSON string; a null
            // biz receives nothing, and another code toasts.
            String url = AppConstants.URL_TIP_USER;
            HashMap<String, Object> p = new HashMap<>();
            p.put("toUserId", user);
            p.put("money", money);
            if (articleId != -1)
                p.put("articleId", articleId);//文章ID
            p.put("type", tipType == 0 ? 2 : 10);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (biz != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_TIP_USER;
                                msg.obj = new Gson().toJson(entity.getData());
                                biz.onBizFinish(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "");
        }

        /**
         * 打赏用户-文章
         *
         * @param user          打赏用户
         * @param money         打赏的金额
         * @param articleId     文章ID(为 -1 时不提交)
         * @param tipType       打赏类型(为 0 时提交类型 2，否则提交类型 10)
         */

        public void tipUserOnArticle(int user, double money, int articleId, final int tipType, final BaseBizInteface biz) {
            // Same as tipUser on URL_TIP_USER_ARTICLE, reported as MSG_TIP_USER_ARTICLE.
            String url = AppConstants.URL_TIP_USER_ARTICLE;
            HashMap<String, Object> p = new HashMap<>();
            p.put("toUserId", user);
            p.put("money", money);
            if (articleId != -1)
                p.put("articleId", articleId);//文章ID
            p.put("type", tipType == 0 ? 2 : 10);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (biz != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_TIP_USER_ARTICLE;
                                msg.obj = new Gson().toJson(entity.getData());
                                biz.onBizFinish(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "");
        }

        /**
         * 钱包首页
         */
        public void loadIndex(final Handler handler, boolean show) {
            // Loads the wallet home data; show is passed as the progress flag.
            String url = AppConstants.URL_WALLET_INDEX;
            client.postJsonLoading(RequestParams2.toSignedJson(url), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_INDEX;
                                // The index is a list of name/value entries (payPassword,
                                // balance), as the 1047 handlers read it.
                                List<IndexBean> bean = JsonUtil.parseList(new Gson().toJson(entity.getData()), IndexBean.class);
                                msg.obj = bean;
                                handler.sendMessage(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, show, "");
        }

        /**
         * 验证密码
         */
        public void verifyPassword(final String password, final Handler handler) {
            // Checks the payment password, sent through StringUtil.encrypt. On code 0 obj is the
            // password argument as the caller gave it.
            String url = AppConstants.URL_VERIFY_PASSWORD;
            HashMap<String, Object> p = new HashMap<>();
            p.put("password", StringUtil.encrypt(password));
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_VERIFY_PASSWORD;
                                msg.obj = password;
                                handler.sendMessage(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "正在验证密码...");
        }

        /**
         *绑定银行卡
         */
        public void bindBankCard( String password, int bankType, String cardNum, String idCards, String name,final Handler handler) {
            // Binds a bank card: the encrypted password, bank type, card number, ID number and
            // holder name are signed together. Code 0 sends an empty MSG_BIND_CARD.
            String url = AppConstants.URL_BIND_CARD;
            HashMap<String, Object> p = new HashMap<>();
            p.put("password", StringUtil.encrypt(password));
            p.put("bankType", bankType);
            p.put("cardNum", cardNum);
            p.put("idCards", idCards);
            p.put("name", name);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                handler.sendEmptyMessage(MSG_BIND_CARD);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "");
        }

        /**
         *解绑银行卡
         */
        public void unbindBankCard(int cardId, final Handler handler) {
            // Unbinds a card by id; code 0 sends MSG_UNBIND_CARD, another code toasts.
            String url = AppConstants.URL_UNBIND_CARD;
            HashMap<String, Object> p = new HashMap<>();
            p.put("cardId", cardId);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null)
                                handler.sendEmptyMessage(MSG_UNBIND_CARD);
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "正在解绑，请稍后...");
        }

        /**
         * 获取持卡人身份信息
         */
        public void loadBankBaseInfo(final Handler handler) {
            // Loads the card holder's identity info under MSG_BANK_BASE_INFO.
            String url = AppConstants.URL_BANK_BASE_INFO;
            client.postJsonLoading(RequestParams2.toSignedJson(url), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_BANK_BASE_INFO;
                                // The card holder info reaches the handler as a JSON string, in
                                // the same way as the bank list.
                                msg.obj = new Gson().toJson(entity.getData());
                                handler.sendMessage(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "");
        }

        /**
         * 获取提现金额列表
         */
        public void listCash( final Handler handler) {
            // Loads the cash-out list with plain postJson, so no progress flag is passed.
            String url = AppConstants.URL_CASH_LIST;
            client.postJson(RequestParams2.toSignedJson(url), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_CASH_LIST;
                                // The cash list is parsed as a list, as WithdrawalsStateActivity
                                // reads it.
                                List<ListCash> bean = JsonUtil.parseList(new Gson().toJson(entity.getData()), ListCash.class);
                                msg.obj = bean;
                                handler.sendMessage(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            });
        }

        /**
         * 计算提现手续费
         */
        public void calculateTaxes(double money, final Handler handler) {
            // Works out the fee for a withdrawal amount; code 0 sends a TaxesBean under MSG_TAXES,
            // and any other code or a failure is silent.
            String url = AppConstants.URL_TAXES;
            HashMap<String, Object> p = new HashMap<>();
            p.put("money", money);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_TAXES;
                                TaxesBean bean = JsonUtil.fromJson(new Gson().toJson(entity.getData()), TaxesBean.class);
                                msg.obj = bean;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "");
        }

    }

    // endregion

    // region 投诉

    class ComplaintBiz {

        /**
         * 投诉文章
         */
        public static final int MSG_ADD_COMPLAIN = 1024 * 4 + 1;
        /**
         * 文章投诉信息
         */
        public static final int MSG_COMPLAINT_INFO = 1024 * 4 + 2;
        /**
         * 申诉
         */
        public static final int MSG_ADD_APPEAL = 1024 * 4 + 3;
        /**
         * 图片上传完毕
         */
        public static final int MSG_UPLOAD_PICS = 1024 * 4 + 4;

        /**
         * Used for toasts and to build the uploader.
         */
        private Context context;
        /**
         * One HttpRequester for every call of this instance.
         */
        private HttpRequester client;

        public ComplaintBiz(Context context) {
            this.context = context;
            client = new HttpRequester(context);
        }

        /**
         * 投诉
         *
         * @param objId   投诉对象ID
         * @param objType 投诉对象类型
         * @param type    投诉类型
         * @param content 内容
         * @param handler 消息{@link #MSG_ADD_COMPLAIN}
         */

        public void addComplain(int objId, int objType, int type, String content, final Handler handler) {
            // Code 0 sends MSG_ADD_COMPLAIN; the server message is toasted for any parsed reply.
            String url = AppConstants.URL_ADD_COMPLAIN;
            HashMap<String, Object> p = new HashMap<>();
            p.put("objId", objId);
            p.put("objType", objType);
            p.put("type", type);
            p.put("content", content);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null)
                                handler.sendEmptyMessage(MSG_ADD_COMPLAIN);
                        }
                        ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "正在添加，请稍后...");
        }

        /**
         * 文章投诉信息
         */
        public void loadComplaintInfo(int complainId, final Handler handler) {
            // Loads one complaint as GetArticleComplainInfo under MSG_COMPLAINT_INFO; another code
            // toasts.
            String url = AppConstants.URL_COMPLAINT_INFO;
            HashMap<String, Object> p = new HashMap<>();
            p.put("complainId", complainId);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = MSG_COMPLAINT_INFO;
                                GetArticleComplainInfo info = JsonUtil.fromJson(new Gson().toJson(entity.getData()),
                                        GetArticleComplainInfo.class);
                                msg.obj = info;
                                handler.sendMessage(msg);
                            }
                        } else
                            ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "正在获取文章投诉详情...");
        }

        /**
         * 申诉
         */
        public void addAppeal(int complainId, String content, String pics, final Handler handler) {
            // Files an appeal with its text and the picture string produced by uploadImages.
            String url = AppConstants.URL_ADD_APPEAL;
            HashMap<String, Object> p = new HashMap<>();
            p.put("complainId", complainId);
            p.put("content", content);
            p.put("pics", pics);
            client.postJsonLoading(RequestParams2.toSignedJson(url, p), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null)
                                handler.sendEmptyMessage(MSG_ADD_APPEAL);
                        }
                        // As in addComplain, the server message is shown whatever the code, after
                        // MSG_ADD_APPEAL has been sent on success.
                        ToastUtil.show(context, entity.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            }, true, "添加申诉中，请稍后...");
        }

        /**
         * 上传图片
         */
        public void uploadImages(List<String> files, final Handler handler) {
            // Uploads several files with one uploadFilesWithHandler call for the whole list.
            OssUploader uploader = new OssUploader(context);
            uploader.uploadFilesWithHandler(files, new OssUploader.UploadCallback() {
                @Override
                public void onUploaded(String urls) {
                    // The uploaded URLs arrive as one string, and an empty string counts as a
                    // failed upload: a toast is shown and no message is sent. The string goes out
                    // as obj unchanged, which is the type addAppeal takes for pics.
                    if (urls.length() > 0) {
                        if (handler != null) {
                            Message msg = Message.obtain();
                            msg.obj = urls;
                            msg.what = MSG_UPLOAD_PICS;
                            handler.sendMessage(msg);
                        }
                    } else {
                        ToastUtil.show(context, "图片上传出错");
                    }
                }

                @Override
                public void onUploadFailed(String message) {
                    ToastUtil.show(context, message);
                }
            });
        }
    }

    // endregion

    /**
     * 作者
     */
    class AuthorApi {

        /**
         * 0x0333 is 819; sent by loadAuthor when the reply code is 1.
         */
        public static final int AUTHOR_NOT_FOUND = 0x0333;
        /**
         * 0x0611 is 1553; sent by submitAuthor on code 0.
         */
        public static final int AUTHOR_SUBMITTED = 0x0611;
        /**
         * 0x0612 is 1554; sent by updateAuthor on code 0.
         */
        public static final int AUTHOR_UPDATED = 0x0612;
        /**
         * 0x0613 is 1555; sent by loadAuthor with the Author in obj.
         */
        public static final int AUTHOR_LOADED = 0x0613;
        /**
         * 0x0617 is 1559; package-private, sent by loadAuthor on a transport failure.
         */
        static final int AUTHOR_LOAD_FAILED = 0x0617;
        /**
         * 0x0614 is 1556; sent by loadAuthorTags with a JSON string.
         */
        static final int AUTHOR_TAGS_LOADED = 0x0614;

        /**
         * Used for toasts.
         */
        private Context context;
        /**
         * One HttpRequester for every call; these methods post through its send method.
         */
        private HttpRequester request;

        public AuthorApi(Context context) {
            this.context = context;
            request = new HttpRequester(context);
        }

        //提交作者
        public void submitAuthor(Author author, final Handler handler) {
            // Submits an author profile through send with a progress text. Unlike LecturerBiz it
            // reads the plain getters and also sends the type id as type. Code 0 sends
            // AUTHOR_SUBMITTED, and any parsed reply is toasted.
            String url = AppConstants.ADD_AUTHOR_URL;

            HashMap<String, Object> params = new HashMap<>();
            params.put("type", author.getTypeId());
            params.put("face", author.getFace());
            params.put("name", author.getName());
            params.put("descs", author.getDescs());
            params.put("idCard", author.getIdCard());

            request.send(RequestParams2.toSignedJson(url, params),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (result != null) {
                                if (result.getCode() == 0
                                        && handler != null) {
                                    handler.sendEmptyMessage(AUTHOR_SUBMITTED);
                                }
                                ToastUtil.show(context, result.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                        }
                    },
                    true, "正在提交作者信息..."
            );
        }

        //修改
        public void updateAuthor(Author author, boolean skipIdCard, final Handler handler) {
            // Updates the author profile; skipIdCard true leaves the idCard key out. Code 0 sends
            // AUTHOR_UPDATED.
            String url = AppConstants.UPDATE_AUTHOR_URL;

            HashMap<String, Object> params = new HashMap<>();
            params.put("type", author.getTypeId());
            params.put("face", author.getFace());
            params.put("name", author.getName());
            params.put("descs", author.getDescs());
            if (!skipIdCard) {
                params.put("idCard", author.getIdCard());
            }

            request.send(RequestParams2.toSignedJson(url, params),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (result != null) {
                                if (result.getCode() == 0
                                        && handler != null) {
                                    handler.sendEmptyMessage(AUTHOR_UPDATED);
                                }
                                ToastUtil.show(context, result.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                        }
                    },
                    true, "正在修改作者信息..."
            );
        }

        //加载作者
        public void loadAuthor(final Handler handler, boolean isShowLoading) {
            // Loads the current author. Code 0 stores it in AppSession.currentAuthor before
            // sending it under AUTHOR_LOADED; code 1 sends AUTHOR_NOT_FOUND and leaves
            // currentAuthor as it was; another code toasts; a failure sends AUTHOR_LOAD_FAILED.
            String url = AppConstants.GET_AUTHOR_URL;
            request.send(RequestParams2.toSignedJson(url),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    AppSession.currentAuthor = JsonUtil.fromJson(new Gson().toJson(result.getData()), Author.class);
                                    if (handler != null) {
                                        Message msg = Message.obtain();
                                        msg.what = AUTHOR_LOADED;
                                        msg.obj = AppSession.currentAuthor;
                                        handler.sendMessage(msg);
                                    }
                                } else if (result.getCode() == 1) {
                                    if (handler != null) {
                                        handler.sendEmptyMessage(AUTHOR_NOT_FOUND);
                                    }

                                } else {
                                    ToastUtil.show(context, result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            if (handler != null) {
                                handler.sendEmptyMessage(AUTHOR_LOAD_FAILED);
                            }
                        }
                    },
                    isShowLoading, ""
            );
        }

        /**
         * Passes true as the progress flag.
         */
        public void loadAuthor(final Handler handler) {
            loadAuthor(handler, true);
        }

        //加载作者标签列表
        public void loadAuthorTags(final Handler handler) {
            // Loads the author tags; obj is the data as a JSON string.
            String url = AppConstants.AUTHOR_TAGS_URL;
            request.send(RequestParams2.toSignedJson(url),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    if (handler != null) {
                                        Message msg = Message.obtain();
                                        msg.what = AUTHOR_TAGS_LOADED;
                                        msg.obj = new Gson().toJson(result.getData());
                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    ToastUtil.show(context, result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                        }
                    },
                    true, "获取作者标签列表..."
            );
        }

    }


    /**
     * 积分
     */
    class IntegralApi {
        /**
         * Points what codes, from 0x0301 to 0x0312 (769 to 786).
         */
        public static final int INTEGRAL_TASKS = 0x0301;
        public static final int SHOPPING_LIST = 0x0302;
        public static final int INTEGRAL_TOPS = 0x0304;
        public static final int INTEGRAL_EXCHANGE = 0x0306;
        public static final int CASH_INFOS = 0x0309;
        public static final int ADAPTER_FOR_DAY = 0x0310;
        public static final int NEWS_BY_ROLE = 0x0311;
        public static final int INTEGRAL_ADD_INFOS = 0x0312;

        /**
         * Used for toasts.
         */
        private Context context;
        /**
         * One HttpRequester for every call of this instance.
         */
        private HttpRequester request;

        public IntegralApi(Context context) {
            this.context = context;
            request = new HttpRequester(context);
        }

        /**
         * Loads point tasks for the session role, sent as loginType, so AppSession must hold a
         * user. Six of the nine methods here use the three-argument send; only loadShoppingList,
         * loadAdapterForDay and loadNews pass a flag and text.
         */
        public void loadIntegralTasks(final Handler handler) {
            String url = AppConstants.INTEGRAL_TASKS_URL;

            HashMap<String, Object> params = new HashMap<>();
            params.put("loginType", AppSession.getUserInfo().getRole());

            request.send(RequestParams2.toSignedJson(url, params),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    if (handler != null) {
                                        Message msg = Message.obtain();
                                        msg.what = INTEGRAL_TASKS;
                                        msg.obj = JsonUtil.fromJsonList(new Gson().toJson(result.getData()), IntegralTaskBean.class);
                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    ToastUtil.show(context, result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                        }
                    }
            );
        }

        /**
         * Loads the points shop as ListIntegralShopingBean items.
         */
        public void loadShoppingList(final Handler handler) {
            String url = AppConstants.INTEGRAL_SHOPPING_URL;

            request.send(RequestParams2.toSignedJson(url),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    if (handler != null) {
                                        Message msg = Message.obtain();
                                        msg.what = SHOPPING_LIST;
                                        msg.obj = JsonUtil.fromJsonList(new Gson().toJson(result.getData()), ListIntegralShopingBean.class);
                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    ToastUtil.show(context, result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                        }
                    },
                    true, ""
            );
        }

        /**
         * Loads the points ranking as one ListIntegralTopsBean, not a list.
         */
        public void loadIntegralTops(final Handler handler) {
            String url = AppConstants.INTEGRAL_TOPS_URL;

            request.send(RequestParams2.toSignedJson(url),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    if (handler != null) {
                                        Message msg = Message.obtain();
                                        msg.what = INTEGRAL_TOPS;
                                        msg.obj = JsonUtil.fromJson(new Gson().toJson(result.getData()), ListIntegralTopsBean.class);
                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    ToastUtil.show(context, result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                        }
                    }
            );
        }

        /**
         * Exchanges points for a shop item, sent under shoppingId. position is not sent; it only
         * comes back as obj on code 0.
         */
        public void exchangeShopping(final Handler handler, final int position, int shopingId) {
            String url = AppConstants.INTEGRAL_EXCHANGE_URL;

            HashMap<String, Object> params = new HashMap<>();
            params.put("shoppingId", shopingId);

            request.send(RequestParams2.toSignedJson(url, params),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    if (handler != null) {
                                        Message msg = Message.obtain();
                                        msg.obj = position;
                                        msg.what = INTEGRAL_EXCHANGE;
                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    ToastUtil.show(context, result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                        }
                    }
            );
        }

        /**
         * Loads a page of cash-out records as ListIntegralCashInfosBean items.
         */
        public void loadCashInfos(final Handler handler, int pageIndex) {
            String url = AppConstants.INTEGRAL_CASH_INFOS_URL;

            HashMap<String, Object> params = new HashMap<>();
            params.put("toPage", pageIndex);

            request.send(RequestParams2.toSignedJson(url, params),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    if (handler != null) {
                                        Message msg = Message.obtain();
                                        msg.what = CASH_INFOS;
                                        msg.obj = JsonUtil.fromJsonList(new Gson().toJson(result.getData()), ListIntegralCashInfosBean.class);
                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    ToastUtil.show(context, result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                        }
                    }
            );
        }

        /**
         * Loads a page of daily items. ADAPTER_FOR_DAY reaches the handler for every parsed reply
         * and on failure; obj is a GetAdapterForDay only on code 0, so a null obj marks any other
         * outcome, with no toast.
         */
        public void loadAdapterForDay(final Handler handler, int pageIndex) {
            String url = AppConstants.ADAPTER_FOR_DAY_URL;

            HashMap<String, Object> params = new HashMap<>();
            params.put("toPage", pageIndex);

            request.send(RequestParams2.toSignedJson(url, params),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (result != null && handler != null) {
                                Message msg = Message.obtain();
                                msg.what = ADAPTER_FOR_DAY;
                                if (result.getCode() == 0) {
                                    msg.obj = JsonUtil.fromJson(new Gson().toJson(result.getData()), GetAdapterForDay.class);
                                }
                                handler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            if (handler != null) {
                                handler.sendEmptyMessage(ADAPTER_FOR_DAY);
                            }
                        }
                    },
                    true, ""
            );
        }

        /**
         * Loads a page of news and keeps only items whose role matches the session role.
         * NEWS_BY_ROLE is sent for every parsed reply when a handler exists; obj is null for a
         * nonzero code or an empty list, and there is no toast.
         */
        public void loadNews(final Handler handler, int pageIndex) {
            String url = AppConstants.NEWS_URL;

            HashMap<String, Object> params = new HashMap<>();
            params.put("toPage", pageIndex);

            request.send(RequestParams2.toSignedJson(url, params),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (result != null && handler != null) {

                                Message msg = Message.obtain();
                                msg.what = NEWS_BY_ROLE;

                                if (result.getCode() == 0) {
                                    List<GetNewsBean> dataList = JsonUtil.fromJsonList(new Gson().toJson(result.getData()), GetNewsBean.class);
                                    // Example: items with roles 0, 1 and 0 and a session role of 0
                                    // leave two items; with a session role of 2 the result is an
                                    // empty list, not null.
                                    if (dataList != null && dataList.size() > 0) {
                                        //对比 APP_SESSION 中的用户角色, 筛除与之不符的数据
                                        List<GetNewsBean> newData = new ArrayList<>();
                                        int role = AppSession.getUserInfo().getRole();
                                        for (int i = 0; i < dataList.size(); i++) {
                                            if (dataList.get(i).getRole() == role) {
                                                newData.add(dataList.get(i));
                                            }
                                        }
                                        msg.obj = newData;
                                    } else {
                                        msg.obj = null;
                                    }
                                }
                                handler.sendMessage(msg);
                            }
                        }
                        @Override
                        public void onFailure(HttpException e, String s) {
                        }
                    },
                    true, ""
            );
        }

        /**
         * Reports a share for points; only a nonzero code is toasted.
         */
        public void shareIntegral() {
            String url = AppConstants.INTEGRAL_SHARE_URL;
            request.send(RequestParams2.toSignedJson(url),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (result != null) {
                                if (result.getCode() != 0) {
                                    ToastUtil.show(context, result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                        }
                    }
            );
        }

        /**
         * Loads a page of point earnings as ListIntegralAddInfosBean items under
         * INTEGRAL_ADD_INFOS.
         */
        public void loadIntegralAddInfos(final Handler handler, int pageIndex) {
            String url = AppConstants.INTEGRAL_ADD_INFOS_URL;

            HashMap<String, Object> params = new HashMap<>();
            params.put("toPage", pageIndex);

            request.send(RequestParams2.toSignedJson(url, params),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    if (handler != null) {
                                        Message msg = Message.obtain();
                                        msg.what = INTEGRAL_ADD_INFOS;
                                        msg.obj = JsonUtil.fromJsonList(new Gson().toJson(result.getData()), ListIntegralAddInfosBean.class);
                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    ToastUtil.show(context, result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                        }
                    }
            );
        }
    }

}
