/*
 * Fills a job detail screen from a JobInfoBean. The bean arrives either as the "datas" Parcelable
 * argument read in initData or later through setJobInfo. bindJobInfo writes the texts, loads the
 * icons, fills the tag layout and shows or hides sections according to which fields are empty. The
 * bean is kept in jobInfo because the click handler later reads it to open the publisher's jobs,
 * the scene page or the face image. initViews must run before any binding, since binding uses the
 * tag adapter it creates.
 */
package com.norbero.wmq.fragment.workplace;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ActivityLauncher;
import com.tool.util.ImageUtil;
import com.tool.util.StringUtil;
import com.tool.util.ViewUtils;
import com.tool.view.TagLayout;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.brocher.SceneInfoActivity;
import com.norbero.wmq.activity.other.ZpEuUserFaBuZhiWeiActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.adapter.TagsAdapter;
import com.norbero.wmq.base.LayoutFragment;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.workplace.JobInfoBean;
import com.norbero.wmq.constant.AppSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 职位介绍
 */
public class JobInfoFragment extends LayoutFragment {

    @BindView(R.id.tv_Functional_requirements) TextView tvFunctionalRequirements;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_city) TextView tvCity;
    @BindView(R.id.tv_education) TextView tvEducation;
    @BindView(R.id.tv_Job_Responsibilities) TextView tvJobResponsibilities;
    @BindView(R.id.tv_team_Introduction) TextView tvTeamIntroduction;
    @BindView(R.id.tv_company_type) TextView tvCompanyType;
    @BindView(R.id.tv_zpZhiWeiInfo_address) TextView tvZpZhiWeiInfoAddress;
    @BindView(R.id.tv_company_name) TextView tvCompanyName;
    @BindView(R.id.tv_zhiweiname) TextView tvZhiweiname;
    @BindView(R.id.tv_zpZhiWeiInfo_companyFullName) TextView tvZpZhiWeiInfoCompanyFullName;
    @BindView(R.id.tv_publisher_name) TextView tvPublisherName;
    @BindView(R.id.tv_publisher_level) TextView tvPublisherLevel;
    @BindView(R.id.tv_last_loginTime) TextView tvLastLoginTime;
    @BindView(R.id.tv_zpZhiWeiInfo_renshu) TextView tvZpZhiWeiInfoRenshu;
    @BindView(R.id.tv_zpZhiWeiInfo_url) TextView tvZpZhiWeiInfoUrl;
    @BindView(R.id.tv_exp) TextView tv_exp;

    @BindView(R.id.publisher_icon) CircleImageView publisherIcon;
    @BindView(R.id.ivAuthState) ImageView ivAuthState;
    @BindView(R.id.iv_Sex) ImageView ivSex;

    @BindView(R.id.company_icon) CircleImageView companyIcon;

    @BindView(R.id.btn_MoreJob) View btn_MoreJob;
    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.llScene) View llScene;

    @BindView(R.id.rv_companyTags) TagLayout rvCompanyTags;
    /**
     * Created in initViews over the tags list; bindJobInfo replaces its content through setTags.
     */
    private TagsAdapter tagsAdapter;
    private List<String> tags;

    /**
     * Must be set before any click is handled, because onClick reads it without a null check.
     */
    private JobInfoBean jobInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jobinfo;
    }

    @Override
    public void initViews() {
        // Starts empty; the tags for each job arrive through tagsAdapter.setTags.
        tags = new ArrayList<>();
        tagsAdapter = new TagsAdapter(context, R.layout.tag_item_textview, tags);
        rvCompanyTags.setAdapter(tagsAdapter);
        rvCompanyTags.setFocusable(false);
    }

    @Override
    public void initData() {
        Bundle arg = getArguments();
        // With no arguments nothing is bound here, and the screen waits for setJobInfo.
        if(arg != null){
            // bindJobInfo reads fields from this bean without a null check, so the argument must
            // hold a bean under this key.
            jobInfo = arg.getParcelable("datas");
            bindJobInfo(jobInfo);
        }
    }

    /** 设置岗位数据信息*/
    public void setJobInfo(JobInfoBean jobInfo) {
        // Stored before binding so that clicks act on the bean being shown; call this only after
        // initViews has run.
        this.jobInfo = jobInfo;
        bindJobInfo(jobInfo);
    }

    /**
     * data must not be null. Every view is written and every visibility is recomputed, so binding
     * a second job fully replaces what the first one showed.
     */
    private void bindJobInfo(JobInfoBean data){
        setViewText(tvZhiweiname, data.getClassTitle());

        // The pay range text from StringUtil.formatPay is placed into the money_format string
        // resource.
        setViewText(tvPrice, getString(R.string.money_format, StringUtil.formatPay(data.getPayStart(), data.getPayEnd())));

        setViewText(tvCity, data.getWorkCity());
        setViewText(tv_exp, data.getWorkYear());
        setViewText(tvEducation, data.getEducation());

        // Each long text goes into its own format resource, and the view is hidden below when the
        // raw field is empty, so a label never shows on its own.
        setViewText(tvFunctionalRequirements, getString(R.string.zhiwei_Functional_requirements, data.getJobRequire()));
        setViewText(tvJobResponsibilities, getString(R.string.zhiwei_Job_Responsibilities, data.getJobInfo()));
        setViewText(tvTeamIntroduction, getString(R.string.zhiwei_team_desc, data.getContent()));

        setViewText(tvCompanyName, data.getCompanytitle());
        setViewText(tvCompanyType, data.getBusinessStr());
        setViewText(tvPublisherName, data.getTruename());
        setViewText(tvPublisherLevel, data.getPosition());
        setViewText(tvLastLoginTime, data.getCreateTime());
        setViewText(tvZpZhiWeiInfoRenshu, data.getStaffNum());
        setViewText(tvZpZhiWeiInfoUrl, data.getWebsite());
        setViewText(tvZpZhiWeiInfoCompanyFullName, data.getFullName());
        setViewText(tvZpZhiWeiInfoAddress, data.getAddress());

        tagsAdapter.setTags(data.getStarText());

        tvFunctionalRequirements.setVisibility(isEmpty(data.getJobRequire()) ? View.GONE : View.VISIBLE);
        tvJobResponsibilities.setVisibility(isEmpty(data.getJobInfo()) ? View.GONE : View.VISIBLE);
        tvTeamIntroduction.setVisibility(isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);

        // The badge shows only for an authLicense of 4; INVISIBLE, unlike GONE, keeps its space so
        // the layout does not shift.
        ivAuthState.setVisibility(data.getAuthLicense() == 4 ? View.VISIBLE : View.INVISIBLE);
        tvCompanyType.setVisibility(isEmpty(data.getBusinessStr()) ? View.GONE : View.VISIBLE);
        rvCompanyTags.setVisibility(isEmpty(data.getStarText()) ? View.GONE : View.VISIBLE);
        // The scene row appears only when a scene URL exists; btn_company_link checks the URL
        // again before opening it.
        llScene.setVisibility(isEmpty(data.getSceneurl()) ? View.GONE : View.VISIBLE);

        // 如果是自己发的职位, 隐藏更多职位按钮
        CommonUserInfoResult userInfo = AppSession.getUserInfo();

        boolean isMe = false;
        // With no user info, isMe stays false and the more-jobs button stays visible.
        if(isNotEmpty(userInfo)){
            // Compares the job's HR user id with the signed-in user's id; a match hides the button
            // but keeps its space.
            isMe = data.getHruserid() == userInfo.getId();
        }
        btn_MoreJob.setVisibility(isMe ? View.INVISIBLE : View.VISIBLE);

        // The company icon and the publisher icon both load the same face image with the same
        // default.
        ImageUtil.loadImage(context, data.getFace(), companyIcon, R.mipmap.icon_default_new);
        ImageUtil.loadImage(context, data.getFace(), publisherIcon, R.mipmap.icon_default_new);

        int gender = data.getHrSex();
        // Gender 0 picks the female icon; any other value picks the male icon.
        int resId = ( gender == 0 ? R.mipmap.icon_workplace_female : R.mipmap.icon_workplace_male );
        ivSex.setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));

        // The close button is visible only when displayState is 1.
        setCloseVisible(data.getDisplayState() == 1);
    }

    /**
     * 设置关闭按钮是否能见
     * */
    public void setCloseVisible(boolean isVisible){
        // The null check lets callers use this before the views are bound, and then it does
        // nothing.
        if(ivClose != null){
            ivClose.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }


    @OnClick({R.id.btn_MoreJob, R.id.btn_company_link, R.id.company_icon, R.id.publisher_icon})
    public void onClick(View v){
        // Called on the tapped view before routing, for every handled id.
        ViewUtils.disableTemporarily(v);
        switch (v.getId()){
            case R.id.btn_MoreJob:
                // Opens the jobs posted by this job's publisher, passing the publisher's id and
                // name.
                ZpEuUserFaBuZhiWeiActivity.start(context, jobInfo.getHruserid(), jobInfo.getTruename());
                break;
            case R.id.btn_company_link:
                String url = jobInfo.getSceneurl();
                // An empty scene URL is reported with a toast as a closed scene instead of being
                // opened.
                if(isEmpty(url)){
                    showToast("该场景已关闭");
                }else{
                    WebViewActivity.startWithClass(context, url, "场景详情", SceneInfoActivity.class);
                }
                break;
            case R.id.company_icon:
            // Either icon opens the same face image through ActivityLauncher.showImage, and only
            // when the face value is not null.
            case R.id.publisher_icon:
                if(jobInfo.getFace() != null){
                    ActivityLauncher.getInstance().showImage(context, jobInfo.getFace());
                }
                break;
        }
    }
}
