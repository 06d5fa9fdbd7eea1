/*
 * Wraps an Android MediaCodec encoder fed either by a Surface or by AudioFrame buffers, and passes
 * encoded output to an EncoderListener. startEncoder creates, configures and starts the codec.
 * Each encode call queues one frame with feedInput, then drainOutput collects ready output and
 * restamps it through the subclass's computePresentationTimeUs. An end-of-stream, empty or null
 * frame, or stop, makes the drain wait for the codec's end-of-stream flag and then release the
 * codec, after which calls only log until startEncoder runs again.
 */
package com.tencent.liteav.videoediter.encoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.tencent.liteav.basic.log.TXCLog;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public abstract class MediaEncoder {
    protected MediaFormat                     outputFormat;
    protected MediaCodec                      codec;
    private String                            mime;
    protected Surface                         inputSurface;
    private EncoderListener                   listener;
    /**
     * Counts only frames delivered to the listener; it is the index given to
     * computePresentationTimeUs and is reset by startEncoder.
     */
    private int                               frameCount = 0;
    private byte[]                            cachedBuffer = null;
    /**
     * Overwritten by every dequeueOutputBuffer call, so the listener receives a fresh copy instead
     * of this object.
     */
    private android.media.MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private boolean                           surfaceInput;

    public synchronized Surface getInputSurface() {
        return inputSurface;
    }

    public synchronized void setListener(EncoderListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化编码器，创建 input surface ，start 编码器
     * @return 初始化成功与否
     */
    protected synchronized int startEncoder(final MediaFormat format, boolean surfaceInput) {
        int ret = 0;
        TXCLog.d("TXMediaCodec", "start");

        frameCount = 0;
        try
        {
            mime = format.getString(MediaFormat.KEY_MIME);
            codec = android.media.MediaCodec.createEncoderByType(mime);
        } catch (IOException e)
        {
            e.printStackTrace();
            TXCLog.e("TXMediaCodec", "can not create by Code Name \"" + mime + "\"");
            return -1;
        }

        this.surfaceInput = surfaceInput;
        codec.configure(format, null, null, android.media.MediaCodec.CONFIGURE_FLAG_ENCODE);
        if (surfaceInput && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            inputSurface = codec.createInputSurface();
        }
        codec.start();
        return ret;
    }

    /**
     * Feeding before draining lets the frame just queued be collected now; an end-of-stream frame,
     * or one with size zero or less, makes this the final drain.
     */
    public synchronized void encode(AudioFrame audioFrame) {
        feedInput(audioFrame);

        if (audioFrame == null
                || audioFrame.getFlags() == MediaCodec.BUFFER_FLAG_END_OF_STREAM
                || audioFrame.getSize() <= 0) {
            drainOutput(true);
        } else {
            drainOutput(false);
        }
    }

    /**
     * For buffer input no end-of-stream buffer is queued here; the drain keeps polling until the
     * codec reports one, then releases it.
     */
    public synchronized void stop() {
        TXCLog.d("TXMediaCodec", "stop");
        drainOutput(true);
        inputSurface = null;
    }

    protected synchronized void feedInput(AudioFrame audioFrame) {
        if (audioFrame == null) {
            return;
        }
        if (!surfaceInput && (codec != null)) {
            // A timeout of -1 blocks until an input buffer frees up.
            int inputBufferIndex = codec.dequeueInputBuffer(-1);
            if (inputBufferIndex >=0) {
                ByteBuffer inputBuffer;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    inputBuffer = codec.getInputBuffer(inputBufferIndex);
                } else {
                    inputBuffer = codec.getInputBuffers()[inputBufferIndex];
                }
                inputBuffer.clear();

                int len = audioFrame.getSize();
                if (len > 0 && audioFrame.getFlags() != MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                    // input with data and input is not end of stream
                    ByteBuffer buffer = audioFrame.getByteBuffer().duplicate();
                    // Copies exactly len bytes from index 0 of the frame's buffer, whatever its
                    // position; the duplicate leaves the frame's own position and limit untouched.
                    buffer.rewind();
                    buffer.limit(len);
                    // After clear, remaining() is the full capacity, which is what the size check
                    // compares against.
                    inputBuffer.rewind();
                    // A payload larger than the input buffer is rejected. The buffer
                    // size comes from KEY_MAX_INPUT_SIZE at configure time.
                    if (len > inputBuffer.remaining()) {
                        String errstr = "input size is larger than buffer capacity. should increate buffer capacity by setting MediaFormat.KEY_MAX_INPUT_SIZE while configure. mime = " + mime;
                        TXCLog.e("TXMediaCodec", errstr);
                        throw new IllegalArgumentException(errstr);
                    }
                    inputBuffer.put(buffer);
                    codec.queueInputBuffer(inputBufferIndex, 0, len, audioFrame.getPresentationTimeUs(), 0);
                } else {
                    // input is end of stream
                    TXCLog.d("TXMediaCodec", "queueInputBuffer set end of streammime:" + mime);
                    // An empty frame is handled like an end-of-stream frame: a zero-length buffer
                    // carrying the end-of-stream flag is queued with the frame's timestamp.
                    codec.queueInputBuffer(inputBufferIndex, 0, 0, audioFrame.getPresentationTimeUs(), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
            } else {
                TXCLog.w("TXMediaCodec", "no buffer available.mime:" + mime);
            }
        }
    }

    private synchronized void drainOutput(boolean endOfStream) {
        if (codec == null) {
            TXCLog.w("TXMediaCodec", "mMediaCodec == null.mime:" + mime);
            return;
        }
        // With Surface input, end of stream is signalled on the codec since no buffers are queued;
        // below API 18 no input Surface was made, so the codec is released without draining.
        if (endOfStream) {
            if (surfaceInput) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
                {
                    TXCLog.d("TXMediaCodec", "end encoder.mime:" + mime);
                    releaseCodec();
                    return;
                }
                TXCLog.d("TXMediaCodec", "sending EOS to encoder.mime:" + mime);
                try {
                    codec.signalEndOfInputStream();
                } catch (IllegalStateException e) {
                    releaseCodec();
                    return;
                }
            } else {
                TXCLog.d("TXMediaCodec", "end encoder.mime:" + mime);
            }
        }

        // Used below API 21, where output buffers are looked up by index and must be refetched on
        // INFO_OUTPUT_BUFFERS_CHANGED.
        ByteBuffer[] outputBuffers = codec.getOutputBuffers();
        while (true) {
            // Each poll waits up to 500 microseconds; an empty poll ends a normal drain, but at
            // end of stream the loop keeps polling until the end-of-stream flag arrives.
            int ret = codec.dequeueOutputBuffer(bufferInfo, 500);
            if (ret == android.media.MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (endOfStream) {
                    TXCLog.d("TXMediaCodec", "no output available, spinning to await EOS.mime:" + mime);
                } else {
                    break;
                }
            } else if (ret == android.media.MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = codec.getOutputBuffers();
            } else if (ret == android.media.MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                outputFormat = codec.getOutputFormat();
                TXCLog.d("TXMediaCodec", "encoder output format changed: " + outputFormat+ " mime:" + mime);
                if (listener != null) {
                    listener.onOutputFormatChanged(outputFormat);
                }
            } else if (ret < 0) {
                TXCLog.w("TXMediaCodec", "unexpected result from encoder.dequeueOutputBuffer: " + ret + " mime:" + mime);
                continue;
            } else {
                ByteBuffer encoderOutputBuffer;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    encoderOutputBuffer = codec.getOutputBuffer(ret);
                } else {
                    encoderOutputBuffer = outputBuffers[ret];
                }

                if (encoderOutputBuffer == null) {
                    throw new RuntimeException("encoderOutputBuffer " + ret + " was null.mime:" + mime);
                }

                byte[] data = new byte[bufferInfo.size];
                // The window covers only valid bytes: offset 16 and size 100 give position 16 and
                // limit 116.
                encoderOutputBuffer.position(bufferInfo.offset);
                encoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                encoderOutputBuffer.get(data, 0, bufferInfo.size);

                // Codec-config output gets size zero, so it is released but never sent to the
                // listener or counted.
                if ((bufferInfo.flags & android.media.MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == android.media.MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                    bufferInfo.size = 0;
                }

                // The position returns to the payload start so the listener reads the same bytes
                // up to the limit set above.
                encoderOutputBuffer.position(bufferInfo.offset);
                // hand encoded data to the listener with adjusted presentationTimeUs
                if (listener != null && bufferInfo.size != 0) {
                    // The codec's timestamp is replaced: the first delivered frame uses index 0,
                    // the third index 2.
                    bufferInfo.presentationTimeUs = computePresentationTimeUs(frameCount);
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    info.set(bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
                    listener.onFrameEncoded(mime, encoderOutputBuffer, info);
                    ++frameCount;
                }

                // Returning the buffer to the codec lets it be reused, so the listener must be
                // done with the ByteBuffer when onFrameEncoded returns.
                codec.releaseOutputBuffer(ret, false);

                if ((bufferInfo.flags & android.media.MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfStream) {
                        TXCLog.w("TXMediaCodec", "reached end of stream unexpectedly.mime:" + mime);
                    } else {
                        TXCLog.d("TXMediaCodec", "end of stream reached.mime:" + mime);
                    }
                    break;      // out of while
                }
            }
        }

        if (endOfStream)
        {
            TXCLog.d("TXMediaCodec", "mFrameCount:" + frameCount + ", mime:" + mime);
            // After end of stream the codec is stopped and released, and encode or stop then only
            // log until startEncoder runs again.
            releaseCodec();
        }
    }

    /**
     * The listener is told before the codec is stopped and released.
     */
    private void releaseCodec() {
        if (listener != null) {
            listener.onCodecReleased(mime);
        }

        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }

        cachedBuffer = null;
    }

    /**
     * Maps the count of frames already delivered to the timestamp, in microseconds, given to the
     * next delivered frame.
     */
    protected abstract long computePresentationTimeUs(int frameIndex);

    public interface EncoderListener {
        void onFrameEncoded(String mime, ByteBuffer buffer, MediaCodec.BufferInfo info);
        void onOutputFormatChanged(MediaFormat format);
        void onCodecReleased(String mime);
    }
}
