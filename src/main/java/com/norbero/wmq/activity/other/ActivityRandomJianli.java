/*
 * Shows one matched card at a time, fetched page by page through IntegralApi.loadAdapterForDay,
 * which passes pageNo and then increments it so the next call asks for the following page. Replies
 * arrive on handler as ADAPTER_FOR_DAY. A non-null GetAdapterForDay replaces the current card and
 * bindData fills the views. A null reply keeps the previous card and then either prompts a
 * recruiter to publish a job or restarts from page 1. The Next button reuses the same load path,
 * guarded by requesting. Tapping the card opens a job or resume detail depending on the session
 * user's role, gated by AppSession.infoIncomplete and a server check.
 */
package com.norbero.wmq.activity.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.tool.util.StringUtil;
import com.tool.view.GlassView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.workplace.company.CompanyInfoActivity;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.activity.workplace.company.JobManagerActivity;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoActivity;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.result.GetAdapterForDay;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;

public class ActivityRandomJianli extends BaseActivity implements View.OnClickListener {

    private ImageView headIconBg;
    private ImageView headIcon;
    private TextView positionText;
    private View tagLayout;
    private TextView tag1Text;
    private TextView tag2Text;
    private TextView tag3Text;
    private TextView contentText;
    private TextView payText;
    private TextView addressText;
    private TextView workExpText;
    private TextView educateText;

    /**
     * Read once in onCreate from the session user; it stays 0 when no user info is available,
     * which selects the role-0 branches in the title and card-click logic.
     */
    private int role;
    /**
     * The card now on screen; only handler assigns it, and a null reply restores the previous
     * value, so once a card has arrived it stays non-null.
     */
    private GetAdapterForDay job;

    private BaseBizInteface.FeedbackBiz jobBiz;
    /**
     * Page for the next request; each loadAdapterForDay call passes the current value and then
     * increments it, so after the request in onCreate it holds 2.
     */
    private int pageNo = 1;
    /**
     * Only the Next button sets this, and reply ADAPTER_FOR_DAY clears it, so taps during a pending
     * load are ignored.
     */
    private boolean requesting = false;

