/*
 * A camera preview surface that records MP4 clips on request. The call order is: initCamera opens
 * the camera and starts the preview (or defers it to surfaceCreated), record starts a
 * MediaRecorder on that camera plus a one-second Timer, and stop ends recording and releases the
 * camera. The Timer thread counts seconds, reports progress and at recordMaxTime stops the
 * recording itself. That is why the methods touching camera, recorder or timer are synchronized on
 * the view or go through ones that are. switchCamera and surfaceDestroyed both call stop, which
 * ends any clip in progress but keeps its file.
 */
package com.norbero.wmq.activity.utils.record.video;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Checkable;

import com.tool.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频录制控件: 用 Camera 预览, 按住时用 MediaRecorder 录制, 每秒回调一次进度, 录满 recordMaxTime 秒自动结束。
 * 摄像头打不开时 initCamera 抛出 IOException, 录制不会开始, 时长保持 0。
 */
public class MovieRecorderView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * 最长录制秒数, 与录制页 60 格的进度条一致
     */
    private static final int recordMaxTime = 60;

    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private Timer timer;
    private File recordFile;
    /**
     * Seconds recorded in the current clip. It is reset by record and incremented on the Timer
     * thread.
     */
    private int timeCount;
    /**
     * The index passed to Camera.open. switchCamera cycles it through all cameras.
     */
    private int cameraId = 0;
    /**
     * The torch state as this view tracks it. It is reset on a camera switch and forced off when
     * the camera lacks a torch.
     */
    private boolean flashOn = false;
    private OnRecordProgressListener progressListener;
    private OnRecordFinishListener finishListener;

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * 打开当前摄像头并开始预览; 已打开时什么也不做
     */
    public synchronized void initCamera() throws IOException {
        // record, stop and the flash methods all treat a null camera as closed.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open throws a RuntimeException when the camera is busy or missing. That is
            // turned into the IOException below, so callers handle one type.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            throw new IOException("摄像头无法打开");
        }
        // The recorder's orientation is set separately in initRecorder and does not follow this
        // preview rotation.
        camera.setDisplayOrientation(90);
        startPreview();
    }

    private void startPreview() throws IOException {
        Surface surface = surfaceHolder.getSurface();
        // 界面还没有 surface 时, 等 surfaceCreated 再开始预览
        if (camera != null && surface != null && surface.isValid()) {
            // The preview needs a valid surface. Without one, this step waits for surfaceCreated,
            // which calls startPreview again.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        }
    }

    /**
     * 开始录制; 到最长时间时自动结束并回调 onRecordFinish
     */
    public synchronized void record(OnRecordFinishListener onRecordFinishListener) {
        this.finishListener = onRecordFinishListener;
        // Reset even when the camera is closed, so getTimeCount reads 0 after a start that could
        // not happen.
        timeCount = 0;
        if (camera == null) {
            return;
        }
        try {
            // Clips go into a "video" folder under the cache directory, named VID_ plus the
            // current epoch milliseconds.
            File dir = new File(FileUtil.getCacheDirectory(getContext()), "video");
            dir.mkdirs();
            recordFile = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
            initRecorder();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // On failure the recorder is released and no Timer starts, so neither progress nor
            // finish callbacks fire.
            releaseRecorder();
            return;
        }
        timer = new Timer();
        // The first tick comes one second after start and then every second. Progress reports (60,
        // 1) up to (60, 60), and the 60th tick stops the recording and calls onRecordFinish.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeCount++;
                if (progressListener != null) {
                    progressListener.onProgress(recordMaxTime, timeCount);
                }
                if (timeCount >= recordMaxTime) {
                    // Cancelling a Timer from inside its own task is allowed; the current run
                    // still finishes, so the finish callback below runs.
                    stopRecord();
                    if (finishListener != null) {
                        finishListener.onRecordFinish();
                    }
                }
            }
        }, 1000, 1000);
    }

    private void initRecorder() throws IOException {
        mediaRecorder = new MediaRecorder();
        // The camera must be unlocked before MediaRecorder can take it over with setCamera.
        camera.unlock();
        mediaRecorder.setCamera(camera);
        Surface surface = surfaceHolder.getSurface();
        if (surface != null) {
            mediaRecorder.setPreviewDisplay(surface);
        }
        // MediaRecorder needs sources set before the output format, the format before the size and
        // encoders, and prepare before start. Reordering these throws an IllegalStateException.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // 640×480 video at 1,048,576 bits per second.
        mediaRecorder.setVideoSize(640, 480);
        mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 前置摄像头画面方向与后置相反
        mediaRecorder.setOrientationHint(isFrontCamera() ? 270 : 90);
        mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
        mediaRecorder.prepare();
        mediaRecorder.start();
    }

    /**
     * 结束录制, 保留录好的文件
     */
    private synchronized void stopRecord() {
        // The Timer is cancelled first, so no later tick can enter stopRecord again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // 刚开始就停止时没有有效数据
                e.printStackTrace();
            }
        }
        // Released whether or not stop succeeded, so the next record call starts with a fresh
        // MediaRecorder.
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before the camera is released.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 停止录制并释放摄像头; 录制文件保留, 由 getRecordFile 取得
     */
    public synchronized void stop() {
        // Recording ends before the camera it uses is released. The finish listener is not called
        // on this path.
        stopRecord();
        releaseCamera();
    }

    /**
     * 已录制的秒数
     */
    public int getTimeCount() {
        return timeCount;
    }

    /**
     * 最近一次录制的文件, 还没有录制过时为 null
     */
    public File getRecordFile() {
        return recordFile;
    }

    public void setOnRecordProgressListener(OnRecordProgressListener onRecordProgressListener) {
        this.progressListener = onRecordProgressListener;
    }

    /**
     * 按当前摄像头是否支持闪光灯设置开关控件的可用和选中状态
     */
    public synchronized void updateFlashLight(View flashView) {
        // With no torch, or no open camera, flashOn is forced off and the control is disabled.
        boolean supported = isFlashSupported();
        if (!supported) {
            flashOn = false;
        }
        flashView.setEnabled(supported);
        // Only Checkable controls show the on/off state. Other views get just the enabled flag.
        if (flashView instanceof Checkable) {
            ((Checkable) flashView).setChecked(flashOn);
        }
    }

    /**
     * 打开或关闭闪光灯(常亮)
     */
    public synchronized void toggleFlashLight() {
        // Does nothing while the camera is closed or has no torch mode.
        if (camera == null || !isFlashSupported()) {
            return;
        }
        flashOn = !flashOn;
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换前后摄像头; 只有一个摄像头时不切换
     */
    public void switchCamera(View flashView) {
        // With fewer than two cameras, the current camera and the flash state are left as they
        // are.
        int count = Camera.getNumberOfCameras();
        if (count < 2) {
            return;
        }
        // Ends any recording and releases the current camera before a different one can be opened.
        stop();
        // Wraps around: with 2 cameras the id goes 0 → 1 → 0.
        cameraId = (cameraId + 1) % count;
        flashOn = false;
        try {
            // A failed open is only logged. updateFlashLight then finds no camera and disables the
            // flash control.
            initCamera();
        } catch (IOException e) {
            e.printStackTrace();
        }
        updateFlashLight(flashView);
    }

    /**
     * Checks for torch mode in particular, because that is the mode toggleFlashLight sets.
     */
    private boolean isFlashSupported() {
        if (camera == null) {
            return false;
        }
        try {
            List<String> modes = camera.getParameters().getSupportedFlashModes();
            return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private boolean isFrontCamera() {
        // An id past the camera count returns false, which gives the 90-degree hint, instead of
        // calling getCameraInfo with an invalid index.
        if (cameraId >= Camera.getNumberOfCameras()) {
            return false;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public synchronized void surfaceCreated(SurfaceHolder holder) {
        try {
            // Starts a preview that initCamera had to defer. It does nothing while the camera is
            // closed.
            startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Losing the surface ends recording and releases the camera. When the surface comes back,
        // initCamera must be called again to see a preview.
        stop();
    }

    /**
     * 录制进度, 每秒一次, 在计时线程里回调
     */
    public interface OnRecordProgressListener {
        /**
         * @param record 最长录制秒数
         * @param second 已录制秒数
         */
        void onProgress(int record, int second);
    }

    /**
     * 录满最长时间自动结束时回调, 在计时线程里回调
     */
    public interface OnRecordFinishListener {
        /**
         * Not called by stop or switchCamera, only when the Timer reaches the maximum.
         */
        void onRecordFinish();
    }
}
