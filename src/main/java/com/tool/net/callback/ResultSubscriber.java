/*
 * Adapts an Rx Subscriber to a ResultCallback: values go to onSuccess and completion to
 * onCompleted. Errors become a code and message, shown as a toast unless disabled, then passed to
 * onFailure; onCompleted follows.
 */
package com.tool.net.callback;

import android.support.annotation.Nullable;

import com.tool.util.ToastUtil;
import com.norbero.wmq.application.FApplication;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResultSubscriber<T> extends Subscriber<T> {
  private ResultCallback<T> callback;
  /**
   * True unless the two-argument constructor turns it off.
   */
  private boolean showToast = true;

  public ResultSubscriber(ResultCallback<T> callback) {
    this.callback = callback;
  }

  public ResultSubscriber(ResultCallback<T> callback, boolean showToast) {
    this.callback = callback;
    this.showToast = showToast;
  }

  @Override
  public void onCompleted() {
    if (null != callback) callback.onCompleted();
  }

  @Override
  public void onError(@Nullable Throwable throwable) {
    // With no callback nothing happens, not even the toast.
    if (null == callback) return;

    // map the error to a user-facing message and code
    String err = "网络不给力，请稍后再试";
    // Stays 0 except for HTTP errors, which carry the status (a 500 gives 500 with the default
    // message), and unknown hosts, which give -1.
    int code = 0;

    if (throwable != null) {
      try {
        // Order matters: UnknownHostException and SocketException are IOExceptions, so they are
        // tested before the IOException branch.
        if (throwable instanceof HttpException) {
          code = ((HttpException) throwable).code();
          switch (code) {
            case 408:
              err = "请求超时，请稍后再试";
              break;
            case 413:
              err = "不好意思，请求实体太大";
              break;
            case 504:
              err = "网络不给力，请稍后再试";
              break;
            case 404:
              err = "服务器异常，请联系客服";
              break;
            default:
              err = "网络不给力，请稍后再试";
          }
        } else if (throwable instanceof SocketTimeoutException) {
          err = "请求超时，请稍后再试";
        } else if (throwable instanceof SocketException) {
          err = "请求超时，请稍后再试";
        } else if (throwable instanceof UnknownHostException) {
          err = "网络未连接，请连接后再试";
          code = -1;
        } else if (throwable instanceof IOException) {
          err = "请求失败";
        } else {
          throwable.printStackTrace();
          err = "未知错误";
        }
      } catch (Throwable ignored) {
        err = "请求超时，请稍后再试";
      }
    }

    final String errMsg = err;
    final int errorCode = code;

    // Moves to a new thread and then the main thread, so the toast and onFailure run on the UI
    // thread even when the error came on io. Completion calls this onCompleted, and an exception
    // thrown by onFailure also ends in onCompleted.
    Observable.just(errMsg)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(msg -> {
          if (showToast) ToastUtil.show(FApplication.getInstance(), msg);
          callback.onFailure(errorCode, msg);
        }, throw1 -> {
          onCompleted();
        }, this::onCompleted);
  }

  @Override
  public void onNext(T data) {
    if (null != callback) callback.onSuccess(data);
  }
}
