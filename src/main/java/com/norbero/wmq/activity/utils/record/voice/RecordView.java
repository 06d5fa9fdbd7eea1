/*
 * Builds a hidden recording panel from a layout, attaches it to the container passed in when that
 * is a ViewGroup, and wires a VoiceRecordHelper to touches on the record icon. The helper's
 * callbacks switch the icon and hint between the normal, cancel-area and countdown states, and a
 * finished recording is passed on to the subclass's onRecordFinish. Views passed to
 * bindTriggerViews hide the panel when clicked or focused, so the panel gives way to typing or
 * other content.
 */
package com.norbero.wmq.activity.utils.record.voice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbero.wmq.R;

import java.io.File;

/**
 * 录音View
 */
public abstract class RecordView implements View.OnClickListener, View.OnFocusChangeListener {
    private View rootView;
    private TextView hintText;
    private ImageView recordIcon;
    private VoiceRecordHelper helper;

    /**
     * The parameter is the container and the field is the inflated panel; initView must run first
     * so this.rootView exists before addView. A container that is not a ViewGroup leaves the panel
     * unattached.
     */
    public RecordView(Context context, View rootView) {
        initView(context);
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(this.rootView);
        }
    }

    public boolean isShowing() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    /**
     * Forwards to the helper, where the value sets both the countdown window and the automatic
     * stop.
     */
    public void setMaxSeconds(int maxSeconds) {
        helper.setMaxSeconds(maxSeconds);
    }

    /**
     * EditText gets both listeners so tapping a field that already has focus still hides the
     * panel. AdapterView subclasses such as AbsListView throw on setOnClickListener, so lists and
     * WebViews get only the focus listener.
     */
    public void bindTriggerViews(View... views) {
        for (View view : views) {
            if (view instanceof EditText) {
                view.setOnClickListener(this);
                view.setOnFocusChangeListener(this);
            } else if (view instanceof WebView || view instanceof AbsListView) {
                view.setOnFocusChangeListener(this);
            } else {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        rootView.setVisibility(View.GONE);
    }

    /**
     * Only gaining focus hides the panel; losing focus leaves it as it is.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * The null check makes this a one-time build; inflating with a null parent leaves layout
     * params to the later addView.
     */
    private void initView(Context context) {
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.view_record, null);
            rootView.setVisibility(View.GONE);
            hintText = (TextView) rootView.findViewById(R.id.tvHint);
            recordIcon = (ImageView) rootView.findViewById(R.id.ivRecord);

            // The three views are handed to the helper, which animates them with staggered start
            // delays.
            View ball01 = rootView.findViewById(R.id.iv01);
            View ball02 = rootView.findViewById(R.id.iv02);
            View ball03 = rootView.findViewById(R.id.iv03);

            helper = new VoiceRecordHelper(context, ball01, ball02, ball03) {
                @Override
                public void onRecordFinish(@NonNull File file, String filePath, int second) {
                    // The subclass handles the file first, then the icon and hint go back to their
                    // default state.
                    RecordView.this.onRecordFinish(file, filePath, second);
                    recordIcon.setImageResource(R.mipmap.voice4_1);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("手指上滑 取消发送");
                }

                @Override
                public void onReset() {
                    recordIcon.setImageResource(R.mipmap.voice4_1);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("手指上滑 取消发送");
                }

                @Override
                public void onCountdown(int second) {
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("剩余" + second + "秒时间");
                }

                @Override
                public void onCancel() {
                    recordIcon.setImageResource(R.mipmap.voice4_1);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("手指上滑 取消发送");
                }

                @Override
                public void onCancelArea() {
                    recordIcon.setImageResource(R.mipmap.cancel);
                    // INVISIBLE rather than GONE keeps the hint's space, so the layout does not
                    // shift while over the cancel area.
                    hintText.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onSlideBack() {
                    recordIcon.setImageResource(R.mipmap.voice4_1);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText("手指上滑 取消发送");
                }
            };
            // Every recording gesture comes from touches on this icon.
            recordIcon.setOnTouchListener(helper.getTouchListener());
        }
    }

    //完成录音
    public abstract void onRecordFinish(@NonNull File file, String filePath, int second);
}
