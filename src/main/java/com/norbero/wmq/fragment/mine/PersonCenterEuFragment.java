/*
 * Shows the recruiter's own page: each onVisible asks the presenter for HR user info.
 * showHrUserInfo stores that data in hrUserInfo, copies auth, VIP and video state into AppSession
 * and the cached company info, and then calls refreshUserInfo to paint the avatar, names, VIP
 * badge and counters. A changed company id is checked before any of that; it stops the update and
 * shows a re-login prompt instead. One onClick method routes every bound tap to an activity, the
 * VIP page, a badge flow or the video flow. The lecturer and author badge flows chain two AuthApi
 * calls behind one loading dialog, and onActivityResult handles a scan result and marks a
 * published video as awaiting review.
 */
package com.norbero.wmq.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tool.net.callback.ViewCallback;
import com.tool.util.ImageUtil;
import com.umeng.analytics.MobclickAgent;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.LazyFragment;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.data.StatisticsBottom;
import com.norbero.wmq.bean.bean_v2.result.GetHrRecruitUserInfoBean;
import com.norbero.wmq.bean.bean_v2.result.GetRecruitUserInfoBean;
import com.norbero.wmq.bean.company.CompanyInfoBean;
import com.norbero.wmq.bean.mine.vip.MyVipBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.activity.accumulatepoints.AccumulatePointsActivity;
import com.norbero.wmq.activity.brocher.SceneActivity;
import com.norbero.wmq.activity.business.MyActivePageActivity;
import com.norbero.wmq.activity.change.SmallChangeActivity;
import com.norbero.wmq.activity.find.circle.MyCircleActivity;
import com.norbero.wmq.activity.mine.ExpandAmbassador;
import com.norbero.wmq.activity.mine.MyGrowthActivity;
import com.norbero.wmq.activity.mine.TTZActivity;
import com.norbero.wmq.activity.other.ActivityBGAQRcode;
import com.norbero.wmq.activity.other.UserSettingsActivity;
import com.norbero.wmq.activity.utils.VideoPagerActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.activity.workplace.company.ChatResume;
import com.norbero.wmq.activity.workplace.company.CollectedResume;
import com.norbero.wmq.activity.workplace.company.CompanyInfoActivity;
import com.norbero.wmq.activity.workplace.company.JobManagerActivity;
import com.norbero.wmq.activity.workplace.company.MyZhiWeiInfoActivity;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.UrlConstants;
import com.norbero.wmq.contacts.UserInfoContract;
import com.norbero.wmq.a.b.api.AuthApi;
import com.norbero.wmq.contacts.impl.RecruitInfoPresenter;

/**
 * Implements the user-info view contract, but showUserInfo and showVipInfo are empty, so only the
 * HR variant, showHrUserInfo, drives the screen.
 */
public class PersonCenterEuFragment extends LazyFragment implements UserInfoContract.UserInfoView {

    /**
     * Invite-gift red dot. initViews shows it, and tapping the invite entry hides it together with
     * the host activity's redPoint_mine dot.
     */
    @BindView(R.id.redPointInviteGift)
    View redPointInviteGift;

    @BindView(R.id.tvBadgeScene)
    TextView tvBadgeScene;
    @BindView(R.id.menu_head_icon)
    ImageView ivMenuHeadIcon;
    @BindView(R.id.ivDecorate)
    ImageView ivDecorate;
    @BindView(R.id.ivVip0)
    ImageView ivVip0;
    @BindView(R.id.ivVipLabel)
    ImageView ivVipLabel;
    /**
     * This class only ever sets it INVISIBLE, in the authVip 0 branch of refreshUserInfo.
     */
    @BindView(R.id.tvRenew)
    View tvRenew;
    @BindView(R.id.tvEditInfo)
    TextView tvEditInfo;
    @BindView(R.id.menu_company_name)
    TextView tvMenuCompanyName;
    @BindView(R.id.tv_menu_affirm_status)
    TextView tvMenuAffirmStatus;
    @BindView(R.id.menu_job)
    TextView tvMenuJob;
    @BindView(R.id.menu_communicate)
    TextView tcMenuCommunicate;
    @BindView(R.id.menu_collection)
    TextView tvMenuCollection;
    @BindView(R.id.tvChangePay)
    TextView tvChangePay;

