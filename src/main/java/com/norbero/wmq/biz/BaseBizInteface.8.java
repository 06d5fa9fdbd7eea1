package com.norbero.wmq.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tool.util.ToastUtil;
import com.tool.util.JsonUtil;
import com.tool.util.http.HttpRequester;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.bean_v1.ResultEntity;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v2.result.GetAdapterForDay;
import com.norbero.wmq.bean.bean_v2.result.GetNewsBean;
import com.norbero.wmq.bean.bean_v2.result.IntegralTaskBean;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralAddInfosBean;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralCashInfosBean;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralShopingBean;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralTopsBean;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网络业务接口处理
 */
@Deprecated
public interface BaseBizInteface {


    /**
     * 作者
     */
    class AuthorApi {

        /**
         * Handlers tell results apart by these `what` codes, so they must stay distinct from each
         * other and from the IntegralApi codes if one Handler receives both.
         */
        public static final int AUTHOR_NOT_FOUND = 0x0333;
        public static final int AUTHOR_SUBMITTED = 0x0611;
        public static final int AUTHOR_UPDATED = 0x0612;
        public static final int AUTHOR_LOADED = 0x0613;
        static final int AUTHOR_LOAD_FAILED = 0x0617;
        static final int AUTHOR_TAGS_LOADED = 0x0614;

        private Context context;
        private HttpRequester request;

        public AuthorApi(Context context) {
            this.context = context;
            request = new HttpRequester(context);
        }

        //提交作者
        public void submitAuthor(Author author, final Handler handler) {
            // Sends the author fields as a signed request. On code 0 the handler gets
            // AUTHOR_SUBMITTED. A null handler is allowed and only skips that message.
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
                                // The server message is shown for every parsed reply, both success
                                // and error. An unparseable reply shows nothing.
                                ToastUtil.show(context, result.getMessage());
                            }
                        }

