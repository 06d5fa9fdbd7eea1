/*
 * Shows one job posting of the user's company, loaded by job id through the presenter on every
 * resume, and lets the owner open or close it, edit it, share it, see its viewers and collectors,
 * or pay for it. Presenter results arrive through the JobInfoView callbacks. showJobInfo stores
 * the job, and refreshJobView fills the title, counts and status checkbox and adds the fragments.
 * When the session's company info allows it, a video fragment is added, and scrolling fades the
 * orange top bar in over it. hideVideo undoes that setup when the video is not allowed, is deleted
 * or is republished. The pay dialog asks the presenter for an order, and showJobError or
 * showJobMessage then hands the returned pay info to Alipay or WeChat.
 */
package com.norbero.wmq.activity.workplace.company;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tool.util.AspectRatioUtil;
import com.tool.util.ViewUtils;
import com.tool.util.JsonUtil;
import com.tool.view.scrollview.BottomScrollView;
import com.norbero.wmq.R;
import com.norbero.wmq.presenter.job.workplace.JobInfoContract;
import com.norbero.wmq.presenter.workplace.JobManagePresenter;
import com.norbero.wmq.a.b.api.WxPayRequestParser;
import com.norbero.wmq.a.b.api.PayManager;
import com.norbero.wmq.activity.utils.VideoPagerActivity;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v2.result.OrderAlipayBean;
import com.norbero.wmq.bean.company.CompanyInfoBean;
import com.norbero.wmq.bean.workplace.JobInfoBean;
import com.norbero.wmq.bean.workplace.company.request.JobPayBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.UrlConstants;
import com.norbero.wmq.fragment.VideoShowFragment;
import com.norbero.wmq.fragment.workplace.JobInfoFragment;
import com.norbero.wmq.wxapi.WXPayEntryActivity;

import org.json.JSONException;

public class MyZhiWeiInfoActivity extends MvpActivity<JobInfoContract.JobInfoPresenter> implements JobInfoContract.JobInfoView {

