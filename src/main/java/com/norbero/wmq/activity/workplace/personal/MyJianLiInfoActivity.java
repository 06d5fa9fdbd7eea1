/*
 * Shows the current user's resume, with an optional video header whose top bar fades in as the
 * page scrolls. Every onResume asks the presenter to load the resume, and each reply comes back
 * through showResumeInfo, which stores it and builds or refreshes the fragments in one
 * transaction. The video fragment, the scroll listener and the 16:9 header are set up together in
 * showResume and torn down together in resetVideo. resetVideo runs when the presenter calls
 * refreshView or after a new video is published. When the activity is started with the share flag,
 * the first loaded resume also opens the share dialog.
 */
package com.norbero.wmq.activity.workplace.personal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.AspectRatioUtil;
import com.tool.view.scrollview.BottomScrollView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.other.ActivityBGAQRcode;
import com.norbero.wmq.activity.utils.VideoPagerActivity;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.workplace.ResumeInfoBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.job.presenter.ResumePresenter;
import com.norbero.wmq.fragment.VideoShowFragment;
import com.norbero.wmq.fragment.workplace.ResumeFragment;
import com.norbero.wmq.listener.DataListener;

public class MyJianLiInfoActivity extends MvpActivity implements ResumePresenter.ResumeView {

    /** 视频 */
    public static final int REQUEST_VIDEO_PLAY = 0x11;

