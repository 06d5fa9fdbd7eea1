/*
 * Success, completion and coded-failure callbacks for one request.
 */
package com.tool.net.callback;

public interface ResultCallback<T> extends SuccessCallback<T> {
    void onCompleted();

    void onFailure(int code, String msg);
}
