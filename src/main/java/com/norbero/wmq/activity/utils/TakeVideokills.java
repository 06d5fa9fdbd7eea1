/*
 * Shows a video tutorial screen that plays the video and preview image matching the logged-in
 * user's role. initViews sets the title and the upload button. initData sizes the content area to
 * 16:9 and adds a VideoShowFragment. The upload button opens VideoPagerActivity and closes this
 * screen. The title bar is hidden when the requested orientation is landscape.
 */
package com.norbero.wmq.activity.utils;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.AspectRatioUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.LayoutActivity;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.fragment.VideoShowFragment;

/**
 * @describe: 视频教程页面
 */
public class TakeVideokills extends LayoutActivity {
    /**
     * Indexed by the user's role, in the same order as videoUrls.
     */
    private String[] previewImages = new String[]{"https://media.example/video/persondemo.png",
            "https://media.example/video/companydemo.png"};

    private String[] videoUrls = new String[]{"https://vod.example/video/persondemo.mp4",
            "https://vod.example/video/companydemo.mp4"};


    @BindView(R.id.rl_articleHeader)
    View titleBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_videokills;
    }

    @Override
    public void initViews() {
        title.setText("视频教程");
        right_text.setVisibility(View.VISIBLE);
        right_text.setText(R.string.string_upload);
    }

    @Override
    public void initData() {
        // The container is sized to 16:9 before the fragment is placed in it.
        AspectRatioUtil.setAspectRatio(findViewById(R.id.content), 16, 9);

        // The role is used directly as an array index: role 0 picks the first pair and role 1 the
        // second. Any other value throws ArrayIndexOutOfBoundsException.
        VideoShowFragment videoShowFragment = VideoShowFragment.newInstance(videoUrls[AppSession.getUserInfo().getRole()],
                previewImages[AppSession.getUserInfo().getRole()]);
        // commitAllowingStateLoss lets the transaction go through even if the state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.content, videoShowFragment).commitAllowingStateLoss();
    }

    @OnClick({R.id.back, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // Finishing after launching means Back from VideoPagerActivity skips this screen.
                openActivity(VideoPagerActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果是竖屏
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            titleBar.setVisibility(View.VISIBLE);

        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //如果是横屏
            titleBar.setVisibility(View.GONE);
        }
    }
}
