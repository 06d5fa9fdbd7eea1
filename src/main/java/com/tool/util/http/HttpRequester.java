/*
 * Sends GET and POST requests through xUtils HttpUtils, with an optional loading dialog and a
 * retry prompt on timeouts. The public entry points turn a JSON string or an object into a JSON
 * body and pass it to sendGet or sendPost. Those methods record the request in instance fields,
 * show the loading dialog if asked, send the request, then forward each xUtils callback event to
 * the caller's callback and hide the dialog. POST requests share cookies across instances through
 * AppSession.cookieStore. A timeout on a listed URL offers a retry, which replays whatever request
 * these fields last recorded.
 */
package com.tool.util.http;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tool.util.ContextHolder;
import com.tool.util.JsonUtil;
import com.tool.util.Logger2;
import com.tool.util.ToastUtil;
import com.tool.util.dialog.AlertDialogs;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v1.ResultEntity;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.client.CookieStore;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * xUtils网络请求
 */
@Deprecated
public class HttpRequester extends ContextHolder {
    /**
     * Passed to the constructor of every new HttpUtils, so each request times out after 15000 ms,
     * which is 15 seconds.
     */
    private int timeoutMillis = 15000;// 网络请求设置超时15秒
    /**
     * Set to the client of the latest POST's HttpUtils; sendPost reads its cookie store when no
     * shared store exists yet.
     */
    private DefaultHttpClient httpClient;// 保存用户登录会话信息
    /**
     * This field and the next five hold the most recent request so that retry() can send it again.
     * Every call to sendGet or sendPost overwrites them.
     */
    private RequestCallBack<String> callback;
    private boolean cancelable;
    private String loadingMessage;
    private String url;
    /**
     * A null value marks the last request as a GET; retry() chooses between sendGet and sendPost
     * on this alone.
     */
    private RequestParams params;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * isRetryUrl compares these with exact string equality, so a URL only matches if it is
     * identical to one of these constants.
     */
    private String[] retryUrls = new String[]{ // 这些接口超时时弹框提示重试
            AppConstants.RETRY_URL_FIRST,
            AppConstants.RETRY_URL_SECOND,
            AppConstants.RETRY_URL_THIRD,
            AppConstants.RETRY_URL_FOURTH
    };

    public HttpRequester(Context context) {
        super(context);
    }

    /**
     * 加载对话框
     */
    private Dialog loadingDialog;

