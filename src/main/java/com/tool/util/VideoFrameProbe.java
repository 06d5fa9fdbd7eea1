/*
 * Opens the media file at path with MediaMetadataRetriever and reads one frame with
 * getFrameAtTime, discarding the frame. It then releases the retriever in a finally block.
 * Failures from opening or decoding are caught and dropped, so the method returns normally either
 * way.
 */
package com.tool.util;

import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;

import java.util.HashMap;

public class VideoFrameProbe {
    public static int instanceCount = 0;

    public static VideoFrameProbe newInstance() {
        return new VideoFrameProbe();
    }

    public void probeFrame(Handler handler, final String path, final int maxWidth, final int maxHeight) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // From API 14 the overload that takes a headers map is used, here with an empty map;
            // older versions take the path alone.
            if (Build.VERSION.SDK_INT >= 14) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Ignored; the retriever is released below.
        } catch (RuntimeException ex) {
            // Ignored; the retriever is released below.
        } finally {
            try {
                // Releasing in finally frees the retriever's native resources whether
                // setDataSource or getFrameAtTime threw.
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
    }
}
