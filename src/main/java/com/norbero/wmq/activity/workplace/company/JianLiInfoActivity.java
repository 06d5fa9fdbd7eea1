/*
 * Shows one resume, chosen by the filterId extra, and lets the viewer share it, collect it or
 * start a chat with its owner. The screen has an optional video header, a resume fragment and a
 * list of recommended resumes. The static launch methods build the intent. initVariables and
 * onNewIntent read the extras, and initData asks the presenter to load the resume. The presenter
 * answers through the view callbacks: showResumeInfo stores resumeBean, then collection state,
 * chat card and chat permission come back separately. The saved scroll offset is shared by the
 * scroll listener, onResume and updateVideo.
 */
package com.norbero.wmq.activity.workplace.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tool.util.AspectRatioUtil;
import com.tool.util.DbManager;
import com.tool.util.GreetingHelper;
import com.tool.util.PrefsHelper;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.view.LoadingView;
import com.tool.view.scrollview.BottomScrollView;
import com.tool.view.scrollview.ListViewForScrollView;
import com.norbero.wmq.R;
import com.norbero.wmq.presenter.job.workplace.ResumeManageContract;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.presenter.workplace.ResumeDetailPresenter;
import com.norbero.wmq.activity.msg.easeui.ChatActivity;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.adapter.workplace.ResumeInfoAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetAppValueBean;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.msg.easeui.CardBean;
import com.norbero.wmq.bean.workplace.ResumeInfoBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.fragment.VideoShowFragment;
import com.norbero.wmq.fragment.workplace.ResumeFragment;
import com.norbero.wmq.listener.DataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view of the presenter built in newPresenter; every presenter call casts the base
 * presenter field to ResumeManagePresenter.
 */
public class JianLiInfoActivity extends MvpActivity implements ResumeManageContract.ResumeManageView {

    @BindView(R.id.rlParent)
    RelativeLayout rlParent;

