/*
 * Thin wrappers over the shared ApiClient. Each method signs an endpoint path with RequestParams2
 * and passes it to a service call. It then subscribes a ResultSubscriber that forwards the outcome
 * to the caller's callback. Nothing is returned; results arrive only through the callback.
 */
package com.norbero.wmq.a.b.api;

import com.tool.net.ApiClient;
import com.tool.net.callback.ResultCallback;
import com.tool.net.callback.ResultSubscriber;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;

/**
 * 作者/讲师认证: 申请(保存认证信息)和读取认证信息
 */
public class AuthApi {

    /**
     * 读取当前用户的作者认证信息
     */
    public static void getAuthInfo(ResultCallback<BaseResult<Author>> callback) {
        ApiClient client = ApiClient.getInstance();
        // Only the path is signed, with no extra parameters; the message service carries the
        // request.
        client.subscribe(client.getServices().getMessageService().getAuthInfo(RequestParams2.signParams("auths/getAuthInfo", null)),
                new ResultSubscriber<>(callback));
    }

    /**
     * 申请成为作者
     */
    public static void saveAuthInfo(ResultCallback<BaseResult> callback) {
        ApiClient client = ApiClient.getInstance();
        // The same pattern as getAuthInfo, but with the save path and an untyped result.
        client.subscribe(client.getServices().getMessageService().saveAuthInfo(RequestParams2.signParams("auths/saveAuthInfo", null)),
                new ResultSubscriber<>(callback));
    }

    /**
     * 申请成为讲师
     */
    public static void saveCourseAuthInfo(ResultCallback<BaseResult> callback) {
        ApiClient client = ApiClient.getInstance();
        // Goes through the dynamic service with the course path, unlike the two author calls,
        // which use the message service.
        client.subscribe(client.getServices().getDynamicService().saveAuthInfo(RequestParams2.signParams("course/saveAuthInfo", null)),
                new ResultSubscriber<>(callback));
    }
}
