/*
 * Plays one course video in a LivePlayer and keeps an overlay of thumbnail, play buttons,
 * network-state text and a pay panel in step with player and network events. Arguments packed by
 * newInstance are read in initVariables, initData wires the player and network listeners, and
 * updateViewState picks which overlay views show. onProgress records the position in milliseconds;
 * for paid videos it pauses at previewLimit, shows layout_topay and reports onComplete.
 * saveProgress uploads and reports that position on destroy, on release and when the video id
 * changes. The host activity must be an ActivityCourseInfo, because state 5 casts it.
 */
package com.norbero.wmq.fragment.grow_up.online_school;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.NetworkUtil;
import com.tool.util.dialog.AlertDialogs;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.accumulatepoints.AccumulatePointsActivity;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.activity.utils.liteav.LivePlayer;
import com.norbero.wmq.activity.utils.liteav.NetworkChangeListener;
import com.norbero.wmq.activity.utils.liteav.PlayerListener;
import com.norbero.wmq.listener.ProgressListener;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.biz.BaseBizInteface;

public class CourseVideoFragment extends MvpFragment {

    /**
     * Argument keys shared by newInstance and initVariables; both must use the same key for a
     * value to arrive.
     */
    private static final String KEY_VIDEO_ID = "videoId";
    private static final String KEY_UVID = "uvid";
    private static final String KEY_PIC = "pic";
    private static final String KEY_PAY = "pay";
    private static final String KEY_NODE = "node";

