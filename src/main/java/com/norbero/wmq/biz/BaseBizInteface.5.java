package com.norbero.wmq.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tool.util.JsonUtil;
import com.tool.util.PrefsHelper;
import com.tool.util.RequestSigner;
import com.tool.util.ToastUtil;
import com.tool.util.http.HttpRequester;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.bean_v1.ResultEntity;
import com.norbero.wmq.bean.bean_v2.result.ArticlePage;
import com.norbero.wmq.bean.bean_v2.result.AuthFollowArticlePage;
import com.norbero.wmq.bean.bean_v2.result.FollowAuthPage;
import com.norbero.wmq.bean.bean_v2.result.GetArticleBean;
import com.norbero.wmq.bean.bean_v2.result.GetBoradV2Bean;
import com.norbero.wmq.bean.bean_v2.result.HotAuthPage;
import com.norbero.wmq.bean.bean_v2.result.getAllListPageBean;
import com.norbero.wmq.constant.AppConstants;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Member classes of an interface are implicitly public and static, so ForumBiz and ActiveBiz are
 * created on their own and need no instance of BaseBizInteface.
 */
@Deprecated
public interface BaseBizInteface {
    /**
     * 交流区业务模块
     */
    class ForumBiz {
        /**
         * These constants and the literal what values used below (4368 to 4390, 4647 to 4649, plus
         * -1 and 2) share one numbering space, because one Handler may be passed to several of
         * these calls. A new code must not reuse any of them.
         */
        public static final int MSG_ARTICLE_OPERATION_DONE = 4368;
        public static final int MSG_ARTICLE_STATE_DONE = 4370;
        public static final int MSG_CODE_05 = 4372;
        public static final int MSG_AUTH_FOLLOW_DONE = 4373;
        static final int MSG_BOARD_LIST_FAILED = 4649;

        private Context context;
        private BaseBizInteface listener;
        private HttpRequester httpHelper;

        /**
         * Each instance creates its own HttpRequester bound to this context. The context is also
         * used for every toast shown from the callbacks.
         */
        public ForumBiz(Context context) {
            this.context = context;
            this.httpHelper = new HttpRequester(context);
        }

        /**
         * The listener is used only by the three article-page loaders. It may be null, in which
         * case their results are dropped.
         */
        public ForumBiz(Context context, BaseBizInteface listener) {
            this(context);
            this.listener = listener;
        }

        /**
         * Messages reach the listener only when the two-argument constructor was used. With
         * ForumBiz(Context) the three article-page loaders still send their requests, but their
         * results are dropped. Every other method reports through the Handler passed to it, not
         * through the listener.
         */
        private void deliverMessage(Message msg) {
            if (listener != null)
                listener.onBizFinish(msg);
        }

