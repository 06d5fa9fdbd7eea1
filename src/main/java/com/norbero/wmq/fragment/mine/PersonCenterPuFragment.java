/*
 * Shows the job seeker's personal-center screen. It fills a header and counters from a
 * GetRecruitUserInfoBean and sends each tapped entry to another screen or to an auth request. Each
 * time the fragment becomes visible, the presenter loads user info, which returns through
 * showUserInfo. That method stores the bean in recruitUserInfo, raises review flags on
 * AppSession.currentAuthor, then fills the views. The video badge click and onActivityResult read
 * or update that same bean, and skip that step while it is still null. The lecturer and author
 * flows chain two AuthApi calls behind one loading dialog.
 */
package com.norbero.wmq.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tool.net.callback.ViewCallback;
import com.tool.util.ImageUtil;
import com.tool.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.AuthApi;
import com.norbero.wmq.contacts.impl.RecruitInfoPresenter;
import com.norbero.wmq.activity.accumulatepoints.AccumulatePointsActivity;
import com.norbero.wmq.activity.brocher.SceneActivity;
import com.norbero.wmq.activity.business.MyActivePageActivity;
import com.norbero.wmq.activity.change.SmallChangeActivity;
import com.norbero.wmq.activity.find.circle.MyCircleActivity;
import com.norbero.wmq.activity.mine.ExpandAmbassador;
import com.norbero.wmq.activity.mine.MyGrowthActivity;
import com.norbero.wmq.activity.mine.TTZActivity;
import com.norbero.wmq.activity.other.ActivityBGAQRcode;
import com.norbero.wmq.activity.other.ActivityEditJianLi;
import com.norbero.wmq.activity.other.UserSettingsActivity;
import com.norbero.wmq.activity.utils.VideoPagerActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.activity.workplace.personal.ChatJob;
import com.norbero.wmq.activity.workplace.personal.CollectedJob;
import com.norbero.wmq.activity.workplace.personal.MyJianLiInfoActivity;
import com.norbero.wmq.activity.workplace.personal.PersonInfoPuActivity;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.LazyFragment;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.data.StatisticsBottom;
import com.norbero.wmq.bean.bean_v2.result.GetHrRecruitUserInfoBean;
import com.norbero.wmq.bean.bean_v2.result.GetRecruitUserInfoBean;
import com.norbero.wmq.bean.mine.vip.MyVipBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.UrlConstants;
import com.norbero.wmq.contacts.UserInfoContract;

/**
 * Acts as the UserInfoView the presenter reports to; showHrUserInfo and showVipInfo have empty
 * bodies, so only showUserInfo changes the screen.
 */
public class PersonCenterPuFragment extends LazyFragment implements UserInfoContract.UserInfoView {

