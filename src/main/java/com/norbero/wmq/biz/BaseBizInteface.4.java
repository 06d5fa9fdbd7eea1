package com.norbero.wmq.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tool.util.JsonUtil;
import com.tool.util.OssUploader;
import com.tool.util.ToastUtil;
import com.tool.util.http.HttpRequester;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v1.ResultEntity;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.JobBean;
import com.norbero.wmq.bean.bean_v2.result.BussResult_V2;
import com.norbero.wmq.bean.bean_v2.result.ComplainTypeBean;
import com.norbero.wmq.bean.bean_v2.result.FollowAuthPage;
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;
import com.norbero.wmq.bean.bean_v2.result.HotAuthPage;
import com.norbero.wmq.bean.bean_v2.result.LecturerCourseBean;
import com.norbero.wmq.bean.bean_v2.result.ListVidoTeachBean;
import com.norbero.wmq.bean.bean_v2.result.TagResult_V2;
import com.norbero.wmq.bean.workplace.personal.request.GetAllJobPage;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each nested class builds its own HttpRequester from the Context it is given. Results come back
 * only through a listener or Handler supplied by the caller.
 */
@Deprecated
public interface BaseBizInteface {
    /**
     * description 求职招聘相关数据
     */
    class WorkBiz {

        private Context context;

        private HttpRequester client;

        private BaseBizInteface listener;

        public WorkBiz(Context context) {

            this.context = context;
            // The client keeps the Context that is passed in. Toasts in the callbacks use the same
            // Context.
            this.client = new HttpRequester(context);

        }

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

            // Objects built with the one-argument constructor have no listener, and their results
            // are discarded here.
            if (listener != null)
                listener.onBizFinish(message);

        }

        /**
         * 发送过滤设置请求
         */
        public void postWorkFilter(int workClass, int companyBuss, int workCity, int workPayStart, int workPayEnd, final int what) {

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

                    // A response that does not parse as ResultEntity is dropped without a toast or
                    // a callback.
                    if (entity != null) {

                        // The listener is notified before the toast. The server message below is
                        // shown for success and error codes alike.
                        if (entity.getCode() == 0) {

                            Message message = Message.obtain();
                            message.what = what;
                            notifyFinish(message);
                        }

                        // This runs for every parsed response, so a successful filter save also
                        // shows the server message.
                        ToastUtil.show(context, entity.getMessage());

                    }

                }

