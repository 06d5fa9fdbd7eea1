/*
 * Shows one resume in detail inside a lazily loaded fragment, using a filter id and an optional
 * recommendation list taken from its arguments. initData asks the presenter for the resume, and
 * the presenter answers through the view callbacks below (showResumeInfo, setCollected,
 * setCardJson, showResult). Those callbacks fill in the title, a child resume fragment and, when
 * the resume has one, a child video fragment. The resumeInfo, collected, cardJson and filterId
 * fields carry state between those callbacks and the click handlers, so collect, chat and share
 * only act once a resume has arrived. While a video is shown, scrolling fades the top bar from
 * transparent to opaque.
 */
package com.norbero.wmq.fragment.workplace.company;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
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
import com.norbero.wmq.activity.msg.easeui.ChatActivity;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.activity.workplace.company.JobManagerActivity;
import com.norbero.wmq.adapter.workplace.ResumeInfoAdapter;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.LazyFragment;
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
import com.norbero.wmq.presenter.job.workplace.ResumeManageContract;
import com.norbero.wmq.presenter.workplace.ResumeDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class JianLiInfoFragment extends LazyFragment implements ResumeManageContract.ResumeManageView {

    /**
     * Bundle keys written by newInstance and read back in parseArguments, so both sides must use
     * the same constants.
     */
    private static final String KEY_FILTER_ID = "filterId";
    private static final String KEY_RANK_DATAS = "rankDatas";
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.rlTitle)
    RelativeLayout topbar_layout;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.sv_scorllview)
    BottomScrollView scorllview;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.tvChatAtOnce)
    TextView tvChatAtOnce;
    @BindView(R.id.tv_zpJianLiInfo_collect)
    TextView vTvCollect;
    @BindView(R.id.collectimg)
    ImageView collectimg;
    @BindView(R.id.rlLoading)
    LoadingView lvLoading;
    @BindView(R.id.ll_recommend_great_God)
    View ll_recommend_great_God;
    @BindView(R.id.rv_recommendResume)
    ListViewForScrollView rvRecommendResume;


    private VideoShowFragment videoFragment;
    private ResumeFragment resumeFragment;
    private ResumeInfoBean resumeInfo;
    /**
     * Chat card JSON delivered through setCardJson; openChat parses it to decide whether a card
     * message goes out before the chat opens.
     */
    private String cardJson = "";
    /**
     * Mirrors the collect state last reported by the presenter; onClick uses it to choose between
     * collecting and cancelling.
     */
    private boolean collected = false;
    private int filterId;

    /**
     * Last scroll offset seen by the scroll listener, kept so setupVideo and onResume can restore
     * the bar alpha without waiting for a new scroll event.
     */
    private int scrollY = 0;
    private List<GetResumeBean_V2> rankDatas;
    private ResumeInfoAdapter.RecommendResumeAdapter resumeAdapter;


    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }


    /**
     * A missing filter id becomes -1, and an empty recommendation list is replaced by a new list;
     * with null arguments both fields keep their defaults (0 and null).
     */
    private void parseArguments(Bundle args) {
        if (args != null) {
            filterId = args.getInt(KEY_FILTER_ID, -1);
            rankDatas = args.getParcelableArrayList(KEY_RANK_DATAS);
            if (isEmpty(rankDatas))
                rankDatas = new ArrayList<>();
        }
    }

    /**
     * Use this factory rather than the constructor, so the two arguments that parseArguments reads
     * are present.
     */
    public static Fragment newInstance(int filterId, ArrayList<GetResumeBean_V2> rankDatas) {
        JianLiInfoFragment fragment = new JianLiInfoFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_FILTER_ID, filterId);
        args.putParcelableArrayList(KEY_RANK_DATAS, rankDatas);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initVariables() {
        super.initVariables();
        // Arguments are read here, before initData uses filterId and rankDatas.
        parseArguments(getArguments());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jianli_info;
    }

    @Override
    public void initViews() {
        scorllview.setFocusable(false);
        // The original layout params are kept in the view tag so setupVideo can undo the 16:9
        // sizing when a later resume has no video.
        rlVideo.setTag(rlVideo.getLayoutParams());
        rvRecommendResume.setFocusable(false);
    }

    @Override
    public void initData() {

        // Logs in to the chat client before any chat can be opened; the resume request passes -1
        // as its second argument.
        ChatClientManager.getInstance().login();
        ((ResumeManageContract.ResumeManagePresenter) presenter).loadResumeInfo(filterId, -1);

        showRecommendList();

    }

    private void showRecommendList() {


        // The list comes only from the arguments, not from the loaded resume, so it is shown or
        // hidden once per initData call.
        if (isNotEmpty(rankDatas)) {

            ll_recommend_great_God.setVisibility(View.VISIBLE);
            rvRecommendResume.setVisibility(View.VISIBLE);

            resumeAdapter = new ResumeInfoAdapter.RecommendResumeAdapter(context, rankDatas);
            rvRecommendResume.setAdapter(resumeAdapter);

            // Tapping an item opens a new detail screen for that item's filter id, looked up by
            // position in rankDatas.
            rvRecommendResume.setOnItemClickListener((parent, view, i, id) -> {
                GetResumeBean_V2 bean = rankDatas.get(i);
                JianLiInfoActivity.launch(context, bean.getFilterId());
            });

        } else {

            ll_recommend_great_God.setVisibility(View.GONE);
            rvRecommendResume.setVisibility(View.GONE);
        }

    }

    private void showResume(ResumeInfoBean resume) {

        FragmentActivity activity = getActivity();
        // Presenter replies can arrive after the host activity has finished, and updating the
        // views is skipped in that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        tvTitle.setText(resume.getTruename());


        scorllview.smoothScrollTo(0, 0);

        // A chat state of 0 picks the start-chat label; any other value picks the continue label.
        tvChatAtOnce.setText((resume.getChatState() == 0) ? R.string.string_chat_at_once : R.string.string_chat_continue);

        //更新视频
        setupVideo(resume);

        setupResumeFragment(resume);
    }

    private void setupVideo(ResumeInfoBean resume) {
        // The video fragment is created only for the first resume that has a video; later resumes
        // with a video keep that fragment and only reapply the bar alpha for the saved scrollY.
        // Without a video, the bar is made opaque, the container is emptied and given back its
        // saved params, and the scroll listener is removed so scrolling no longer changes the bar.
        if (resume.canShowVideo()) {
            if (isEmpty(videoFragment)) {
                setTopBarShown(true);
                AspectRatioUtil.setAspectRatio(rlVideo, 16, 9);
                videoFragment = VideoShowFragment.newInstance(resume.getVideoUrl(), resume.getVideoThum());
                getChildFragmentManager().beginTransaction().add(R.id.rlVideo, videoFragment).commitAllowingStateLoss();
                scorllview.setScrollListener((scrollView, l, scrollY, l1, oldScrollY) -> {
                    this.scrollY = scrollY;
                    updateTopBarAlpha(scrollY);
                });
            } else {
                updateTopBarAlpha(scrollY);
            }
        } else {
            setTopBarShown(false);
            rlVideo.removeAllViews();
            rlVideo.setLayoutParams((ViewGroup.LayoutParams) rlVideo.getTag());
            scorllview.setScrollListener(null);
        }
    }

    /**
     * true makes the bar fully transparent and hides the title, as over a video; false makes the
     * bar opaque and shows the title.
     */
    private void setTopBarShown(boolean isShown) {
        topbar_layout.setBackgroundColor(alphaColor(isShown ? 0 : 255));
        tvTitle.setVisibility(isShown ? View.GONE : View.VISIBLE);
    }

    /**
     * The child fragment is added once, with the resume in its arguments; later resumes go to
     * bindResume instead of replacing the fragment.
     */
    private void setupResumeFragment(ResumeInfoBean resume) {
        if (resumeFragment == null) {
            resumeFragment = new ResumeFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("datas", resume);
            resumeFragment.setArguments(bundle);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_resume, resumeFragment);
            transaction.commitAllowingStateLoss();
        } else {
            resumeFragment.bindResume(resume);
        }
    }

    // Fades the title bar in while the video scrolls out of view
    private void updateTopBarAlpha(int yY) {
        // Example: a 600 px video and a 150 px bar give scrollMax 450, so at yY 225 the alpha is
        // 225*255/450 = 127, about half opaque. When scrollMax is 0 or less, any positive yY falls
        // into the last branch, so the division never sees zero.
        int scrollMax = rlVideo.getHeight() - topbar_layout.getHeight();
        // At the top or in overscroll the bar is transparent and the title is hidden. From
        // scrollMax on, the bar is opaque and the video is paused.
        if (yY == 0 || yY < 0) {
            setTopBarShown(true);
        } else if (yY < scrollMax) {
            int alpha = (yY * 255) / scrollMax;
            topbar_layout.setBackgroundColor(alphaColor(alpha));
        } else if (yY >= scrollMax) {
            setTopBarShown(false);
            if (isNotEmpty(videoFragment)) videoFragment.onPause();
        }
    }

    /**
     * Only the alpha varies; the colour channels are fixed at 255, 136, 76.
     */
    private int alphaColor(int alpha) {
        return Color.argb(alpha, 255, 136, 76);
    }

    @OnClick({R.id.back, R.id.rl_zpJianLiInfo_ganXingQu, R.id.rl_zpJianLiInfo_gouTong, R.id.right})
    public void onClick(View v) {
        // Disables the clicked view briefly to absorb repeated taps.
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            // Back works even before a resume has loaded; the other actions below need resumeInfo.
            case R.id.back:
                setTopBarShown(false);
                getActivity().finish();
                break;
        }

        if (resumeInfo != null) {
            switch (v.getId()) {
                case R.id.rl_zpJianLiInfo_ganXingQu:
                    // Collecting is allowed with the red-dot flag or a vipState of 4, while
                    // chatting needs the red-dot flag alone; otherwise a prompt offers the job
                    // manager screen.
                    if (AppSession.hasRecruitRedDot || AppSession.vipState == 4) {
                        if (collected) {
                            ((ResumeManageContract.ResumeManagePresenter) presenter).cancelCollect(resumeInfo.getUserid());
                        } else {
                            ((ResumeManageContract.ResumeManagePresenter) presenter).collectResume(resumeInfo.getUserid(), filterId);
                        }

                    } else {
                        showPublishDialog(0);
                    }

                    break;
                case R.id.rl_zpJianLiInfo_gouTong:
                    if (AppSession.hasRecruitRedDot) {
                        ((ResumeManageContract.ResumeManagePresenter) presenter).openChat(resumeInfo.getUserid(), filterId);
                    } else {
                        showPublishDialog(1);
                    }

                    break;
                case R.id.right:
                    ShareSender.shareResumeFolder(resumeInfo.getUserid(), filterId, new DataListener<ShareBean>() {
                        @Override
                        public void onData(ShareBean shareBean) {
                            // The share id joins the user id and the filter id with an underscore,
                            // e.g. user 42 and filter 7 give "42_7".
                            shareBean.setTypeContent((byte) 2, 0, resumeInfo.getUserid() + "_" + filterId, resumeInfo.getTruename());
                            getLoadingDialog().showShare(shareBean);
                        }

                        @Override
                        public void onError(String s) {
                            showToast(s);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Type 0 is the collect prompt and type 1 is the chat prompt; any other value shows an empty
     * message. Only a flag of 1 opens the job manager screen.
     */
    private void showPublishDialog(int type) {
        String mes = "";
        switch (type) {
            case 0:
                mes = "您还未发布职位，发布职位后可收藏大牛职位，是否前往发布职位？";
                break;
            case 1:
                mes = "您还未发布职位，发布职位后可与大牛进行在线沟通，是否前往发布职位？";
                break;
        }
        getLoader().showConfirm(mes, "我再看看", "发布职位", (dialog, title, flag) -> {
            if (flag == 1) {
                openActivity(JobManagerActivity.class);
            }
        });
    }

    /**
     * The card message is sent at most once per preference key, but the chat screen opens on every
     * call.
     */
    private void openChat() {

        setTopBarShown(false);

        // Invalid JSON leaves cardBean null, which skips the card message but still opens the
        // chat.
        CardBean cardBean = null;
        try {
            cardBean = new Gson().fromJson(cardJson, CardBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // The preference key is filterId followed by the target, e.g. filter 7 and user 42 give
        // "742_0". The key is stored before sending, so a later call finds it and skips the card.
        String to = resumeInfo.getUserid() + "_0";
        boolean chatted = PrefsHelper.contains(filterId + to);

        if (cardBean != null && !cardBean.isNull() && !chatted) {
            PrefsHelper.putString(filterId + to, filterId + to);
            // The greeting text depends on the toUserState value read from the stored settings.
            String mes = GreetingHelper.newInstance().getExpertGreeting(DbManager.create().loadSettings().getToUserState());
            ChatClientManager.getInstance().sendCardMessage(context, mes, to, cardJson);
        }
        ChatActivity.start(context, to, resumeInfo.getTruename(), resumeInfo.getFace());
        // The label switches to continue because a chat now exists with this user.
        tvChatAtOnce.setText(R.string.string_chat_continue);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pauses playback when the fragment is no longer visible to the user, for example when a
        // pager moves away from it.
        if (!getUserVisibleHint() && isNotEmpty(videoFragment)) videoFragment.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the bar alpha for the stored scroll position, undoing the opaque bar that
        // onPause set, but only when a video is actually shown.
        if (isNotEmpty(videoFragment) && isNotEmpty(resumeInfo))
            if (resumeInfo.canShowVideo()) updateTopBarAlpha(scrollY);
    }

    @Override
    public void onPause() {
        // The bar is made opaque and the title is shown before the fragment leaves the screen.
        setTopBarShown(false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the loading view when the view hierarchy is torn down.
        lvLoading.release();
    }


    /**
     * createPresenter delegates here; the presenter is built with this fragment as its view and
     * reports back through the callbacks below.
     */
    public ResumeManageContract.ResumeManagePresenter buildPresenter(Context context) {
        return new ResumeDetailPresenter(context, this);
    }

    @Override
    public void showResumes(List<GetResumeBean_V2> shortResumes) {

    }

    @Override
    public void showResumeInfo(ResumeInfoBean resume) {

        // A null resume is stored as well, which keeps the collect, chat and share actions in
        // onClick inactive.
        resumeInfo = resume;
        if (resumeInfo != null) {
            // Once a resume arrives, the collect state and the chat card are requested from the
            // presenter separately, using this resume's user id.
            int userid = resumeInfo.getUserid();
            ((ResumeManageContract.ResumeManagePresenter) presenter).checkCollected(userid);
            ((ResumeManageContract.ResumeManagePresenter) presenter).loadChatCard(0, userid, filterId);
            lvLoading.hideEmptyState();
            showResume(resume);
        } else {
            // A failure message replaces the content when no resume is returned.
            lvLoading.showLoadFailed("这个简历看不了，看下一个吧");
        }
    }

    @Override
    public void setCollected(boolean collected) {
        // The label, the icon and the flag change together, so the next tap on collect performs
        // the opposite action.
        if (!collected) {
            vTvCollect.setText("  收藏简历");
            collectimg.setBackgroundResource(R.mipmap.article_collect);
            this.collected = false;
        } else {
            this.collected = true;
            collectimg.setBackgroundResource(R.mipmap.article_collected);
            vTvCollect.setText("  取消收藏");
        }
    }

    @Override
    public void onCollectCancelled() {
        vTvCollect.setText("  收藏简历");
        ToastUtil.show(context, "取消收藏成功");
        collectimg.setBackgroundResource(R.mipmap.article_collect);
        this.collected = false;
    }

    @Override
    public void onCollected() {
        this.collected = true;
        ToastUtil.show(context, "收藏成功");
        collectimg.setBackgroundResource(R.mipmap.article_collected);
        vTvCollect.setText("  取消收藏");
    }

    @Override
    public void setCardJson(String cardJson) {
        this.cardJson = cardJson;
    }

    @Override
    public void showResult(BaseResult result) {
        // Code 0 opens the chat directly. Otherwise an allowChatNum of -1 also opens it, and any
        // other value shows a verification dialog built from the limits, using the shorter text
        // when allowJobNum is -1. For example, allowJobNum 3 and allowChatNum 5 put both numbers
        // into the message.
        if (result.getCode() == 0) {
            openChat();
        } else {
            int jobNum = GetAppValueBean.getIntValue("allowJobNum");
            int chatNum = GetAppValueBean.getIntValue("allowChatNum");
            if (chatNum == -1) {
                openChat();
            } else {
                String mes = "";
                if (jobNum == -1) {
                    mes = "未认证企业只允许在线与" + chatNum + "位大牛沟通，是否进行认证？\n";
                } else {
                    mes = "未认证企业只允许发布" + jobNum + "个职位及在线与" + chatNum + "位大牛沟通，是否进行认证？\n";
                }
                mes += "企业认证好处\n1. 不限量发布职位\n2. 提供发布资讯频道账户\n3. 提供精准条件的简历推送\n4. 企业排名靠前";
                String title = getString(R.string.string_hint);
                getLoader().showDialog(title, mes, "我再看看", "前往认证", 3, (dialog, inputString, flag) -> {
                    // Only a flag of 1 opens the VIP page; the dialog is dismissed whichever
                    // choice is made.
                    if (flag == 1) {
                        AppSession.openVipPage(context);
                    }
                    dialog.dismiss();
                });
            }
        }
    }


}
