/*
 * Outcome callback without data: success, or failure with an error message.
 */
package com.norbero.wmq.listener;

/**
 * Result callback
 */

public interface ResultListener {
    void onSuccess();

    void onFailure(String errorMessage);
}