    @Override
    public void initVariables() {
        super.initVariables();
        jobBiz = new BaseBizInteface.FeedbackBiz(context);
        // Builds a new handler only when isHandlerReleased() reports true; replies from every
        // loadAdapterForDay call in this class are posted here.
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case BaseBizInteface.IntegralApi.ADAPTER_FOR_DAY://速配获取
                            // Cleared before the reply is inspected, so Next works again whether
                            // the page came back empty or not.
                            requesting = false;
                            // Keeps the previous card so that a null reply can put it back.
                            GetAdapterForDay t = job;
                            job = (GetAdapterForDay) msg.obj;
                            if (job == null) {
                                job = t;
                                // A recruiter (role 1) without AppSession.hasRecruitRedDot gets
                                // the publish prompt instead of a reload.
                                if (!AppSession.hasRecruitRedDot && role == 1) {//在简历模式显示
                                    showPublishDialog();
                                } else if (pageNo != 2) {//为空了，重新获取
                                    pageNo = 1;
                                    // This reload does not set requesting, so the Next button
                                    // stays active while it is pending.
                                    new BaseBizInteface.IntegralApi(context).loadAdapterForDay(handler, pageNo++);
                                }

                            } else {
                                bindData();
                            }
                            break;
                        default:
                            break;
                    }
                }

            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jf_random_jianli);
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        if (isNotEmpty(userInfo)) {
            role = userInfo.getRole();
        }
        initViews();
        initListeners();
        new BaseBizInteface.IntegralApi(context).loadAdapterForDay(handler, pageNo++);
    }

    private void initViews() {
        setViewText((TextView) findViewById(R.id.title), "速配");
        findViewById(R.id.back).setOnClickListener(this);
        GlassView glassView = (GlassView) findViewById(R.id.glassView);
        glassView.setBlurRadius(25.0F);

        headIconBg = (ImageView) findViewById(R.id.ivHeadIconBg);
        headIcon = (ImageView) findViewById(R.id.civHeadIcon);
        positionText = (TextView) findViewById(R.id.tvPosition);
        tagLayout = findViewById(R.id.llTag);
        tag1Text = (TextView) findViewById(R.id.tvTag01);
        tag2Text = (TextView) findViewById(R.id.tvTag02);
        tag3Text = (TextView) findViewById(R.id.tvTag03);
        contentText = (TextView) findViewById(R.id.tvContent);
        payText = (TextView) findViewById(R.id.tvPay);
        addressText = (TextView) findViewById(R.id.tvAddress);
        workExpText = (TextView) findViewById(R.id.tvWorkExp);
        educateText = (TextView) findViewById(R.id.tvEducateExp);
    }

    private void initListeners() {
        findViewById(R.id.btnNext).setOnClickListener(this);
    }

    /**
     * Registers the card's click listener only now, so taps on the card before any data has
     * arrived do nothing and the click handlers always find job set.
     */
    private void bindData() {
        findViewById(R.id.llCard).setOnClickListener(this);
        // Both image views load the same face URL.
        ImageUtil.loadImage(context, job.getFace(), headIconBg);
        ImageUtil.loadImage(context, job.getFace(), headIcon);
        // Role 0 labels the line as the post name; any other role labels it as the expected
        // position.
        String title = role == 0 ? "岗位名称" : "期望职位";
        setViewText(positionText, title + "    " + job.getWorkTitle());
        bindTags();
        // The empty-string prefix turns whatever formatSalaryRange returns into a String.
        setViewText(payText, "" + StringUtil.formatSalaryRange(job.getWorkPayStart(), job.getWorkPayEnd()));
        setViewText(contentText, job.getIntro());
        setViewText(addressText, job.getWorkCity());
        setViewText(workExpText, job.getWorkYear());
        setViewText(educateText, job.getEducation());
    }

    private void bindTags() {
        // Hidden first so that a card without tags does not keep the previous card's tag row.
        tagLayout.setVisibility(View.GONE);
        if (!isEmpty(job.getTag())) {
            // String.split drops trailing empty entries: "a,b," gives 2 tags, and "," gives 0,
            // which keeps the row hidden. With 4 or more tags, only the first three are shown.
            String[] strings = job.getTag().split(",");
            tagLayout.setVisibility(strings.length > 0 ? View.VISIBLE : View.GONE);
            if (strings.length >= 3) {
                setViewText(tag1Text, strings[0]);
                setViewText(tag2Text, strings[1]);
                setViewText(tag3Text, strings[2]);
                tag1Text.setVisibility(View.VISIBLE);
                tag2Text.setVisibility(View.VISIBLE);
                tag3Text.setVisibility(View.VISIBLE);
            } else if (strings.length != 0) {
                // All three are hidden before 1 or 2 are shown again, so tags left over from a
                // previous card with more entries disappear.
                tag1Text.setVisibility(View.GONE);
                tag2Text.setVisibility(View.GONE);
                tag3Text.setVisibility(View.GONE);
                switch (strings.length) {
                    case 1:
                        setViewText(tag1Text, strings[0]);
                        tag1Text.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        setViewText(tag1Text, strings[0]);
                        setViewText(tag2Text, strings[1]);
                        tag1Text.setVisibility(View.VISIBLE);
                        tag2Text.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * While infoIncomplete is set, this never opens the job detail. It only asks checkResume and
     * toasts when the reply is true.
     */
    private void onJobCardClick() {
        if (AppSession.infoIncomplete) {
            jobBiz.checkResume(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    boolean flag = (boolean) msg.obj;
                    if (flag) {
                        showToast("您还没完善资料信息无法查看详情");
                    }
                }
            });
        } else {
            ZhiWeiInfoActivity.start(context, job.getJobId(), job.getFilterId(), 1);
        }
    }

    private void onResumeCardClick() {
        if (AppSession.infoIncomplete) {
            jobBiz.checkCompany(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    boolean flag = (boolean) msg.obj;
                    if (flag) {
                        // In the confirm dialog, count 1 opens CompanyInfoActivity and count 0
                        // continues to the resume; the dialog is dismissed either way.
                        getLoader().showConfirm("大牛详情需要您完善企业信息后才能查看，是否现在完善？", "继续查看", "完善企业信息", (v, value, count) -> {
                            if (count == 1) {
                                openActivity(CompanyInfoActivity.class);
                            } else if (count == 0) {
                                openResumeInfo();
                            }
                            v.dismiss();
                        });
                    } else {
                        // A false reply from checkCompany goes straight to the resume, without the
                        // dialog.
                        openResumeInfo();
                    }
                }
            });
        } else {
            openResumeInfo();
        }
    }

    private void openResumeInfo() {
        JianLiInfoActivity.launch(context, job.getFilterId(), 1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;

            case R.id.btnNext:
                // Ignores taps until the pending ADAPTER_FOR_DAY reply clears the flag.
                if (!requesting) {
                    requesting = true;
                    new BaseBizInteface.IntegralApi(context).loadAdapterForDay(handler, pageNo++);
                }
                break;

            case R.id.llCard:
                // Roles other than 0 and 1 ignore card taps.
                switch (role) {
                    case 0://求职
                        onJobCardClick();
                        break;
                    case 1://招聘
                        onResumeCardClick();
                        break;
                }
                break;

            default:
                break;
        }
    }

    private void showPublishDialog() {
        getLoader().showConfirm("您还未发布职位，发布之后后可与大牛进行速配，是否前往发布职位？", "我再看看", "发布职位", (v, value, count) -> {
            // Only count 1 acts; the other button just leaves the current card in place.
            if (count == 1) {
                openActivity(JobManagerActivity.class);
            }
        });
    }
}
