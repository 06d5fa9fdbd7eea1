/*
 * Receives LivePlayer's playback start, progress (the reported value times 1000) and stop
 * notifications.
 */
package com.norbero.wmq.activity.utils.liteav;

public interface PlayerListener {
    void onPlayStart();

    void onProgress(long progress);

    void onPlayStop();
}
