/*
 * Single-method callback receiving a request's successful result.
 */
package com.tool.net.callback;

public interface SuccessCallback<T> {
  void onSuccess(T t);
}
