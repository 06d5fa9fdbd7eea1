// Stand-in for the Hyphenate chat SDK: video body, duration in seconds and file length in bytes.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {

    private final String thumbPath;
    private final int duration;
    private final long videoFileLength;

    public EMVideoMessageBody(String videoPath, String thumbPath, int duration, long videoFileLength) {
        super(videoPath);
        this.thumbPath = thumbPath;
        this.duration = duration;
        this.videoFileLength = videoFileLength;
    }

    /**
     * Gives a file URI of the local thumbnail path here, where the SDK's body returns the
     * thumbnail's address on the server.
     */
    public String getThumbnailUrl() {
        return thumbPath == null ? null : Uri.fromFile(new File(thumbPath)).toString();
    }

    public String getThumbnailSecret() {
        return null;
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }
}
