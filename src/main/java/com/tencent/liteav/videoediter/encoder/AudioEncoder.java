/*
 * Wraps an Android MediaCodec AAC encoder on top of MediaEncoder and supplies its timestamps. The
 * setters store the bit rate, sample rate and channel count, and releaseCodec() then picks a codec
 * and starts it with a format built from those values. encode() records each input frame's
 * timestamp in a sorted set before handing the frame on. computePresentationTimeUs() later takes
 * those timestamps out smallest first, or makes up evenly spaced ones when none are left. stop()
 * sends an end-of-stream frame before the base class stops.
 */
package com.tencent.liteav.videoediter.encoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import com.tencent.liteav.basic.log.TXCLog;

import java.util.TreeSet;

/**
 *  音频编码器
 */
@TargetApi(16)
public class AudioEncoder extends MediaEncoder {

    private MediaCodecInfo      codecInfo;
    private int                 channelCount = 1;
    private int                 bitRate      = 96 * 1024;
    private String              mimeType     = MediaFormat.MIMETYPE_AUDIO_AAC;
    private int                 sampleRate   = 44100;
    private boolean             useInputPts = true;
    private long                lastPts = 0;
    /**
     * Input timestamps still waiting for an output, kept in ascending order; a timestamp that
     * repeats is stored only once.
     */
    private TreeSet<Long>        pendingPts = new TreeSet<>();

    /**
     * 设置比特率
     *
     * @param bitRate    比特率
     */
    public void setBitRate(int bitRate) {
        TXCLog.d("TXAudioEncoder", "setBitRate: " + bitRate);
        // A non-positive value is ignored, so the earlier or default value stays; createFormat
        // reads the fields only when releaseCodec() runs, so set them before that.
        if (bitRate > 0) {
            this.bitRate = bitRate;
        }
    }

    /**
     * 设置采样率
     */
    public void setSampleRate(int sampleRate) {
        TXCLog.d("TXAudioEncoder", "setSampleRate: " + sampleRate);
        if (sampleRate > 0) {
            this.sampleRate = sampleRate;
        }
    }

    /**
     * 设置通道数
     */
    public void setChannelCount(int channels) {
        TXCLog.d("TXAudioEncoder", "setChannels: " + channels);
        if (channels > 0) {
            this.channelCount = channels;
        }
    }

    // 查找编码器并启动编码
    public int releaseCodec() {
        TXCLog.d("TXAudioEncoder", "start");

        codecInfo = AudioEncoder.findCodec(mimeType);
        if (codecInfo == null) {
            TXCLog.e("TXAudioEncoder", "Unable to find an appropriate codec for " + mimeType);
            // When no encoder supports the MIME type, -1 is returned and the encoder is not
            // started.
            return -1;
        }

        int status = super.startEncoder(createFormat(), false);
        // Timestamp state is cleared after every start, so values from an earlier session never
        // reach the new stream.
        pendingPts.clear();
        lastPts = 0;
        return status;
    }

    /**
     * 查找对应的编码器配置
     */
    private static final MediaCodecInfo findCodec(String mimeType) {
        int numCodecs = 0;
        int i = 0;
        MediaCodecInfo codecInfo = null;
        TXCLog.v("TXAudioEncoder", "selectAudioCodec:");

        numCodecs = MediaCodecList.getCodecCount();
        // The first codec that is an encoder and lists the MIME type, compared without case, wins;
        // null is returned if no codec matches.
        for (i = 0; i < numCodecs; i++) {

            codecInfo = MediaCodecList.getCodecInfoAt(i);

            // 判断是不是encoder
            if (!codecInfo.isEncoder()) {
                continue;
            }

            // 判断编码器的type
            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                TXCLog.i("TXAudioEncoder", "supportedType:" + codecInfo.getName() + ",MIME=" + types[j]);
                if (types[j].equalsIgnoreCase(mimeType)) {
                    return codecInfo;
                }
            }
        }
        return null;
    }

    /**
     * 生成音频格式配置信息
     */
    private MediaFormat createFormat() {
        // 这里使用 aac lc
        MediaFormat format = MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount);
        // Bit rate is the value configured through setBitRate.
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        // The AAC profile is fixed to LC whatever the other settings are.
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // 最大输入缓冲区
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 10000);

        TXCLog.d("TXAudioEncoder", "audio encode format: " + format);
        return format;
    }

    @Override
    public void stop() {
        TXCLog.d("TXAudioEncoder", "stop");
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        bufferInfo.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        // A frame with no data and only the end-of-stream flag is queued before super.stop().
        feedInput(new AudioFrame(mimeType, null, bufferInfo));
        // Timestamps that never got an output are only logged and are not dropped here.
        if (pendingPts.size() > 0) {
            TXCLog.d("TXAudioEncoder", "audio unused pts size. from " + pendingPts.first() + " to last " + pendingPts.last());
        }
        super.stop();
    }

    @Override
    public void encode(AudioFrame frame) {
        if (useInputPts) {
            // The timestamp is recorded before super.encode(), so it is already in the set by the
            // time an output asks for one.
            pendingPts.add(frame.getPresentationTimeUs());
        }
        super.encode(frame);
    }

    /**
     * 计算PTS
     */
    @Override
    protected long computePresentationTimeUs(int totalBytes) {
        long result = 0;
        if (useInputPts) {
            if (!pendingPts.isEmpty()) {
                // The smallest pending timestamp is used, not the oldest one added.
                lastPts = pendingPts.pollFirst();
            } else {
                // 1024 * 1000 * 1000 / 采样率 为一帧(1024个采样)的时长
                lastPts += 1024 * 1000 * 1000 / sampleRate;
                TXCLog.w("TXAudioEncoder", "no input audio pts found. create pts manually. pts = " + lastPts);
            }
            result = lastPts;
        } else {
            // If the output format or its sample rate is not usable, the error is logged and 0 is
            // returned.
            if (outputFormat == null) {
                TXCLog.e("TXAudioEncoder", "audio encoder format missing");
            } else {
                int sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                if (sampleRate <= 0) {
                    TXCLog.e("TXAudioEncoder", "sampleRate invalid. = " + sampleRate);
                } else {
                    result = totalBytes * 1000000L * 1024L / sampleRate;
                }
            }
        }
        return result;
    }
}
