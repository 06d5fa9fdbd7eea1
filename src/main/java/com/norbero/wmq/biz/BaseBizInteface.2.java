package com.norbero.wmq.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tool.util.JsonUtil;
import com.tool.util.ToastUtil;
import com.tool.util.http.HttpRequester;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.bean_v1.ResultEntity;
import com.norbero.wmq.bean.bean_v1.UserBean;
import com.norbero.wmq.bean.bean_v2.result.GetCompleteCompany;
import com.norbero.wmq.bean.bean_v2.result.GetCompleteResume;
import com.norbero.wmq.bean.bean_v2.result.GetHrRecruitUserInfoBean;
import com.norbero.wmq.bean.company.CompanyInfoBean;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Biz基类接口
 */
@Deprecated
public interface BaseBizInteface {

    /**
     * 获取招聘者信息/添加/编辑/删除，工作经历/项目/教育经历
     */
    class FeedbackBiz {
        private Context context;
        private HttpRequester httpClient;

        /**
         * These are the "what" codes this class posts. Other codes appear as literals: 1286 record
         * id, 1296 project id, 1297 record updated, 1298 project deleted, 1299 education loaded,
         * 1301 education updated, 1302 education deleted, 1303 auth state, 1316 recruit deleted or
         * company info, 1320 and 1321 flags, 1329 and 1330 completeness, 1331 and 1332 recruit
         * update and action, and 404 network failure.
         */
        public static final int FEEDBACK_WHAT = 1281;

        public static final int MSG_SAVE_DONE = 1287;
        public static final int MSG_DELETE_DONE = 1288;

        public static final int MSG_WORK_LOADED = 1289;
        /**
         * MSG_PROJECT_LOADED has the same value, 1289, as MSG_WORK_LOADED. A handler that serves
         * both loads can tell them apart only by the class of obj, UserBean.Work or
         * UserBean.Project.
         */
        public static final int MSG_PROJECT_LOADED = 1289;


        public static final int MSG_EDUCATION_SAVED = 1300;


