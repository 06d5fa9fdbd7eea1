/*
 * Plays one audio path at a time through a single shared MediaPlayer and can drive a frame
 * animation while the sound plays. play resolves the path and treats a repeat call on the path
 * that is already sounding as a toggle that stops it. Otherwise startPlay resets the player and
 * prepares it asynchronously; the prepared callback starts playback and the completion callback
 * stops the animation and notifies the listener. The listener, animation and current path are
 * shared state across calls, and release clears the path and listener but keeps the player object.
 */
package com.norbero.wmq.activity.utils.record.voice;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;

import com.tool.util.ToastUtil;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.constant.OssConstants;

public class AudioPlayer {

    private final String MSG_MEDIA_ERROR = "操作媒体异常";

    /**
     * Created once in the constructor and reused: each play resets this player rather than
     * building a new one.
     */
    @NonNull
    private final MediaPlayer mediaPlayer;
    private PlayerCallback listener;
    private AnimationDrawable animationDrawable;
    private String currentPath;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        static final AudioPlayer INSTANCE = new AudioPlayer();
    }

    @NonNull
    public static AudioPlayer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AudioPlayer() {
        mediaPlayer = new MediaPlayer();
    }

    /**
     * A player must be back in the idle state before setDataSource, so reset runs even when
     * nothing was playing. A bad path fails in setDataSource and lands in the catch, which stops
     * the animation, shows a toast and tells the listener.
     */
    private void startPlay(String path) {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            stopAnimation();
            ToastUtil.show(FApplication.getInstance(), MSG_MEDIA_ERROR);
            if (listener != null) {
                listener.onError(MSG_MEDIA_ERROR);
            }
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            try {
                mediaPlayer.start();
            } catch (Exception ex) {
                ToastUtil.show(FApplication.getInstance(), MSG_MEDIA_ERROR);
                if (listener != null) {
                    listener.onError(MSG_MEDIA_ERROR);
                }
            }
        });
        // Completion calls stop(), which ends the animation; isPlaying is already false by then,
        // so mediaPlayer.stop is skipped.
        mediaPlayer.setOnCompletionListener(mp -> {
            stop();
            if (listener != null) {
                listener.onComplete(mp);
            }
        });
    }

    /**
     * 播放
     *
     * @param path              播放路径
     * @param animationDrawable 语音播放序列帧动画
     */
    public void play(String path, AnimationDrawable animationDrawable) {
        // Resolved first so the toggle check and currentPath both use the resolved form.
        path = OssConstants.resolveUrl(path);
        try {
            // Example: play("a") while "a" sounds stops it, clears currentPath and returns;
            // play("b") while "a" sounds stops "a" and then starts "b"; play("a") after "a" has
            // finished starts it again, because isPlaying is false.
            if (mediaPlayer.isPlaying()) {
                stop();
                if (currentPath != null && currentPath.equals(path)) {
                    currentPath = null;
                    return;
                }
            }
        } catch (Exception ex) {
            stopAnimation();
        }
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        // Assigned after the old drawable was already stopped by stop(), so stopAnimation later
        // targets this new one.
        this.animationDrawable = animationDrawable;
        startPlay(path);
        this.currentPath = path;
    }

    /**
     * 播放
     *
     * @param path 播放路径
     */
    public void play(String path) {
        play(path, null);
    }

    /**
     * 监听播放结束与错误
     */
    public void setListener(PlayerCallback listener) {
        this.listener = listener;
    }

    /**
     * Resetting to frame 0 leaves the icon on its first frame when idle; dropping the reference
     * means only the drawable from the latest play is ever stopped.
     */
    private void stopAnimation() {
        if (this.animationDrawable != null && this.animationDrawable.isRunning()) {
            this.animationDrawable.selectDrawable(0);
            this.animationDrawable.stop();
            this.animationDrawable = null;
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        stopAnimation();
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // The shared MediaPlayer itself stays allocated, so later play calls on the singleton keep
        // working.
        stop();
        currentPath = null;
        listener = null;
    }

    public interface PlayerCallback {

        void onComplete(MediaPlayer mp);

        void onError(String errorMsg);
    }

}
