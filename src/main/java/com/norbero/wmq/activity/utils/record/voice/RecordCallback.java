/*
 * Events AudioRecorder reports: start, per-second progress, coded errors, finished file with
 * seconds, cancel.
 */
package com.norbero.wmq.activity.utils.record.voice;

import java.io.File;

/**
 * 录音回调
 */
public interface RecordCallback {

    void onStart();

    void onProgress(int second);

    void onError(int errorCode, String errorMsg);

    void onFinish(File file, int second);

    void onCancel();
}