        //获取招聘者信息
        public void loadRecruitUserInfo() {
            String jsonParams = RequestParams2.toSignedJson(AppConstants.GET_HR_RECRUIT_USER_INFO);
            httpClient.postJson(jsonParams, AppConstants.GET_HR_RECRUIT_USER_INFO, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    // A response that can't be parsed is dropped with no message. A non-zero code
                    // shows the server message.
                    if (result != null) {
                        if (result.getCode() == 0) {
                            // getData() is written back to JSON text so it can be read into a
                            // typed bean. The same round trip is used in every callback below.
                            String json = new Gson().toJson(result.getData());
                            GetHrRecruitUserInfoBean userInfoBean = JsonUtil.fromJson(json, GetHrRecruitUserInfoBean.class);
                            // This method reports only through AppSession and has no handler.
                            AppSession.setHrRecruitUserInfo(userInfoBean);
                            // vipState is taken from the auth state in this same response.
                            AppSession.vipState = userInfoBean.getAuthState();
                            // Any positive count turns the red dot on. For example, 3 posted jobs
                            // gives true and 0 gives false.
                            AppSession.hasRecruitRedDot = userInfoBean.getPostJobNum() > 0;
                        } else {
                            ToastUtil.show(context, result.getMessage());
                        }
                    }
                }

                // A network failure is ignored, so callers get no message and no toast.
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
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.GET_WORK_EXPERIENCE_BY_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.GET_WORK_EXPERIENCE_BY_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        String json = new Gson().toJson(result.getData());
                        UserBean.Work work = JsonUtil.fromJson(json, UserBean.Work.class);
                        Message obtain = handler.obtainMessage();
                        obtain.obj = work;
                        obtain.what = MSG_WORK_LOADED;
                        handler.sendMessage(obtain);
                    } else {
                        // The toast appears only on a non-zero code. On success only the Work bean
                        // is posted.
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                // A network failure sends nothing, so the handler never receives MSG_WORK_LOADED
                // for this id.
                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        /**
         * 编辑简历~获取并创建编辑Id
         */
        public void createRecordId(Object obj, final Handler handler) {
            // obj is passed straight through as the request parameters.
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.ADD_RECORD_AND_RETURN_ID, obj);
            httpClient.postJsonLoading(jsonParams, AppConstants.ADD_RECORD_AND_RETURN_ID, new RequestCallBack<String>() {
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
                        obtain.what = 1286;
                        // If the data has no integer "id", obj stays null and no message is sent.
                        // The toast below still shows.
                        if (obtain.obj != null) {
                            handler.sendMessage(obtain);
                        }
                    }
                    // The server message is shown on success and on failure alike.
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
        public void submitRecord(Object obj, final Handler handler) {
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.SUBMIT_USER_RECORD, obj);
            httpClient.postJsonLoading(jsonParams, AppConstants.SUBMIT_USER_RECORD, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        // Only the code is posted, with no payload. The toast below runs either
                        // way.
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
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.DELETE_WORK_BY_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.DELETE_WORK_BY_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        // On success only MSG_DELETE_DONE is posted. The server message is toasted
                        // whether or not the delete succeeded.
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
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.GET_PROJECT_BY_ID, map);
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
                        // The toast appears only on a non-zero code. On success the handler gets
                        // MSG_PROJECT_LOADED with a UserBean.Project in obj.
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
        public void createWithId(HashMap<String, Object> map, final Handler handler) {
            // The map goes into the request as given. Whether it adds or edits depends on its
            // contents.
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.ADD_PROJECT_AND_RETURN_ID, map);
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
                        obtain.what = 1296;
                        // This sends 1296 even when "id" could not be read, and obj is then null.
                        // createRecordId skips sending in that case.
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
         * 更新~编辑简历基本数据
         */
        public void updateRecord(HashMap<String, Object> map, final Handler handler) {
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.UPDATE_USER_RECORD, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.UPDATE_USER_RECORD, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        // 1297 carries no payload. The server message is toasted either way.
                        handler.sendEmptyMessage(1297);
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
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", deleteId);
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.DELETE_PROJECT_BY_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.DELETE_PROJECT_BY_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        // 1298 carries no payload. The server message is toasted either way.
                        handler.sendEmptyMessage(1298);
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
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.GET_EDUCATION_BY_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.GET_EDUCATION_BY_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message obtain = handler.obtainMessage();
                        String json = new Gson().toJson(result.getData());
                        obtain.obj = JsonUtil.fromJson(json, UserBean.Education.class);
                        obtain.what = 1299;
                        handler.sendMessage(obtain);
                    } else {
                        // The toast appears only on a non-zero code. On success obj holds a
                        // UserBean.Education under what 1299.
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
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.ADD_EDUCATION_AND_RETURN_ID, map);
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
                        // This is sent even when "id" could not be read, and obj is then null.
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
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.UPDATE_EDUCATION_BY_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.UPDATE_EDUCATION_BY_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        // 1301 carries no payload. The server message is toasted either way.
                        handler.sendEmptyMessage(1301);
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
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.DELETE_EDUCATION_BY_ID, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.DELETE_EDUCATION_BY_ID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        // 1302 carries no payload. The server message is toasted either way.
                        handler.sendEmptyMessage(1302);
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
        public void setRecruitDeleted(int jobId, final Handler handler) {
            HashMap<String, Object> map = new HashMap<>();
            // The id is sent under the key "isdelete". The request uses postJson, unlike the
            // delete methods above.
            map.put("isdelete", jobId);
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.SET_DELETE_RECRUIT, map);
            httpClient.postJson(jsonParams, AppConstants.SET_DELETE_RECRUIT, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message message = handler.obtainMessage();
                        message.what = 1316;
                        // On success the message has no obj. A non-zero code only toasts.
                        handler.sendMessage(message);
                    } else {
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                // A network failure sends nothing, so no 1316 is posted.
                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }

        /**
         * 获取用户认证状态
         */
        public void loadAuthState(final Handler handler) {
            String jsonParams = RequestParams2.toSignedJson(AppConstants.LOAD_AUTH_STATE);
            httpClient.postJson(jsonParams, AppConstants.LOAD_AUTH_STATE, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        // handler may be null. The request still runs, but its result then goes
                        // nowhere.
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.what = 1303;
                            try {
                                JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                                // Any Exception is caught, so a missing or non-integer "state"
                                // still sends 1303 with obj null.
                                msg.obj = object.getInt("state");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            handler.sendMessage(msg);
                        }
                    } else {
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A network failure reaches the handler as what 404. If the handler is null,
                    // nothing is sent.
                    if (handler != null)
                        handler.sendEmptyMessage(404);
                }
            });
        }

