/*
 * Shows one job's details. readIntent takes the job id, filter id, task and chat flag from the
 * launch extras, and initData asks the presenter for the job, its chat card and its collected
 * state. The answers come back through onJobInfoLoaded, setCardJson, setCollected and
 * showChatResult. Loaded job info sets the title, the chat button label, an optional 16:9 video
 * header and the job fragment. With a video header, the top bar fades from transparent to opaque
 * as the page scrolls. Tapping chat asks the presenter to open a chat, and a success sends the job
 * card at most once per job and recruiter, then opens the chat screen.
 */
package com.norbero.wmq.activity.workplace.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.tool.view.LoadingView;
import com.tool.view.scrollview.BottomScrollView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.msg.easeui.ChatActivity;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.msg.easeui.CardBean;
import com.norbero.wmq.bean.workplace.JobInfoBean.ReadJobInfo;
import com.norbero.wmq.fragment.VideoShowFragment;
import com.norbero.wmq.fragment.workplace.JobInfoFragment;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.job.contract.JobInfoContract;
import com.norbero.wmq.job.contract.JobInfoContract.JobInfoPresenter;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.job.presenter.JobDetailPresenter;

public class ZhiWeiInfoActivity extends MvpActivity implements View.OnClickListener, JobInfoContract.JobInfoView {