    /**
     * Request code for VideoPagerActivity; onActivityResult pairs it with RESULT_PUBLISHED.
     */
    private final int videoRequestCode = 8208;

    /**
     * Last non-empty HR info received by showHrUserInfo. It is null until the first one arrives,
     * which is why the video badge tap and the video result check it. onActivityResult also edits
     * it in place.
     */
    private GetHrRecruitUserInfoBean hrUserInfo;

    /**
     * Delegates to buildPresenter so a subclass can supply another UserInfoPresenter. onVisible,
     * the scan handler and the logout prompt cast the presenter field back to that interface, so
     * whatever is built must implement it.
     */
    @Override
    protected BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.person_center_eu;
    }

    protected UserInfoContract.UserInfoPresenter buildPresenter(Context context) {
        return new RecruitInfoPresenter(context, this);
    }

    @Override
    public void initViews() {
        // Sets the scene badge label here rather than leaving it to the layout.
        tvBadgeScene.setText("场景营销");
        redPointInviteGift.setVisibility(View.VISIBLE);
        // tvCompanyAuth has no bound field, so it is looked up from rootView and hidden. It still
        // carries the click listener the binding attached.
        ButterKnife.findById(rootView, R.id.tvCompanyAuth).setVisibility(View.GONE);
    }

    /**
     * Left empty; loading is triggered from onVisible instead.
     */
    @Override
    public void initData() {
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // Painting is skipped when the fragment is detached or its activity is finishing, because
        // the image load uses context and getString needs an attached fragment.
        if (isActivityUnavailable()) {
            return;
        }
        ImageUtil.loadImage(context, hrUserInfo.getFace(), ivMenuHeadIcon);
        setViewText(tvMenuCompanyName, hrUserInfo.getCompanyName());
        String position = hrUserInfo.getPosition();
        // A missing position falls back to a placeholder. For example, name X with an empty
        // position shows "X | 职务未填写".
        if (isEmpty(position)) {
            position = "职务未填写";
        }
        setViewText(tvMenuAffirmStatus, hrUserInfo.getTruename() + " | " + position);
        // The percentage is built before formatting. For example, perfectNum 80 becomes "80%",
        // which is passed as the argument of string_perfect_degree.
        tvEditInfo.setText(getString(R.string.string_perfect_degree, hrUserInfo.getPerfectNum() + "%"));

        // Any VIP level above 0 first swaps the plain badge for the decorated frame and label, and
        // the switch then picks that level's images. Levels above 4 keep this visibility but reach
        // the default branch, leaving whatever images the views already hold. Negative levels
        // change nothing.
        if (hrUserInfo.getAuthVip() > 0) {
            ivVip0.setVisibility(View.GONE);
            ivDecorate.setVisibility(View.VISIBLE);
            ivVipLabel.setVisibility(View.VISIBLE);
        }
        switch (hrUserInfo.getAuthVip()) {
            // Level 0 reverses the visibility set for paid levels and also hides the renew view.
            case 0:
                ivVip0.setVisibility(View.VISIBLE);
                ivDecorate.setVisibility(View.INVISIBLE);
                ivVipLabel.setVisibility(View.GONE);
                tvRenew.setVisibility(View.INVISIBLE);
                break;
            case 1:
                ivDecorate.setImageResource(R.mipmap.icon_vip_1);
                ivVipLabel.setImageResource(R.mipmap.icon_vip_1_label);
                break;
            case 2:
                ivDecorate.setImageResource(R.mipmap.icon_vip_2);
                ivVipLabel.setImageResource(R.mipmap.icon_vip_2_label);
                break;
            case 3:
                ivDecorate.setImageResource(R.mipmap.icon_vip_3);
                ivVipLabel.setImageResource(R.mipmap.icon_vip_3_label);
                break;
            case 4:
                ivDecorate.setImageResource(R.mipmap.icon_vip_4);
                ivVipLabel.setImageResource(R.mipmap.icon_vip_4_label);
                break;
            default:
        }

        // Counters and balance are turned into text by string concatenation. For example,
        // postJobNum 3 shows "3".
        setViewText(tvMenuJob, hrUserInfo.getPostJobNum() + "");
        setViewText(tcMenuCommunicate, "" + hrUserInfo.getChatResumeNum());
        setViewText(tvMenuCollection, "" + hrUserInfo.getCollectResumeNum());
        setViewText(tvChangePay, hrUserInfo.getMoney() + "");
    }

    /**
     * Each call asks the presenter for fresh HR info. showHrUserInfo is the view method that takes
     * that data and repaints.
     */
    @Override
    protected void onVisible() {
        ((UserInfoContract.UserInfoPresenter) presenter).loadHrUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start here and the end in onPause use the same "MinePage" key, so analytics times
        // this page between resume and pause.
        MobclickAgent.onPageStart("MinePage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MinePage");
    }

    @OnClick({R.id.ivSetting, R.id.ivScanCode, R.id.llBadgeLecturer, R.id.llBadgeAuthor,
            R.id.rlJob, R.id.rlCollected, R.id.rlGouTong, R.id.llJF, R.id.llChangePay, R.id.tvGainEveryDay,
            R.id.llGeneralize, R.id.tvGrowup, R.id.tvActionManage, R.id.tvBuyVip, R.id.menu_head_icon,
            R.id.llBadgeVideo, R.id.tvBadgeScene, R.id.tvCompanyAuth, R.id.tvEditInfo, R.id.llMyCircle})
    public void onClick(View view) {
        // Ids missing from the switch do nothing. Three ids, tvBuyVip, tvCompanyAuth and
        // menu_head_icon, all open the VIP page.
        switch (view.getId()) {
            case R.id.ivSetting:
                openActivity(UserSettingsActivity.class);
                break;
            case R.id.ivScanCode:
                // 546 is passed as the request code, but onActivityResult matches the scanner's
                // result code rather than this value.
                Intent intent = new Intent(context, ActivityBGAQRcode.class);
                startActivityForResult(intent, 546);
                break;
            case R.id.llBadgeVideo:
                // The tap is ignored until the first HR info has arrived, because the video state
                // is read from hrUserInfo.
                if (hrUserInfo != null) {
                    handleVideoState(hrUserInfo.getIsVideo());
                }
                break;
            case R.id.llBadgeLecturer:
                applyLecturerBadge();
                break;
            case R.id.llBadgeAuthor:
                applyAuthorBadge();
                break;
            case R.id.rlJob:
                openActivity(JobManagerActivity.class);
                break;
            case R.id.rlCollected:
                openActivity(CollectedResume.class);
                break;
            case R.id.rlGouTong:
                openActivity(ChatResume.class);
                break;
            case R.id.llJF:
                openActivity(AccumulatePointsActivity.class);
                break;
            case R.id.llChangePay:
                openActivity(SmallChangeActivity.class);
                break;
            case R.id.llGeneralize:
                // The current user's id is appended to the extension url. Both red dots are
                // cleared right after the page is launched.
                String url = UrlConstants.commonExtensionUrl + AppSession.getUserInfo().getId();
                WebViewActivity.startWithClass(context, url, getString(R.string.string_invite_friends),
                        ExpandAmbassador.class);
                redPointInviteGift.setVisibility(View.INVISIBLE);
                setMineRedPointVisible(false);
                break;
            case R.id.tvGrowup:
                openActivity(MyGrowthActivity.class);
                break;
            case R.id.tvActionManage:
                openActivity(MyActivePageActivity.class);
                break;
            case R.id.tvGainEveryDay:
                openActivity(TTZActivity.class);
                break;
            case R.id.tvBuyVip:
                AppSession.openVipPage(context);
                break;
            case R.id.tvBadgeScene:
                // Records a statistics point before the scene page opens.
                StatisticsBottom.setBuryPoint(5);
                openActivity(SceneActivity.class);
                break;
            case R.id.tvEditInfo:
                openActivity(CompanyInfoActivity.class);
                break;
            case R.id.tvCompanyAuth:
                AppSession.openVipPage(context);
                break;
            case R.id.llMyCircle:
                openActivity(MyCircleActivity.class);
                break;
            case R.id.menu_head_icon:
                AppSession.openVipPage(context);
                break;
        }
    }

    /**
     * redPoint_mine is looked up in the host activity rather than in rootView, so it belongs to
     * the activity's layout. false hides it with GONE, not INVISIBLE.
     */
    private void setMineRedPointVisible(boolean visible) {
        ButterKnife.findById(getActivity(), R.id.redPoint_mine).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 讲师认证
     */
    private void applyLecturerBadge() {
        // Two steps. When the save returns code 0, the auth info is fetched and cached before
        // Author.lecturer runs. Any other code skips the fetch and calls Author.lecturer with the
        // cached info. The dialog is dismissed in the else branch, in the inner onCompleted
        // whichever way the fetch ends, or in the outer onCompleted when no fetch was started.
        getLoadingDialog().showLoading(context, "正在读取信息...");
        AuthApi.saveCourseAuthInfo(new ViewCallback() {
            private boolean fetching;

            @Override
            public void onCompleted() {
                if (!fetching) {
                    getLoadingDialog().dismissLoading();
                }
            }

            @Override
            public void onSuccess(Object o) {
                BaseResult baseResult = (BaseResult) o;
                if (baseResult.getCode() == 0) {
                    fetching = true;
                    AuthApi.getAuthInfo(new ViewCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            BaseResult<Author> baseResult = (BaseResult<Author>) o;
                            if (baseResult.getCode() == 0) {
                                // The fetched Author is cached in AppSession.authorInfo before
                                // Author.lecturer runs, so that call sees the fresh data. A
                                // non-zero code only shows the server message, and no badge page
                                // opens.
                                AppSession.authorInfo = baseResult.getData();
                                Author.lecturer(PersonCenterEuFragment.this);
                            } else {
                                showToast(baseResult.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            getLoadingDialog().dismissLoading();
                        }
                    });
                } else {
                    getLoadingDialog().dismissLoading();
                    Author.lecturer(PersonCenterEuFragment.this);
                }
            }
        });
    }

    /**
     * 作者认证
     */
    private void applyAuthorBadge() {
        // Runs the same two-step flow as applyLecturerBadge, using saveAuthInfo and ending in
        // Author.author. A save code of 0 starts getAuthInfo, which caches the result in
        // AppSession.authorInfo. Any other code dismisses the dialog and calls Author.author with
        // the cached info.
        getLoadingDialog().showLoading(context, "正在读取信息...");
        AuthApi.saveAuthInfo(new ViewCallback() {
            // Set once getAuthInfo starts, so the outer onCompleted leaves the dialog to the inner
            // onCompleted. While it stays false, the outer onCompleted dismisses the dialog
            // itself.
            private boolean fetching;

            @Override
            public void onCompleted() {
                if (!fetching) {
                    getLoadingDialog().dismissLoading();
                }
            }

            @Override
            public void onSuccess(Object o) {
                BaseResult baseResult = (BaseResult) o;
                if (baseResult.getCode() == 0) {
                    fetching = true;
                    AuthApi.getAuthInfo(new ViewCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            BaseResult<Author> baseResult = (BaseResult<Author>) o;
                            if (baseResult.getCode() == 0) {
                                // The cache is updated before Author.author runs. On a non-zero
                                // code only the message is shown.
                                AppSession.authorInfo = baseResult.getData();
                                Author.author(PersonCenterEuFragment.this);
                            } else {
                                showToast(baseResult.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            getLoadingDialog().dismissLoading();
                        }
                    });
                } else {
                    getLoadingDialog().dismissLoading();
                    Author.author(PersonCenterEuFragment.this);
                }
            }
        });
    }

    private boolean isActivityUnavailable() {
        // True when the fragment is detached (null activity) or its activity is finishing.
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * 根据当前视频状态跳转到对应页面
     */
    private void handleVideoState(int mVideoState) {
        // State 1 only shows a wait message. State 3 opens the job detail when newJobId is
        // non-zero, and company info otherwise. States 0 and 2 open the video pager for a result.
        // Any other value does nothing.
        switch (mVideoState) {
            case 1: // 待审核状态
                showToast("请耐心等待审核");
                break;
            case 3:
                if (!isEmpty(hrUserInfo)) {
                    if (hrUserInfo.getNewJobId() == 0) {
                        openActivity(CompanyInfoActivity.class);
                    } else {
                        Intent intent = new Intent(context, MyZhiWeiInfoActivity.class);
                        // For example, newJobId 57 opens MyZhiWeiInfoActivity with job_id 57.
                        intent.putExtra("job_id", hrUserInfo.getNewJobId());
                        startActivity(intent);
                    }
                }
                break;
            case 0:
            case 2:
                // onActivityResult matches videoRequestCode together with RESULT_PUBLISHED.
                openActivityForResult(VideoPagerActivity.class, videoRequestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode alone, so the scan branch runs for any request that returns
        // SCAN_RESULT_CODE.
        switch (resultCode) {
            case ActivityBGAQRcode.SCAN_RESULT_CODE:   // 扫描二维码
                // The scanned text from the "result" extra is passed to LoginManager.handleScan.
                // The Handler ignores the message contents and reloads HR info whenever any
                // message reaches it.
                new BaseBizInteface.LoginManager(context).handleScan(context, data.getStringExtra("result"), new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        ((UserInfoContract.UserInfoPresenter) presenter).loadHrUserInfo();
                    }
                });
                break;
            case VideoPagerActivity.RESULT_PUBLISHED:
                // RESULT_PUBLISHED only counts for the video request. Setting state 1 locally makes
                // the next badge tap show the awaiting-review toast without a reload.
                if (requestCode == videoRequestCode && hrUserInfo != null) {
                    hrUserInfo.setIsVideo(1);
                }
                break;
        }
    }

    @Override
    public void showUserInfo(GetRecruitUserInfoBean data) {
        // 忽略
    }

    @Override
    public void showHrUserInfo(GetHrRecruitUserInfoBean data) {
        // The company check runs before the empty check and needs both old and new data, so the
        // first load never prompts. When the company differs, hrUserInfo and AppSession stay
        // untouched and nothing repaints.
        if (isNotEmpty(data) && isNotEmpty(hrUserInfo) && data.getCompanyId() != hrUserInfo.getCompanyId()) {
            // 所属企业已变更，提示重新登录
            getLoader().showConfirm(
                    "企业申请通过，请重新登录", "一会再说", "重新登录",
                    (dialog, text, which) -> {
                        // Only which == 1 signs out, in this order: analytics profile, chat
                        // client, then the presenter session. Any other value does nothing here.
                        if (which == 1) {
                            MobclickAgent.onProfileSignOff();
                            ChatClientManager.getInstance().logout();
                            ((UserInfoContract.UserInfoPresenter) presenter).logout();
                        }
                    });
            return;
        }
        if (isEmpty(data)) {
            return;
        }
        hrUserInfo = data;
        // AppSession keeps the auth state and VIP level as static values that are overwritten on
        // each successful load.
        AppSession.authState = hrUserInfo.getAuthState();
        AppSession.authVip = hrUserInfo.getAuthVip();

        // isShowVideo follows isVideo: state 3 gives 1, and any other state gives 0. The expire
        // state is copied as well. This step is skipped when no company info is cached.
        CompanyInfoBean companyInfo = AppSession.getCompanyInfo();
        if (isNotEmpty(companyInfo)) {
            companyInfo.setVideoState(hrUserInfo.getIsVideo());
            if (hrUserInfo.getIsVideo() == 3) {
                companyInfo.setIsShowVideo(1);
            } else {
                companyInfo.setIsShowVideo(0);
            }
            companyInfo.setExpireState(hrUserInfo.getExpireState());
        }
        // The review flags are only ever raised to 1 here, never lowered, and only when
        // AppSession.authorInfo is already set.
        if (isNotEmpty(AppSession.authorInfo)) {
            if (hrUserInfo.getIsAuth() == 1) {
                AppSession.authorInfo.setReview(1);
            }
            if (hrUserInfo.getIsTeach() == 1) {
                AppSession.authorInfo.setVreview(1);
            }
        }
        // Painting comes last so refreshUserInfo reads the data just stored.
        refreshUserInfo();
    }

    /**
     * Left empty; the VIP level comes from the HR info instead.
     */
    @Override
    public void showVipInfo(MyVipBean data) {

    }

}
