/*
 * Plays PCM audio frames through an Android AudioTrack in streaming mode. writeFrame builds the
 * track lazily from the frame's channel count and sample rate, then writes the frame's bytes. It
 * keeps the last frame written, so a change in channel count tears the track down and rebuilds it.
 * stop releases the track and clears that frame, and an end-of-stream frame calls stop.
 */
package com.tencent.liteav.videoediter.encoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;

import com.tencent.liteav.basic.log.TXCLog;

public class AudioPlayer {
    private static final String TAG = AudioPlayer.class.getSimpleName();

    private AudioTrack   audioTrack;
    private AudioFrame   lastFrame;

    public void writeFrame(AudioFrame audioFrame) {
        // On the first frame lastFrame is seeded with the frame itself, so the channel check below
        // sees no change.
        if (lastFrame == null) {
            lastFrame = audioFrame;
        }

        int channelCount = audioFrame.getChannelCount();
        int sampleRate = audioFrame.getSampleRate();

        if (audioFrame.getFlags() == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
            stop();
            return;
        }
        // A switch such as 2 to 1 channels nulls the track here, so initAudioTrack builds a new
        // one with the new layout.
        if (lastFrame.getChannelCount() != channelCount) {
            stop();
        }

        // True means building or starting the track failed, so the frame is dropped and lastFrame
        // is left unchanged.
        if (initAudioTrack(channelCount, sampleRate)) return;

        byte[] data = audioFrame.getByteBuffer().array();
        int dataLen = audioFrame.getByteBuffer().remaining();
        if (dataLen != 0) {
            // The start index adds the buffer's position to its array offset, and the length is
            // the bytes from position to limit.
            audioTrack.write(data, audioFrame.getByteBuffer().arrayOffset() + audioFrame.getByteBuffer().position(), dataLen);
        }
        lastFrame = audioFrame;
    }

    /**
     * Returns true only on failure, and false when a track already exists or was built and
     * started; one channel maps to mono and any other count to stereo.
     */
    private boolean initAudioTrack(int channelCount, int sampleRate) {
        int channelType;
        if (channelCount == 1) {
            channelType = AudioFormat.CHANNEL_OUT_MONO;
        } else {
            channelType = AudioFormat.CHANNEL_OUT_STEREO;
        }

        int minBufferLen = AudioTrack.getMinBufferSize(sampleRate, channelType, AudioFormat.ENCODING_PCM_16BIT);
        if (audioTrack == null ) {
            try {
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelType, AudioFormat.ENCODING_PCM_16BIT, minBufferLen, AudioTrack.MODE_STREAM);
                audioTrack.play();
            } catch (IllegalArgumentException e){
                e.printStackTrace();
                TXCLog.e(TAG, "new AudioTrack IllegalArgumentException: " + e + ", sampleRate: " + sampleRate + ", channelType: " + channelType + ", minBufferLen: " + minBufferLen);
                audioTrack = null;
                return true;
            } catch (IllegalStateException e) {
                // 用于play状态错误
                e.printStackTrace();
                TXCLog.e(TAG, "AudioTrack play IllegalStateException: " + e);
                audioTrack.release();
                audioTrack = null;
                return true;
            }
        }
        return false;
    }

    /**
     * 停止音乐播放
     */
    public void stop() {
        try {
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
            lastFrame = null;
        } catch (Exception e) {
            TXCLog.e(TAG, "audio track stop exception: " + e);
        }
    }
}
