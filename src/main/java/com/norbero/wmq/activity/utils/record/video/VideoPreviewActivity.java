/*
 * Shows a recorded video file for review. On creation it reads a path from the launching intent,
 * draws a frame taken from the video into an image view, and sizes the video area to a 3:4
 * portrait box. Pressing play hides that frame and the play button, starts the VideoView, and
 * starts a Timer whose task posts a message every 100 ms to a main-thread Handler; the Handler
 * updates the progress bar and seconds label and cancels the timer once playback stops. Done
 * returns the path with RESULT_OK, back just finishes, and onDestroy tears down the timer, pending
 * messages and playback.
 */
package com.norbero.wmq.activity.utils.record.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPreviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The message's what value, shared by the timer task that sends it and the handler switch that
     * matches it.
     */
    private static final int progressMsg = 0X006E;
    private VideoView videoView;
    private ImageView imageView;
    private Button doneButton;
    private RelativeLayout bottomLayout;
    private Button playButton;
    private TextView countDownText;
    private ProgressBar loadingBar;

    private File videoFile;
    private String videoPath;
    private Bitmap frameBitmap;
    private int durationSeconds;
    private int currentSeconds;
    /**
     * At most one timer is kept; each play replaces it.
     */
    private Timer timer;

    private void bindViews() {
        videoView = ((VideoView) findViewById(R.id.videoView_show));
        imageView = ((ImageView) findViewById(R.id.imageView_show));
        doneButton = ((Button) findViewById(R.id.button_done));
        bottomLayout = ((RelativeLayout) findViewById(R.id.rl_bottom_root));
        playButton = ((Button) findViewById(R.id.button_play));
        countDownText = ((TextView) findViewById(R.id.textView_count_down));
        loadingBar = ((ProgressBar) findViewById(R.id.progressBar_loading));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recording_preview);
        // bindViews must run first because setupViews and showFirstFrame dereference the view
        // fields it assigns.
        bindViews();
        setupViews();
        showFirstFrame();
    }


    public void setupViews() {
        findViewById(R.id.ibBack).setOnClickListener(this);
        findViewById(R.id.llSetting).setVisibility(View.GONE);
        doneButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        countDownText.setText("00:00");
        int screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams videoLayoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        // Height is width times 4/3, so a 1080 px wide screen gives 1440 px. The image view
        // receives the same params object, so the still frame covers exactly the video area.
        videoLayoutParams.height = (screenWidth * 4 / 3);
        videoView.setLayoutParams(videoLayoutParams);
        imageView.setLayoutParams(videoLayoutParams);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Integer division happens before the multiply: 1080 gives 360 * 2 = 720, and 1000 gives
        // 333 * 2 = 666.
        layoutParams.height = (screenWidth / 3 * 2);
        bottomLayout.setLayoutParams(layoutParams);
    }

    public void showFirstFrame() {
        Intent firstFrame = this.getIntent();
        if (firstFrame != null) {
            videoPath = firstFrame.getExtras().getString("path", "");
            videoFile = new File(videoPath);
        }
        // An empty file, or one that does not exist, has length 0, so no frame is shown.
        if (videoFile.length() != 0L) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(videoPath);
                // With no time argument, the retriever picks which frame to return.
                frameBitmap = mediaMetadataRetriever.getFrameAtTime();
            } finally {
                try {
                    // Releasing in finally frees the retriever even when setDataSource throws.
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    // Nothing more to free.
                }
            }
            imageView.setImageBitmap(frameBitmap);
        }
    }

    private void startPlayback() {
        // Resetting the label and bar lets a replay start from zero.
        countDownText.setText("00:00");
        loadingBar.setProgress(0);
        videoView.setVideoPath(videoPath);
        videoView.start();
        videoView.requestFocus();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Showing the play button again on completion allows a replay.
                if (!videoView.isPlaying()) {
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        });
        currentSeconds = 0;
        // Cancelling the previous timer keeps repeated plays from stacking several tickers.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // Posts a progress update every 100 ms
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer's thread, so it only posts a message. The handler,
                // created with the activity, handles it on the main thread, where views can be
                // changed.
                progressHandler.sendEmptyMessage(progressMsg);
            }
        }, 0, 100);
    }

    private Handler progressHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case progressMsg:
                    // Adding one second before truncating turns 4200 ms into 5. An unknown
                    // duration of -1 gives 0.
                    durationSeconds = ((videoView.getDuration() + 1000) / 1000);
                    // The 1500 ms offset makes position 0 show 1 and 2600 ms show 4. The label
                    // pads single digits, for example "00:04", and never computes minutes.
                    currentSeconds = ((1500 + videoView.getCurrentPosition()) / 1000);
                    loadingBar.setMax(videoView.getDuration());
                    loadingBar.setProgress(videoView.getCurrentPosition());
                    if (currentSeconds < 10) {
                        countDownText.setText("00:0" + currentSeconds);
                    } else {
                        countDownText.setText("00:" + currentSeconds);
                    }
                    // Requiring durationSeconds > 0 keeps a player with unknown duration from
                    // cancelling the timer. Once playback has stopped, the bar is filled to its
                    // maximum.
                    if ((!videoView.isPlaying()) && (durationSeconds > 0)) {
                        loadingBar.setProgress(videoView.getDuration());
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.button_done:
                Intent data = new Intent();
                // The path is returned under the same "path" key it arrived with.
                data.putExtra("path", videoPath);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.button_play:
                playButton.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                startPlayback();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no new messages arrive. Pending messages are then
        // removed so the handler does not touch views after destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        progressHandler.removeMessages(progressMsg);
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
