/*
 * Records microphone audio to an AAC file in an MPEG-4 container under the app's voice directory
 * and reports events through a RecordCallback. start checks storage, creates the file, configures
 * and starts a MediaRecorder, then runs a one-second timer on the main thread that counts
 * duration. stop(isCancel) ends the timer and the recorder and reports a finish, a cancel or a
 * too-short error, depending on that count. The isPreparing and isRecording flags block
 * overlapping starts, and reset clears all per-recording state so the next start picks a fresh
 * file name.
 */
package com.norbero.wmq.activity.utils.record.voice;

import android.media.MediaRecorder;
import android.os.Environment;
import android.support.annotation.Nullable;

import com.norbero.wmq.constant.AppConstants;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 录音辅助
 */
public class AudioRecorder {

    private MediaRecorder mediaRecorder;
    /**
     * Each error code is passed to onError together with the message defined beside it.
     */
    private static final int CODE_NO_SDCARD = 404;
    private static final String MSG_NO_SDCARD = "SD卡未找到";
    private static final int CODE_CREATE_FAILED = 500;
    private static final String MSG_CREATE_FAILED = "创建文件失败";
    private static final int CODE_TOO_SHORT = 100;
    private static final String MSG_TOO_SHORT = "录制时间太短";
    private static final int CODE_RECORD_FAILED = -1;
    private static final String MSG_RECORD_FAILED = "录制失败";
    private static final String EXTENSION = ".m4a";
    @Nullable
    private File outputFile;
    /**
     * isPreparing is set once the file exists, and isRecording is set only after the recorder and
     * timer have started; reset clears both.
     */
    private boolean isPreparing = false;
    private boolean isRecording = false;
    /**
     * Whole seconds counted by the timer ticks, not read back from the recorder.
     */
    private int duration;
    private Subscription timerSubscription;
    private RecordCallback callback;
    private String fileName;

    public AudioRecorder(RecordCallback callback) {
        this.callback = callback;
    }

    public void start() {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            if (callback != null) {
                callback.onError(CODE_NO_SDCARD, MSG_NO_SDCARD);
            }
        } else if (isPreparing || isRecording) {
            /**阻止重复{@link #start}*/
        } else {
            // reset nulls fileName, so each recording gets a new millisecond-timestamp name.
            if (fileName == null) {
                fileName = System.currentTimeMillis() + EXTENSION;
            }
            outputFile = new File(AppConstants.VOICE_DIR + fileName);
            try {
                File dir = outputFile.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(CODE_CREATE_FAILED, MSG_CREATE_FAILED);
                }
                return;
            }
            // onStart fires before prepare, so the caller's animation begins even if prepare then
            // fails; that path follows up with onError.
            isPreparing = true;
            if (callback != null) {
                callback.onStart();
            }
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(8000);
            mediaRecorder.setAudioEncodingBitRate(24);
            mediaRecorder.setOutputFile(outputFile.getPath());
            try {
                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(CODE_RECORD_FAILED, MSG_RECORD_FAILED);
                }
                // Releasing and resetting here clears isPreparing; otherwise every later start
                // would be swallowed by the duplicate guard.
                mediaRecorder.release();
                reset();
                return;
            }
            // Progress reports 0 at once, then the timer's first tick after one second reports 1,
            // then 2, and so on.
            duration = 0;
            if (callback != null) {
                callback.onProgress(duration);
            }
            // Observable.interval emits on a background scheduler, and observeOn moves the
            // increment and callbacks onto the main thread.
            timerSubscription = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(number -> {
                        duration++;
                        if (callback != null) {
                            callback.onProgress(duration);
                        }
                    });
            // Set last: a stop call made before this point does nothing.
            isRecording = true;
        }
    }

    /**
     * Only acts while isRecording; otherwise the call is ignored.
     */
    public void stop(boolean isCancel) {
        if (isRecording) {
            if (timerSubscription != null) {
                timerSubscription.unsubscribe();
                timerSubscription = null;
            }
            mediaRecorder.setOnErrorListener(null);
            // duration stays 0 until the first tick. Example: a release after 0.8 s gives duration
            // 0, so the recorder is released and onError(CODE_TOO_SHORT) is sent instead of a
            // file.
            if (duration > 0) {
                try {
                    mediaRecorder.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } finally {
                    mediaRecorder.release();
                    if (isCancel) {
                        callback.onCancel();
                    } else {
                        callback.onFinish(outputFile, duration);
                    }
                }
            } else {
                mediaRecorder.release();
                callback.onError(CODE_TOO_SHORT, MSG_TOO_SHORT);
            }
            // Runs after both branches so the flags, file and recorder are cleared for the next
            // start.
            reset();
        }
    }

    private void reset() {
        isPreparing = false;
        isRecording = false;
        outputFile = null;
        fileName = null;
        mediaRecorder = null;
    }
}
