/*
 * Runs a hold-to-record video screen. Pressing the shoot button starts the recorder, sliding up
 * past a threshold arms a cancel, and releasing either discards the take or posts a finish
 * message. The recorder's progress callback and its completion callback both report through a
 * Handler, which updates the progress bar and the "00:SS" label or moves on to the preview. On
 * resume, both camera and audio permissions are checked before the camera is set up again, and an
 * OK result from the preview screen becomes this activity's own result.
 */
package com.norbero.wmq.activity.utils.record.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;

import java.io.File;
import java.io.IOException;

public class VideoRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handler message codes for a progress refresh and for the end of a take. requestPreview marks
     * the preview screen's reply in onActivityResult.
     */
    private static final int whatUpdateProgress = 100;
    private static final int whatFinishRecord = 101;
    private static final int requestPreview = 110;

    private MovieRecorderView recorderView;
    private Button shootButton;
    private RelativeLayout bottomLayout;
    private ProgressBar progressBar;
    private TextView countDownText;
    private TextView upToCancelText;
    private TextView releaseToCancelText;
    private View flashLightView;
    private View changeCameraView;

    /**
     * Y of the last ACTION_DOWN. An upward slide is measured from here: a start of 500 and a
     * current Y of 380 give 120, which is past the 100 threshold.
     */
    private float touchStartY;
    /**
     * False from the press until the take is reset or finished. goToPreview acts only while it is
     * true, and the swipe-cancel branch on release resets only while it is false.
     */
    private boolean isIdle = true;
    /**
     * Set by ACTION_MOVE while the finger is more than 100 above its start. A finish message that
     * arrives while it is set resets the recording instead of opening the preview.
     */
    private boolean cancelPending = false;
    /**
     * Latest second count from the recorder's progress listener. The handler copies it into the
     * bar and the label.
     */
    private int recordSeconds = 0;

    /**
     * The Handler is built with no looper argument, so it runs on the thread that created the
     * activity. Progress and finish messages therefore touch the views from the UI thread,
     * whatever thread posts them.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case whatUpdateProgress:
                    progressBar.setProgress(recordSeconds);
                    // Pads single digits: 7 shows "00:07" and 12 shows "00:12".
                    if (recordSeconds < 10) {
                        countDownText.setText("00:0" + recordSeconds);
                    } else {
                        countDownText.setText("00:" + recordSeconds);
                    }
                    break;
                case whatFinishRecord:
                    // A finish that comes while the finger is still slid up counts as a cancel.
                    if (cancelPending) {
                        resetRecord();
                        break;
                    }
                    isIdle = true;
                    // The button stays disabled until resetRecord enables it again, for example on
                    // the next onResume.
                    shootButton.setEnabled(false);
                    goToPreview();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recording);
        initViews();
    }

    /**
     * 初始化页面控件以及相关事件
     */
    public void initViews() {
        findViewById(R.id.ibBack).setOnClickListener(this);    // 返回键
        flashLightView = findViewById(R.id.cbFlashLight);      // 闪关灯
        changeCameraView = findViewById(R.id.ivChangeCamera);  // 前后摄像头转换
        flashLightView.setOnClickListener(this);
        changeCameraView.setOnClickListener(this);

        recorderView = (MovieRecorderView) findViewById(R.id.movieRecorderView);
        shootButton = (Button) findViewById(R.id.button_shoot);  // 点击开始拍摄的按钮
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_root);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_loading);
        countDownText = (TextView) findViewById(R.id.textView_count_down);
        countDownText.setText("00:00");
        upToCancelText = (TextView) findViewById(R.id.textView_up_to_cancel);  // 上滑取消文字视图控件
        releaseToCancelText = (TextView) findViewById(R.id.textView_release_to_cancel); // 手指已松开，即将取消状态

        // 获取屏幕宽度
        int screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        // 动态计算以下控件的高度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recorderView.getLayoutParams();
        // The preview area gets a 3:4 width-to-height frame: a width of 1080 gives a height of
        // 1440.
        layoutParams.height = screenWidth * 4 / 3;
        recorderView.setLayoutParams(layoutParams);

        layoutParams = (FrameLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Division happens first: a width of 1000 gives 333 * 2 = 666.
        layoutParams.height = screenWidth / 3 * 2;
        bottomLayout.setLayoutParams(layoutParams);

        // 录制按钮的触摸事件监听器
        shootButton.setOnTouchListener((View v, MotionEvent event) -> {
            // On press, the flash and camera-switch controls are hidden and the slide-up hint is
            // shown. The cancel flag is cleared and the start Y is stored before recording begins.
            // The callback passed to record posts the finish message.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {  // 按下
                flashLightView.setVisibility(View.GONE);
                changeCameraView.setVisibility(View.GONE);
                upToCancelText.setVisibility(View.VISIBLE);
                isIdle = false;
                cancelPending = false;
                touchStartY = event.getY();
                recorderView.record(() -> handler.sendEmptyMessage(whatFinishRecord));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {  // 抬起、松开
                flashLightView.setVisibility(View.VISIBLE);
                changeCameraView.setVisibility(View.VISIBLE);
                upToCancelText.setVisibility(View.GONE);
                releaseToCancelText.setVisibility(View.GONE);

                // Release after an upward slide of more than 100 throws the take away. The check
                // on isIdle skips the reset if the take has already been finished.
                if (touchStartY - event.getY() > 100) {  // 向上滑动取消
                    if (!isIdle) {
                        resetRecord();
                    }
                } else {
                    // The count must be strictly above 3; a count of exactly 3 still counts as too
                    // short, so the take is discarded.
                    if (recorderView.getTimeCount() > 3) {  // 判断视频录制时间是否小于3s
                        handler.sendEmptyMessage(whatFinishRecord);
                    } else {
                        Toast.makeText(this, "视频录制时间太短", Toast.LENGTH_SHORT).show();
                        resetRecord();
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {  // 滑动
                // Each move re-checks the threshold, so sliding back down clears the pending
                // cancel and restores the first hint.
                if (touchStartY - event.getY() > 100) {
                    cancelPending = true;
                    if (upToCancelText.getVisibility() == View.VISIBLE) {
                        upToCancelText.setVisibility(View.GONE);
                        releaseToCancelText.setVisibility(View.VISIBLE);
                    }
                } else {
                    cancelPending = false;
                    if (upToCancelText.getVisibility() == View.GONE) {
                        upToCancelText.setVisibility(View.VISIBLE);
                        releaseToCancelText.setVisibility(View.GONE);
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) { // 取消
                resetRecord();
            }
            // Returning true claims the whole gesture, so the later MOVE, UP and CANCEL events for
            // this press also reach this listener.
            return true;
        });

        // The bar's range of 60 matches the seconds value the progress listener passes into
        // recordSeconds.
        progressBar.setMax(60);
        recorderView.setOnRecordProgressListener(new MovieRecorderView.OnRecordProgressListener() {

            @Override
            public void onProgress(int record, int second) {
                // The listener only stores the value and posts a message; the view changes happen
                // in the handler.
                recordSeconds = second;
                handler.sendEmptyMessage(whatUpdateProgress);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the camera is set up again each time the screen comes back,
        // including after returning from the preview.
        checkPermissions();
    }

    private void checkPermissions() {
        // Both CAMERA and RECORD_AUDIO must already be granted; if either is missing, the screen
        // shows a message and closes without asking for permission.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            resetRecord();
        } else {
            ToastUtil.show(context, "视频录制和录音没有授权", 1);
            finish();
        }
    }

    /**
     * 用于第一次播放进度条显示数字的初始化，以及每次录制失败之后，调用此函数
     */
    private void resetRecord() {
        // Clears a take that was cancelled or too short, then stops the recorder and sets the
        // counters, labels and hints back to their starting state before the camera is reopened.
        if (recorderView.getRecordFile() != null) {
            recorderView.getRecordFile().delete(); // 删除上一次失败的录制文件
        }
        recorderView.stop();
        isIdle = true;
        recordSeconds = 0;
        progressBar.setProgress(0);
        countDownText.setText("00:00");
        shootButton.setEnabled(true);
        upToCancelText.setVisibility(View.GONE);
        releaseToCancelText.setVisibility(View.GONE);
        try {
            // An IOException here disables the shoot button and tells the user. The state above
            // has already been reset either way.
            recorderView.initCamera();
            // The flash view is passed so its state can follow the newly opened camera.
            recorderView.updateFlashLight(findViewById(R.id.cbFlashLight));
        } catch (IOException e) {
            e.printStackTrace();
            shootButton.setEnabled(false);
            Toast.makeText(this, "相机初始化失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When state is saved, the screen is marked idle and the recorder is stopped.
        isIdle = true;
        recorderView.stop();
    }

    /**
     * Deletes depth-first: each child is removed before its directory. It returns false at the
     * first child that cannot be deleted, leaving the rest in place, and otherwise returns the
     * result of deleting this file or directory.
     */
    private boolean deleteFile(File file) {
        boolean result = false;
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                result = deleteFile(new File(file, children[i]));
                if (!result) {
                    return result;
                }
            }
        }

        result = file.delete();
        return result;
    }

    @Override
    public void onDestroy() {
        if (recorderView.getRecordFile() != null) {
        }
        super.onDestroy();
    }

    private void goToPreview() {
        // Does nothing while a press is still in progress. The recorder is stopped first so the
        // file is complete, then its absolute path goes to the preview under the "path" extra.
        if (isIdle) {
            recorderView.stop();
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            intent.putExtra("path", recorderView.getRecordFile().getAbsolutePath());

            startActivityForResult(intent, requestPreview);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack: // 关闭按钮
                finish();
                break;
            case R.id.cbFlashLight: // 闪光灯
                // Both camera actions are handled by the recorder view; switching also receives
                // the flash view so it can update it.
                recorderView.toggleFlashLight();
                break;
            case R.id.ivChangeCamera: // 切换前后置摄像头
                recorderView.switchCamera(findViewById(R.id.cbFlashLight));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK reply from the preview is passed on: its data becomes this activity's result
        // and the screen closes. Any other reply keeps the recorder open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case requestPreview:  // 完成
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
