/*
 * Builds a video panel in code: a black frame with a VideoView under a cover made of the thumbnail
 * and a centred label. When a VideoActionListener is set, a delete label also sits in the
 * top-right corner. The video URL and thumbnail URL travel in the arguments bundle written by
 * newInstance and read back in onCreateView and onCoverClick. Without a listener, tapping the
 * cover hides it and plays the URL, and the cover returns when playback completes. With a
 * listener, both taps go to the listener and nothing plays. Playback is paused whenever the
 * fragment pauses.
 */
package com.norbero.wmq.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.tool.util.ImageUtil;

/**
 * 视频秀: 显示封面, 点击播放。设置了 VideoActionListener 时(自己的视频), 点击封面换视频, 可删除视频。
 */
public class VideoShowFragment extends Fragment {

    /**
     * Argument keys shared by newInstance, which writes them, and by onCreateView and
     * onCoverClick, which read them.
     */
    private static final String KEY_URL = "videoUrl";
    private static final String KEY_THUMB = "videoThumb";

    /**
     * Read only while the view is built and on taps, so it must be set before onCreateView for the
     * change label and the delete label to appear.
     */
    private VideoActionListener actionListener;
    private VideoView videoView;
    /**
     * Kept so the completion listener and onCoverClick can hide and show the whole cover layer,
     * thumbnail and label together.
     */
    private View cover;

    public static VideoShowFragment newInstance(String videoUrl, String thumbUrl) {
        VideoShowFragment fragment = new VideoShowFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, videoUrl);
        args.putString(KEY_THUMB, thumbUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public void setActionListener(VideoActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);

        videoView = new VideoView(inflater.getContext());
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        FrameLayout coverLayout = new FrameLayout(inflater.getContext());
        ImageView thumb = new ImageView(inflater.getContext());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverLayout.addView(thumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The label text is chosen once here; setting a listener after the view exists leaves the
        // play label and adds no delete label.
        coverLayout.addView(newButton(actionListener == null ? "播放" : "更换视频"),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        coverLayout.setOnClickListener(v -> onCoverClick());
        // Added after the VideoView, so the FrameLayout draws it on top and it receives taps
        // first.
        root.addView(coverLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cover = coverLayout;

        if (actionListener != null) {
            TextView delete = newButton("删除");
            delete.setOnClickListener(v -> actionListener.onDeleteClick());
            root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }

        // Arguments are null when the fragment was made without newInstance; the thumbnail then
        // stays empty.
        Bundle args = getArguments();
        if (args != null) {
            ImageUtil.loadImage(getContext(), args.getString(KEY_THUMB), thumb);
        }
        // Brings the cover back after the video ends, so the next tap goes through onCoverClick
        // again and restarts playback.
        videoView.setOnCompletionListener(mp -> cover.setVisibility(View.VISIBLE));
        return root;
    }

    private TextView newButton(String text) {
        TextView tv = new TextView(getContext());
        // Converts 10dp to pixels for this screen; at density 2.0 that is 20px, giving 20px left
        // and right and 10px top and bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        tv.setPadding(padding, padding / 2, padding, padding / 2);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        // ARGB with alpha 0x99, about 60% opaque black, so the white text stays readable over the
        // thumbnail.
        tv.setBackgroundColor(0x99000000);
        return tv;
    }

    private void onCoverClick() {
        if (actionListener != null) {
            actionListener.onVideoClick();
            return;
        }
        Bundle args = getArguments();
        String url = args == null ? null : args.getString(KEY_URL);
        // Missing arguments, a null URL or an empty URL all leave the cover in place and do
        // nothing.
        if (url == null || url.isEmpty()) {
            return;
        }
        // The cover is hidden before playback starts so the VideoView underneath is visible.
        cover.setVisibility(View.GONE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /**
     * 暂停播放
     */
    public void pausePlayer() {
        // videoView is null until onCreateView runs, so a call before that, or from onPause, does
        // nothing then.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    public interface VideoActionListener {
        /**
         * 点击封面(换视频)
         */
        void onVideoClick();

        /**
         * 点击删除
         */
        void onDeleteClick();
    }
}
