/*
 * Transfer callbacks: start, repeated progress value with bytes done, then complete or error.
 */
package com.norbero.wmq.listener;

/**
 * Progress callback
 */

public interface ProgressListener {
    void onStart();

    void onProgress(int progress, long bytesComplete);

    void onComplete();

    void onError();
}
