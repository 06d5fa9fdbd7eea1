package com.norbero.wmq.biz;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tool.util.DbManager;
import com.tool.util.JsonUtil;
import com.tool.util.Logger2;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.http.HttpRequester;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.bean_v1.ResultEntity;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.data.SettingsDataBean;
import com.norbero.wmq.bean.bean_v2.data.StatisticsBottom;
import com.norbero.wmq.bean.bean_v2.result.GetHideCompanys_V2;
import com.norbero.wmq.bean.bean_v2.result.SceneData;
import com.norbero.wmq.bean.bean_v2.result.SearchJobPage_V2;
import com.norbero.wmq.bean.bean_v2.result.SysMessageResult_V2;
import com.norbero.wmq.bean.msg.easeui.ChatMessageBean;
import com.norbero.wmq.bean.msg.easeui.ChatMessageParam;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据加载接口
 */
@Deprecated
public interface BaseBizInteface {

    /**
     * 反馈
     */
    class FeedbackBiz {
        private HttpRequester httpClient;
        private Context context;

        /**
         * 提交反馈信息
         *
         * @param content 反馈内容
         */
        public void submitFeedback(String content, final Handler handler) {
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
                        // Receivers must match the literal 1333. FEEDBACK_WHAT below (0x501, i.e.
                        // 1281) is a different value.
                        obtain.what = 1333;
                        handler.sendMessage(obtain);
                    }
                    // The server message is shown whether the code was 0 or not.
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
                        // Receivers must match the literal 1334, not MSG_SAVE_DONE (0x507, i.e.
                        // 1287).
                        obtain.what = 1334;
                        handler.sendMessage(obtain);
                    }
                    ToastUtil.show(context, resultEntity.getMessage());            
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");
        }

        public static final int FEEDBACK_WHAT = 0x501;
        public static final int MSG_SAVE_DONE = 0x507;
    }

    /**
     * 统计上报
     */
    class StatisticsBiz {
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
            String url = AppConstants.URL_ARTICLE_REPORT;
            HashMap<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            params.put("code", type);
            String json = RequestParams2.toSignedJson(url, params);
            // Fire-and-forget: with a null callback, neither success nor failure is observed.
            httpClient.postJson(json, url, null);
        }

        /**
         * 上传统计数据
         *
         * @param dbManager 数据库工具类
         */
        public void uploadStatistics(final DbManager dbManager) {
            // This static query only decides whether there is anything to send. The rows that are
            // actually sent are read again per type in the loop below.
            List<StatisticsBottom> bottoms = DbManager.findAllOrdered(StatisticsBottom.class);
            if (EmptyChecker.isNotEmpty(bottoms)) {
                StringBuilder sb = new StringBuilder();
                // Only types 1 to 5 are collected. Stored rows of any other type are never sent,
                // yet the success callback still drops them with the rest of the table.
                for (int i = 1; i <= 5; i++) {
                    bottoms = dbManager.findStatisticsByType(i);
                    for (StatisticsBottom b : bottoms) {
                        // Each row becomes "type,begTime,endTime;". For example, type 2 from 100
                        // to 160 gives "2,100,160;", and rows are joined with no separator beyond
                        // the trailing semicolon.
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
                        // The whole table is cleared, not only the rows in the string sent. Any
                        // row stored after the query above and before this response is removed
                        // unsent.
                        DbManager.dropTable(StatisticsBottom.class);
                    }

                    // On failure the table is kept, so the same rows go out again on the next
                    // call.
                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
            }
        }

        /**
         * 通知开启关闭
         *
         * @param mac    手机号（未登录时使用）
         * @param opt    操作
         * @param m_from m_from
         * @param m_to   m_to
         */
        public void setStopSettings(String mac, int opt, int m_from, int m_to) {
            String url = AppConstants.URL_NOTIFY_STOP;
            HashMap<String, Object> params = new HashMap<>();
            CommonUserInfoResult userInfo = AppSession.getUserInfo();
            // A logged-in user with a nonzero id is identified by "userid". Otherwise the mac
            // argument is sent as "mobile", and the two keys never appear together.
            if (userInfo != null && userInfo.getId() != 0) {
                params.put("userid", userInfo.getId());
            } else {
                params.put("mobile", mac);
            }
            params.put("code", opt);
            params.put("stop", m_from);
            params.put("stopTo", m_to);

            // This body is built with toJson, not toSignedJson as the other requests are, so it
            // carries no signature.
            String json = RequestParams2.toJson(params);
            // Fire-and-forget, like the other reports in this class.
            httpClient.postJson(json, url, null);
        }

        /**
         * 视频课程进度上传
         *
         * @param videoId  视频id
         * @param costTime 已完成观看的时间
         */
        public void uploadVideoProgress(int videoId, long costTime) {
            String url = AppConstants.URL_VIDEO_PROGRESS;
            HashMap<String, Object> params = new HashMap<>();
            params.put("videoId", videoId);
            params.put("time", costTime);
            String json = RequestParams2.toSignedJson(url, params);
            // costTime is sent as a long under "time".
            httpClient.postJson(json, url, null);
        }
    }

    /**
     * 帐号相关
     */
    class AccountBiz {
        private HttpRequester httpClient;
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
                            // With no handler the result is dropped. A null result is ignored
                            // silently, with no toast.
                            if (mHandler != null) {
                                Message msg = Message.obtain();
                                msg.what = SEARCH_JOB_WHAT;
                                // The untyped data is turned back into JSON so it can be bound to
                                // the typed page bean.
                                String json = new Gson().toJson(result.getData());
                                SearchJobPage_V2 page = JsonUtil.parseJson(json, SearchJobPage_V2.class);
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
         * 获取公司id
         *
         * @param companyName 公司名称
         * @param handler     handler
         */
        public void getCompanyId(String companyName, final Handler handler) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("companyName", companyName);
            // The URL is signed with the same constant that is assigned to url on the next line.
            String json = RequestParams2.toSignedJson(AppConstants.URL_COMPANY_ID, params);
            String url = AppConstants.URL_COMPANY_ID;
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
                                    // If the data has no int "id", the exception is swallowed and
                                    // the message below is still sent with obj left null.
                                    // Receivers of COMPANY_ID_WHAT must allow for that.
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
         * 删除
         *
         * @param id      id
         * @param handler handler
         */
        public void deleteItem(int id, final Handler handler) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            String json = RequestParams2.toSignedJson(AppConstants.URL_DELETE_ITEM, params);
            String url = AppConstants.URL_DELETE_ITEM;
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
                                GetHideCompanys_V2 getHideCompanys = JsonUtil.parseJson(json, GetHideCompanys_V2.class);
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
                        // Unlike changePassword, this toasts the server message on success as well
                        // as on error.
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
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", code);
            // The password is encoded before signing, so the signature covers the encoded value,
            // not the plain one.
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
            // The button is disabled before the request. It is re-enabled only on a nonzero code
            // or a transport failure, and after a successful send it stays disabled here.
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
                            tvCode.setText("重新获取");
                            tvCode.setEnabled(true);
                        }
                        // The server message is toasted on both success and error codes, after the
                        // button state is set.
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
            String url = AppConstants.URL_SETTINGS;
            String json = RequestParams2.toSignedJson(url);
            httpClient.postJson(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result != null) {
                        if (result.getCode() == 0) {
                            // The untyped data is re-serialized so it can be bound to
                            // SettingsDataBean before it is stored.
                            String json = new Gson().toJson(result.getData());
                            SettingsDataBean setting = JsonUtil.fromJson(json, SettingsDataBean.class);
                            // Settings are stored only on code 0. Nothing is sent to any caller;
                            // readers get them from the database.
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
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", type);
            params.put("value", value);
            String url = AppConstants.URL_UPDATE_SETTING;
            String json = RequestParams2.toSignedJson(url, params);
            // The response is ignored either way, so the caller never learns whether the setting
            // was saved.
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
         * These what values share the 0x60x range with MessageBiz.SYS_MESSAGE_WHAT (0x600). They
         * must stay distinct if one handler receives several of them.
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
        private HttpRequester httpClient;
        private Context context;
        private BaseBizInteface listener;

        public SceneFormBiz(Context context, BaseBizInteface listener) {
            this.context = context;
            this.listener = listener;
            httpClient = new HttpRequester(context);
        }

        /**
         * A null listener makes every result of this class a no-op.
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
            // sceneid and time are joined into the query string as given, with no URL encoding, so
            // any reserved characters in them go through unchanged.
            String url = "https://apih5.example/" + dm + "/user/scenedata/day.json?" + "sceneid=" + sceneid + "&time=" + time;
            httpClient.get(url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        JSONObject json = new JSONObject(responseInfo.result);
                        // These scene endpoints report success as code 200, not the code 0 used by
                        // the ResultEntity responses elsewhere.
                        if (json.getInt("code") == 200 && !json.isNull("obj")) {
                            JSONObject obj = json.getJSONObject("obj");
                            Message msg = new Message();
                            msg.obj = obj;
                            // loadSceneForm also uses 2001, so a listener cannot tell the two
                            // results apart by what alone. It has to know which call it made, or
                            // check whether obj is a JSONObject or a JSONArray.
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
            String url = "https://apih5.example/" + dm + "/user/sceneform.json?" + "sceneid=" + sceneid;
            httpClient.get(url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        JSONObject json = new JSONObject(responseInfo.result);
                        if (json.getInt("code") == 200) {
                            // A missing or null "project" gives a toast and no callback, so the
                            // listener hears nothing in that case.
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
        /**
         * Both values sit in the 0x89xx range, apart from the 0x60x codes used above.
         */
        public static final int SCENE_FLAG = 0x8901;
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
            String url = AppConstants.URL_ADD_SCENE;
            HashMap<String, Object> params = new HashMap<>();
            params.put("senceUrl", senceUrl);
            String json = RequestParams2.toSignedJson(url, params);
            httpClient.postJsonLoading(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    // The server message is toasted whatever the code, and nothing else is done
                    // with the result.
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
            String url = AppConstants.URL_REMOVE_SCENE;
            HashMap<String, Object> params = new HashMap<>();
            params.put("senceUrl", senceUrl);			
            String json = RequestParams2.toSignedJson(url, params);
            httpClient.postJsonLoading(json, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    // The server message is toasted whatever the code, as in addSceneUrl.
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
            String url = AppConstants.URL_SCENE_DATA;
            JSONObject object = new JSONObject();
            try {
                // If the put fails, the exception is swallowed and an empty JSON object is still
                // posted.
                object.put("url", contentData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This body is the raw JSON object, not a signed one.
            httpClient.postJson(object.toString(), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (result != null) {
                        // A nonzero code or a null result is ignored silently, with no toast.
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
                            msg.obj = JsonUtil.parseJson(new Gson().toJson(result.getData()), SysMessageResult_V2.class);
                            // The listener is required here; a null one fails when a result
                            // arrives.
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

        public void loadChatMessages(String fromId, String toId, int stamp, final BaseBizInteface listener, int pageSize) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("myUserId", fromId);
            params.put("toUserId", toId);
            // The stamp argument is sent under the key "toPage".
            params.put("toPage", stamp);			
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
                    // A parse failure still calls the listener, with what 0, obj null and arg1 0,
                    // so the caller can stop waiting.
                    if (result == null) {
                        Message msg = Message.obtain();
                        msg.obj = null;
                        msg.arg1 = 0;
                        listener.onBizFinish(msg);
                        Logger2.debug("getMessages", "数据解析失败");
                    } else {
                        // On success, obj holds the message list and arg1 the server's total
                        // count.
                        if (result.getCode() == 0) {
                            Message msg = Message.obtain();
                            msg.obj = result.getData();
                            msg.arg1 = result.getTotalCount();
                            listener.onBizFinish(msg);
                        } else {
                            // A nonzero code only toasts. The listener is not called on this path.
                            ToastUtil.show(context, result.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A transport failure is signalled with what 404 and no obj, which sets it
                    // apart from the parse-failure message above.
                    Message msg = Message.obtain();
                    msg.what = 404;
                    listener.onBizFinish(msg);
                }
            });
        }

        public void deleteMessage(String deleteId) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("messageId", deleteId);
            String url = AppConstants.URL_DELETE_MESSAGE;
            String json = RequestParams2.toSignedJson(url, params);
            httpClient.postJson(json, url, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResult result = JsonUtil.fromJson(responseInfo.result, BaseResult.class);
                    // Only an error code is shown; a successful delete is silent.
                    if (result.getCode() != 0) {
                        ToastUtil.show(context, result.getMessage());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            });
        }

        public void loadUnreadCount(ChatMessageParam param, final BaseBizInteface listener) {
            String url = AppConstants.URL_UNREAD_COUNT;
            String json = RequestParams2.toSignedJson(url, param);
            httpClient.postJson(json, url, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResult result = JsonUtil.fromJson(responseInfo.result, BaseResult.class);
                    if (result != null) {
                        if (result.getCode() == 0) {
                            if (listener != null) {
                                Message msg = Message.obtain();
                                // obj carries the unread total as a boxed int. what is left at 0.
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
}
