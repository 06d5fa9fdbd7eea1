/*
 * Callback that receives either a typed result or an error message.
 */
package com.norbero.wmq.listener;

/**
 * Data callback
 */

public interface DataListener<T> {
    void onData(T data);

    void onError(String errorMessage);
}