        /**
         * page is compared with 1 to decide caching, so the first page must be sent as 1. stamp is
         * passed unchanged.
         */
        public void loadJoinArticlePage(final int page, String stamp, final int msgId) {
            String uri = AppConstants.URL_JOIN_ARTICLE_PAGE;
            Map<String, Object> params = new HashMap<>();
            params.put("toPage", page);
            params.put("stamp", stamp);
            httpHelper.postJson(RequestParams2.toSignedJson(uri, params), uri, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // When the response cannot be parsed and entity is null, nothing follows: no
                    // message and no toast. The same holds in every callback of this class.
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            // getData() is serialised back to JSON so it can be parsed again into
                            // typed beans. The same round trip is used by the other loaders.
                            String json = new Gson().toJson(entity.getData());
                            // Only page 1 is written to the user prefs under "getJoinArticlePage".
                            // The stored copy is therefore always the latest first page, and later
                            // pages never overwrite it. The same json string feeds both the cache
                            // and the parsed list, so the two cannot differ.
                            if (page == 1) PrefsHelper.putUserString("getJoinArticlePage", json);
                            Message msg = Message.obtain();
                            msg.what = msgId;
                            msg.obj = JsonUtil.toList(json, ArticlePage.class);
                            deliverMessage(msg);
                        } else if (entity.getCode() == 2) {
                            Message msg = Message.obtain();
                            // Code 2 is delivered with what = 2 rather than msgId, so the listener
                            // has to treat 2 as its own case. A caller that passes 2 as msgId
                            // cannot tell success from this code. Other non-zero codes only show
                            // the server message and deliver nothing.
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
         * 加载普通帖列表
         */
        public void loadArticlePage(final int page, String stamp, final int msgId) {
            String uri = AppConstants.URL_ARTICLE_PAGE;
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
         * 加载热门帖列表
         */
        public void loadHotArticlePage(final int page, String stamp, final int msgId) {
            String uri = AppConstants.URL_HOT_ARTICLE_PAGE;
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

                        // MSG_CODE_05 is sent only on code 0 with a non-null handler. The toast
                        // below shows the server message for every parsed response, success
                        // included.
                        if (entity.getCode() == 0 && handler != null) {
                            handler.sendEmptyMessage(MSG_CODE_05);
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
        public void loadArticleContent(final Handler handler, int articleId, int toPage) {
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
                                    // msg.obj here is the raw JSON string of the data, not a
                                    // parsed bean. The receiver must parse it itself.
                                    msg.what = 4371;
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
            String uri = AppConstants.URL_GET_ARTICLE;
            Map<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            httpHelper.postJson(RequestParams2.toSignedJson(uri, params), uri, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        // Only codes 0 and 1 are handled. Any other code gives neither a message
                        // nor a toast, so a screen waiting on 4388 or 4389 gets no reply.
                        switch (entity.getCode()) {
                            case 0:
                                if (handler != null) {
                                    Message msg = Message.obtain();
                                    // msg.obj is a GetArticleBean parsed from the data. The 4389
                                    // sent for code 1 carries no object.
                                    msg.what = 4388;
                                    msg.obj = JsonUtil.fromJson(new Gson().toJson(entity.getData()),
                                            GetArticleBean.class);
                                    handler.sendMessage(msg);
                                }
                                break;
                            case 1:
                                if (handler != null) handler.sendEmptyMessage(4389);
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
            Map<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            httpHelper.postJson(RequestParams2.toSignedJson(AppConstants.URL_LIKE_ARTICLE, params),
                    AppConstants.URL_LIKE_ARTICLE,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (entity != null) {
                                // The state message is sent only on code 0, but the server message
                                // is shown as a toast whatever the code.
                                if (entity.getCode() == 0 && handler != null) {
                                    handler.sendEmptyMessage(MSG_ARTICLE_STATE_DONE);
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
            String uri = AppConstants.URL_COLLECT_ARTICLE;
            Map<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            httpHelper.postJson(RequestParams2.toSignedJson(uri, params), uri, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        // Non-zero codes are ignored here with no toast. This differs from
                        // likeArticle, which always shows the message.
                        if (entity.getCode() == 0 && handler != null) {
                            handler.sendEmptyMessage(MSG_ARTICLE_OPERATION_DONE);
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
            String uri = AppConstants.URL_UNCOLLECT_ARTICLE;
            Map<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            httpHelper.postJson(RequestParams2.toSignedJson(uri, params), uri, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0 && handler != null) {
                            // 4369 sits between MSG_ARTICLE_OPERATION_DONE (4368, sent by
                            // collectArticle) and MSG_ARTICLE_STATE_DONE (4370). One handler can
                            // therefore tell uncollect from collect and like.
                            handler.sendEmptyMessage(4369);
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }

        /**
         * 关注公众号
         */
        public void followAuth(final Handler handler, int authId) {
            String uri = AppConstants.URL_FOLLOW_AUTH;
            Map<String, Object> params = new HashMap<>();
            params.put("authId", authId);
            // followAuth always asks for the first page, so paging through followed accounts needs
            // loadFollowAuths.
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
                                    msg.what = MSG_AUTH_FOLLOW_DONE;
                                    // msg.obj is the raw getData() value, not parsed into a bean
                                    // as the loaders do. The receiver has to convert it itself.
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
         * 取消关注公众号
         */
        public void unfollowAuth(final Handler handler, int authId) {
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
                                // 4384 is sent whatever the result code. Success or failure shows
                                // only in the toast text, not in the message.
                                if (handler != null) {
                                    handler.sendEmptyMessage(4384);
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
         * 到官方举报
         */
        public void reportAuth(final Handler handler, int authId) {
            String uri = AppConstants.URL_REPORT_AUTH;
            Map<String, Object> params = new HashMap<>();
            params.put("authId", authId);
            httpHelper.postJsonLoading(RequestParams2.toSignedJson(uri, params), uri,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result,
                                    ResultEntity.class);
                            if (entity != null) {
                                // 4385 is sent whatever the result code. The server message in the
                                // toast is the only sign of the outcome.
                                if (handler != null) {
                                    handler.sendEmptyMessage(4385);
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
            String uri = AppConstants.URL_HOT_AUTHS;
            Map<String, Object> params = new HashMap<>();
            params.put("boardId", boardId);
            params.put("toPage", toPage);
            // isDialog is forwarded in the position where the other loading calls pass a fixed
            // true.
            httpHelper.postJsonLoading(
                    RequestParams2.toSignedJson(uri, params), uri,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result,
                                    ResultEntity.class);
                            if (entity != null) {
                                // A non-zero code is dropped with no message and no toast.
                                if (entity.getCode() == 0) {
                                    if (handler != null) {
                                        // msg.obj for 4374 is a list of HotAuthPage. The list is
                                        // parsed only when a handler will receive it.
                                        List<HotAuthPage> authPages = JsonUtil.toList(
                                                new Gson().toJson(entity.getData()), HotAuthPage.class);
                                        Message msg = Message.obtain();
                                        msg.what = 4374;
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
                                        msg.what = 4375;
                                        // msg.obj for 4375 is a single HotAuthPage, not a list.
                                        msg.obj = JsonUtil.fromJson(new Gson().toJson(entity.getData()),
                                                HotAuthPage.class);
                                        handler.sendMessage(msg);
                                    }
                                } else {
                                    // -1 is sent both for a non-zero code here and for a network
                                    // failure below. A receiver sees one failure signal for this
                                    // load, whatever the cause.
                                    if (handler != null) {
                                        handler.sendEmptyMessage(-1);
                                    }
                                    ToastUtil.show(context, entity.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            // A network failure also reports -1, so the screen is never left
                            // waiting after a failed request.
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
                                            msg.what = 4377;
                                            // msg.obj for 4377 is a list of AuthFollowArticlePage.
                                            msg.obj = JsonUtil.toList(
                                                    new Gson().toJson(entity.getData()), AuthFollowArticlePage
                                                            .class);
                                            handler.sendMessage(msg);
                                        }
                                        break;
                                    // A non-zero code shows the server message but sends no
                                    // message. The handler receives -1 only when the request
                                    // itself fails.
                                    default:
                                        ToastUtil.show(context, entity.getMessage());
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            // -1 is the same failure code loadAuthInfo uses, so a handler shared
                            // by both calls cannot tell which one failed.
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
                                // A non-zero code is dropped with no message and no toast.
                                if (entity.getCode() == 0) {
                                    if (handler != null) {
                                        // msg.obj for 4386 is a list of FollowAuthPage, parsed
                                        // only when a handler is present.
                                        List<FollowAuthPage> authPages = JsonUtil.toList(
                                                new Gson().toJson(entity.getData()), FollowAuthPage.class);
                                        Message msg = Message.obtain();
                                        msg.what = 4386;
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
         * @param fromType complainId, or -1 to leave it out
         */
        public void deleteArticle(int id, int fromType, final Handler handler) {
            String uri = AppConstants.URL_DELETE_ARTICLE;
            Map<String, Object> params = new HashMap<>();
            params.put("id", id);
            // With -1 the key is left out of the map entirely, not sent as null, so -1 itself can
            // never be sent as a complainId. The argument is named fromType, but its value goes
            // out under "complainId".
            if (fromType != -1) params.put("complainId", fromType);
            httpHelper.postJsonLoading(RequestParams2.toSignedJson(uri, params), uri,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> resultEntityResponseInfo) {
                            ResultEntity entity = JsonUtil.fromJson(resultEntityResponseInfo.result,
                                    ResultEntity.class);
                            if (entity != null) {
                                // 4387 is sent only on code 0. The toast below shows the server
                                // message for every parsed response.
                                if (entity.getCode() == 0) {
                                    if (handler != null) {
                                        handler.sendEmptyMessage(4387);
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
                                // msg.obj for 4390 is a list of GetBoradV2Bean. Any non-zero code
                                // only shows the server message.
                                switch (entity.getCode()) {
                                    case 0:
                                        if (handler != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 4390;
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
            String uri = AppConstants.URL_ALL_LIST;
            Map<String, Object> params = new HashMap<>();
            params.put("parentId", parentId);
            // The key is sent spelled as it stands. Changing the string changes the JSON field the
            // request carries.
            params.put("boradId", boradId);
            params.put("toPage", toPage);
            params.put("stamp", lastStamp);
            httpHelper.postJson(RequestParams2.toSignedJson(uri, params), uri, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The variable code holds the whole ResultEntity, not only its code.
                    ResultEntity code = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (code != null) {
                        switch (code.getCode()) {
                            case 0:
                                if (handler != null) {
                                    Message msg = Message.obtain();
                                    msg.what = 4647;
                                    // msg.obj for 4647 is a list of getAllListPageBean.
                                    msg.obj = JsonUtil.toList(new Gson().toJson(code.getData()), getAllListPageBean.class);
                                    handler.sendMessage(msg);
                                }
                                break;
                            // Code 2 sends 4648 with no toast, unlike the page loaders above,
                            // which send a literal 2. Other non-zero codes show the server message
                            // and send nothing.
                            case 2:
                                if (handler != null) handler.sendEmptyMessage(4648);
                                break;
                            default:
                                ToastUtil.show(context, code.getMessage());
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(HttpException exception, String arg1) {
                    // A network failure sends MSG_BOARD_LIST_FAILED. The constant is
                    // package-private, so only classes in this package can refer to it by name.
                    if (handler != null) { handler.sendEmptyMessage(MSG_BOARD_LIST_FAILED);}
                }
            });
        }


    }

    /**
     * Each call posts the object's fields as a map and reports through the Handler. objectToMap
     * may throw IllegalAccessException, which reaches the caller before any request is sent.
     */
    class ActiveBiz {
        public static final int MSG_ACTIVITY_513 = 513;
        public static final int MSG_ACTIVITY_514 = 514;
        public static final int MSG_ACTIVITY_515 = 515;
        public static final int MSG_ACTIVITY_516 = 516;
        public static final int MSG_ACTIVITY_517 = 517;
        public static final int MSG_ACTIVITY_518 = 518;
        public static final int MSG_ACTIVITY_519 = 519;
        public static final int MSG_ACTIVITY_520 = 520;
        public static final int MSG_ACTIVITY_528 = 528;
        public static final int MSG_ACTIVITY_529 = 529;
        public static final int MSG_ACTIVITY_530 = 530;
        public static final int MSG_ACTIVITY_531 = 531;
        public static final int MSG_ACTIVITY_532 = 532;
        public static final int MSG_ACTIVITY_4628 = 4628;

        public static final int MSG_ACTIVITY_533 = 533;
        public static final int MSG_ACTIVITY_534 = 534;
        public static final int MSG_ACTIVITY_535 = 535;
        public static final int MSG_ACTIVITY_537 = 537;
        public static final int MSG_ACTIVITY_544 = 544;
        public static final int MSG_ACTIVITY_545 = 545;
        public static final int MSG_ACTIVITY_546 = 546;
        public static final int MSG_ACTIVITY_547 = 547;
        public static final int MSG_ACTIVITY_548 = 548;
        public static final int MSG_ACTIVITY_549 = 549;
        public static final int MSG_ACTIVITY_550 = 550;
        public static final int MSG_ACTIVITY_551 = 551;
        public static final int MSG_ACTIVITY_552 = 552;
        public static final int MSG_ACTIVITY_553 = 553;

        private Context context;
        private HttpRequester client;

        public ActiveBiz(Context context) {
            this.context = context;
            client = new HttpRequester(context);
        }

        public void submitActivity(final Handler handler, Object object) throws IllegalAccessException {
            String url = AppConstants.URL_SUBMIT_ACTIVITY;
            // activeId and previewId are removed before the map is turned into signed JSON.
            // Neither field then appears in the posted body.
            Map<String, Object> params = RequestSigner.objectToMap(object);
            params.remove("activeId");
            params.remove("previewId");
            // The progress call uses a fixed true and an empty text, as in removeActivity and
            // updateActivity.
            client.postJsonLoading(RequestParams2.toSignedJson(url, params), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            if (handler != null) {
                                Message msg = Message.obtain();
                                // msg.obj holds the returned id as an Integer, so the data must be
                                // a whole number. Every ".0" is stripped first: "12.0" becomes
                                // "12" and "100.0" becomes "100". Any other fraction, such as
                                // "12.5", makes parseInt throw NumberFormatException inside the
                                // callback.
                                msg.what = MSG_ACTIVITY_528;
                                // the id arrives as a number such as "12.0"
                                msg.obj = Integer.parseInt(("" + entity.getData()).replace(".0", ""));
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

        public void removeActivity(final Handler handler, Object object) throws IllegalAccessException {
            String url = AppConstants.URL_REMOVE_ACTIVITY;
            Map<String, Object> params = RequestSigner.objectToMap(object);
            // Only activeId is removed here. A previewId field on the object, if present, is still
            // sent.
            params.remove("activeId");
            client.postJsonLoading(RequestParams2.toSignedJson(url, params), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            // 529 is sent only on code 0. Any other code shows the server message
                            // and sends nothing.
                            if (handler != null) handler.sendEmptyMessage(MSG_ACTIVITY_529);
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

        public void updateActivity(final Handler handler, Object object) throws IllegalAccessException {
            String url = AppConstants.URL_UPDATE_ACTIVITY;
            Map<String, Object> params = RequestSigner.objectToMap(object);
            // As in submitActivity, both activeId and previewId are dropped before signing.
            params.remove("activeId");
            params.remove("previewId");
            client.postJsonLoading(RequestParams2.toSignedJson(url, params), url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ResultEntity entity = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                    if (entity != null) {
                        if (entity.getCode() == 0) {
                            // 530 carries no object. The caller keeps whatever state it submitted.
                            if (handler != null) {
                                handler.sendEmptyMessage(MSG_ACTIVITY_530);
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
    }

}