                // Transport failures are dropped: there is no listener call and no toast, so the
                // caller waits with no result.
                @Override
                public void onFailure(HttpException e, String s) {

                }

            }, true, "");


        }

        /**
         * 通知后台服务器使用新的过滤规则
         *
         * @param filterId
         * @param what
         */
        public void postFilter(int filterId, final int what) {

            String url = AppConstants.USE_FILTER_URL;

            HashMap<String, Object> params = new HashMap<>();
            params.put("filterId", filterId);

            String parameter = RequestParams2.toSignedJson(url, params);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        // Only code 0 reaches the listener, with what set to the value the caller
                        // chose. Other codes just show the server message.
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

            String url = AppConstants.ALL_JOB_PAGE_URL;

            // The map comes from signParams, so below it is serialized with plain toJson rather
            // than toSignedJson.
            final Map<String, Object> mapParam = RequestParams2.signParams(url, getAllJobPage);

            //移除多余的参数项
            mapParam.remove("CREATOR");

            String parameter = RequestParams2.toJson(mapParam);

            client.postJson(parameter, url, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    Message message = Message.obtain();

                    if (entity != null) {

                        if (entity.getCode() == 0) {

                            // getData() holds an untyped parsed value. It is written back to JSON
                            // so JsonUtil can map it onto a typed list of GetAllJobPageBean_V2.
                            String json = new Gson().toJson(entity.getData());
                            message.obj = JsonUtil.fromJsonList(json, GetAllJobPageBean_V2.class);
                            message.what = what;

                        } else {
                            ToastUtil.show(context, entity.getMessage());
                        }

                        // The listener is notified even when the code is non-zero. In that case
                        // what stays 0 and obj stays null, so the listener must check what before
                        // it reads obj as a list.
                        notifyFinish(message);

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });

        }

        /**
         * 发送用户请求匹配
         *
         * @param fromUserId 请求方的用户ID
         * @param toUserId   接请求方的用户ID
         */
        public void sendUserPair(int fromUserId, int toUserId, final BaseBizInteface listener) {

            String url = AppConstants.USER_PAIR_URL;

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

                            // This calls the listener passed to this method, not the one held by
                            // the object, and passes null instead of a Message. On a non-zero code
                            // the listener is not called at all.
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

            String url = AppConstants.UPDATE_JOB_URL;

            HashMap<String, Object> map = new HashMap<>();
            // Only the id and the filter-related fields of the bean are sent. Other JobBean fields
            // are not part of this update.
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

                        // This follows the same rule as postWorkFilter: notify on code 0, then
                        // toast the server message in every case.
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
         * @param resumeId 对象ID
         */
        public void replyToComment(int toUserId, int resumeId) {

            String url = AppConstants.REPLY_ROLE_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("otherUserId", toUserId);
            map.put("objId", resumeId);
            // The reply role is read from the session at call time, so it reflects whatever role
            // the user holds when this runs.
            map.put("replyRole", AppSession.getUserInfo().getRole());

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJson(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        // Success is silent and the caller gets no callback. Only a non-zero code
                        // produces a toast.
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
     * description 发送好友的状态
     */
    class FriendStateSender {

        private Context context;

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

            HashMap<String, Object> map = new HashMap<>();
            // The state is sent under the key "fromUserId" with the value of toFriendId, and the
            // request is signed together with state.
            map.put("fromUserId", toFriendId);
            map.put("state", state);

            // The variable named url holds the signed JSON body. The endpoint is passed separately
            // as the second argument.
            String url = RequestParams2.toSignedJson(AppConstants.FRIEND_STATE_URL, map);

            client.postJsonLoading(url, AppConstants.FRIEND_STATE_URL, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        // The server message is shown for every parsed response whatever its code.
                        // The caller is never notified of the outcome.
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
     * description 讲师与演讲相关业务
     */
    class LecturerBiz {

        /**
         * These are Message.what codes sent to the caller's Handler. SUBMIT_LECTURER_MSG and
         * UPDATE_LECTURER_MSG are package-private, so handlers outside this package must match
         * those two by value.
         */
        public static final int SUBSCRIPTION_ID_MSG = 1568;

        public static final int REMOVE_LECTURER_MSG = 1569;

        static final int SUBMIT_LECTURER_MSG = 1553;

        static final int UPDATE_LECTURER_MSG = 1554;

        public static final int VIDEO_TEACH_MSG = 2308;

        public static final int LECTURER_COURSE_MSG = 2311;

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

            String url = AppConstants.SUBMIT_LECTURER_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("face", author.getVface());
            map.put("name", author.getVname());
            map.put("descs", author.getVdescs());
            map.put("idCard", author.getIdCard());

            String parameter = RequestParams2.toSignedJson(url, map);

            HttpRequester client = new HttpRequester(context);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        // Success is signalled only by an empty message with what
                        // SUBMIT_LECTURER_MSG. Nothing about the stored lecturer is passed back.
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

            String url = AppConstants.UPDATE_LECTURER_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("face", author.getVface());
            map.put("name", author.getVname());
            map.put("descs", author.getVdescs());

            // When update is true the ID card number is left out of the request. Only face, name
            // and descs are sent.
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
                            // As with submit, the handler gets only the what code on success. The
                            // toast shows the server message for any code.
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
         * 获取短视讲谈的订阅ID
         *
         * @param authId
         * @param handler
         */
        public void fetchSubscriptionId(int authId, final Handler handler) {

            String url = AppConstants.SUBSCRIPTION_ID_URL;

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
                                // getData() is re-serialized so the id can be read through a
                                // JSONObject. A missing or non-integer "id" throws JSONException
                                // and falls into the catch below.
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(entity.getData()));
                                message.obj = jsonObject.getInt("id");
                            } catch (JSONException e1) {
                                ToastUtil.show(context, "获取订阅ID失败");
                            }

                            // The message is sent even when reading the id throws. Then obj is
                            // null, so the receiver must check obj for null before using it as an
                            // int.
                            handler.sendMessage(message);

                        }

                        // This toast runs for every parsed response, on success as well as on
                        // error. When the id cannot be read it follows the failure toast, so two
                        // toasts can show in a row.
                        ToastUtil.show(context, entity.getMessage());

                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            }, true, "");

        }

        /**
         * 废弃当前用户的讲师身份
         *
         * @param authId
         * @param handler
         */
        public void removeLecturer(int authId, final Handler handler) {

            String url = AppConstants.REMOVE_LECTURER_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("id", authId);

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    if (entity != null) {

                        if (entity.getCode() == 0 && handler != null) {
                            // The caller learns of success only through REMOVE_LECTURER_MSG. Error
                            // codes are reported by the toast alone.
                            handler.sendEmptyMessage(REMOVE_LECTURER_MSG);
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

                            // With a null handler a successful result is dropped without a toast.
                            // A non-zero code toasts whether or not a handler was given.
                            if (handler != null) {

                                Message message = Message.obtain();
                                message.what = LECTURER_COURSE_MSG;

                                String json = new Gson().toJson(entity.getData());
                                // Unlike the list fetches, this data maps to a single
                                // LecturerCourseBean.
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

            String url = AppConstants.VIDEO_TEACH_URL;

            HashMap<String, Object> map = new HashMap<>();
            // The order type is passed to the server as "order" exactly as given. No range is
            // enforced here.
            map.put("order", orderType);

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJson(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    // A null entity, a non-zero code and a null handler all end here with no
                    // message and no toast.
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

            String url = AppConstants.FOLLOW_AUTH_PAGE_URL;

            HashMap<String, Object> map = new HashMap<>();
            // The page number is sent as given. Paging bounds are left to the server.
            map.put("toPage", toPage);

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    // A non-zero code is not toasted here. The caller only hears about success.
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

            String url = AppConstants.HOT_AUTH_PAGE_URL;

            HashMap<String, Object> map = new HashMap<>();
            map.put("toPage", toPage);

            String parameter = RequestParams2.toSignedJson(url, map);

            client.postJsonLoading(parameter, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);

                    // This follows the same rules as fetchFollowAuthPage: errors are silent and a
                    // null handler drops the page.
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
         * These are Message.what codes for the Handler passed to each fetch. COMPANY_BUSS_TYPE,
         * SKILL_TAG_TYPE and COMPANY_TAG_TYPE are package-private.
         */
        static final int COMPANY_BUSS_TYPE = 17;

        static final int SKILL_TAG_TYPE = 24;

        static final int COMPANY_TAG_TYPE = 20;

        public static final int COMPLAIN_TYPE = 22;

        public static final int VIDEO_UPLOADED_MSG = 23;

        /**
         * This has the same value as SKILL_TAG_TYPE (24). A Handler fed by both fetchSkillTags and
         * fetchBanners cannot tell the two results apart by what alone, only by the element type
         * of the list in obj.
         */
        public static final int BANNER_MSG = 24;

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

            String requestParams = "";

            String url = AppConstants.COMPANY_BUSS_URL;

            // postForResult hands over the result string itself, so it is parsed as a list
            // directly, without ResultEntity. An empty result comes through onEmpty instead of
            // onResult.
            client.postForResult(requestParams, url, new HttpRequester.ResultCallback() {
                    @Override
                    public void onResult(String result) {

                        // With a null handler the parsed result is dropped. onEmpty still shows
                        // its toast when the response is empty.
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

            client.postForResult("", url, new HttpRequester.ResultCallback() {
                @Override
                public void onResult(String result) {

                    if (handler != null) {

                        List<TagResult_V2> tagResult_v2s = JsonUtil.fromJsonList(result, TagResult_V2.class);
                        // Only the tag text is kept, in the order the server returned it. The
                        // other fields of each TagResult_V2 are discarded.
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

            String url = AppConstants.COMPANY_TAGS_URL;

            client.postForResult("", url, new HttpRequester.ResultCallback() {
                @Override
                public void onResult(String result) {

                    if (handler != null) {

                        List<TagResult_V2> tagResult_v2s = JsonUtil.fromJsonList(result, TagResult_V2.class);
                        // This is the same conversion as in fetchSkillTags. Only the what code
                        // differs.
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

            String request = "";

            String url = AppConstants.COMPLAIN_TYPES_URL;

            client.postForResult(request, url, new HttpRequester.ResultCallback() {
                @Override
                public void onResult(String result) {

                    if (handler != null) {
                        // The list is passed on as ComplainTypeBean objects, not reduced to
                        // strings like the tag fetches.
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

                            // Success sends only the what code and no toast. An error code toasts
                            // the server message and sends nothing.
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

            // The single path is wrapped in a list because uploadFiles takes a list.
            List<String> filePaths = new ArrayList<>();
            filePaths.add(filePath);

            OssUploader uploader = new OssUploader(context);
            uploader.uploadFiles(filePaths, new OssUploader.UploadCallback() {
                @Override
                public void onUploaded(String uploadUri) {
                    // An empty URI counts as a failure. The caller gets no message and only a
                    // toast is shown.
                    if (uploadUri.length() > 0) {

                        if (handler != null) {

                            Message msg = Message.obtain();
                            msg.obj = uploadUri;
                            // The receiver identifies this result by what == 0 and reads the
                            // uploaded URI from obj as a String.
                            msg.what = 0;

                            handler.sendMessage(msg);

                        }

                    } else {

                        ToastUtil.show(context, "图片上传出错");

                    }
                }

                @Override
                public void onUploadFailed(String message) {

                    // The upload failure text is shown exactly as the uploader reports it.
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
                                // Each banner is mapped from the re-serialized data. The handler
                                // receives the whole list in obj under BANNER_MSG.
                                List<BannersBean> bannersBeanList = JsonUtil.fromJsonList(json, BannersBean.class);
                                message.obj = bannersBeanList;

                                handler.sendMessage(message);

                            }

                        } else {
                            // Only error codes are toasted. A successful fetch shows nothing.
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
     * 消息类型常量
     */
    class ForumBiz {

        /**
         * These are Message.what codes. They step by one but skip 0x1118 and jump from 0x1126 to
         * 0x1227, so a new code must be checked against every existing value.
         */
        public static final int MSG_ARTICLE_OPERATION_DONE = 0x1110;

        public static final int MSG_CODE_02 = 0x1111;

        public static final int MSG_ARTICLE_STATE_DONE = 0x1112;

        public static final int MSG_CODE_04 = 0x1113;

        public static final int MSG_CODE_05 = 0x1114;

        public static final int MSG_AUTH_FOLLOW_DONE = 0x1115;

        public static final int MSG_CODE_07 = 0x1116;

        public static final int MSG_CODE_08 = 0x1117;

        public static final int MSG_CODE_09 = 0x1119;

        public static final int MSG_CODE_10 = 0x1120;

        public static final int MSG_CODE_11 = 0x1121;

        public static final int MSG_CODE_12 = 0x1122;

        public static final int MSG_CODE_13 = 0x1123;

        public static final int MSG_CODE_14 = 0x1124;

        public static final int MSG_CODE_15 = 0x1125;

        public static final int MSG_CODE_16 = 0x1126;

        public static final int MSG_CODE_17 = 0x1227;

        static final int MSG_CODE_18 = 0x1228;

        static final int MSG_CODE_19 = 0x1229;

        private Context context;

    }

}