    /**
     * If a dialog is already showing, only its text and dismiss listener change, so requests sent
     * one after another share one dialog. The cancelable flag is applied only when a new dialog is
     * built. An exception from show() is caught, so the request still goes out without a dialog.
     */
    @SuppressWarnings("ALL")
    private void showLoading(boolean cancelable, String loadingMessage, DialogInterface.OnDismissListener dismissListener) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            ((TextView) loadingDialog.findViewById(R.id.tv_dialogLoading)).setText(TextUtils.isEmpty(loadingMessage) ? "" : loadingMessage);
            if (dismissListener != null) {
                loadingDialog.setOnDismissListener(dismissListener);
            }
        } else {
            loadingDialog = new Dialog(context, R.style.MyDialog2);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCanceledOnTouchOutside(cancelable);
            ((TextView) loadingDialog.findViewById(R.id.tv_dialogLoading)).setText(TextUtils.isEmpty(loadingMessage) ? "" : loadingMessage);
            if (dismissListener != null) {
                loadingDialog.setOnDismissListener(dismissListener);
            }
            try {
                loadingDialog.show();
            } catch (Exception e) {
            }

        }
    }

    /**
     * 显示加载消息
     */
    @SuppressWarnings("ALL")
    private void showLoadingMessage(String loadingMessage, DialogInterface.OnDismissListener dismissListener) {
        // Always passes false, so touching outside never cancels a loading dialog opened by this
        // class, because this is its only caller.
        showLoading(false, loadingMessage, dismissListener);
    }

    /**
     * 隐藏加载对话框
     */
    private void hideLoading() {
        // The dialog is shared per instance, so the first request that finishes hides it for any
        // other request still running on the same requester.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
            // The reference is cleared even if dismiss threw, so the next showLoading builds a new
            // dialog instead of reusing a broken one.
            loadingDialog = null;
        }
    }

    /**
     * 发送网络请求
     *
     * @param url       请求地址
     * @param callback  回调
     * @param colorable 是否显示加载框
     */
    private void sendGet(String url, RequestCallBack<String> callback, boolean colorable, String loadingMessage, DialogInterface.OnDismissListener dismissListener) {
        // Records this request and sets params to null so that a later retry() takes the GET
        // branch.
        Logger2.info("okHttp", url);
        this.callback = callback;
        this.cancelable = colorable;
        this.dismissListener = dismissListener;
        this.loadingMessage = loadingMessage;
        this.url = url;
        this.params = null;
        if (colorable) {
            showLoadingMessage(loadingMessage, dismissListener);
        }
        // Used only to shorten log lines. For example, BASE_URL + "a/b" is logged as "a/b".
        final String retUrl = url.replace(AppConstants.BASE_URL, "");
        // A new HttpUtils is built for each call and no cookie store is configured here, unlike
        // sendPost.
        HttpUtils httpUtils = new HttpUtils(timeoutMillis);
        // Each event is forwarded to the caller's callback only if one was given. On success, GET
        // hides the dialog after the caller's onSuccess runs, while POST hides it before.
        httpUtils.send(HttpRequest.HttpMethod.GET, url,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        if (callback != null) {
                            callback.onLoading(total, current, isUploading);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> ResponseInfo) {
                        Logger2.info("okHttp", retUrl + "):" + ResponseInfo.result);
                        if (callback != null) {
                            callback.onSuccess(ResponseInfo);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Logger2.info("okHttp", retUrl + "" + error.getExceptionCode());
                        if (callback != null) {
                            callback.onFailure(error, msg);
                        }
                        ToastUtil.show(context, "");
                        hideLoading();
                    }
                });
    }

    /**
     * Always uses an empty loading message and no dismiss listener. colorable decides whether the
     * loading dialog appears.
     */
    public void get(String url, RequestCallBack<String> callback, boolean colorable) {
        sendGet(url, callback, colorable, "", null);
    }

    /**
     * POST网络请求
     *
     * @param url       请求地址
     * @param params    请求参数
     * @param callback  回调
     * @param colorable 是否显示加载框
     */
    @SuppressWarnings({"deprecation"})
    private void sendPost(String url, RequestParams params,
                         RequestCallBack<String> callback, boolean colorable, String loadingMessage, DialogInterface.OnDismissListener dismissListener) {
        Logger2.info("okHttp", url);
        this.callback = callback;
        this.cancelable = colorable;
        this.dismissListener = dismissListener;
        this.loadingMessage = loadingMessage;
        this.url = url;
        // A non-null params value here makes retry() resend this request as a POST.
        this.params = params;
        HttpUtils httpUtils = new HttpUtils(timeoutMillis);
        // The cast relies on the HttpUtils client being a DefaultHttpClient; its cookie store is
        // used below.
        httpClient = (DefaultHttpClient) httpUtils.getHttpClient();
        // 如果在上一次网络请求过程中获取到session id则继续使用，否则保存当前session id为后续请求使用
        if (AppSession.cookieStore == null) {
            // With no shared store yet, the request uses this client's own store; otherwise it
            // uses the shared store, so cookies from earlier POST responses are sent again.
            httpUtils.configCookieStore(httpClient.getCookieStore());
        } else {
            httpUtils.configCookieStore(AppSession.cookieStore);
        }
        if (colorable) {
            showLoadingMessage(loadingMessage, dismissListener);
        }
        final String retUrl = url.replace(AppConstants.BASE_URL, "");
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        if (callback != null) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        if (callback != null) {
                            callback.onLoading(total, current, isUploading);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> ResponseInfo) {
                        // Hides the dialog before reading cookies and calling the caller, so the
                        // caller's onSuccess can open its own dialog.
                        hideLoading();
                        Logger2.info("okHttp", retUrl + "):" + ResponseInfo.result);
                        // The client's cookie store replaces the shared one only when its string
                        // form is not "[]", the form of an empty list.
                        CookieStore cookieStore = ((DefaultHttpClient) httpUtils
                                .getHttpClient()).getCookieStore();
                        if (!cookieStore.toString().equals("[]")) {
                            AppSession.cookieStore = cookieStore;
                        }
                        if (callback != null) {
                            callback.onSuccess(ResponseInfo);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // For URLs containing "statistics/", this block does nothing at all: no
                        // log, no dialog change and no onFailure call to the caller.
                        if (!url.contains("statistics/")) {
                            hideLoading();
                            Logger2.info("okHttp", retUrl + "" + error.getExceptionCode() + ":" + msg);
                            String s = error.getMessage();
                            // The retry prompt needs both an exact match against retryUrls and a
                            // connect or socket timeout class name in the error message. The
                            // prompt opens before the caller's onFailure runs.
                            if (HttpRequester.this.isRetryUrl(url) && (s.contains("ConnectTimeoutException") || s.contains("SocketTimeoutException"))) {
                                showRetryDialog();
                            }

                            if (callback != null) {
                                callback.onFailure(error, msg);
                            }
                        }
                    }
                });
    }

    /**
     * Same as postJson: no loading dialog.
     */
    public void send(String json, String url, RequestCallBack<String> callback) {
        postJson(json, url, callback);
    }

    /**
     * Same as postJsonLoading.
     */
    public void send(String json, String url, RequestCallBack<String> callback, boolean colorable, String loadingMessage) {
        postJsonLoading(json, url, callback, colorable, loadingMessage);
    }

    /**
     * Post Json数据
     */
    public void postJson(String json, String url,
                         RequestCallBack<String> callback) {
        // The caller supplies JSON that is already serialised. It is sent unchanged as the request
        // body.
        RequestParams params = buildStringParams(json);
        sendPost(url, params, callback, false, "", null);
    }

    /**
     * Post Json数据
     */
    public void postJsonLoading(String json, String url,
                                RequestCallBack<String> callback, boolean colorable, String loadingMessage) {
        RequestParams params = buildStringParams(json);
        sendPost(url, params, callback, colorable, loadingMessage, null);
    }

    /**
     * Post Json数据
     */
    @SuppressWarnings("deprecation")
    public void postForResult(String json, String url,
                              final ResultCallback resultCallback, boolean colorable, String loadingMessage) {
        // Parses the body as a ResultEntity. Code 0 with data calls onResult, code 0 without data
        // calls onEmpty, and any other code shows the server message as a toast. If the body
        // cannot be parsed, nothing is reported.
        RequestParams params = buildStringParams(json);
        sendPost(url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> ResponseInfo) {
                ResultEntity resultEntity = JsonUtil.fromJson(ResponseInfo.result, ResultEntity.class);
                if (resultEntity != null) {
                    int code = resultEntity.getCode();
                    if (code == 0) {
                        if (resultEntity.getData() != null) {
                            if (resultCallback != null) {
                                // The data is serialised again, so the caller gets only the data
                                // part. For example, {"code":0,"data":{"name":"a"}} gives
                                // onResult("{\"name\":\"a\"}").
                                resultCallback.onResult(new Gson().toJson(resultEntity.getData()));
                            }
                        } else {
                            if (resultCallback != null) {
                                resultCallback.onEmpty();
                            }
                        }
                    } else {
                        ToastUtil.show(context,
                                resultEntity.getMessage());
                    }
                }
            }

            // Empty, so the caller's ResultCallback hears nothing on failure. Only sendPost's own
            // handling runs: hiding the dialog, logging and the retry prompt.
            @Override
            public void onFailure(HttpException error, String msg) {

            }
        }, colorable, loadingMessage, null);
    }

    /**
     * Post对象数据
     */
    public void postObject(Object object, String url,
                           RequestCallBack<String> callback) {
        // Serialises the object with Gson, then posts it like postJson without a loading dialog.
        RequestParams params = buildJsonParams(object);
        sendPost(url, params, callback, false, "", null);
    }

    /**
     * Serialises with Gson and sends the result as a UTF-8 body with content type
     * application/json. Returns null if the charset is rejected.
     */
    private RequestParams buildJsonParams(Object object) {
        RequestParams params = new RequestParams("UTF-8");
        try {
            Gson gson = new Gson();
            String json = gson.toJson(object);
            Logger2.info("okHttp", json);
            StringEntity entity = new StringEntity(json, "UTF-8");
            params.setBodyEntity(entity);
            params.setContentType("application/json");
        } catch (UnsupportedCharsetException e1) {
            e1.printStackTrace();
            Log.d("", "RequestParams");
            params = null;
        }
        return params;
    }

    // 以字符串方式发送参数
    private RequestParams buildStringParams(String json) {
        // Same body setup as buildJsonParams, but the string is used as it is, with no
        // serialisation.
        Logger2.info("okHttp", json);
        RequestParams params = new RequestParams("UTF-8");
        try {
            StringEntity entity = new StringEntity(json, "UTF-8");
            params.setBodyEntity(entity);
            params.setContentType("application/json");
        } catch (UnsupportedCharsetException e1) {
            params = null;
        }
        return params;
    }

    /**
     * Builds a new AlertDialogs each time. Confirming it calls retry().
     */
    private void showRetryDialog() {
        AlertDialogs alertDialogs = new AlertDialogs(context);
        alertDialogs
                .showAlertWithCallback("", "网络超时，是否重试?", "", Gravity.CENTER, false,
                        (dialog, which, position) -> retry());
    }

    /**
     * 超时后重新发送上一次请求
     */
    private void retry() {
        // Replays the request held in the fields right now. If this instance sent another request
        // after the timeout, that later request is the one sent again.
        if (params == null) {
            sendGet(url, callback, cancelable, loadingMessage, dismissListener);
        } else {
            sendPost(url, params, callback, cancelable, loadingMessage,
                    dismissListener);
        }
    }

    /**
     * Results for postForResult: onResult receives the data part as a JSON string, and onEmpty
     * means code 0 came back with no data.
     */
    public interface ResultCallback {
        void onEmpty();

        void onResult(String jsonResult);
    }

    /**
     * A linear scan with exact equality. It returns false for any URL that is not listed word for
     * word.
     */
    private boolean isRetryUrl(String url) {
        boolean isRetry = false;
        for (String s : this.retryUrls) {
            if (url.equals(s)) {
                isRetry = true;
                break;
            }
        }

        return isRetry;
    }
}