    @BindView(R.id.tvBadgeScene)
    TextView tvBadgeScene;
    @BindView(R.id.menu_head_icon)
    ImageView ivMenuHeadIcon;
    @BindView(R.id.menu_username)
    TextView tvMenuUsername;
    @BindView(R.id.menu_job_state)
    TextView tvMenuJobState;
    @BindView(R.id.menu_jianli)
    TextView tvMenuJianli;
    @BindView(R.id.menu_communicate)
    TextView tcMenuCommunicate;
    @BindView(R.id.menu_collection)
    TextView tvMenuCollection;
    @BindView(R.id.tvChangePay)
    TextView tvChangePay;
    /**
     * Set VISIBLE in initViews and INVISIBLE after the invite entry is tapped; no other code here
     * changes it.
     */
    @BindView(R.id.redPointInviteGift)
    View redPointInviteGift;
    /**
     * Request code for the video page. onActivityResult marks the video as submitted only when
     * this code comes back with result VideoPagerActivity.RESULT_PUBLISHED.
     */
    private final int videoRequestCode = 0x2001;
    /**
     * Latest bean from showUserInfo, null until the first load returns. onActivityResult edits it
     * in place, so a result takes effect before the next reload replaces it. For example, after a
     * publish isVideo becomes 1, and the next badge tap shows the waiting toast instead of
     * reopening the video page.
     */
    private GetRecruitUserInfoBean recruitUserInfo;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.person_center_pu;
    }

    /**
     * Kept apart from createPresenter so a subclass can supply another presenter. onVisible
     * casts presenter to UserInfoPresenter, so an override must still return that type.
     */
    protected UserInfoContract.UserInfoPresenter buildPresenter(Context context) {
        return new RecruitInfoPresenter(context, this);
    }

    @Override
    public void initViews() {
        tvBadgeScene.setText("H5简历");
        redPointInviteGift.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
    }

    private void fillUserInfo() {
        // A load result can arrive after the host activity is gone or finishing; the image load
        // and text updates are then skipped.
        if (isActivityInvalid()) return;

        // Only called from showUserInfo after its null check, so recruitUserInfo is non-null here.
        ImageUtil.loadImage(context, recruitUserInfo.getFace(), ivMenuHeadIcon);

        setViewText(tvMenuUsername, recruitUserInfo.getTruename());
        setViewText(tvMenuJobState, recruitUserInfo.getWorkState());
        // The rate is concatenated as returned, so a rate of 80 shows as "完善度80%".
        setViewText(tvMenuJianli, "完善度" + recruitUserInfo.getResumeCompleteRate() + "%");
        // Each value is turned into text with + "" before setViewText, so a count of 3 shows as
        // "3".
        setViewText(tcMenuCommunicate, recruitUserInfo.getChatJobNum() + "");
        setViewText(tvMenuCollection, recruitUserInfo.getCollectJobNum() + "");
        setViewText(tvChangePay, recruitUserInfo.getMoney() + "");
    }

    /**
     * Reloads each time the fragment is shown (LazyFragment calls it on every show). The result
     * comes back through showUserInfo.
     */
    @Override
    protected void onVisible() {
        ((UserInfoContract.UserInfoPresenter) presenter).loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is paired by name: this onPageStart must match the onPageEnd in onPause
        // under the same "MinePage" key.
        MobclickAgent.onPageStart("MinePage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MinePage");
    }

    /**
     * Only ids listed here get a click listener from the generated binding; a case added to the
     * switch without its id here never fires.
     */
    @OnClick({R.id.ivSetting, R.id.ivScanCode, R.id.tvBadgeScene,
            R.id.tvEditInfo, R.id.llBadgeVideo, R.id.llBadgeLecturer, R.id.llBadgeAuthor,
            R.id.rlCollected, R.id.rlGouTong, R.id.rlJianLi, R.id.llJF, R.id.llChangePay,
            R.id.llGainEveryDay, R.id.llGeneralize, R.id.llGrowup, R.id.llActionManage, R.id.llMyCircle})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSetting:
                openActivity(UserSettingsActivity.class);
                break;
            case R.id.ivScanCode:
                // The scan result is matched in onActivityResult by resultCode
                // ActivityBGAQRcode.SCAN_RESULT_CODE, not by this request code.
                openActivityForResult(ActivityBGAQRcode.class,
                        546);
                break;
            case R.id.llActionManage:
                openActivity(MyActivePageActivity.class);
                break;
            case R.id.tvBadgeScene:
                StatisticsBottom.setBuryPoint(5);
                openActivity(SceneActivity.class);
                break;
            case R.id.rlJianLi:
                openActivity(ActivityEditJianLi.class);
                break;
            case R.id.llGrowup:
                openActivity(MyGrowthActivity.class);
                break;
            case R.id.rlGouTong:
                openActivity(ChatJob.class);
                break;
            case R.id.rlCollected:
                openActivity(CollectedJob.class);
                break;
            case R.id.llJF:
                openActivity(AccumulatePointsActivity.class);
                break;
            case R.id.llChangePay:
                openActivity(SmallChangeActivity.class);
                break;
            case R.id.llGainEveryDay:
                openActivity(TTZActivity.class);
                break;
            case R.id.llGeneralize:
                // Appends the current user's id to the shared extension URL, so
                // AppSession.getUserInfo() must already be set when this entry is tapped.
                String url = UrlConstants.commonExtensionUrl + AppSession.getUserInfo().getId();
                WebViewActivity.startWithClass(context, url, getString(R.string.string_invite_friends), ExpandAmbassador.class);
                // Hides both this fragment's invite dot and the activity-level redPoint_mine dot
                // once the invite page opens.
                redPointInviteGift.setVisibility(View.INVISIBLE);
                setRedPointVisible(false);
                break;
            case R.id.tvEditInfo:
                openActivity(PersonInfoPuActivity.class);
                break;
            case R.id.llBadgeVideo:
                // Until the first user-info load returns, the video state is unknown and the tap
                // is ignored.
                if (recruitUserInfo != null) {
                    handleVideoState(recruitUserInfo.getIsVideo());
                }
                break;

            case R.id.llBadgeLecturer:
                applyLecturer();
                break;
            case R.id.llBadgeAuthor:
                applyAuthor();
                break;
            case R.id.llMyCircle:
                openActivity(MyCircleActivity.class);
                break;
        }
    }

    private void setRedPointVisible(boolean isVisible) {
        // Looks the dot up in the host activity's layout rather than this fragment's view, so it
        // needs an attached activity whose layout has redPoint_mine. False maps to GONE, unlike
        // the INVISIBLE used for redPointInviteGift.
        ButterKnife.findById(getActivity(), R.id.redPoint_mine).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Saves course auth info first. On code 0 it fetches auth info into AppSession.currentAuthor
     * before calling Author.lecturer. On any other code, Author.lecturer runs with whatever
     * currentAuthor already held. The dialog is closed in the second request's onCompleted,
     * directly on the non-zero branch, or in onFailure when the save itself fails.
     */
    private void applyLecturer() {
        getLoadingDialog().showLoading(context, "正在读取信息...");
        AuthApi.saveCourseAuthInfo(new ViewCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSaveResult((BaseResult) response);
            }

            public void handleSaveResult(BaseResult baseResult) {
                if (baseResult.getCode() == 0) {
                    AuthApi.getAuthInfo(new ViewCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            handleAuthResult((com.norbero.wmq.bean.bean_v1.result.BaseResult) response);
                        }

                        public void handleAuthResult(com.norbero.wmq.bean.bean_v1.result.BaseResult<Author> baseResult) {
                            if (baseResult.getCode() == 0) {
                                AppSession.currentAuthor = baseResult.getData();
                                Author.lecturer(PersonCenterPuFragment.this);
                            } else {
                                // With a non-zero fetch code, only the server message is shown;
                                // Author.lecturer is not called and currentAuthor keeps its old
                                // value.
                                ToastUtil.show(context, baseResult.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // Dismissal sits here so the dialog closes whichever branch
                            // handleAuthResult takes.
                            getLoadingDialog().dismissLoading();
                        }
                    });
                } else {
                    getLoadingDialog().dismissLoading();
                    Author.lecturer(PersonCenterPuFragment.this);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getLoadingDialog().dismissLoading();
            }
        });
    }

    /**
     * Runs the same two-step flow as applyLecturer, but saves with saveAuthInfo and finishes in
     * Author.author. On save code 0 the fetched author goes into AppSession.currentAuthor first.
     * On any other save code the dialog closes and Author.author runs with the existing
     * currentAuthor. A failed save only closes the dialog.
     */
    private void applyAuthor() {
        getLoadingDialog().showLoading(context, "正在读取信息...");
        AuthApi.saveAuthInfo(new ViewCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSaveResult((BaseResult) response);
            }

            public void handleSaveResult(BaseResult baseResult) {
                if (baseResult.getCode() == 0) {
                    AuthApi.getAuthInfo(new ViewCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            handleAuthResult((BaseResult) response);
                        }

                        public void handleAuthResult(BaseResult<Author> baseResult) {
                            if (baseResult.getCode() == 0) {
                                AppSession.currentAuthor = baseResult.getData();
                                Author.author(PersonCenterPuFragment.this);
                            } else {
                                // A non-zero fetch code shows the server message and skips
                                // Author.author, leaving currentAuthor unchanged.
                                ToastUtil.show(context, baseResult.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            getLoadingDialog().dismissLoading();
                        }
                    });
                } else {
                    getLoadingDialog().dismissLoading();
                    Author.author(PersonCenterPuFragment.this);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getLoadingDialog().dismissLoading();
            }
        });
    }

    private boolean isActivityInvalid() {
        // Treats a detached fragment and a finishing activity alike, so fillUserInfo skips results
        // that arrive during teardown.
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * Maps the bean's isVideo value. 0 or 2 opens the video page for a result, 1 only shows a wait
     * toast, 3 opens the resume info screen, and any other value does nothing. After a publish,
     * onActivityResult sets the value to 1, so a second tap takes the toast branch.
     */
    private void handleVideoState(int videoState) {
        switch (videoState) {
            case 0:
            case 2:
                openActivityForResult(VideoPagerActivity.class, videoRequestCode);
                break;
            case 1:
                showToast("请耐心等待审核");
                break;
            case 3:
                openActivity(MyJianLiInfoActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode alone, so a scan result or code 275/276 is handled whichever
        // request started the returning activity.
        switch (resultCode) {
            case ActivityBGAQRcode.SCAN_RESULT_CODE:
                // Expects a non-null Intent carrying a "result" extra; the 275 branch likewise
                // reads "SencensUrl" from data.
                new BaseBizInteface.LoginManager(context).handleScan(context, data.getStringExtra("result"));
                break;
            case 275:
                if (recruitUserInfo != null)
                    recruitUserInfo.setShowUrl(data.getStringExtra("SencensUrl"));
                break;
            case 276:
                if (recruitUserInfo != null)
                    recruitUserInfo.setShowUrl("");
                break;
        }
        // Runs after the switch and needs both codes to match, so RESULT_PUBLISHED coming back for
        // another request code is ignored.
        if (resultCode == VideoPagerActivity.RESULT_PUBLISHED && requestCode == videoRequestCode) {
            if (recruitUserInfo != null)
                recruitUserInfo.setIsVideo(1);
        }
    }

    @Override
    public void showUserInfo(GetRecruitUserInfoBean bean) {
        // Stored even when null, so a null load drops the previous bean, and the video badge and
        // result edits do nothing until a later load.
        this.recruitUserInfo = bean;
        if (recruitUserInfo != null) {
            // Flags are only raised to 1 here, never cleared: isAuth of 1 sets review and isTeach
            // of 1 sets vreview on the existing currentAuthor.
            if (isNotEmpty(AppSession.currentAuthor)) {
                if (recruitUserInfo.getIsAuth() == 1)
                    AppSession.currentAuthor.setReview(1);
                if (recruitUserInfo.getIsTeach() == 1)
                    AppSession.currentAuthor.setVreview(1);
            }
            fillUserInfo();
        }
    }

    @Override
    public void showHrUserInfo(GetHrRecruitUserInfoBean bean) {
    }

    @Override
    public void showVipInfo(MyVipBean myVipBean) {
    }
}
