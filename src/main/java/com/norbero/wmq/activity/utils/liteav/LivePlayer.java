/*
 * Wraps a TXLivePlayer in an inflated layout with play/pause, hardware-decode, orientation and
 * seek controls, and runs it through a small state machine. A url from setData or play is
 * classified by prepareUrl into a play type, startPlayback starts the stream and marks it
 * starting, and the player's 2004 event clears stopped; stopPlayback and stopWithCallback return
 * it to the stopped state. Play events feed back into the view: progress events update the seek
 * bar and time text at most once per 500 ms and go on to a PlayerListener, while end or disconnect
 * events stop playback. An optional broadcast receiver pauses playback when the device leaves wifi
 * and reports the network type, orientation changes swap window flags on the activity given to
 * enableOrientation, and release unregisters the receiver and frees the player and view.
 */
package com.norbero.wmq.activity.utils.liteav;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tool.util.NetworkUtil;
import com.norbero.wmq.R;

/**
 * Acts as the click listener for all four controls and as the play listener that startPlayback
 * registers.
 */
public class LivePlayer extends FrameLayout implements View.OnClickListener, ITXLivePlayListener {
    /**
     * Set only by enableOrientation with enable true; used for orientation requests and window
     * flags, and cleared by release.
     */
    private Activity activity;

    private TXLivePlayer player;
    private TXLivePlayConfig playConfig;

    /**
     * Passed to prepareUrl and startPlay; kept across stops, so play() with no argument replays
     * it.
     */
    private String url;
    /**
     * Formatted total duration; reset to null at each start so the first progress event recomputes
     * it along with the seek bar maximum.
     */
    private String durationText;

    private TXCloudVideoView videoView;
    private ImageView orientationButton;
    private ImageView playButton;
    private View hwDecodeButton;
    private TextView timeText;
    private SeekBar seekBar;

    private View playProgress;
    private View loadingBar;

    private PlayerListener playerListener;
    private BroadcastReceiver networkReceiver;
    private Activity receiverActivity;

    /**
     * True until the player reports event 2004; while it is true a play click starts anew rather
     * than resuming, and resume does nothing.
     */
    private boolean stopped = true;
    private boolean pausedFlag = false;
    private boolean hwDecode = true;
    /**
     * True while the user drags the seek bar, so progress events do not move it under the finger.
     */
    private boolean seeking = false;
    /**
     * True from a successful startPlay until event 2004 or a stop.
     */
    private boolean starting = false;
    /**
     * Time of the last seek-bar update or drag release, used to limit progress updates to one per
     * 500 ms.
     */
    private long lastProgressTime = 0;
    /**
     * Flags that applyWindowFlags writes next; it starts as fullscreen, so the first orientation
     * change applies fullscreen and saves the window's previous flags for the change after.
     */
    private int savedWindowFlags = WindowManager.LayoutParams.FLAG_FULLSCREEN;

    private static final int UNSET_PLAY_TYPE = -1;
    /**
     * Stays unset until prepareUrl accepts a url; while it is unset, pause and resume act on the
     * video view instead.
     */
    private int playType = UNSET_PLAY_TYPE;
    /**
     * Last progress value from event 2005, in the player's own units.
     */
    private int position;

    public LivePlayer(Context context) {
        super(context);
        initView(context);
    }