    @BindView(R.id.rl_title)
    RelativeLayout topbar_layout;
    @BindView(R.id.tv_zpZhiWeiInfo_title)
    TextView tvTitle;
    @BindView(R.id.ivCollect11)
    CheckBox cbCollect;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.sv_scorllview)
    BottomScrollView scorllview;
    @BindView(R.id.tvChatAtOnce)
    TextView tvChatAtOnce;

    @BindView(R.id.rlLoading)
    LoadingView lvLoading;

    /**
     * Extra keys shared by the private start, which writes them, and readIntent, which reads them
     * back.
     */
    private static final String KEY_JOB_ID = "jobId";
    private static final String KEY_FILTER_ID = "filterId";
    private static final String KEY_TASK = "task";
    private static final String KEY_INON_CHAT = "inonChat";

    /**
     * -1 and false mean "not supplied". These defaults are passed to the presenter unchanged.
     */
    private int jobId = -1;
    private int filterId = -1;
    private int task = -1;
    private boolean inOnChat = false;

    private VideoShowFragment videoFragment;
    private JobInfoFragment jobInfoFragment;
    private ReadJobInfo jobInfo;
    private CompoundButton.OnCheckedChangeListener checkListener;

    /**
     * Runs from initVariables and again from onNewIntent, so a reused screen picks up the new job.
     * Missing extras fall back to -1 or false.
     */
    private void readIntent(Intent intent) {
        jobId = intent.getIntExtra(KEY_JOB_ID, -1);
        filterId = intent.getIntExtra(KEY_FILTER_ID, -1);
        task = intent.getIntExtra(KEY_TASK, -1);
        inOnChat = intent.getBooleanExtra(KEY_INON_CHAT, false);
    }

    /**
     * Each public overload fills the arguments it omits with -1 and calls the private start at the
     * end, which builds the intent. The chat-flag overload also sends task as -1.
     */
    public static void start(Context context, int jobId) {
        start(context, jobId, -1);
    }

    public static void start(Context context, int jobId, int filterId) {
        start(context, jobId, filterId, -1);
    }

    public static void start(Context context, int jobId, int filterId, int task) {
        start(context, jobId, filterId, task, false);
    }

    public static void start(Context context, int jobId, int filterId, boolean inOnChat) {
        start(context, jobId, filterId, -1, inOnChat);
    }

    private static void start(Context context, int jobId, int filterId, int task, boolean inOnChat) {
        Intent intent = new Intent(context, ZhiWeiInfoActivity.class);
        intent.putExtra(KEY_JOB_ID, jobId);
        intent.putExtra(KEY_FILTER_ID, filterId);
        intent.putExtra(KEY_TASK, task);
        intent.putExtra(KEY_INON_CHAT, inOnChat);
        context.startActivity(intent);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        readIntent(getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhiwei_info;
    }

    /**
     * When this screen is reused for another job, the extras are read again and all requests are
     * repeated. The job fragment is kept and updated through bindJobInfo; the video fragment is
     * replaced.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
        initData();
    }

    @Override
    public void initViews() {
        scorllview.setFocusable(false);

        //保存初始化宽高
        rlVideo.setTag(rlVideo.getLayoutParams());
        // Kept in a field so setCollected can detach and reattach it. It is not attached here,
        // so the checkbox has no listener until the first collected state arrives.
        checkListener = (compoundButton, checked) -> {
            if (checked) {
                ((JobInfoPresenter) presenter).collectJob(jobId);
            } else {
                ((JobInfoPresenter) presenter).cancelCollect(jobId);
            }
        };
    }

    /**
     * Also called from onNewIntent. The chat login is requested before the three loads, and each
     * load reports to its own view callback.
     */
    @Override
    public void initData() {
        // Results come back through onJobInfoLoaded, setCardJson and setCollected.
        ChatClientManager.getInstance().login();
        ((JobInfoPresenter) presenter).loadJobInfo(jobId, task);
        ((JobInfoPresenter) presenter).loadChatCard(jobId, -1, filterId);
        ((JobInfoPresenter) presenter).checkCollected(jobId);
    }

    @OnClick({R.id.ivCollect11, R.id.iv_back, R.id.iv_share, R.id.rl_zpZhiWeiInfo_ganXingQu})
    @Override
    public void onClick(View v) {
        // A tap on the collect checkbox reaches this method but matches no case. Collecting is
        // driven by checkListener, the checkbox's checked-change listener, instead.
        switch (v.getId()) {
            case R.id.iv_back:
                // Makes the bar opaque and the title visible before leaving.
                setTopBarState(false);
                finish();
                break;
            case R.id.iv_share:
                // Sharing and chatting both need the loaded job, so taps before onJobInfoLoaded has
                // delivered it are ignored.
                if (jobInfo != null) {
                    if (videoFragment != null) {
                        // Pauses playback so the video does not keep running behind the share
                        // dialog.
                        videoFragment.onPause();
                    }
                    ShareSender.shareJobPosition(jobInfo.getClassId(), jobId, jobInfo.getHruserid(), new DataListener<ShareBean>() {
                        @Override
                        public void onData(ShareBean t) {
                            // Fills the share content with this job's id, full name and position
                            // before the dialog shows it.
                            t.setTypeContent((byte) 3,jobId, jobInfo.getFullName(), jobInfo.getPosition());
                            getLoadingDialog().showShare(t);
                        }

                        @Override
                        public void onError(String error) {
                            showToast(error);
                        }
                    });
                }
                break;
            case R.id.rl_zpZhiWeiInfo_ganXingQu:
                if (jobInfo != null) {
                    // When this screen was opened from a chat, finishing returns to that chat
                    // rather than opening another. Otherwise the presenter's openChat answers
                    // through showChatResult.
                    if (inOnChat) {
                        finish();
                    } else {
                        ((JobInfoPresenter) presenter).openChat(jobInfo.getHruserid(), jobId);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the bar fade for the last scroll offset, which onPause had reset to opaque.
        // This runs only when a video header is shown.
        if (isNotEmpty(videoFragment) && isNotEmpty(jobInfo) && jobInfo.canShowVideo()) {
            updateTitleAlpha(scrollY);
        }
    }

    @Override
    protected void onPause() {
        setTopBarState(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        lvLoading.release();
        rlParent.removeAllViews();
        super.onDestroy();
    }

    /**
     * Written by the scroll listener set in setupVideo, and read by onResume and by later video
     * loads to restore the bar state.
     */
    private int scrollY = 0; //scrollView 滚动距离
    /**
     * Holds the text last given to setCardJson. openChatWithCard parses it when a chat opens.
     */
    private String cardJson = "";

    /**
     * A malformed card leaves cardBean null, so no card is sent but the chat screen still opens.
     * The once-only key joins the job id with the recruiter name: job 12 and recruiter 34 give the
     * name "34_1" and the key "1234_1". Once that key is stored, later chats for the same pair
     * skip the card.
     */
    private void openChatWithCard() {
        setTopBarState(false);

        CardBean cardBean = null;
        try {
            cardBean = new Gson().fromJson(cardJson, CardBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        boolean isContains;

        String username = jobInfo.getHruserid()+"_1";
        // the card is only sent once per job and recruiter
        isContains = PrefsHelper.contains(jobId+username);

        if (cardBean != null && !cardBean.isNull() && !isContains) {
            PrefsHelper.putString(jobId+username, jobId+username);
            String greeting = GreetingHelper.newInstance()
                    .getBossGreeting(DbManager.create().loadSettings().getToBossState());
            ChatClientManager.getInstance().sendCardMessage(context, greeting, username, cardJson);
        }
        ChatActivity.start(context, jobInfo.getHruserid()+"_1", jobInfo.getTruename(), jobInfo.getFace());
        // After a chat has been opened, the button offers to continue the chat.
        tvChatAtOnce.setText(R.string.string_chat_continue);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void updateTitleAlpha(int scrollY) {
        int titleRange = rlVideo.getHeight() - topbar_layout.getHeight(); //标题栏距离
        if (scrollY == 0 || scrollY < 0) {
            setTopBarState(true);
        } else if (scrollY < titleRange) {
            int alpha = (scrollY * 255) / titleRange;
            topbar_layout.setBackgroundColor(makeOverlayColor(alpha));

        } else if (scrollY > titleRange) {  //滚动Y 大于默认tab Y
            setTopBarState(false);
            //视频暂停
            if (isNotEmpty(videoFragment)) {
                videoFragment.onPause();
            }
        }
    }

    /**
     * alpha runs from 0 (transparent) to 255 (opaque) over one fixed RGB color.
     */
    private int makeOverlayColor(int alpha) {
        return Color.argb(alpha, 0XFF, 0X88, 0X4C);
    }

    /**
     * Skipped while finishing, since a late result would touch views and commit fragments on a
     * closing screen. The page returns to the top for each job, and the button says "continue"
     * unless chatState is 0.
     */
    private void bindJobInfo(ReadJobInfo info) {
        if (!isFinishing()) {
            tvTitle.setText(info.getClassTitle());
            scorllview.smoothScrollTo(0, 0);
            tvChatAtOnce.setText(info.getChatState() == 0 ? R.string.string_chat_at_once : R.string.string_chat_continue);
            //是否可以展示视频
            setupVideo(info);
            showJobInfoFragment(info);
        }
    }

    /**
     * Later loads replace the video fragment with one for the new job and reapply the bar state. Without
     * video, the fragment is dropped, the container is emptied and gets back the layout params saved
     * in initViews, which undoes the 16:9 sizing. The scroll listener is also removed so the bar
     * stays opaque.
     */
    private void setupVideo(ReadJobInfo info) {
        // The first job with video adds the fragment, sizes the container to 16:9 and attaches the
        // scroll listener that drives the bar fade.
        if (info.canShowVideo()) {
            if (isEmpty(videoFragment)) {
                setTopBarState(true);
                AspectRatioUtil.setRatio(rlVideo, 16, 9);
                videoFragment = VideoShowFragment.newInstance(info.getVideoUrl(), info.getVideoThum());
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.rlVideo, videoFragment)
                        .commitAllowingStateLoss();
                scorllview.setScrollListener((view, l, t, oldl, oldt) -> {
                    scrollY = t; //目标滚动距离
                    updateTitleAlpha(t);
                });
            } else {
                videoFragment = VideoShowFragment.newInstance(info.getVideoUrl(), info.getVideoThum());
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.rlVideo, videoFragment)
                        .commitAllowingStateLoss();
                updateTitleAlpha(scrollY);
            }
        } else {
            setTopBarState(false);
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
     * true gives a transparent bar with the title hidden so the video shows through. false gives
     * an opaque bar with the title visible.
     */
    private void setTopBarState(boolean canShowVideo) {
        topbar_layout.setBackgroundColor(makeOverlayColor(canShowVideo ? 0 : 255));
        tvTitle.setVisibility(canShowVideo ? View.GONE : View.VISIBLE);
    }

    /**
     * The first job goes in through the fragment's "datas" argument. Later jobs are pushed into
     * the existing fragment with setJobInfo.
     */
    private void showJobInfoFragment(ReadJobInfo info) {
        if (jobInfoFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            jobInfoFragment = new JobInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("datas", info);
            jobInfoFragment.setArguments(bundle);
            transaction.add(R.id.fragment_jobinfo, jobInfoFragment);
            transaction.commitAllowingStateLoss();
        } else {
            jobInfoFragment.setJobInfo(info);
        }
    }

    @Override
    public JobInfoPresenter createPresenter(Context context) {
        return new JobDetailPresenter(context, this);
    }

    @Override
    public void onJobInfoLoaded(ReadJobInfo readjobInfo) {
        this.jobInfo = readjobInfo;
        // A null result means there is no job to show, so the screen closes one second later. The
        // empty state stays until then.
        if (this.jobInfo != null) {
            lvLoading.hideEmptyState();
            bindJobInfo(readjobInfo);
        } else {
            scorllview.postDelayed(() -> this.finish(), 1000);
        }
    }

    @Override
    public void setCollected(boolean data) {
        // The listener is detached while the box is set, so the loaded state does not fire a
        // collect or cancel request back to the server. Reattaching it is also the first time it
        // is attached.
        cbCollect.setOnCheckedChangeListener(null);
        cbCollect.setChecked(data);
        cbCollect.setOnCheckedChangeListener(checkListener);
    }

    @Override
    public void setCardJson(String cardJson) {
        this.cardJson = cardJson;
    }

    @Override
    public void showChatResult(BaseResult t) {
        // Only code 0 opens the chat. Any other code does nothing here.
        if (t.getCode() == 0) {
            openChatWithCard();
        }
    }
}
