// Stand-in for Tencent LiteAV: the player, handed on to the platform's MediaPlayer (native LiteAV code
// cannot load here). It reports the SDK's event codes: 2004 begin, 2005 progress (seconds, once a
// second), 2006 end, 2007 loading, -2301 failure. Streams the platform cannot open fail with -2301.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    private static final int PLAY_EVT_PLAY_END = 2006;
    private static final int PLAY_EVT_PLAY_LOADING = 2007;
    private static final int PLAY_ERR_NET_DISCONNECT = -2301;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private TXCloudVideoView playerView;
    private ITXLivePlayListener listener;
    private boolean autoPlay = true;
    private boolean prepared;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_PLAY_PROGRESS", mediaPlayer.getCurrentPosition() / 1000);
                bundle.putInt("EVT_PLAY_DURATION", mediaPlayer.getDuration() / 1000);
                notifyEvent(PLAY_EVT_PLAY_PROGRESS, bundle);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TXLivePlayer(Context context) {
    }

    /**
     * The config is ignored here; LiteAV applies its cache times to the stream.
     */
    public void setConfig(TXLivePlayConfig config) {
    }

    /**
     * Render mode and rotation are ignored here, while LiteAV applies both to the picture.
     */
    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    /**
     * Always true here; LiteAV returns false when hardware decoding cannot be enabled.
     */
    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlayerView(TXCloudVideoView view) {
        if (view == null || view == playerView) return;
        playerView = view;
        view.getSurfaceView().getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) mediaPlayer.setDisplay(null);
            }
        });
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** @return 0 when the stream is being opened, -1 for an empty url */
    public int startPlay(String url, int type) {
        // The play type is ignored here, while LiteAV uses it to choose the stream protocol.
        if (url == null || url.isEmpty()) return -1;
        stopPlay(true);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (autoPlay) {
                mp.start();
                notifyEvent(PLAY_EVT_PLAY_BEGIN, message("开始播放"));
                handler.post(progressTask);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> notifyEvent(PLAY_EVT_PLAY_END, message("播放结束")));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            notifyEvent(PLAY_ERR_NET_DISCONNECT, message("无法播放该视频"));
            return true;
        });
        try {
            if (playerView != null) {
                SurfaceHolder holder = playerView.getSurfaceView().getHolder();
                if (holder.getSurface() != null && holder.getSurface().isValid()) mediaPlayer.setDisplay(holder);
            }
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            notifyEvent(PLAY_EVT_PLAY_LOADING, message("加载中"));
        } catch (Exception e) {
            handler.post(() -> notifyEvent(PLAY_ERR_NET_DISCONNECT, message("无法播放该视频")));
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        // clearLastFrame is ignored here, unlike LiteAV, which clears the last frame when it is
        // true.
        handler.removeCallbacks(progressTask);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return 0;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) mediaPlayer.pause();
    }

    public void resume() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) mediaPlayer.start();
    }

    /** @param time seconds */
    public int seek(int time) {
        if (mediaPlayer == null || !prepared) return -1;
        mediaPlayer.seekTo(time * 1000);
        return 0;
    }

    private static Bundle message(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("EVT_MSG", text);
        return bundle;
    }

    private void notifyEvent(int event, Bundle param) {
        // Only onPlayEvent is ever called; LiteAV also sends periodic onNetStatus reports, which
        // never come here.
        if (listener != null) listener.onPlayEvent(event, param);
    }
}