    public LivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attached to this view, so the lookups below search the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_liveplayer, this, true);

        videoView = findViewById(R.id.video_view);
        videoView.disableLog(false);
        orientationButton = findViewById(R.id.btnOrientation);
        // Hidden until enableOrientation turns it on.
        orientationButton.setVisibility(GONE);
        playProgress = findViewById(R.id.play_progress);
        playButton = findViewById(R.id.btnPlay);
        hwDecodeButton = findViewById(R.id.btnHWDecode);
        timeText = findViewById(R.id.tvTime);
        loadingBar = findViewById(R.id.progressBar);
        seekBar = findViewById(R.id.seekbar);

        videoView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        hwDecodeButton.setOnClickListener(this);
        orientationButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for drags and for programmatic setProgress alike; for progress 75 the
                // schedule string gets 1 and 15.
                timeText.setText(getContext().getString(R.string.string_play_schedule, progress / 60, progress % 60) + " / " + durationText);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    // Progress uses the same units as the reported duration, since the maximum is
                    // set from EVT_PLAY_DURATION.
                    player.seek(seekBar.getProgress());
                }

                // Resetting the clock keeps a progress event that arrives within 500 ms from
                // snapping the bar back to the old position.
                lastProgressTime = System.currentTimeMillis();
                seeking = false;
            }
        });

        // Runs after the views exist; if it throws, player stays null and every method that checks
        // player does nothing to playback.
        initPlayer();
    }

    private void initPlayer() {
        try {
            player = new TXLivePlayer(getContext());
            player.setRenderMode(1);

            playConfig = new TXLivePlayConfig();
            playConfig.setAutoAdjustCacheTime(true);
            // Cache time adjusts automatically between 1 and 5.
            playConfig.setMaxAutoAdjustCacheTime(5);
            playConfig.setMinAutoAdjustCacheTime(1);
            player.setConfig(playConfig);
        } catch (Exception e) {
        }
    }


    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isPaused() {
        // True once event 2004 has arrived and no stop has followed, while the player is not
        // playing; before the first 2004 it is false because stopped is still true.
        return !isPlaying() && !isStopped();
    }

    public boolean isPausedFlag() {
        return pausedFlag;
    }

    public boolean isStopped() {
        return stopped;
    }

    public int getCurrentPosition() {
        return position;
    }

    public void setData(@NonNull String url) {
        this.url = url;
    }

    public void setConfig(@NonNull TXLivePlayConfig playConfig) {
        // Only the player receives this config; the playConfig field keeps the one built in
        // initPlayer.
        if (player != null)
            player.setConfig(playConfig);
    }

    public void enableOrientation(@NonNull Activity activity, boolean enable) {
        if (orientationButton != null) {
            orientationButton.setVisibility(enable ? VISIBLE : GONE);

            // Disabling hides the button but keeps any activity stored earlier.
            if (enable)
                this.activity = activity;
        }
    }

    public void setHWDecode(boolean enable) {
        // Takes effect at the next startPlayback, which passes it to enableHardwareDecode.
        this.hwDecode = enable;
    }

    /**
     * release unregisters through the activity passed here. Each call unregisters and replaces the
     * stored receiver.
     */
    public void registerNetworkReceiver(@NonNull Activity activity, @NonNull final NetworkChangeListener listener) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Drops any earlier receiver first, so at most one is registered at a time.
        unregisterNetworkReceiver();
        receiverActivity = activity;
        activity.registerReceiver(networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 1: wifi, 0: no network
                if (NetworkUtil.getNetworkType(context) != 1) {
                    // Any network other than wifi pauses playback before the listener is told
                    // which kind it is.
                    pause();

                    if (NetworkUtil.getNetworkType(context) == 0) {
                        listener.onNetworkLost();
                    } else {
                        listener.onMobileNetwork();
                    }
                } else {
                    listener.onWifiNetwork();
                }
            }
        }, filter);
    }


    public void setOnPlayer(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void play() {
        // Null keeps the url from setData or from a previous play.
        play((String) null);
    }

    public void play(String url) {
        if (url != null)
            this.url = url;
        // Stopping first leaves the view stopped, so the play click below takes the startPlayback
        // branch instead of pausing or resuming.
        stopPlayback();
        onClick(playButton);
    }

    public void resume() {
        resume((View.OnClickListener) null);
    }

    public void resume(View.OnClickListener listener) {
        // Resuming needs event 2004 to have arrived; before any url has been accepted, only the
        // video view is resumed.
        if (!stopped) {
            if (playType != UNSET_PLAY_TYPE) {
                if (player != null) {
                    if (listener != null)
                        listener.onClick(null);
                    player.resume();
                    playButton.setImageResource(R.mipmap.icon_liteav_pause);
                }
            } else if (videoView != null) {
                videoView.onResume();
            }
        }
    }

    public void pause() {
        pause((View.OnClickListener) null);
    }

    public void pause(View.OnClickListener listener) {
        // Unlike resume, this does not check stopped.
        if (playType != UNSET_PLAY_TYPE) {
            if (player != null) {
                if (listener != null)
                    listener.onClick(null);
                player.pause();
                playButton.setImageResource(R.mipmap.icon_liteav_play);
            }
        } else if (videoView != null) {
            videoView.onPause();
        }
    }

    public void stopWithCallback() {
        // The listener hears onPlayStop even when stopPlayback found nothing to stop.
        stopPlayback();

        if (playerListener != null) {
            playerListener.onPlayStop();
        }
    }

    public void release() {
        // After this, player and videoView are null, so later play, pause or resume calls leave
        // playback alone.
        unregisterNetworkReceiver();

        if (player != null) {
            player.stopPlay(true); // true代表清除最后一帧画面
            player = null;
        }

        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }

        playConfig = null;
        activity = null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnHWDecode:
                // The new setting applies at the next start; a playing stream is restarted at once
                // so it picks the setting up.
                hwDecode = !hwDecode;
                if (hwDecode) {
                    Toast.makeText(v.getContext(), "已开启硬件解码加速，切换会重启播放流程!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(v.getContext(), "已关闭硬件解码加速，切换会重启播放流程!", Toast.LENGTH_SHORT).show();
                }

                if (isPlaying()) {
                    stopPlayback();
                    startPlayback();
                }
                break;
            case R.id.btnOrientation:
                if (player == null || activity == null)
                    return;
                // onConfigurationChanged sets the tag to an empty string in landscape and to null
                // in portrait, so each click requests the other orientation.
                if (v.getTag() == null) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }


                break;
            case R.id.btnPlay:
                // With no network the click does nothing else, and pausedFlag keeps its value.
                if (NetworkUtil.getNetworkType(getContext()) == 0) {
                    Toast.makeText(getContext(), "没有可用网络", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (player != null) {
                    boolean playing = isPlaying();
                    if (playing) {
                        player.pause();
                        playButton.setImageResource(R.mipmap.icon_liteav_play);
                    } else {
                        // Stopped stays true until event 2004, so a click in that state goes
                        // through startPlayback and prepareUrl.
                        if (stopped) {
                            startPlayback();
                        } else {
                            player.resume();
                            playButton.setImageResource(R.mipmap.icon_liteav_pause);
                        }
                    }
                }

                // Recomputed after every play click that gets past the network check, including
                // when player is null.
                pausedFlag = isPaused();
                break;
            case R.id.video_view:
                // Tapping the video shows or hides the control bar.
                if (playProgress.getVisibility() == GONE) {
                    playProgress.setVisibility(VISIBLE);
                } else {
                    playProgress.setVisibility(GONE);
                }
                break;
        }
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Each change swaps the window's flags with the saved ones, switching between fullscreen
        // and the flags held before; nothing changes without an activity from enableOrientation.
        Window window = applyWindowFlags(savedWindowFlags);

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // An empty tag marks landscape for the orientation button's next click.
                orientationButton.setTag("");
                orientationButton.setImageResource(R.mipmap.icon_liteav_chgscreen_large);

                if (window != null) {
                    // Lets the layout extend past the window limits in landscape; portrait clears
                    // the flag again.
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                orientationButton.setTag(null);
                orientationButton.setImageResource(R.mipmap.icon_liteav_chgscreen_small);

                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
                break;
        }
    }

    // Swaps in the given window flags and remembers the previous ones
    private Window applyWindowFlags(int flags) {
        Window window = null;
        if (activity != null) {
            window = activity.getWindow();
            WindowManager.LayoutParams wmlp = window.getAttributes();
            // For example, the first call saves the window's current flags and writes fullscreen;
            // the next call writes those saved flags back and stores fullscreen.
            savedWindowFlags = wmlp.flags;
            wmlp.flags = flags;
            window.setAttributes(wmlp);
        }

        return window;
    }

    // Picks the play type from the url: 0 rtmp, 2 flv, 3 hls, 4 mp4, 6 local file
    private boolean prepareUrl(String url) {
        boolean possible = false;
        // Only http, https, rtmp or absolute paths pass; anything else shows a toast and returns
        // false, leaving playType as it was.
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("rtmp://") && !url.startsWith("/"))) {
            Toast.makeText(getContext(), "视频地址无效!", Toast.LENGTH_SHORT).show();
        } else {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // Checks run in order, so a url containing both .flv and .m3u8 gets 2; only the
                // mp4 test ignores case, so .MP4 gives 4 while .FLV fails.
                if (url.contains(".flv"))
                    playType = 2;
                else if (url.contains(".m3u8"))
                    playType = 3;
                else if (url.toLowerCase().contains(".mp4"))
                    playType = 4;
                else {
                    Toast.makeText(getContext(), "视频地址无效!", Toast.LENGTH_SHORT).show();
                    // possible is still false here.
                    return possible;
                }

                possible = true;
            } else if (url.startsWith("/")) {
                // Local paths are matched case-sensitively; for example, /sdcard/a.mp4 gives 6.
                if (url.contains(".mp4") || url.contains(".flv")) {
                    playType = 6;
                    possible = true;
                } else {
                    Toast.makeText(getContext(), "视频地址无效!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Only rtmp urls reach this branch, and every one of them is accepted.
                playType = 0;
                possible = true;
            }
        }

        return possible;
    }

    private void startPlayback() {
        if (player != null) {
            showLoading();
            // Cleared so the first progress event of the new stream sets the seek bar maximum and
            // the duration text.
            durationText = null;

            // The pause icon is shown before the url is checked; each failure path below puts the
            // play icon back.
            playButton.setImageResource(R.mipmap.icon_liteav_pause);
            if (!prepareUrl(url)) {
                playButton.setImageResource(R.mipmap.icon_liteav_play);
                hideLoading();
            } else {
                // View and listener are set on every start because stopPlayback detaches the
                // listener.
                player.setPlayerView(videoView);
                player.setPlayListener(this);

                player.enableHardwareDecode(hwDecode);

                player.setRenderRotation(0);
                player.setAutoPlay(true);

                // startPlay returns 0 on success; stopped stays true until event 2004, and
                // starting lets stopPlayback cancel the start in the meantime.
                switch (player.startPlay(url, playType)) {
                    case 0:
                        starting = true;
                        Log.d("LivePlayerFragment", "视频类型：" + playType);
                        break;
                    default:
                        Toast.makeText(getContext(), "视频地址无效!", Toast.LENGTH_SHORT).show();
                        playButton.setImageResource(R.mipmap.icon_liteav_play);
                        hideLoading();
                        break;
                }
            }
        }
    }

    private void stopPlayback() {
        // Guarded by stopped, which stays true until event 2004. A start still waiting for that
        // event is stopped here too.
        if (!stopped || starting) {
            playButton.setImageResource(R.mipmap.icon_liteav_play);
            timeText.setText(getContext().getString(R.string.string_play_schedule, 0, 0) + " / " + durationText);
            playProgress.setVisibility(VISIBLE);
            if (seekBar != null) {
                seekBar.setProgress(0);
            }

            hideLoading();

            if (player != null) {
                // Detaching the listener first keeps events from the stopped stream, such as 2006,
                // from reaching onPlayEvent and calling stopWithCallback again.
                player.setPlayListener(null);
                player.stopPlay(true); // true代表清除最后一帧画面
            }

            // All three state flags are reset so the next play click starts afresh.
            stopped = true;
            starting = false;
            pausedFlag = false;
        }
    }


    @Override
    public void onPlayEvent(int event, Bundle param) {
        switch (event) {
            case 2003: // first frame received
                hideLoading();
                break;
            case 2004: // playback began
                if (playerListener != null)
                    playerListener.onPlayStart();

                // Only this event marks playback as running; resume and the play button depend on
                // it.
                stopped = false;
                starting = false;
                pausedFlag = false;

                hideLoading();
                // Hides the controls after 3 seconds if they are showing.
                autoHideControls();
                break;
            case -2301: // network disconnected
                // A disconnect shows the player's message, then runs the same stop path as a
                // normal end.
                Toast.makeText(getContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
                // falls through
            case 2006: // playback ended
                stopWithCallback();
                break;
            case 2005: // progress update
                // For progress 75 the listener receives 75000 and the text shows 1 and 15.
                int progress = param.getInt("EVT_PLAY_PROGRESS");

                position = progress;

                if (playerListener != null)
                    playerListener.onProgress(progress * 1000);
                if (!seeking) {
                    // Filled once per start, since startPlayback clears it.
                    if (TextUtils.isEmpty(durationText)) {
                        int duration = param.getInt("EVT_PLAY_DURATION");
                        seekBar.setMax(duration);
                        durationText = getContext().getString(R.string.string_play_schedule, duration / 60, duration % 60);
                    }

                    long timestamp = System.currentTimeMillis();
                    // Updates the bar at most once per 500 ms; abs also covers a clock that moved
                    // backwards.
                    if (Math.abs(timestamp - lastProgressTime) >= 500) {
                        lastProgressTime = timestamp;
                        seekBar.setProgress(progress);
                        timeText.setText(getContext().getString(R.string.string_play_schedule, progress / 60, progress % 60) + " / " + durationText);
                    }
                }
                // Returns rather than breaks, so progress events skip the log line below.
                return;

            case 2007: // loading
                showLoading();
                break;
        }

        // Logs the message of every other event, including those not handled above.
        Log.d("LivePlayerFragment", param.getString("EVT_MSG"));
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }


    private void showLoading() {
        loadingBar.setVisibility(VISIBLE);
    }

    private void hideLoading() {
        loadingBar.setVisibility(GONE);
    }

    private void autoHideControls() {
        // The condition is checked again when the delayed task runs, since the user may have
        // toggled the controls or paused in the meantime.
        if (isPlaying() && playProgress.getVisibility() == VISIBLE) {
            postDelayed(() -> {
                if (isPlaying() && playProgress.getVisibility() == VISIBLE) {
                    playProgress.setVisibility(GONE);
                }
            }, 3000);
        }
    }

    private void unregisterNetworkReceiver() {
        // Removed through the activity it was registered on.
        if (receiverActivity != null && networkReceiver != null)
            receiverActivity.unregisterReceiver(networkReceiver);
        // Both fields are cleared even when nothing was registered, ready for the next
        // registration.
        networkReceiver = null;
        receiverActivity = null;
    }
}
