/*
 * Shows the signed-in user's full resume as a set of editable sections (profile, video, scene, job
 * intentions, work, projects, education, attachment, hide switch) and sends each tap to an editor
 * screen started for result. The data arrives when resumeBiz.loadCompleteResume posts
 * MSG_RESUME_COMPLETENESS to the handler built in initVariables. That handler stores the new
 * resume and redraws either everything or one section, as chosen by pendingRefreshState.
 * onActivityResult sets that field before each reload, so the reply redraws only the section that
 * was edited. Some results update the scene or video label in place without a reload, and onResume
 * reads static flags left by other screens.
 */
package com.norbero.wmq.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tool.util.ImageLoader;
import com.tool.util.StringUtil;
import com.tool.util.ViewUtils;
import com.tool.view.scrollview.ListViewForScrollView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.brocher.SenceInfo2Activity;
import com.norbero.wmq.activity.utils.VideoPagerActivity;
import com.norbero.wmq.activity.workplace.personal.JobIntentionCreateActivity;
import com.norbero.wmq.activity.workplace.personal.JobIntentionEditActivity;
import com.norbero.wmq.activity.workplace.personal.MyJianLiInfoActivity;
import com.norbero.wmq.activity.workplace.personal.PersonInfoPuActivity;
import com.norbero.wmq.adapter.ContentDateAdapter;
import com.norbero.wmq.adapter.JobAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v1.result.JobBean;
import com.norbero.wmq.bean.bean_v2.result.GetCompleteResume;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityEditJianLi extends BaseActivity implements View.OnClickListener {


    /**
     * 重新加载简历后需要刷新的部分
     */
    private static final int workRefreshState = 0x0200;
    private static final int projectRefreshState = 0X0201;
    private static final int educationRefreshState = 0X0202;
    private static final int jobRefreshState = 0X0203;
    /**
     * Request codes are passed to openActivityForResult and matched again in onActivityResult; the
     * info and job codes share one path, because the job refresh also redraws the profile block.
     */
    private static final int infoRequestCode = 0X0107;
    private static final int jobRequestCode = 0X0108;
    private static final int workRequestCode = 0X0109;
    private static final int projectRequestCode = 0X0110;
    private static final int educationRequestCode = 0X0111;
    /**
     * This code is only checked together with VideoPagerActivity.RESULT_PUBLISHED, so other
     * results from the video screen change nothing here.
     */
    private static final int videoRequestCode = 0X2001;
    /**
     * Set just before a reload in onActivityResult and read when MSG_RESUME_COMPLETENESS arrives. 0
     * means a full redraw, which also attaches the click listeners.
     */
    private int pendingRefreshState = 0X00;
    /**
     * Created once in initVariables and reused for every reload; each loadCompleteResume call
     * answers through handler.
     */
    private BaseBizInteface.FeedbackBiz resumeBiz;
    /**
     * Null until the first successful load and replaced as a whole on each reload; the item-click
     * lambdas read this field at click time, so they always index into the latest lists.
     */
    private GetCompleteResume resume;
    private ImageView previewIcon;
    private CircleImageView avatarView;
    private TextView videoStateView;
    private TextView sceneStateView;
    private ListViewForScrollView workListView, projectListView, educationListView, jobListView;
    /**
     * These lists are handed to the adapters once and are then cleared and refilled in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<String> workItems = new ArrayList<>();
    private List<String> projectItems = new ArrayList<>();
    private List<String> educationItems = new ArrayList<>();
    private ContentDateAdapter workAdapter, projectAdapter, educationAdapter;
    /**
     * Holds a reference to the job list of the resume it was built with, which is why the job
     * refresh branch calls setItems after a reload.
     */
    private JobAdapter jobAdapter;
    private SwitchCompat hideResumeSwitch;
    private TextView tvAccessory;

    /**
     * Compared against resultCode, not requestCode, in onActivityResult: the scene screen reports
     * a bind with this value and an unbind with clearSceneRequestCode.
     */
    public
    static final int sceneRequestCode = 0x0113;
    public static final int clearSceneRequestCode = 0x0114;

    @Override
    public void initVariables() {
        super.initVariables();
        resumeBiz = new BaseBizInteface.FeedbackBiz(context);
        // The handler is only rebuilt when the base class reports it as released; otherwise the
        // existing handler is kept.
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case BaseBizInteface.FeedbackBiz.MSG_RESUME_COMPLETENESS:
                            // A null payload is ignored, so resume and pendingRefreshState stay as
                            // they were and the next successful load still applies the pending
                            // section.
                            GetCompleteResume loaded = (GetCompleteResume) msg.obj;
                            if (loaded != null) {
                                resume = loaded;
                                // Example: after the work editor returns RESULT_OK,
                                // pendingRefreshState is workRefreshState (0x0200), so only the
                                // work rows are rebuilt. The education case also redraws the
                                // profile because tv_info shows the resume's education level.
                                switch (pendingRefreshState) {
                                    case workRefreshState:
                                        refreshWorkList();
                                        break;
                                    case projectRefreshState:
                                        refreshProjectList();
                                        break;
                                    case educationRefreshState:
                                        bindProfileInfo();
                                        refreshEducationList();
                                        break;
                                    case jobRefreshState:
                                        bindProfileInfo();
                                        // The adapter still points at the previous resume's job
                                        // list, so the new list must be swapped in before
                                        // notifyDataSetChanged can show it.
                                        jobAdapter.setItems(resume.getJobFilters());
                                        refreshJobList();
                                        break;
                                    default:
                                        // Reached on the first load (state 0). Listeners are
                                        // attached here rather than in initViews, so section taps
                                        // do nothing until a resume exists.
                                        bindClickListeners();
                                        refreshResumeUi();
                                        break;
                                }
                                // Reset after every handled load so that a later load with no
                                // pending section falls back to a full redraw.
                                pendingRefreshState = 0x00;
                            }
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_jianli);
        initViews();

        // This first load has pendingRefreshState 0, so its reply takes the full-redraw branch.
        resumeBiz.loadCompleteResume(handler);
    }

    private void initViews() {
        setViewText(findViewById(R.id.title), "编辑简历");
        findViewById(R.id.back).setOnClickListener(this);
        previewIcon = (ImageView) findViewById(R.id.right);
        previewIcon.setVisibility(View.VISIBLE);
        previewIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        previewIcon.setImageResource(R.mipmap.icon_preview);
        avatarView = (CircleImageView) findViewById(R.id.iv_touXiang);
        videoStateView = (TextView) findViewById(R.id.tv_video_state);
        videoStateView.setHint("上传专属视频展现不一样的您");
        sceneStateView = (TextView) findViewById(R.id.tv_scene_state);
        sceneStateView.setHint("绑定专属场景更好展示您");
        workListView = (ListViewForScrollView) findViewById(R.id.lv_add_jingli_work);
        projectListView = (ListViewForScrollView) findViewById(R.id.lv_add_jingyan_project);
        educationListView = (ListViewForScrollView) findViewById(R.id.lv_add_jingli_education);
        jobListView = (ListViewForScrollView) findViewById(R.id.lv_add_position);

        tvAccessory = (TextView) findViewById(R.id.tvAccessory);
        hideResumeSwitch = (SwitchCompat) findViewById(R.id.scHideJianLi);

    }

    private void bindClickListeners() {
        previewIcon.setOnClickListener(this);
        findViewById(R.id.ll_info).setOnClickListener(this);
        findViewById(R.id.ll_video).setOnClickListener(this);
        findViewById(R.id.ll_scene).setOnClickListener(this);
        findViewById(R.id.ll_add_position).setOnClickListener(this);
        findViewById(R.id.ll_add_jingli_work).setOnClickListener(this);
        findViewById(R.id.ll_add_jiangyan_project).setOnClickListener(this);
        findViewById(R.id.ll_add_jingli_education).setOnClickListener(this);

        findViewById(R.id.llAccessory).setOnClickListener(this);
    }

    /**
     * Full redraw: every section is rebuilt from resume, and the page is scrolled back to the top.
     */
    protected void refreshResumeUi() {
        bindProfileInfo();
        setViewText(videoStateView, StringUtil.getVideoStateText(videoStateView, resume.getVideoState()));
        // An empty scene URL sets empty text, so the hint set in initViews shows instead.
        setViewText(sceneStateView, isEmpty(resume.getSceneUrl()) ? "" : "已绑定");
        refreshJobList();
        refreshWorkList();
        refreshProjectList();
        refreshEducationList();

        setViewText(tvAccessory, isEmpty(resume.getDocUrl()) ? "未上传" : "已上传");

        // A non-zero isDelete turns the switch on. The listener is attached after setChecked, so
        // this programmatic change sends no request; each user toggle sends 1 or 0 through a new
        // FeedbackBiz.
        hideResumeSwitch.setChecked(resume.getIsDelete() != 0);
        hideResumeSwitch.setOnCheckedChangeListener((view, isChecked) -> new BaseBizInteface.FeedbackBiz(context).setRecruitDeleted(isChecked ? 1 : 0, handler));

        ((ScrollView) findViewById(R.id.svContent)).smoothScrollTo(0, 0);
    }

    private void bindProfileInfo() {
        // Name, phone, gender, intro and avatar come from AppSession's user info; only the
        // education level comes from the resume.
        new ImageLoader(context).loadImage(AppSession.getUserInfo().getFace(), avatarView);
        setViewText(findViewById(R.id.tv_name),
                AppSession.getUserInfo().getTruename() + "    " + AppSession.getUserInfo().getTel());
        // Gender 0 shows "女" and any other value shows "男"; nullToEmpty keeps a missing education
        // level from appearing as text.
        setViewText(findViewById(R.id.tv_info), (AppSession.getUserInfo().getGender() == 0 ? "女" : "男") + "    " + nullToEmpty(resume.getEducation()));
        setViewText(findViewById(R.id.tv_my_advantage), AppSession.getUserInfo().getIntro());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // Request code 0 matches no case in onActivityResult's RESULT_OK branch, so
                // returning from the preview triggers no reload.
                openActivityForResult(MyJianLiInfoActivity.class, 0);
                break;
            case R.id.ll_info:
                openActivityForResult(PersonInfoPuActivity.class, infoRequestCode);
                break;
            case R.id.ll_video:
                onVideoClick();
                break;
            case R.id.ll_scene:
                // A bound scene opens its detail screen with the URL; an unbound one opens the
                // editor. Either screen reports back through the scene result codes, not
                // RESULT_OK.
                String url = resume.getSceneUrl();
                if (isNotEmpty(url)) {
                    SenceInfo2Activity.startForResult(this, url, true, 0);
                } else {
                    openActivityForResult(CompanyMainEditActivity.class, 0);
                }
                break;
            case R.id.ll_add_position:
                // A null job list is allowed through. With five or more entries only a toast is
                // shown, for example at exactly 5.
                if (resume != null) {
                    List<JobBean> jobFilters = resume.getJobFilters();
                    if (jobFilters != null && jobFilters.size() >= 5) {
                        showToast("最多可增加5个求职意向");
                    } else {
                        openActivityForResult(JobIntentionCreateActivity.class, jobRequestCode);
                    }
                }
                break;
            case R.id.ll_add_jingli_work:
                openActivityForResult(PuEditJianLiWorkExp_V2.class, workRequestCode);
                break;
            case R.id.ll_add_jiangyan_project:
                openActivityForResult(PuEditJianLiProjectExp_V2.class, projectRequestCode);
                break;
            case R.id.ll_add_jingli_education:
                openActivityForResult(PuEditJianLiEducationExp_V2.class, educationRequestCode);
                break;
            case R.id.llAccessory:
                // Whatever the request code, the scan text is handled by matching
                // ActivityBGAQRcode.SCAN_RESULT_CODE as a result code.
                openActivityForResult(ActivityBGAQRcode.class, 546);
                break;
        }
    }

    private void onVideoClick() {
        // State 1 is also the value set locally after a publish, so a second tap after uploading
        // shows the wait toast instead of reopening the upload screen.
        if (resume.getVideoState() == 1) {
            showToast("请耐心等待审核");
        } else {
            openActivityForResult(VideoPagerActivity.class, videoRequestCode);
        }
    }


    private void refreshJobList() {
        // The adapter and click listener are created only once. The lambda passes the tapped
        // JobBean (cast to Serializable) and the current list size to the edit screen.
        if (jobAdapter == null) {
            jobAdapter = new JobAdapter(resume.getJobFilters());
            jobListView.setAdapter(jobAdapter);
            jobListView.setOnItemClickListener((parent, view, position, id) -> startActivityForResult(new Intent(context, JobIntentionEditActivity.class)
                            .putExtra("data", (Serializable) resume.getJobFilters().get(position))
                            .putExtra("count", resume.getJobFilters().size())
                    , jobRequestCode)
            );
        } else {
            jobAdapter.notifyDataSetChanged();
        }
        // The list sits inside a ScrollView, so its height is reset to fit all rows after every
        // data change.
        ViewUtils.setListHeightToContent(jobListView);

    }

    private void refreshWorkList() {
        workItems.clear();
        // Each row is encoded as the company name, the "&date" separator and the formatted
        // begin–end range. Education rows use the same form, while project rows carry only the
        // project name.
        for (GetCompleteResume.WorkListBean workListBean : resume.getWorkList()) {
            workItems.add(workListBean.getCompany() + "&date" + StringUtil.formatDateRange(workListBean.getBeginTime(), workListBean.getEndTime()));
        }
        if (workAdapter == null) {
            workAdapter = new ContentDateAdapter(workItems);
            workListView.setAdapter(workAdapter);
            workListView.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(context, PuEditJianLiWorkExp_V2.class);
                intent.putExtra("id", resume.getWorkList().get(position).getResumeWorkId());
                startActivityForResult(intent, workRequestCode);
            });
        } else {
            workAdapter.notifyDataSetChanged();
        }
        ViewUtils.setListHeightToContent(workListView);
    }

    private void refreshProjectList() {
        projectItems.clear();
        for (GetCompleteResume.ProjectListBean projectListBean : resume.getProjectList()) {
            projectItems.add(projectListBean.getProject());
        }
        if (projectAdapter == null) {
            projectAdapter = new ContentDateAdapter(projectItems);
            projectListView.setAdapter(projectAdapter);
            projectListView.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(context, PuEditJianLiProjectExp_V2.class);
                intent.putExtra("id", resume.getProjectList().get(position).getProjectId());
                startActivityForResult(intent, projectRequestCode);
            });
        } else {
            projectAdapter.notifyDataSetChanged();
        }
        ViewUtils.setListHeightToContent(projectListView);
    }

    private void refreshEducationList() {
        educationItems.clear();
        for (GetCompleteResume.EducationListBean educationListBean : resume.getEducationList()) {
            // An empty college name is replaced by the placeholder "学校名称", so the row is never
            // blank.
            String name = isEmpty(educationListBean.getCollege()) ? "学校名称" : educationListBean.getCollege();
            educationItems.add(name + "&date" + StringUtil.formatDateRange(educationListBean.getBeginTime(), educationListBean.getEndTime()));
        }
        if (educationAdapter == null) {
            educationAdapter = new ContentDateAdapter(educationItems);
            educationListView.setAdapter(educationAdapter);
            educationListView.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(context, PuEditJianLiEducationExp_V2.class);
                // The row's resume education id is passed so the editor opens that entry, using
                // the getter spelling as it stands.
                intent.putExtra("id", resume.getEducationList().get(position).getResumeEductationId());
                startActivityForResult(intent, educationRequestCode);
            });
        } else {
            educationAdapter.notifyDataSetChanged();
        }
        ViewUtils.setListHeightToContent(educationListView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK a reload is started and the section is marked first, so the handler redraws
        // only that part when the reply arrives.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case infoRequestCode:
                case jobRequestCode:
                    pendingRefreshState = jobRefreshState;
                    resumeBiz.loadCompleteResume(handler);
                    break;
                case workRequestCode:
                    pendingRefreshState = workRefreshState;
                    resumeBiz.loadCompleteResume(handler);
                    break;
                case projectRequestCode:
                    pendingRefreshState = projectRefreshState;
                    resumeBiz.loadCompleteResume(handler);
                    break;
                case educationRequestCode:
                    pendingRefreshState = educationRefreshState;
                    resumeBiz.loadCompleteResume(handler);
                    break;
            }
        } else {
            // Here the result code itself carries the outcome, and the request code is only
            // checked for the job and video cases.
            switch (resultCode) {
                case sceneRequestCode://绑定场景
                    // The new scene URL from the extra "SencensUrl" is written into the cached
                    // resume and the label is updated without a server reload.
                    resume.setSceneUrl(data.getStringExtra("SencensUrl"));
                    setViewText(sceneStateView, isEmpty(resume.getSceneUrl()) ? "" : "已绑定");
                    break;
                // For this result code a reload happens only when it came back from a job
                // intention screen; from any other screen it is ignored.
                case 4098:
                    if (requestCode == jobRequestCode) {
                        pendingRefreshState = jobRefreshState;
                        resumeBiz.loadCompleteResume(handler);
                    }
                    break;
                case clearSceneRequestCode://解除绑定
                    // Unbinding clears the cached URL, so the label goes empty and its hint shows
                    // again.
                    resume.setSceneUrl("");
                    setViewText(sceneStateView, isEmpty(resume.getSceneUrl()) ? "" : "已绑定");
                    break;
                case VideoPagerActivity.RESULT_PUBLISHED://视频上传
                    if (requestCode == videoRequestCode) {
                        // The resume is marked as state 1 locally so that onVideoClick blocks a
                        // re-upload before any reload.
                        resume.setVideoState(1);
                        setViewText(videoStateView, StringUtil.getVideoStateText(videoStateView, 1));
                    }
                    break;
                case ActivityBGAQRcode.SCAN_RESULT_CODE:
                    new BaseBizInteface.LoginManager(context).handleScan(context, data.getStringExtra("result"));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This flag is consumed once: it is cleared, jobIntentionChanged is raised, and the share
        // prompt appears. Only when the dialog reports which == 1 does it open the preview with
        // the share board extra.
        if (AppSession.jobIntentionCreated) {
            AppSession.jobIntentionCreated = false;
            AppSession.jobIntentionChanged = true;
            getLoader().showConfirm("求职意向发布成功，分享简历获取更多支持。", "不了,先看看", "前往分享", (dialog, widget, which) -> {
                if (which == 1) {
                    Intent intent = new Intent(context, MyJianLiInfoActivity.class);
                    intent.putExtra("is_show_shareBroad", true);
                    startActivity(intent);
                }
            });
        }

        // The static upload flag is reset to -1 only once a resume is loaded; before that it stays
        // set for a later resume.
        if (VideoPagerActivity.uploadResult == 1 && resume != null) {
            VideoPagerActivity.uploadResult = -1;
            resume.setVideoState(1);
            setViewText(videoStateView, StringUtil.getVideoStateText(videoStateView, 1));
        }
    }
}