    /**
     * Stores the parameters in the argument bundle rather than fields, so they survive fragment
     * recreation and are read back in initVariables.
     */
    public static CourseVideoFragment newInstance(int videoId, String uvid, String pic, boolean pay, int node) {
        Bundle args = new Bundle();
        args.putInt(KEY_VIDEO_ID, videoId);
        args.putString(KEY_UVID, uvid);
        args.putString(KEY_PIC, pic);
        args.putBoolean(KEY_PAY, pay);
        args.putInt(KEY_NODE, node);
        CourseVideoFragment fragment = new CourseVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * -1 means no video has been set yet; setVideoData and updateVideo skip saving progress while
     * it holds.
     */
    private int videoId = -1;
    private String uvid, picUrl;
    private int node;
    private boolean pay;
    /**
     * Latest position in milliseconds from onProgress; zero means there is nothing for
     * saveProgress to upload.
     */
    private long playPosition = 0;

    @BindView(R.id.llView)
    View llView;
    @BindView(R.id.layout_topay)
    View layout_topay;
    @BindView(R.id.lpLiteAV)
    LivePlayer player;
    @BindView(R.id.tvThumbnail)
    ImageView tvThumbnail;
    @BindView(R.id.tvNetState)
    TextView tvNetState;
    @BindView(R.id.ivPlay01)
    ImageView ivPlay01;
    @BindView(R.id.ivPlay02)
    TextView ivPlay02;
    @BindView(R.id.tvJiFenHint)
    TextView tvJiFenHint;
    // length of the free preview for paid videos, in milliseconds
    private int previewLimit = 90000;

    /**
     * States for updateViewState; 0 is the initial view, 5 the playing view, and 4 (same value as
     * NET_STATE_COMPLETED) the stopped view.
     */
    public static final int NET_STATE_WIFI = 1;
    public static final int NET_STATE_MOBILE = 2;
    public static final int NET_STATE_DISCONNECTED = 3;
    public static final int NET_STATE_COMPLETED = 4;

    @Override
    public void initVariables() {
        super.initVariables();
        Bundle arg = getArguments();
        if (arg != null) {
            playPosition = 0;
            videoId = arg.getInt(KEY_VIDEO_ID);
            // Missing strings become empty, so uvid and picUrl are not null after this when
            // arguments exist.
            uvid = nullToEmpty(arg.getString(KEY_UVID));
            picUrl = nullToEmpty(arg.getString(KEY_PIC));
            pay = arg.getBoolean(KEY_PAY);
            node = arg.getInt(KEY_NODE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_video;
    }

    @Override
    public void initViews() {
        // State 0 shows the thumbnail, the first play button and the current network type.
        updateViewState(0);
    }

    @Override
    public void initData() {
        ImageUtil.loadImage(context, picUrl, tvThumbnail);
        player.setData(uvid);
        player.enableOrientation(getActivity(), true);
        // Each network change redraws the overlay: loss shows a notice, mobile shows the data-cost
        // warning with the second play button, Wi-Fi hides the overlay if playing.
        player.registerNetworkReceiver(getActivity(), new NetworkChangeListener() {
            @Override
            public void onNetworkLost() {
                updateViewState(NET_STATE_DISCONNECTED);
            }

            @Override
            public void onMobileNetwork() {
                updateViewState(NET_STATE_MOBILE);
            }

            @Override
            public void onWifiNetwork() {
                updateViewState(NET_STATE_WIFI);
            }

        });
        player.setOnPlayer(new PlayerListener() {
            @Override
            public void onPlayStart() {
                updateViewState(5);
            }

            @Override
            public void onProgress(long progressInMS) {
                // Example: pay is true and a tick reports 90000 ms, which reaches previewLimit, so
                // playback pauses, the pay layout appears and the callback gets onComplete; with
                // pay false the position is only recorded.
                playPosition = progressInMS;
                if (pay && playPosition >= previewLimit) {
                    player.pause();
                    layout_topay.setVisibility(View.VISIBLE);
                    if (callback != null)
                        callback.onComplete();
                }
            }

            @Override
            public void onPlayStop() {
                updateViewState(4);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops while the fragment is not in the foreground.
        player.pause();
    }

    @Override
    public void onDestroy() {
        // The player is released and nulled before saveProgress, which only reads playPosition and
        // needs no player.
        if (player != null) {
            player.release();
            player = null;
        }
        saveProgress();
        super.onDestroy();
    }


    @OnClick({R.id.ivPlay01, R.id.ivPlay02, R.id.tvTobug, R.id.tvExchange, R.id.tvGetJiFen,
            R.id.tvHowGetMoreJiFen, R.id.tvLookOtherVideo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPlay01:
            case R.id.ivPlay02:
                // A stopped player starts again from the beginning; a paused one resumes where it
                // was.
                if (player.isStopped())
                    player.play();
                else player.resume();
                updateViewState(5);
                break;

            case R.id.tvGetJiFen:
                // The host interprets these clicks through ProgressListener: tvGetJiFen reports
                // onError, tvTobug and tvExchange report onStart.
                if (callback != null)
                    callback.onError();
                break;

            case R.id.tvTobug:
            case R.id.tvExchange:
                if (callback != null)
                    callback.onStart();
                break;

            case R.id.tvLookOtherVideo:
                getActivity().finish();
                break;

            case R.id.tvHowGetMoreJiFen:
                showMoreScoreDialog();
                break;

            default:
                break;
        }
    }

    private void showMoreScoreDialog() {
        // Dialog button position 0 closes the activity, position 1 opens AccumulatePointsActivity;
        // other positions do nothing.
        new AlertDialogs(context).showDialog("如何获取更多积分",
                "获取积分方式：\n1、前往在线学院分享课程赚取积分，每天首次分享课程获取积分。\n2、前往" +
                        "个人中心->积分任务，完成积分任务获取积分", "前往在线学院", "前往积分任务", 3, (dialog, message, position) -> {
                    switch (position) {
                        case 0:
                            getActivity().finish();
                            break;
                        case 1:
                            openActivity(AccumulatePointsActivity.class);
                            break;
                    }
                });
    }

    /**
     * Hides both play buttons and the network text and shows llView first, so each state only
     * turns on what it needs; tvThumbnail is not reset and keeps its last visibility except in
     * states 0, 4 and 5.
     */
    private void updateViewState(int state) {
        ivPlay01.setVisibility(View.GONE);
        tvNetState.setVisibility(View.GONE);
        ivPlay02.setVisibility(View.GONE);
        llView.setVisibility(View.VISIBLE);
        switch (state) {
            case 0:
                tvThumbnail.setVisibility(View.VISIBLE);
                ivPlay01.setVisibility(View.VISIBLE);
                tvNetState.setVisibility(View.VISIBLE);
                setViewText(tvNetState, "当前网络为" + NetworkUtil.getNetworkTypeName(context) + "网络");
                break;
            case NET_STATE_WIFI:
                // On Wi-Fi during playback the whole overlay is hidden; otherwise the user must
                // press play.
                if (player.isPlaying()) {
                    llView.setVisibility(View.GONE);
                } else {
                    ivPlay01.setVisibility(View.VISIBLE);
                    tvNetState.setVisibility(View.VISIBLE);
                    setViewText(tvNetState, "当前网络为WIFI网络");
                }
                break;
            case NET_STATE_MOBILE:
                tvNetState.setVisibility(View.VISIBLE);
                ivPlay02.setVisibility(View.VISIBLE);
                setViewText(tvNetState, "当前为非WIFI网络，观看会产生流量费用");
                break;
            case NET_STATE_DISCONNECTED:
                tvNetState.setVisibility(View.VISIBLE);
                setViewText(tvNetState, "网络已断开");
                break;
            case 4:
                tvThumbnail.setVisibility(View.VISIBLE);
                ivPlay01.setVisibility(View.VISIBLE);
                // tvNetState becomes visible here with whatever text it last held.
                tvNetState.setVisibility(View.VISIBLE);
                break;
            case 5:
                ((ActivityCourseInfo) getActivity()).joinCourse();
                tvThumbnail.setVisibility(View.GONE);
                llView.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    private void saveProgress() {
        // Uploads milliseconds but reports seconds to the callback, e.g. 125400 ms gives
        // onProgress(node, 125).
        if (playPosition != 0) {
            new BaseBizInteface.StatisticsBiz(context).uploadVideoProgress(videoId, playPosition);
            if (callback != null) {
                callback.onProgress(node, playPosition / 1000);
            }
        }
    }

    public boolean isPlayerReady() {
        return player.isPlaying();
    }

    public boolean isPlayerPaused() {
        return player.isPaused();
    }

    public boolean isPlaying() {
        // Returns the player's stopped state.
        return player.isStopped();
    }

    public void setPlayClickListener() {
        // The player is handed a listener that switches the overlay to the playing state.
        player.resume(view -> updateViewState(5));
    }

    public void release() {
        // Stops first, then saves, then zeroes the position so a later save does not report the
        // same progress again.
        player.stopWithCallback();
        saveProgress();
        playPosition = 0;
    }

    public void setVideoData(int videoId, String uvid, String pic, boolean pay, int node) {
        layout_topay.setVisibility(View.GONE);
        // Saves the previous video's progress only when a different video had already been set.
        if (videoId != this.videoId && this.videoId != -1)
            saveProgress();
        this.videoId = videoId;
        this.uvid = uvid;
        this.picUrl = pic;
        this.pay = pay;
        this.node = node;
        // Always restarts from zero, even when the id is unchanged.
        playPosition = 0L;
        ImageUtil.loadImage(context, picUrl, tvThumbnail);
        updateViewState(5);
        player.play(uvid);
    }

    public void updateVideo(boolean pay, int videoId, String uvid, int node) {
        // Unlike setVideoData, the position is kept when the id stays the same, and the pay layout
        // follows the new pay flag.
        if (videoId != this.videoId) {
            if (this.videoId != -1)
                saveProgress();
            playPosition = 0L;
        }
        this.pay = pay;
        this.videoId = videoId;
        this.uvid = uvid;
        this.node = node;
        layout_topay.setVisibility(pay ? View.VISIBLE : View.GONE);
        // With a pending play request, resuming is tried first; if the player is then not stopped
        // the resume took effect, so the request is cleared and nothing else runs.
        if (this.videoId != -1 && pendingPlay) {
            player.resume(view -> updateViewState(5));
            if (!player.isStopped()) {
                pendingPlay = false;
                return;
            }
        }
        // A paid video reports onComplete and leaves pendingPlay set; otherwise a pending request
        // starts the video from the beginning.
        if (pay && callback != null)
            callback.onComplete();
        else if (pendingPlay) {
            pendingPlay = false;
            updateViewState(5);
            player.play(uvid);
        }
    }

    /**
     * Set by setPendingPlay and cleared by updateVideo once playback starts or resumes.
     */
    private boolean pendingPlay = false;

    public void setPendingPlay() {
        pendingPlay = true;
    }

    /**
     * Hides all six pay views, then shows one set: 1 the cost panel, 2 the points exchange with
     * the required amount, 3 the not-enough-points prompt, 4 the other-video and more-points
     * links; any other state leaves all hidden.
     */
    public void showPayPanel(int state, int jifen) {
        rootView.findViewById(R.id.llPayCost).setVisibility(View.GONE);
        rootView.findViewById(R.id.llPayJiFen).setVisibility(View.GONE);
        rootView.findViewById(R.id.tvExchange).setVisibility(View.GONE);
        rootView.findViewById(R.id.tvGetJiFen).setVisibility(View.GONE);
        rootView.findViewById(R.id.tvLookOtherVideo).setVisibility(View.GONE);
        rootView.findViewById(R.id.tvHowGetMoreJiFen).setVisibility(View.GONE);
        switch (state) {
            case 1:
                rootView.findViewById(R.id.llPayCost).setVisibility(View.VISIBLE);
                break;
            case 2: //积分支付
                rootView.findViewById(R.id.llPayJiFen).setVisibility(View.VISIBLE);
                tvJiFenHint.setText("观看完整课程需" + jifen + "积分，是否兑换？");
                rootView.findViewById(R.id.tvExchange).setVisibility(View.VISIBLE);
                break;
            case 3: //积分不足
                rootView.findViewById(R.id.llPayJiFen).setVisibility(View.VISIBLE);
                tvJiFenHint.setText("积分不足");
                rootView.findViewById(R.id.tvGetJiFen).setVisibility(View.VISIBLE);
                break;
            case 4: //观看其他视频
                rootView.findViewById(R.id.llPayJiFen).setVisibility(View.VISIBLE);
                tvJiFenHint.setText("积分不足，分享其他视频赚取积分");
                rootView.findViewById(R.id.tvLookOtherVideo).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.tvHowGetMoreJiFen).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * May be null; every use checks it, so without a listener clicks and progress go unreported.
     */
    protected ProgressListener callback;

    public void setCallback(ProgressListener callback) {
        this.callback = callback;
    }

    /**
     * The fragment runs without a presenter.
     */
    @Override
    protected BasePresenter createPresenter(Context context) {
        return null;
    }
}