    @BindView(R.id.sv_zpZhiWeiInfo)
    BottomScrollView scorllview;
    @BindView(R.id.myzhiwei_content)
    LinearLayout myzhiwei_content;
    @BindView(R.id.fl_zpZhiWeiInfo_bottom)
    View fl_zpZhiWeiInfo_bottom;
    @BindView(R.id.cb_job_status)
    CheckBox cb_job_status;
    @BindView(R.id.tv_zpMyZhiWeiInfo_numLook)
    TextView tvZpMyZhiWeiInfoNumLook;
    @BindView(R.id.tv_zpMyZhiWeiInfo_numShouCang)
    TextView tvZpMyZhiWeiInfoNumShouCang;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_title)
    RelativeLayout topbar_layout;
    @BindView(R.id.tv_zpZhiWeiInfo_title)
    TextView tvTitle;
    private VideoShowFragment videoFragment;
    private JobInfoFragment jobInfoFragment;
    private JobInfoBean jobInfo;
    /**
     * Request code for the video pager; onActivityResult hides the video only when this request
     * returns RESULT_PUBLISHED.
     */
    public static final int REQUEST_VIDEO_PAGER = 17;
    /**
     * Set as this screen's result for its caller when the edit screen returns RESULT_OK.
     */
    public static final int RESULT_JOB_CHANGED = 10000;
    private static final int REQUEST_EDIT_JOB = 0x4102;
    /**
     * Read from the intent; refreshJobView opens the share board once and clears the flag so later
     * reloads don't share again.
     */
    private boolean showShareBoard = false;
    /**
     * Last vertical offset from the scroll listener, reused to restore the bar alpha when
     * refreshJobView or onResume run without a new scroll.
     */
    private int scrollY = 0;
    /**
     * -1 when the intent has no job_id; onResume then shows a toast instead of loading.
     */
    private int jobId;
    /**
     * 微信接口
     */
    private IWXAPI wxApi;
    /**
     * Pay dialog now shown; cleared when the user closes it or when a pay info callback arrives.
     */
    private Dialog dialog;

    @Override
    public JobInfoContract.JobInfoPresenter createPresenter(Context context) {
        return new JobManagePresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_zhiwei_info;
    }

    /**
     * 提取参数，方便重新赋值
     */
    private void readIntentExtras() {
        // Reads getIntent, so after onNewIntent calls setIntent the newest intent's id and share
        // flag replace the old ones, and the next onResume reloads with them.
        Intent data = getIntent();
        jobId = data.getIntExtra("job_id", -1);
        showShareBoard = data.getBooleanExtra("is_show_shareBroad", false);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        readIntentExtras();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because readIntentExtras reads getIntent(); the onResume that
        // follows a new intent then loads the new id.
        setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        scorllview.setFocusable(true);
        scorllview.setFocusableInTouchMode(true);
        // Keeps the view's original layout params in its tag before any aspect ratio change is
        // applied.
        rlVideo.setTag(rlVideo.getLayoutParams());
    }

    @Override
    public void initData() {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    private void shareJob() {
        // Nothing to share until a load has set jobInfo.
        if (jobInfo == null) {
            return;
        }
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(jobInfo.getCompanytitle() + jobInfo.getTruename() + ",正在招聘" + jobInfo.getClassTitle() + "，摆开擂台招兵买马打天下！");
        shareBean.setContent("职位发布模板不能充分展示公司亮点？外贸圈免费H5，炫出公司个性文化，品牌形象亮起来！");
        // Link is jobUrl, then the job id, then the current user's id as the u parameter, for
        // example jobUrl + "42?u=7".
        shareBean.setUrl(UrlConstants.jobUrl + jobId + "?u=" + AppSession.getUser().getId());
        shareBean.setImg(jobInfo.getFace());
        // The message embeds the URL already set on the bean, so setUrl must run before this line.
        shareBean.setMsg(AppSession.getUser().getTruename() + "给你推荐了一个优质岗位，点击查看:" + shareBean.getUrl());
        getLoadingDialog().showShare(shareBean);
    }

    /**
     * Returns early if finishing, because the load result can arrive after the screen is closing.
     * The job fragment is created only once, the video fragment again only after hideVideo dropped
     * it. Later refreshes only restore the bar alpha or pass in the new job.
     */
    private void refreshJobView() {
        if (isFinishing()) {
            return;
        }
        setViewText(tvTitle, jobInfo.getTruename());
        // One transaction collects both fragment adds and is committed near the end with
        // commitAllowingStateLoss, so a load finishing after state was saved doesn't throw.
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        CompanyInfoBean companyInfo = AppSession.getCompanyInfo();
        // Video is shown only when the session has company info that allows it; otherwise
        // hideVideo tears down any earlier video.
        if (isNotEmpty(companyInfo) && companyInfo.canShowVideo()) {
            if (isEmpty(videoFragment)) {
                // A new video starts with a fully transparent bar and hidden title, over a 16:9
                // video area.
                updateTopBar(true);
                AspectRatioUtil.setRatio(rlVideo, 16, 9);
                videoFragment = VideoShowFragment.newInstance(companyInfo.getVideoUrl(), companyInfo.getVideoThum());
                videoFragment.setActionListener(new VideoShowFragment.VideoActionListener() {
                    @Override
                    public void onVideoClick() {
                        openActivityForResult(VideoPagerActivity.class, REQUEST_VIDEO_PAGER);
                    }

                    @Override
                    public void onDeleteClick() {
                        getLoader().showCancelConfirm("是否删除该视频秀", (dialog, text, which) -> {
                            if (which == 1) {
                                presenter.deleteVideo(AppSession.getUser().getRole(), companyInfo.getCompanyId());
                            }
                        });
                    }
                });
                manager.add(R.id.rlVideo, videoFragment);
                // The scroll listener exists only while a video is shown; hideVideo removes it.
                scorllview.setScrollListener((scrollView, x, y, oldx, oldy) -> {
                    scrollY = y;
                    updateTopBarAlpha(scrollY);
                });
            } else {
                updateTopBarAlpha(scrollY);
            }
        } else {
            hideVideo();
        }
        if (jobInfoFragment == null) {
            jobInfoFragment = new JobInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("datas", jobInfo);
            jobInfoFragment.setArguments(bundle);
            manager.add(R.id.fragment_jobinfo, jobInfoFragment, jobInfoFragment.getClass().getName());
        } else {
            jobInfoFragment.setJobInfo(jobInfo);
        }
        // Display state 0 gives the label 关闭职位 and a checked box; any other state gives 开放职位 and
        // an unchecked box.
        cb_job_status.setText(jobInfo.getDisplayState() == 0 ? "关闭职位" : "开放职位");
        //手动设置选择，并且不调用监听器
        cb_job_status.setOnCheckedChangeListener(null);
        cb_job_status.setChecked(jobInfo.getDisplayState() == 0);
        // Checked maps to display state 0 and unchecked to 1, the same mapping used for setChecked
        // above. onJobStateChanged later copies the checkbox state into jobInfo.
        cb_job_status.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViewUtils.disableTemporarily(buttonView);
            buttonView.setText(isChecked ? "关闭职位" : "开放职位");
            presenter.setJobState(jobId, isChecked ? 0 : 1);
        });
        // Concatenating with an empty string turns the int counts into text; passing an int to
        // setText would be read as a resource id.
        tvZpMyZhiWeiInfoNumLook.setText("" + jobInfo.getViewNum());
        tvZpMyZhiWeiInfoNumShouCang.setText("" + jobInfo.getCollectNum());
        manager.commitAllowingStateLoss();
        scorllview.setVisibility(View.VISIBLE);
        // The flag is cleared before sharing, so the reload on each later resume doesn't open the
        // share board again.
        if (showShareBoard) {
            showShareBoard = false;
            shareJob();
        }
        // Resets the scroll 1000 ms later, after the fragment transaction has run, so each refresh
        // leaves the page at its top.
        scorllview.postDelayed(() -> {
            scorllview.scrollTo(0, 0);
            scorllview.fullScroll(ScrollView.FOCUS_UP);
        }, 1000);
    }

    /**
     * 更新引导栏背景
     */
    private void updateTopBar(boolean isTransparent) {
        // Transparent means alpha 0 with the title hidden; opaque means alpha 255 with the title
        // shown.
        topbar_layout.setBackgroundColor(getTopBarColor(isTransparent ? 0 : 255));
        tvTitle.setVisibility(isTransparent ? View.GONE : View.VISIBLE);
    }

    /**
     * 更新导航栏透明度
     */
    private void updateTopBarAlpha(int scrollY) {
        // The fade runs over video height minus bar height. Example: video 540 and bar 140 give
        // 400, and scrollY 100 gives alpha 100 * 255 / 400 = 63 by integer division. If this is 0
        // or less, any positive scroll skips the division and goes straight to opaque.
        int minHeight = rlVideo.getHeight() - topbar_layout.getHeight();
        if (scrollY == 0 || scrollY < 0) {
            updateTopBar(true);
        } else if (scrollY < minHeight) {
            topbar_layout.setBackgroundColor(getTopBarColor(scrollY * 255 / minHeight));
        } else if (scrollY > minHeight) {
            updateTopBar(false);
            if (isNotEmpty(videoFragment)) {
                // Once the bar is opaque the video has scrolled under it, so the video fragment's
                // onPause is called.
                videoFragment.onPause();
            }
        }
    }

    private int getTopBarColor(int alpha) {
        // Fixed RGB (255, 136, 76); only the alpha varies, from 0 to 255.
        return Color.argb(alpha, 0xff, 0x88, 0x4c);
    }

    /**
     * 隐藏视频的情况
     */
    private void hideVideo() {
        CompanyInfoBean companyInfo = AppSession.getCompanyInfo();
        if (companyInfo != null) {
            // Clears the show-video flag on the shared session company info, which onResume also
            // checks before restoring the bar alpha.
            companyInfo.setIsShowVideo(0);
        }
        updateTopBar(false);
        if (isNotEmpty(videoFragment)) {
            getSupportFragmentManager().beginTransaction().remove(videoFragment).commitAllowingStateLoss();
            // Nulling the field lets refreshJobView create a new video fragment if the video is
            // allowed again.
            videoFragment = null;
        }
        rlVideo.removeAllViews();
        AspectRatioUtil.restoreLayoutParams(rlVideo);
        scorllview.setScrollListener(null);
        scorllview.scrollTo(0, 0);
    }

    @OnClick({R.id.tv_zpZhiWeiInfo_collect, R.id.iv_zpZhiWeiInfo_back, R.id.tv_zpMyZhiWeiInfo_numLook, R.id.tv_zpMyZhiWeiInfo_numShouCang, R.id.iv_share})
    public void onClick(View view) {
        ViewUtils.disableTemporarily(view);
        switch (view.getId()) {
            case R.id.iv_share:
                shareJob();
                break;
            case R.id.tv_zpZhiWeiInfo_collect:
                Intent it_zp_my_zhiwei_info_changezhiwei = new Intent(context, JobCreateAndEditActivity.class);
                // The edit screen gets this title, the loaded job (null before the first load) and
                // the id; its RESULT_OK is handled in onActivityResult.
                it_zp_my_zhiwei_info_changezhiwei.putExtra("last_title", getTitle().toString());
                it_zp_my_zhiwei_info_changezhiwei.putExtra("job_data", jobInfo);
                it_zp_my_zhiwei_info_changezhiwei.putExtra("job_id", jobId);
                startActivityForResult(it_zp_my_zhiwei_info_changezhiwei, REQUEST_EDIT_JOB);
                break;
            case R.id.iv_zpZhiWeiInfo_back:
                updateTopBar(false);
                finish();
                break;
            case R.id.tv_zpMyZhiWeiInfo_numLook:
                Intent it_zp_my_zhiwei_info_watch = new Intent(this, ReadMyJob.class);
                it_zp_my_zhiwei_info_watch.putExtra("job_id", jobId);
                startActivity(it_zp_my_zhiwei_info_watch);
                break;
            case R.id.tv_zpMyZhiWeiInfo_numShouCang:
                Intent it_zp_my_zhiwei_info_collect = new Intent(this, CollectedMyJob.class);
                it_zp_my_zhiwei_info_collect.putExtra("job_id", jobId);
                startActivity(it_zp_my_zhiwei_info_collect);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CompanyInfoBean companyInfo = AppSession.getCompanyInfo();
        // Restores the bar alpha only when a video fragment exists and the session says the video
        // is shown and its video state is 3.
        if (isNotEmpty(videoFragment) && isNotEmpty(companyInfo) && companyInfo.getIsShowVideo() == 1 && companyInfo.getVideoState() == 3) {
            updateTopBarAlpha(scrollY);
        }
        WXPayEntryActivity.dispatchPayResult((DataListener) null);
        // Every resume reloads the job, so returning from the edit, viewer, collector or pay
        // screens shows fresh data through showJobInfo.
        if (jobId == -1) {
            showToast("职位编号有误，请检查");
        } else {
            presenter.loadJobInfo(jobId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Puts back the portrait layout: opaque bar, with content, bottom bar and back button
        // visible again.
        updateTopBar(false);
        myzhiwei_content.setVisibility(View.VISIBLE);
        fl_zpZhiWeiInfo_bottom.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_zpZhiWeiInfo_back).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful edit sets RESULT_JOB_CHANGED for this screen's caller. If no data intent
        // came back this screen closes too; otherwise onResume reloads the edited job.
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_JOB) {
            setResult(RESULT_JOB_CHANGED);
            if (data == null) {
                finish();
            }
        }
        // Only result code RESULT_PUBLISHED from the video pager hides the video.
        if (resultCode == VideoPagerActivity.RESULT_PUBLISHED && requestCode == REQUEST_VIDEO_PAGER) {
            hideVideo();
            showToast(context.getString(R.string.video_change_success_tip));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Uses the requested orientation, not newConfig. Both landscape values hide the content,
        // bottom bar and back button, portrait shows them, and any other value changes nothing.
        switch (getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                myzhiwei_content.setVisibility(View.GONE);
                fl_zpZhiWeiInfo_bottom.setVisibility(View.GONE);
                findViewById(R.id.iv_zpZhiWeiInfo_back).setVisibility(View.GONE);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                myzhiwei_content.setVisibility(View.VISIBLE);
                fl_zpZhiWeiInfo_bottom.setVisibility(View.VISIBLE);
                findViewById(R.id.iv_zpZhiWeiInfo_back).setVisibility(View.VISIBLE);
                break;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Only SCREEN_ORIENTATION_LANDSCAPE is turned back to portrait; reverse landscape, like
        // portrait, finishes the screen.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        finish();
    }

    @Override
    public void showJobPayInfo(JobPayBean payBean) {
        // A null pay bean shows no dialog.
        if (isEmpty(payBean)) {
            return;
        }
        // The click lambda reads the dialog field, which holds the dialog returned here.
        dialog = getLoadingDialog().showJobPayDialog(payBean.getMoney(), payBean.getTitle(), (v) -> {
            ViewUtils.disableTemporarily(v);
            switch (v.getId()) {
                //关闭
                case R.id.ivClose:
                    dialog.dismiss();
                    dialog = null;
                    break;
                //微信支付
                case R.id.tvWeiXin:
                    // Goes on only when the installed WeChat reports a supported API level of at
                    // least this value; otherwise the user is asked to update or install it.
                    if (wxApi.getWXAppSupportAPI() >= 570425345) {
                        // The WeChat choice calls deleteJob and the Alipay choice calls closeJob,
                        // both with the job id and 2. The dialog stays open until a pay info
                        // callback dismisses it or the user closes it.
                        presenter.deleteJob(payBean.getJobId(), 2);
                    } else {
                        showToast("你的手机不支持微信支付，请您更新版本或下载微信");
                    }
                    break;
                //支付宝
                case R.id.tvAlipay:
                    presenter.closeJob(payBean.getJobId(), 2);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onJobStateChanged() {
        AppSession.jobStateChanged = true;
        //获取状态
        boolean status = cb_job_status.isChecked();
        // The box has already been toggled by the user, so its state is copied in: checked gives
        // 0, unchecked gives 1.
        jobInfo.setDisplayState(status ? 0 : 1);
        // The job fragment's close control is visible only while the box is unchecked.
        if (isNotEmpty(jobInfoFragment))
            jobInfoFragment.setCloseVisible(!status);
    }

    @Override
    public void showJobInfo(JobInfoBean data) {
        // A null result still overwrites jobInfo but skips the refresh, so the old views stay and
        // shareJob does nothing until a later load succeeds.
        jobInfo = data;
        if (isNotEmpty(jobInfo)) {
            refreshJobView();
        }
    }

    @Override
    public void onVideoDeleted() {
        hideVideo();
    }

    @Override
    public void showJobError(String payInfo) {
        // Alipay is started with the pay info before the pay dialog is dismissed; the dialog is
        // cleared even when no order can be parsed.
        payWithAlipay(payInfo);
        if (isNotEmpty(dialog)) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void showJobMessage(String payInfo) {
        // WeChat pay is sent before the pay dialog is dismissed; the dialog is cleared even on a
        // JSON error.
        payWithWeixin(payInfo);
        if (isNotEmpty(dialog)) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void payWithAlipay(String payInfo) {
        // The pay info is parsed as JSON into an order bean; a null bean means there is no order,
        // and a toast asks the user to retry.
        OrderAlipayBean orderAlipayBean = JsonUtil.fromJson(payInfo, OrderAlipayBean.class);
        if (isNotEmpty(orderAlipayBean)) {
            getLoadingDialog().showLoading(context, "正在打开支付宝...");
            new PayManager(this, orderAlipayBean.getOrder()) {
                @Override
                public void onPayResult(String status) {
                    getLoadingDialog().dismissLoading();
                    // Only status "9000" counts as a purchase; any other status, null included,
                    // shows failure.
                    if ("9000".equals(status)) {
                        showToast("购买成功");
                    } else {
                        showToast("购买失败");
                    }
                }
            }.pay2(orderAlipayBean.getTitle(), orderAlipayBean.getTitle(), String.valueOf(orderAlipayBean.getMoney()));
        } else {
            showToast("服务器未能生成您的订单,请重试");
        }
    }

    /**
     * A JSON error is logged and shown, and no request is sent. The pay scene is set in either
     * case.
     */
    private void payWithWeixin(String payInfo) {
        try {
            wxApi.sendReq(WxPayRequestParser.parse(payInfo));
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("服务器未能生成您的订单,请重试");
        }
        WXPayEntryActivity.setPayScene(19);
    }
}