                        // Network failures are silent, and the handler gets no message for them.
                        @Override
                        public void onFailure(HttpException e, String s) {
                        }
                    },
                    true, "正在提交作者信息..."
            );
        }

        //修改
        public void updateAuthor(Author author, boolean skipIdCard, final Handler handler) {
            // Sends the same fields as submitAuthor. On code 0 the handler gets AUTHOR_UPDATED.
            String url = AppConstants.UPDATE_AUTHOR_URL;

            HashMap<String, Object> params = new HashMap<>();
            params.put("type", author.getTypeId());
            params.put("face", author.getFace());
            params.put("name", author.getName());
            params.put("descs", author.getDescs());
            // When skipIdCard is true, the idCard key is left out of the request entirely rather
            // than sent as null.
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
            // Code 0 stores the author in AppSession and sends AUTHOR_LOADED. Code 1 sends
            // AUTHOR_NOT_FOUND without a toast. Any other code only shows a toast. A network
            // failure sends AUTHOR_LOAD_FAILED.
            String url = AppConstants.GET_AUTHOR_URL;
            request.send(RequestParams2.toSignedJson(url),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    // getData() is written back to JSON and parsed again as
                                    // Author. The session copy is updated even when handler is
                                    // null, so a call with a null handler still refreshes
                                    // AppSession.currentAuthor.
                                    AppSession.currentAuthor = JsonUtil.fromJson(new Gson().toJson(result.getData()), Author.class);
                                    if (handler != null) {
                                        Message msg = Message.obtain();
                                        msg.what = AUTHOR_LOADED;
                                        // The handler receives the same object that was stored in
                                        // AppSession, not a copy made here.
                                        msg.obj = AppSession.currentAuthor;
                                        handler.sendMessage(msg);
                                    }
                                } else if (result.getCode() == 1) {
                                    // Code 1 is handled apart from other errors: the handler is
                                    // told and nothing is shown to the user.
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
                            // This is one of the few calls that reports network failure to the
                            // handler. Receivers can rely on getting a message in that case.
                            if (handler != null) {
                                handler.sendEmptyMessage(AUTHOR_LOAD_FAILED);
                            }
                        }
                    },
                    isShowLoading, ""
            );
        }

        public void loadAuthor(final Handler handler) {
            // Shows the loading indicator with empty text.
            loadAuthor(handler, true);
        }

        //加载作者标签列表
        public void loadAuthorTags(final Handler handler) {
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
                                        // msg.obj is the tag data re-serialized as a JSON string,
                                        // not a parsed list. The receiver must parse it itself.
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
        public static final int INTEGRAL_TASKS = 0x0301;
        public static final int SHOPPING_LIST = 0x0302;
        public static final int INTEGRAL_TOPS = 0x0304;
        public static final int INTEGRAL_EXCHANGE = 0x0306;
        public static final int CASH_INFOS = 0x0309;
        public static final int ADAPTER_FOR_DAY = 0x0310;
        public static final int NEWS_BY_ROLE = 0x0311;
        public static final int INTEGRAL_ADD_INFOS = 0x0312;

        private Context context;
        private HttpRequester request;

        public IntegralApi(Context context) {
            this.context = context;
            request = new HttpRequester(context);
        }

        public void loadIntegralTasks(final Handler handler) {
            String url = AppConstants.INTEGRAL_TASKS_URL;

            HashMap<String, Object> params = new HashMap<>();
            // The role is read while the request is built. The session user info must be set
            // before this is called.
            params.put("loginType", AppSession.getUserInfo().getRole());

            // This call uses the send form without the loading flag and text.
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
                                        // On code 0 msg.obj is a list of IntegralTaskBean. Other
                                        // codes only show a toast. Network failure sends nothing.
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

        public void loadShoppingList(final Handler handler) {
            String url = AppConstants.INTEGRAL_SHOPPING_URL;

            // On code 0 msg.obj is a list of ListIntegralShopingBean. A loading indicator with
            // empty text is shown.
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
                                        // The ranking data is parsed as a single
                                        // ListIntegralTopsBean object, not as a list.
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

        public void exchangeShopping(final Handler handler, final int position, int shopingId) {
            String url = AppConstants.INTEGRAL_EXCHANGE_URL;

            HashMap<String, Object> params = new HashMap<>();
            // Only the item id goes to the server. The position stays local to this call.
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
                                        // The caller's list position is passed back as an Integer
                                        // in msg.obj, so the receiver can update that row after a
                                        // successful exchange.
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

        public void loadCashInfos(final Handler handler, int pageIndex) {
            String url = AppConstants.INTEGRAL_CASH_INFOS_URL;

            HashMap<String, Object> params = new HashMap<>();
            // The page number is sent as "toPage". The same key is used by the other paged calls
            // below.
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
                                        // On code 0 msg.obj is a list of
                                        // ListIntegralCashInfosBean.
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

        public void loadAdapterForDay(final Handler handler, int pageIndex) {
            String url = AppConstants.ADAPTER_FOR_DAY_URL;

            HashMap<String, Object> params = new HashMap<>();
            params.put("toPage", pageIndex);

            request.send(RequestParams2.toSignedJson(url, params),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            // Unlike most calls here, a message is sent for every parsed reply
                            // whether it succeeded or not. A receiver has to treat a null msg.obj
                            // as no data.
                            if (result != null && handler != null) {
                                Message msg = Message.obtain();
                                msg.what = ADAPTER_FOR_DAY;
                                // A non-zero code shows no toast. The message goes out with obj
                                // left null, because a freshly obtained Message has no obj.
                                if (result.getCode() == 0) {
                                    msg.obj = JsonUtil.fromJson(new Gson().toJson(result.getData()), GetAdapterForDay.class);
                                }
                                handler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            if (handler != null) {
                                // Network failure sends the same `what` with no obj, so receivers
                                // see the same null-obj case as a server error.
                                handler.sendEmptyMessage(ADAPTER_FOR_DAY);
                            }
                        }
                    },
                    true, ""
            );
        }

        public void loadNews(final Handler handler, int pageIndex) {
            String url = AppConstants.NEWS_URL;

            HashMap<String, Object> params = new HashMap<>();
            params.put("toPage", pageIndex);

            request.send(RequestParams2.toSignedJson(url, params),
                    url, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ResultEntity result = JsonUtil.fromJson(responseInfo.result, ResultEntity.class);
                            // A message is sent for any parsed reply when handler is not null. An
                            // unparseable reply or a network failure sends nothing.
                            if (result != null && handler != null) {

                                Message msg = Message.obtain();
                                msg.what = NEWS_BY_ROLE;

                                if (result.getCode() == 0) {
                                    List<GetNewsBean> dataList = JsonUtil.fromJsonList(new Gson().toJson(result.getData()), GetNewsBean.class);
                                    // If the list is null or empty, obj is null. If no items match
                                    // the role, obj is a non-null empty list. Receivers must
                                    // handle both cases.
                                    if (dataList != null && dataList.size() > 0) {
                                        //对比 APP_SESSION 中的用户角色, 筛除与之不符的数据
                                        List<GetNewsBean> newData = new ArrayList<>();
                                        // Only items whose role equals the session user's role are
                                        // kept, in their original order. The session user info
                                        // must be set by the time the reply arrives.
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
                                // For a non-zero code obj stays null and no toast is shown, so the
                                // receiver cannot tell a server error from an empty page.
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

        public void doIntegralAction() {
            // Nothing is reported back to the caller. Only an error code from the server shows a
            // toast, and success and network failure are silent.
            String url = AppConstants.INTEGRAL_ACTION_URL;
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
                                        // On code 0 msg.obj is a list of ListIntegralAddInfosBean.
                                        // Other codes only show a toast, and network failure sends
                                        // nothing.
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
