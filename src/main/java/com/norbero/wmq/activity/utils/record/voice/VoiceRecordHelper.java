/*
 * Turns press-and-hold on a view into a voice recording: touch down starts an AudioRecorder,
 * release stops it, and dragging up past 40dp marks the gesture as cancelled. Recorder callbacks
 * start and end an AnimatorSet over the given views and pass events to abstract hooks that the
 * subclass implements for its UI. maxSeconds caps the length: progress in the last ten seconds
 * triggers a countdown, and reaching the cap stops recording as a normal finish.
 */
package com.norbero.wmq.activity.utils.record.voice;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import com.tool.util.DensityUtil;
import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.application.FApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 录音辅助
 */
public abstract class VoiceRecordHelper {
    private AudioRecorder recorder;
    private AnimatorSet animatorSet;
    /**
     * Read on every progress tick, so a change during a recording takes effect on the next tick.
     */
    private int maxSeconds = 60;

    public VoiceRecordHelper(Context context, View... objs) {
        init(context, objs);
    }

    public void setMaxSeconds(int maxSeconds) {
        this.maxSeconds = maxSeconds;
    }

    public View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    /**
     * Returns true for every event, so the view keeps receiving MOVE and UP after DOWN.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        private float startY;
        private boolean cancelled;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getRawY();
                    cancelled = false;
                    startRecord();
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // cancelled is reset on DOWN and updated on MOVE, so it keeps the value from the
                    // last MOVE of this gesture.
                    stopRecord(cancelled);
                    break;

                case MotionEvent.ACTION_MOVE:
                    float nowY = event.getRawY();
                    //当滑动到指定距离时做的想做的事
                    cancelled = ((startY - nowY) > DensityUtil.dp2px(v.getContext(), 40.0F));
                    if (cancelled) {
                        onCancelArea();
                    } else {
                        onSlideBack();
                    }
                    break;
            }
            return true;
        }
    };

    private void startRecord() {
        if (recorder != null) {
            recorder.start();
        }
    }

    private void stopRecord(boolean cancelled) {
        if (recorder != null) {
            recorder.stop(cancelled);
        }
    }

    private void stopAnimation() {
        if (animatorSet != null) {
            // end() jumps every animator to its final value rather than freezing it mid-way.
            animatorSet.end();
        }
    }

    private void startAnimation() {
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    /**
     * Each view gets its own animator from the same resource. Delays of index × 1000 ms (0, 1000
     * and 2000 for three views) stagger them, since playTogether starts them all at once.
     */
    private AnimatorSet createAnimator(Context context, View... objs) {
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            Animator animator = AnimatorInflater.loadAnimator(context, R.animator.voice_obj_anim);
            animator.setTarget(objs[i]);
            animator.setStartDelay(i * 1000);
            animators.add(animator);
        }
        set.playTogether(animators);
        return set;
    }

    private void init(Context context, View... objs) {
        if (recorder == null) {
            recorder = new AudioRecorder(new RecordCallback() {
                @Override
                public void onStart() {
                    startAnimation();
                }

                @Override
                public void onProgress(int second) {
                    // Example with maxSeconds 60: second 45 leaves 15 and does nothing; second 50
                    // leaves 10 and calls onCountdown(10). At 60, onCountdown(0) is called and
                    // then stopRecord(false) delivers onFinish with 60 seconds. If maxSeconds is
                    // 10 or less, the countdown shows from the first tick at 0.
                    int s = maxSeconds - second;
                    if (s <= 10) {
                        onCountdown(s);
                    }
                    if (maxSeconds == second) {
                        stopRecord(false);
                    }
                }

                @Override
                public void onFinish(@NonNull File file, int second) {
                    // The subclass gets the file and its absolute path before the animation is
                    // ended.
                    onRecordFinish(file, file.getAbsolutePath(), second);
                    stopAnimation();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    ToastUtil.show(FApplication.getInstance(), "提示：" + errorMsg);
                    stopAnimation();
                    // onReset lets the subclass restore its default UI after an error.
                    onReset();
                }

                @Override
                public void onCancel() {
                    stopAnimation();
                    // The qualified call reaches the outer abstract onCancel; an unqualified call
                    // here would invoke this callback's own onCancel again.
                    VoiceRecordHelper.this.onCancel();
                }
            });
        }
        // Together with the recorder check above, this makes init build each object once.
        if (animatorSet == null) {
            animatorSet = createAnimator(context, objs);
        }
    }

    //完成录音
    public abstract void onRecordFinish(@NonNull File file, String filePath, int second);

    //恢复默认
    public abstract void onReset();

    //倒数
    public abstract void onCountdown(int second);

    public abstract void onCancelArea();

    public abstract void onSlideBack();

    public abstract void onCancel();
}