    @BindView(R.id.tv_zpMyJianLiInfo_looknum)
    TextView checkMyResumeCount;
    @BindView(R.id.tv_zpMyJianLiInfo_shoucangnum)
    TextView intertingCount;
    @BindView(R.id.rl_articleHeader)
    RelativeLayout rlTopbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.sv_scorllview)
    BottomScrollView scorllview;
    @BindView(R.id.content_layout)
    LinearLayout content_layout;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;

    /**
     * Each fragment is created once and then reused; videoFragment goes back to null only in
     * resetVideo.
     */
    private ResumeFragment resumeFragment;
    private VideoShowFragment videoFragment;

    // 简历数据
    private ResumeInfoBean resumeInfo;
    // 一个特殊的逻辑：是否需要在拉取到简历之后再展示分享弹窗
    private boolean showShareBroad = true;
    /**
     * Last offset seen by the scroll listener, reapplied on resume and on reloads so the top bar
     * matches the page position.
     */
    private int scrollY = 0;

    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    public ResumePresenter buildPresenter(Context context) {
        return new ResumePresenter(context, this);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // Overwrites the field's initial true with the extra, which is false when the extra is
        // absent.
        showShareBroad = getIntent().getBooleanExtra("is_show_shareBroad", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_jianli_info;
    }

    @Override
    public void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        title.setText(R.string.string_my_resume);
        right.setImageResource(R.mipmap.article_share);
        right.setVisibility(View.VISIBLE);
        right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        scorllview.setFocusable(true);
        scorllview.setFocusableInTouchMode(true);
        rlVideo.setTag(rlVideo.getLayoutParams());
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A reused instance rereads the share flag from the new intent, so a later launch can ask
        // for sharing again.
        showShareBroad = getIntent().getBooleanExtra("is_show_shareBroad", false);
    }

    private void showResume() {
        // Replies that arrive while the activity is finishing are dropped, so no fragments are
        // added to a closing screen.
        if (isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The video fragment is created again only after resetVideo dropped it. Later loads reuse
        // it and only reapply the stored scroll offset.
        if (resumeInfo.canShowVideo()) {
            if (isEmpty(videoFragment)) {
                updateTopBar(true);
                // Fixes the video area to 16:9 before the fragment is added; resetVideo clears the
                // ratio again.
                AspectRatioUtil.setRatio(rlVideo, 16, 9);
                videoFragment = VideoShowFragment.newInstance(resumeInfo.getVideoUrl(), resumeInfo.getVideoThum());
                videoFragment.setActionListener(new VideoShowFragment.VideoActionListener() {
                    @Override
                    public void onVideoClick() {
                        openActivityForResult(VideoPagerActivity.class, REQUEST_VIDEO_PLAY);
                    }

                    @Override
                    public void onDeleteClick() {
                        getLoader().showCancelConfirm("是否删除该视频秀", (dialog1, text, which) -> {
                            if (which == 1) {
                                ((ResumePresenter) presenter).deleteVideo(AppSession.getUserInfo().getRole(), 0);
                            }
                        });
                    }
                });
                transaction.add(R.id.rlVideo, videoFragment);
                // The listener records each offset and fades the bar, and it exists only while a
                // video fragment is shown.
                scorllview.setScrollListener((view, x, y, oldX, oldY) -> {
                    scrollY = y;
                    onScrollOffset(y);
                });
            } else {
                onScrollOffset(scrollY);
            }
        } else {
            resetVideo();
        }
        // The first load hands the resume over as a fragment argument, and later loads push it
        // through bindResume.
        if (resumeFragment == null) {
            resumeFragment = new ResumeFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("datas", resumeInfo);
            resumeFragment.setArguments(bundle);
            transaction.add(R.id.fragment_resume, resumeFragment);
        } else {
            resumeFragment.bindResume(resumeInfo);
        }
        checkMyResumeCount.setText("" + resumeInfo.getViewResumeNum());
        intertingCount.setText("" + resumeInfo.getCollectResumeNum());

        title.setText(resumeInfo.getTruename());

        // Commits even after the activity state has been saved, so a reply arriving late does not
        // throw; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void updateTopBar(boolean isShowVideo) {
        // Alpha 0 makes the bar transparent over the video and hides the title; 255 makes the bar
        // opaque and shows the title.
        rlTopbar.setBackgroundColor(buildColor(isShowVideo ? 0 : 255));
        title.setVisibility(isShowVideo ? View.GONE : View.VISIBLE);
    }

    private void onScrollOffset(int scrollY) {
        // topOffset is how far the page scrolls before the video passes under the bar: a 600px
        // video and a 150px bar give 450, so scrollY 225 yields alpha 255*225/450 = 127.
        int topOffset = rlVideo.getHeight() - rlTopbar.getHeight();
        if (scrollY <= 0) {
            updateTopBar(true);
        } else if (scrollY < topOffset) {
            rlTopbar.setBackgroundColor(buildColor(255 * scrollY / topOffset));
        } else if (scrollY > topOffset) {
            updateTopBar(false);
            if (isNotEmpty(videoFragment)) videoFragment.onPause();
        }
    }

    private int buildColor(int alpha) {
        // The RGB part is fixed; only the alpha changes, from 0 (transparent) to 255 (opaque).
        return Color.argb(alpha, 0xFF, 0x88, 0x4C);
    }

    private void resetVideo() {
        if (isNotEmpty(resumeInfo)) {
            // Clears the show-video flag on the stored resume before the header is torn down.
            resumeInfo.setIsShowVideo(0);
        }
        updateTopBar(false);

        if (isNotEmpty(videoFragment)) {
            getSupportFragmentManager().beginTransaction().remove(videoFragment).commitAllowingStateLoss();
            videoFragment = null;
        }
        rlVideo.removeAllViews();
        AspectRatioUtil.clearRatio(rlVideo);
        // Without the listener, scrolling no longer changes the bar, and the page jumps back to
        // the top.
        scorllview.setScrollListener(null);
        scorllview.scrollTo(0, 0);
    }

    @OnClick({R.id.back, R.id.rl_myjianli_look, R.id.rl_myjianli_shoucang, R.id.right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                updateTopBar(false);
                finish();
                break;
            case R.id.rl_myjianli_shoucang:
                openActivity(CollectedMyResume.class);
                break;
            case R.id.rl_myjianli_look:
                openActivity(ReadMyResume.class);
                break;
            case R.id.right:
                shareResume();
                break;
            default:
                break;
        }
    }

    private void shareResume() {
        // Share data is fetched on each call; an error shows a toast, and a result opens the share
        // dialog.
        ShareSender.shareResumeHome(new DataListener<ShareBean>() {
            @Override
            public void onError(String errMsg) {
                showToast(errMsg);
            }

            @Override
            public void onData(ShareBean result) {
                getLoadingDialog().showShare(result);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the saved offset so the bar matches the page on return; the resume is then
        // reloaded on every resume.
        if (isNotEmpty(videoFragment) && isNotEmpty(resumeInfo) && resumeInfo.canShowVideo()) {
            onScrollOffset(scrollY);
        }
        ((ResumePresenter) presenter).loadResumeInfo(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaves the bar opaque and the content visible, undoing any hiding done for landscape.
        updateTopBar(false);
        // 设置内容界面可见
        content_layout.setVisibility(View.VISIBLE);
        // 设置toolbar中的左上角按钮可见
        findViewById(R.id.back).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 276:
                // Result 276 is forwarded unchanged as this activity's own result.
                setResult(resultCode);
                break;
            case ActivityBGAQRcode.SCAN_RESULT_CODE:
                // The scan result must carry data, since its "result" extra is read without a null
                // check.
                new BaseBizInteface.LoginManager(context).handleScan((Context) this, data.getStringExtra("result"));
                break;
            case VideoPagerActivity.RESULT_PUBLISHED:
                // RESULT_PUBLISHED acts only as the answer to the video request.
                if (requestCode == REQUEST_VIDEO_PLAY) {
                    resetVideo();
                    showToast(context.getString(R.string.video_change_success_tip));
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 判断返回是否是横屏或者竖屏
        switch (this.getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                //横屏
                // 设置内容界面不可见
                content_layout.setVisibility(View.GONE);
                // 设置toolbar中的左上角按钮不可见
                findViewById(R.id.iv_back).setVisibility(View.GONE);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                //竖屏
                // 设置内容界面可见
                content_layout.setVisibility(View.VISIBLE);
                // 设置toolbar中的左上角按钮可见
                findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Only plain landscape is turned back to portrait; reverse landscape and every other
        // orientation finish directly.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // 设置为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    public void showResumeInfo(ResumeInfoBean resume) {
        this.resumeInfo = resume;
        showResume();
        // The flag is cleared before sharing, so later reloads from onResume do not reopen the
        // dialog.
        if (showShareBroad) {
            showShareBroad = false;
            shareResume();
        }
    }

    @Override
    public void refreshView() {
        // A refresh requested by the presenter drops the video header and returns the page to the
        // top.
        resetVideo();
    }
}