        /**
         * 加载公司信息
         */
        public void loadCompanyInfo(final Handler handler) {
            String jsonParams = RequestParams2.toSignedJson(AppConstants.LOAD_COMPANY_INFO);
            httpClient.postJson(jsonParams, AppConstants.LOAD_COMPANY_INFO, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        // The session copy is replaced before the handler is told, so readers of
                        // AppSession already see the new info when 1316 arrives.
                        CompanyInfoBean companyBean = JsonUtil.fromJson(new Gson().toJson(result.getData()), CompanyInfoBean.class);
                        AppSession.setCompanyInfo(companyBean);
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            // This reads back from AppSession right after storing, so the message
                            // carries whatever the session holds after setCompanyInfo.
                            msg.obj = AppSession.getCompanyInfo();
                            // 1316 is also the what that setRecruitDeleted sends. Here obj carries
                            // the company info; there obj is never set.
                            msg.what = 1316;
                            handler.sendMessage(msg);
                        }
                    } else {
                        // On a non-zero code the handler still gets 1316, but obj is null.
                        // Handlers must check obj before treating it as company info.
                        if (handler != null)
                            handler.sendEmptyMessage(1316);
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A network failure is reported as 404 rather than 1316.
                    if (handler != null)
                        handler.sendEmptyMessage(404);
                }
            });
        }

        /**
         * 获取checkBool标记
         */
        @Deprecated
        public void loadCheckFlag(final Handler handler) {
            String jsonParams = RequestParams2.toSignedJson(AppConstants.LOAD_CHECK_FLAG);
            httpClient.postJsonLoading(jsonParams, AppConstants.LOAD_CHECK_FLAG, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result == null)
                        return;
                    if (result.getCode() == 0) {
                        Message message = handler.obtainMessage();
                        message.what = 1320;
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                            // getBoolean throws before the cast below. On a missing "checkBool",
                            // AppSession.isFirstOpen keeps its old value and 1320 is sent with obj
                            // null.
                            message.obj = object.getBoolean("checkBool");
                            AppSession.isFirstOpen = (Boolean) message.obj;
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
        public void loadCheckFlagAndNotify(final BaseBizInteface biz, boolean dialog) {
            String jsonParams = RequestParams2.toSignedJson(AppConstants.LOAD_CHECK_FLAG);
            httpClient.postJsonLoading(jsonParams, AppConstants.LOAD_CHECK_FLAG, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result == null)
                        return;
                    if (result.getCode() == 0) {
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                            // Only the session is updated here. Any Message comes later and only
                            // when biz is set.
                            AppSession.isFirstOpen = object.getBoolean("checkBool");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // biz may be null. loadCompleteResume passes null only to refresh
                        // AppSession.isFirstOpen.
                        if (biz != null) {
                            Message message = Message.obtain();
                            message.what = 1320;
                            // obj is taken from the session rather than the response, so after a
                            // parse failure biz receives the previous session value.
                            message.obj = AppSession.isFirstOpen;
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
        public void loadBoolFlag(final Handler handler) {
            String jsonParams = RequestParams2.toSignedJson(AppConstants.LOAD_BOOL_FLAG);
            httpClient.postJsonLoading(jsonParams, AppConstants.LOAD_BOOL_FLAG, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message message = handler.obtainMessage();
                        message.what = 1321;
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                            // The JSONException is swallowed silently. A missing "checkBool" still
                            // sends 1321 with obj null and leaves AppSession.isFirstOpen
                            // unchanged.
                            message.obj = object.getBoolean("checkBool");
                            // The cast runs only after getBoolean succeeded, so it always sees a
                            // Boolean.
                            AppSession.isFirstOpen = (Boolean) message.obj;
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
        public void loadBoolFlagAndNotify(final BaseBizInteface biz) {
            String jsonParams = RequestParams2.toSignedJson(AppConstants.LOAD_BOOL_FLAG);
            httpClient.postJsonLoading(jsonParams, AppConstants.LOAD_BOOL_FLAG, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message message = Message.obtain();
                        message.what = 1321;
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                            // A missing "checkBool" leaves obj null and isFirstOpen unchanged, and
                            // biz is still called with 1321.
                            message.obj = object.getBoolean("checkBool");
                            AppSession.isFirstOpen = (Boolean) message.obj;
                        } catch (JSONException e) {
                        }
                        // Unlike loadCheckFlagAndNotify, biz is not null-checked here.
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
         * This reports through biz.onBizFinish, so it needs no handler. Only a zero code with a
         * readable "isCreate" produces a call.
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
                            // Nothing reaches biz when the code is non-zero, when "isCreate" is
                            // missing, or on network failure. No toast is shown either.
                            Message message = Message.obtain();
                            message.obj = object.getBoolean("isCreate");
                            // what is the response code, which is always 0 on this path.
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
            String jsonParams = RequestParams2.toSignedJson(AppConstants.GET_COMPLETE_RESUME);
            httpClient.postJsonLoading(jsonParams, AppConstants.GET_COMPLETE_RESUME, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result == null)
                        return;
                    if (result.getCode() == 0) {
                        // handler may be null. The flag refresh below still runs on a zero code.
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            msg.what = 1329;
                            // obj is a GetCompleteResume built from the response data.
                            msg.obj = JsonUtil.fromJson(new Gson().toJson(result.getData()), GetCompleteResume.class);
                            handler.sendMessage(msg);
                        }
                        // This refreshes AppSession.isFirstOpen with no callback and with false as
                        // the loading flag. It runs only on a zero code, after the completeness
                        // message is posted.
                        loadCheckFlagAndNotify(null, false);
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
            String jsonParams = RequestParams2.toSignedJson(AppConstants.GET_COMPLETE_COMPANY);
            httpClient.postJsonLoading(jsonParams, AppConstants.GET_COMPLETE_COMPANY, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1330;
                        // obj is a GetCompleteCompany built from the response data. Unlike
                        // loadCompleteResume, this does not refresh the flag afterwards.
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
         * 提交招聘更新
         */
        public void sendRecruitUpdate(HashMap<String, Object> map, final Handler handler) {
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.RECRUIT_UPDATE_TYPE, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.RECRUIT_UPDATE_TYPE, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message obtain = handler.obtainMessage();
                        // 1331 carries no payload. The server message is toasted either way.
                        obtain.what = 1331;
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
         * 提交招聘操作
         */
        public void sendRecruitAction(HashMap<String, Object> map, final Handler handler) {
            String jsonParams = RequestParams2.toSignedJsonWithParams(AppConstants.RECRUIT_ACTION, map);
            httpClient.postJsonLoading(jsonParams, AppConstants.RECRUIT_ACTION, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result.getCode() == 0) {
                        Message obtain = handler.obtainMessage();
                        // 1332 carries no payload. The server message is toasted either way.
                        obtain.what = 1332;
                        handler.sendMessage(obtain);
                    }
                    ToastUtil.show(context, result.getMessage());
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

    }




}