    @BindView(R.id.rlTitle) // 顶部bar
            RelativeLayout topbar_layout;

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.right)
    ImageView right;

    @BindView(R.id.sv_scorllview)
    BottomScrollView scorllview;

    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;

    /**
     * Both fragments are created once and then reused: videoFragment is null whenever the current
     * resume has no video, and resumeFragment is rebound for each later resume.
     */
    private VideoShowFragment videoFragment;
    private ResumeFragment resumeFragment;

    @BindView(R.id.tvChatAtOnce)
    TextView tvChatAtOnce;

    @BindView(R.id.tv_zpJianLiInfo_collect) // 是否已收藏简历
            TextView vTvCollect;
    @BindView(R.id.collectimg) // 是否已收藏简历
            ImageView collectimg;


    private static final String filterIdExtra = "filterId";
    private static final String taskExtra = "task";
    private int filterId;
    private int task;
    /**
     * Passed on unchanged when a recommended resume is opened, so each resume in a chain of
     * recommendations gets the same value.
     */
    private String params;
    private boolean inonChat = false; // 是否在某个聊天界面
    private ResumeInfoBean resumeBean;

    /**
     * Filled by setCardJson after loadChatCard answers; startChat sends a card only if this parses
     * to a non-empty card.
     */
    private String cardJson = ""; // 当前名片

    private static final String inonChatExtra = "inonChat";
    private static final String paramsExtra = "params";

    /**
     * Decides whether the collect button cancels or adds a collection; only setCollected,
     * onCollected and onCollectCancelled change it, each together with the button label.
     */
    private boolean collected = false; // 是否已收藏

    @BindView(R.id.ll_recommend_great_God) // 大神推荐
            View ll_recommend_great_God;
    @BindView(R.id.rv_recommendResume) // 大神推荐
            ListViewForScrollView rvRecommendResume;
    private List<GetResumeBean_V2> recommendList;
    private ResumeInfoAdapter.RecommendResumeAdapter recommendAdapter;

    /**
     * Last offset recorded by the scroll listener in updateVideo; it is reused in onResume and for
     * a new video resume, so the bar matches the current position.
     */
    private int scrollY = 0; // Y坐标滚动
    @BindView(R.id.rlLoading)
    LoadingView lvLoading;

    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    // 读取启动界面携带的参数
    private void readIntentExtras(Intent intent) {
        // -1 for filterId or task and false for inonChat mean the extra was absent.
        filterId = intent.getIntExtra("filterId", -1);
        params = intent.getStringExtra(paramsExtra);
        task = intent.getIntExtra(taskExtra, -1);
        inonChat = intent.getBooleanExtra(inonChatExtra, false);
    }

    public static void launch(Context context, int filterId) {
        launchWith(context, filterId, -1, null, false);
    }

    public static void launch(Context context, int filterId, String params) {
        launchWith(context, filterId, -1, params, false);
    }

    public static void launch(Context context, int filterId, int task) {
        launchWith(context, filterId, task, null, false);
    }

    public static void launch(Context context, int filterId, boolean inonChat) {
        launchWith(context, filterId, -1, null, inonChat);
    }

    /**
     * All launch overloads end here; an option they don't take is passed as -1 for task, null for
     * params and false for inonChat, the same defaults readIntentExtras uses.
     */
    private static void launchWith(Context context, int filterId, int task, String params, boolean inonChat) {
        context.startActivity(new Intent(context, JianLiInfoActivity.class)
                .putExtra("filterId", filterId)
                .putExtra(inonChatExtra, inonChat)
                .putExtra(paramsExtra, params)
                .putExtra(taskExtra, task));
    }

    @Override
    public void initVariables() {
        super.initVariables();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
        readIntentExtras(getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jianli_info;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When a new intent reaches this instance, the extras are read again, the views are reset
        // and the resume is reloaded; fragments that already exist are kept and rebound.
        super.onNewIntent(intent);
        readIntentExtras(intent);
        initViews();
        initData();
    }

    @Override
    public void initViews() {
        tvTitle.setText(R.string.string_resume_info);
        right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        right.setImageResource(R.mipmap.article_share);
        right.setVisibility(View.VISIBLE);
        scorllview.setFocusable(false);
        // Saves the original layout params in the tag so updateVideo can restore them after
        // AspectRatioUtil has resized the container for a video.
        rlVideo.setTag(rlVideo.getLayoutParams());

        // 大神推荐
        recommendList = new ArrayList<>();
        recommendAdapter = new ResumeInfoAdapter.RecommendResumeAdapter(context, recommendList);
        rvRecommendResume.setFocusable(false);
        rvRecommendResume.setAdapter(recommendAdapter);
        rvRecommendResume.setOnItemClickListener((adapterView, view, i, l) -> {
            GetResumeBean_V2 bean = recommendList.get(i);
            // Opens the clicked recommendation with the current params, while task and inonChat
            // take their defaults.
            JianLiInfoActivity.launch(context, bean.getFilterId(), params);
        });
    }

    @Override
    public void initData() {
        ChatClientManager.getInstance().login(); // 登录聊天系统
        ((ResumeManageContract.ResumeManagePresenter) presenter).loadResumeInfo(filterId, task);
    }

    /**
     * 展示简历
     */
    private void showResume(ResumeInfoBean bean) {
        // Presenter results can arrive after finish(), so nothing is drawn then.
        if (isFinishing()) return;
        tvTitle.setText(bean.getTruename());
        updateVideo(bean);
        showResumeFragment(bean);
        scorllview.smoothScrollTo(0, 0);
        // chatState 0 shows the start-chat label, and any other value shows the continue label.
        tvChatAtOnce.setText(bean.getChatState() == 0 ? R.string.string_chat_at_once : R.string.string_chat_continue);
    }

    private void updateVideo(ResumeInfoBean bean) {
        if (bean.canShowVideo()) {
            // The video fragment is created only when none is shown. Later resumes with video keep the existing
            // fragment and only reapply the header state for the saved scroll position.
            if (isEmpty(videoFragment)) { // 重置视频
                // The bar starts transparent and without a title, because the view is at the top
                // over the video.
                updateTopBar(true);
                AspectRatioUtil.setRatio(rlVideo, 16, 9);
                videoFragment = VideoShowFragment.newInstance(bean.getVideoUrl(), bean.getVideoThum());
                // commitAllowingStateLoss lets the add go through even after the activity state
                // has been saved.
                getSupportFragmentManager().beginTransaction().add(R.id.rlVideo, videoFragment).commitAllowingStateLoss();
                // The listener exists only while a video header is shown; it records the offset
                // and drives the bar fade.
                scorllview.setScrollListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    this.scrollY = scrollY;
                    onScrollChanged(scrollY);
                });
            } else {
                onScrollChanged(scrollY);
            }
        } else {
            // Without video the bar is opaque and shows the title, the video is removed, the saved
            // layout params come back and the scroll listener is dropped, so no fading happens.
            updateTopBar(false);
            if (isNotEmpty(videoFragment)) {
                getSupportFragmentManager().beginTransaction().remove(videoFragment).commitAllowingStateLoss();
                videoFragment = null;
            }
            rlVideo.removeAllViews();
            rlVideo.setLayoutParams((ViewGroup.LayoutParams) rlVideo.getTag());
            scorllview.setScrollListener(null);
        }
    }

    /**
     * 更新顶部导航栏
     */
    private void updateTopBar(boolean hideTitle) {
        topbar_layout.setBackgroundColor(getAlphaColor(hideTitle ? 0 : 255));
        tvTitle.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
    }

    /**
     * 展示简历
     */
    private void showResumeFragment(ResumeInfoBean bean) {
        // The first resume goes in as the "datas" argument; later resumes are passed to bindResume
        // on the same fragment.
        if (resumeFragment == null) {
            resumeFragment = new ResumeFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("datas", bean);
            resumeFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_resume, resumeFragment);
            transaction.commitAllowingStateLoss();
        } else {
            resumeFragment.bindResume(bean);
        }
    }

    private void onScrollChanged(int scrollY) {
        // max is the distance the video can scroll under the bar. Example: video 540 and bar 120
        // give max 420, and scrollY 210 gives alpha 255*210/420 = 127, about half opaque. The
        // division runs only when 0 < scrollY < max, so max is positive there.
        int max = rlVideo.getHeight() - topbar_layout.getHeight();
        if (scrollY <= 0) {
            updateTopBar(true);
        } else if (scrollY < max) {
            // Multiplying before dividing keeps integer precision; dividing first would give 0 for
            // every scrollY below max.
            topbar_layout.setBackgroundColor(getAlphaColor(255 * scrollY / max));
        } else if (scrollY > max) {
            // Once the scroll passes the header, the title shows and videoFragment.onPause is
            // called directly.
            updateTopBar(false);
            if (isNotEmpty(videoFragment)) {
                videoFragment.onPause();
            }
        }
    }

    /**
     * 标题背景色
     */
    private int getAlphaColor(int alpha) {
        // Only the alpha varies; the RGB stays 255, 136, 76.
        return Color.argb(alpha, 255, 136, 76);
    }

    @OnClick({R.id.back, R.id.right, R.id.rl_zpJianLiInfo_ganXingQu, R.id.rl_zpJianLiInfo_gouTong})
    public void onClick(View view) {
        ViewUtils.disableTemporarily(view);
        switch (view.getId()) {
            case R.id.back:
                updateTopBar(false);
                finish();
                break;
        }
        // Back works before the resume has loaded. The other buttons need resumeBean and do
        // nothing until showResumeInfo sets it.
        if (resumeBean == null) return;
        switch (view.getId()) {
            case R.id.right: // share
                ShareSender.shareResumeFolder(resumeBean.getUserid(), filterId, new DataListener<ShareBean>() {
                    @Override
                    public void onData(ShareBean o) {
                        // The shared id joins user id and filterId, for example user 42 and filter
                        // 7 give "42_7"; the resume name goes as extra data.
                        String id = resumeBean.getUserid() + "_" + filterId;
                        String extData = resumeBean.getTruename();
                        o.setTypeContent((byte) 2, 0, id, extData);
                        getLoadingDialog().showShare(o);
                    }

                    @Override
                    public void onError(String s) {
                        showToast(s);
                    }
                });
                break;
            case R.id.rl_zpJianLiInfo_ganXingQu:
                // Collecting is allowed when hasRecruitRedDot is set or vipState is 4; otherwise
                // the publish-job prompt with flag 0 is shown.
                if (AppSession.hasRecruitRedDot || AppSession.vipState == 4) {
                    if (collected) {
                        ((ResumeManageContract.ResumeManagePresenter) presenter).cancelCollect(resumeBean.getUserid());
                    } else {
                        ((ResumeManageContract.ResumeManagePresenter) presenter).collectResume(resumeBean.getUserid(), filterId);
                    }
                } else {
                    showPublishJobDialog(0);
                }
                break;
            case R.id.rl_zpJianLiInfo_gouTong:
                if (inonChat) { // 返回聊天界面
                    finish();
                } else {
                    // Only hasRecruitRedDot allows a chat here, and vipState does not count. The
                    // result of openChat comes back through showResult.
                    if (AppSession.hasRecruitRedDot) {
                        ((ResumeManageContract.ResumeManagePresenter) presenter).openChat(resumeBean.getUserid(), filterId);
                    } else {
                        showPublishJobDialog(1);
                    }
                }
                break;
        }
    }

    private void showPublishJobDialog(int flags) {
        String content = "";
        // Flag 0 gives the collect prompt and 1 the chat prompt; any other value leaves the
        // content empty.
        switch (flags) {
            case 0:
                content = "您还未发布职位，发布职位后可收藏大牛职位，是否前往发布职位？";
                break;
            case 1:
                content = "您还未发布职位，发布职位后可与大牛进行在线沟通，是否前往发布职位？";
                break;
        }
        getLoader().showConfirm(content, "我再看看", "发布职位", (dialog, content2, btnPos) -> {
            // Only btnPos 1 opens JobManagerActivity.
            if (btnPos == 1) openActivity(JobManagerActivity.class);
        });
    }

    /**
     * 立即沟通
     */
    private void startChat() {
        updateTopBar(false);
        CardBean cardBean = null;
        try {
            // A malformed card throws JsonSyntaxException, which is caught; cardBean then stays
            // null and no card is sent.
            cardBean = new Gson().fromJson(cardJson, CardBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // The owner's chat id adds "_0" to the user id, for example 42 becomes "42_0".
        String toUserid = resumeBean.getUserid() + "_0";
        // The key is filterId followed by toUserid, for example filter 7 with "42_0" gives
        // "742_0". If the key is present, the greeting card was already sent for this pair.
        boolean isFirstChat = !PrefsHelper.contains(filterId + toUserid);
        if (cardBean != null && !cardBean.isNull() && isFirstChat) {
            // The key is stored before sending, so the card goes out only once for each key.
            PrefsHelper.putString(filterId + toUserid, filterId + toUserid);
            String content = GreetingHelper.newInstance().getExpertGreeting(DbManager.create().loadSettings().getToUserState());
            ChatClientManager.getInstance().sendCardMessage(context, content, toUserid, cardJson);
        }
        // The chat opens whether or not a card was sent, and the button then shows the continue
        // label.
        ChatActivity.start(context, toUserid, resumeBean.getTruename(), resumeBean.getFace());
        tvChatAtOnce.setText(R.string.string_chat_continue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the bar fade again only while a video header is active, undoing the opaque bar
        // that onPause set.
        if (isNotEmpty(videoFragment) && isNotEmpty(resumeBean) && resumeBean.canShowVideo()) {
            onScrollChanged(scrollY);
        }
    }

    @Override
    protected void onPause() {
        // Each pause leaves the bar opaque and the title visible.
        updateTopBar(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The loading view is released and the children detached before the base teardown.
        lvLoading.release();
        rlParent.removeAllViews();
        super.onDestroy();
    }

    public ResumeManageContract.ResumeManagePresenter newPresenter(Context context) {
        // Called through createPresenter; the presenter gets this activity as its view and calls
        // back into it.
        return new ResumeDetailPresenter(context, this);
    }

    @Override
    public void showResumeInfo(ResumeInfoBean t) {
        resumeBean = t;
        if (resumeBean != null) {
            // Collection state and the chat card are requested before the resume is drawn; the
            // answers arrive later through setCollected and setCardJson.
            int userId = resumeBean.getUserid();
            ((ResumeManageContract.ResumeManagePresenter) presenter).checkCollected(userId);
            ((ResumeManageContract.ResumeManagePresenter) presenter).loadChatCard(0, userId, filterId);
            showResume(t);
            lvLoading.hideEmptyState();
        } else { // 简历不存在
            // Finishes one second later, posted on rlParent.
            rlParent.postDelayed(() -> finish(), 1000);
        }
    }

    @Override
    public void setCollected(boolean flag) {
        if (!flag) {
            vTvCollect.setText("  收藏简历");
            collectimg.setBackgroundResource(R.mipmap.article_collect);
            collected = false;
        } else {
            collected = true;
            collectimg.setBackgroundResource(R.mipmap.article_collected);
            vTvCollect.setText("  取消收藏");
        }
    }

    /**
     * This callback marks the resume as not collected and shows the "uncollect succeeded" toast.
     * It leaves the state the same as setCollected(false).
     */
    @Override
    public void onCollectCancelled() {
        vTvCollect.setText("  收藏简历");
        ToastUtil.show(context, "取消收藏成功");
        collectimg.setBackgroundResource(R.mipmap.article_collect);
        collected = false;
    }

    /**
     * This callback marks the resume as collected, the same as setCollected(true), and shows the
     * success toast.
     */
    @Override
    public void onCollected() {
        collected = true;
        vTvCollect.setText("  取消收藏");
        ToastUtil.show(context, "收藏成功");
        collectimg.setBackgroundResource(R.mipmap.article_collected);
    }

    @Override
    public void setCardJson(String cardJson) {
        this.cardJson = cardJson;
    }

    @Override
    public void showResult(BaseResult result) {
        // Code 0 opens the chat at once. Any other code falls back to the app values: allowChatNum
        // -1 still opens the chat, and any other limit shows the verification dialog.
        if (result.getCode() == 0) {
            startChat();
        } else {
            String content = getString(R.string.string_hint);
            int allowJobNum = GetAppValueBean.getIntValue("allowJobNum");
            int allowChatNum = GetAppValueBean.getIntValue("allowChatNum");
            if (allowChatNum == -1) { // 不做限制
                startChat();
            } else {
                // The job limit is named only when allowJobNum is not -1; for example 3 jobs and 5
                // chats give the longer text naming both limits.
                String msg = allowJobNum == -1
                        ? "未认证企业只允许在线与" + allowChatNum + "位大牛沟通，是否进行认证？\n"
                        : "未认证企业只允许发布" + allowJobNum + "个职位及在线与" + allowChatNum + "位大牛沟通，是否进行认证？\n";
                msg += "企业认证好处\n" +
                        "1. 不限量发布职位\n" +
                        "2. 提供发布资讯频道账户\n" +
                        "3. 提供精准条件的简历推送\n" +
                        "4. 企业排名靠前";
                getLoader().showDialog(content, msg, "我再看看", "前往认证", 3, (d, m, id) -> {
                    // Only id 1 opens the VIP page, and the dialog is dismissed whichever button
                    // was pressed.
                    if (id == 1) {
                        AppSession.openVipPage(context);
                    }
                    d.dismiss();
                });
            }
        }
    }

    @Override
    public void showResumes(List<GetResumeBean_V2> t) {
        // A non-empty list is copied into recommendList and the adapter is notified; otherwise the
        // whole recommendation section is hidden.
        if (isNotEmpty(t)) {
            ll_recommend_great_God.setVisibility(View.VISIBLE);
            rvRecommendResume.setVisibility(View.VISIBLE);
            recommendList.clear();
            recommendList.addAll(t);
            recommendAdapter.notifyDataSetChanged();
        } else {
            ll_recommend_great_God.setVisibility(View.GONE);
            rvRecommendResume.setVisibility(View.GONE);
        }
    }
}
