/*
 * Holds one encoded or raw audio frame for the video editor. The size, timestamp and flags are
 * copied out of a MediaCodec.BufferInfo when the frame is built, so the codec reusing that
 * BufferInfo later cannot change them. The ByteBuffer is kept by reference. mimeType is accepted
 * but not stored. Channel count and sample rate are constants, not read from the input.
 */
package com.tencent.liteav.videoediter.encoder;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * 一帧音频数据：数据缓冲区加上 MediaCodec 的 BufferInfo（大小、时间戳、标志），mimeType 只说明数据格式。
 * 声道数与采样率取 AudioEncoder 的默认值（单声道，44100）
 */
public class AudioFrame {

    /**
     * Held by reference, so if the caller refills this buffer the frame's data changes with it.
     */
    private final ByteBuffer byteBuffer;
    private final int size;
    private final long presentationTimeUs;
    private final int flags;
    /**
     * Fixed at mono and 44100 Hz for every frame, whatever the source.
     */
    private final int channelCount = 1;
    private final int sampleRate = 44100;

    public AudioFrame(String mimeType, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        this.byteBuffer = byteBuffer;
        // Copied as plain values because BufferInfo is a mutable object that a codec loop usually
        // reuses.
        this.size = bufferInfo.size;
        this.presentationTimeUs = bufferInfo.presentationTimeUs;
        this.flags = bufferInfo.flags;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public int getSize() {
        return size;
    }

    public long getPresentationTimeUs() {
        return presentationTimeUs;
    }

    public int getFlags() {
        return flags;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
