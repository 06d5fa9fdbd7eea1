/*
 * Shows one resume in a fragment: photo, name, gender icon, status, tags, an advantage line, job
 * wishes, the latest job, salary, city, years of work, education, and three lists of work, project
 * and education entries. initVariables creates the backing lists and adapters, and initViews
 * attaches those adapters to the bound RecyclerViews and tag layout. initData reads a
 * ResumeInfoBean from the "datas" argument and passes it to bindResume, which needs both of those
 * earlier steps to have run. bindResume may be called again with another bean to replace what is
 * shown. onClick handles taps on the photo and the scene button using the last bound bean.
 */
package com.norbero.wmq.fragment.workplace;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.adapter.TagsAdapter;
import com.norbero.wmq.adapter.workplace.ResumeInfoAdapter;
import com.norbero.wmq.base.LayoutFragment;
import com.norbero.wmq.base.adapter.decoration.SpacingItemDecoration;
import com.norbero.wmq.bean.workplace.ResumeInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/***
 * 简历
 */
public class ResumeFragment extends LayoutFragment {


    /**
     * Filled in by ButterKnife from the layout returned by getLayoutId; the field types must match
     * the views in that layout.
     */
    @BindView(R.id.rv_tags)
    TagLayout rvTags;
    @BindView(R.id.rv_jobExp)
    RecyclerView rvJobExp;
    @BindView(R.id.rv_projectExp)
    RecyclerView rvProjectExp;
    @BindView(R.id.rv_educationExp)
    RecyclerView rvEducationEdp;
    @BindView(R.id.ll_exp)
    View llExp;
    @BindView(R.id.ll_project)
    View llProject;
    @BindView(R.id.ll_education)
    View llEducation;
    @BindView(R.id.civFace)
    CircleImageView civFace;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dateOfArrival)
    TextView tvDateOfArrival;
    @BindView(R.id.tv_MyInfocation)
    TextView tvMyInfocation;
    @BindView(R.id.tv_expect_position)
    TextView tvExpect_position;
    @BindView(R.id.tv_expect_industry)
    TextView tvExpectIndustry;
    @BindView(R.id.tv_ex_level)
    TextView tvExLevel;
    @BindView(R.id.tv_Salary)
    TextView tvSalary;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.iv_Sex)
    ImageView ivSex;
    @BindView(R.id.llScene)
    View llScene;

    /**
     * The last bean passed to bindResume; onClick reads the photo URL and the scene URL from it.
     */
    private ResumeInfoBean resumeInfo;
    private List<String> tagNames;
    private ResumeInfoAdapter.JobExpAdapter workAdapter;
    private ResumeInfoAdapter.ProjectExpAdapter projectAdapter;
    private ResumeInfoAdapter.EducationAdapter educationAdapter;
    private TagsAdapter tagsAdapter;

    /**
     * The adapters hold these exact list objects, so bindResume clears and refills them in place
     * rather than assigning new lists.
     */
    private List<ResumeInfoBean.ResumeWorkBean> workList;
    private List<ResumeInfoBean.ResumeProjectBean> projectList;
    private List<ResumeInfoBean.ResumeEducationBean> educationList;

    @Override
    public void initVariables() {
        super.initVariables();
        workList = new ArrayList<>();
        projectList = new ArrayList<>();
        educationList = new ArrayList<>();
        tagNames = new ArrayList<>();
        // Each adapter receives the list instance itself, so changes bindResume makes to the list
        // reach the adapter once notifyDataSetChanged is called.
        workAdapter = new ResumeInfoAdapter.JobExpAdapter(context, workList);
        projectAdapter = new ResumeInfoAdapter.ProjectExpAdapter(context, projectList);
        educationAdapter = new ResumeInfoAdapter.EducationAdapter(context, educationList);
        tagsAdapter = new TagsAdapter(context, R.layout.tag_item_textview, tagNames);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_resumeinfo;
    }

    @Override
    public void initViews() {
        // Each list scrolls vertically through a LinearLayoutManager and uses the same spacing
        // decoration. addItemDecoration adds another decoration on every call, so running
        // initViews twice would stack them.
        rvJobExp.addItemDecoration(new SpacingItemDecoration(2));
        rvJobExp.setLayoutManager(new LinearLayoutManager(context));
        rvJobExp.setAdapter(workAdapter);


        rvProjectExp.addItemDecoration(new SpacingItemDecoration(2));
        rvProjectExp.setLayoutManager(new LinearLayoutManager(context));
        rvProjectExp.setAdapter(projectAdapter);

        rvEducationEdp.addItemDecoration(new SpacingItemDecoration(2));
        rvEducationEdp.setLayoutManager(new LinearLayoutManager(context));
        rvEducationEdp.setAdapter(educationAdapter);

        rvTags.setAdapter(tagsAdapter);
    }

    @Override
    public void initData() {
        // With no arguments nothing is bound, and every view keeps its layout defaults.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key "datas" must match the key the caller used when it put the bean into the
            // arguments.
            resumeInfo = arguments.getParcelable("datas");
            bindResume(resumeInfo);
        }
    }


    /**
     * Fills every view from the bean and stores it for onClick. The bean is dereferenced without a
     * null check, so callers must pass a non-null one. Any section whose list is empty is hidden
     * and its rows are cleared.
     */
    public void bindResume(ResumeInfoBean resumeInfo) {
        this.resumeInfo = resumeInfo;


        List<ResumeInfoBean.ResumeWorkBean> resumeWork = resumeInfo.getResumeWork();
        List<ResumeInfoBean.ResumeProjectBean> resumeProject = resumeInfo.getResumeProject();
        List<ResumeInfoBean.ResumeEducationBean> resumeEducation = resumeInfo.getResumeEducation();

        // When a list fails isNotEmpty, its rows are cleared and its section is hidden, so no
        // entries from an earlier bind remain.
        if (isNotEmpty(resumeWork)) {
            // The list is cleared before addAll so that a second bind replaces the earlier rows
            // instead of appending to them.
            workList.clear();
            workList.addAll(resumeWork);
            workAdapter.notifyDataSetChanged();
            llExp.setVisibility(View.VISIBLE);
        } else {
            workList.clear();
            workAdapter.notifyDataSetChanged();
            llExp.setVisibility(View.GONE);
        }

        if (isNotEmpty(resumeProject)) {
            projectList.clear();
            projectList.addAll(resumeProject);
            projectAdapter.notifyDataSetChanged();
            llProject.setVisibility(View.VISIBLE);
        } else {
            projectList.clear();
            projectAdapter.notifyDataSetChanged();
            llProject.setVisibility(View.GONE);
        }

        if (isNotEmpty(resumeEducation)) {
            educationList.clear();
            educationList.addAll(resumeEducation);
            educationAdapter.notifyDataSetChanged();
            llEducation.setVisibility(View.VISIBLE);
        } else {
            educationList.clear();
            educationAdapter.notifyDataSetChanged();
            llEducation.setVisibility(View.GONE);
        }

        ImageUtil.loadImage(context, resumeInfo.getFace(), civFace, R.mipmap.icon_default_new);
        //设置用户名
        tvName.setText(resumeInfo.getTruename());
        //设置性别
        int sexIcon;
        // A gender of 0 selects the female icon; every other value, including unexpected ones,
        // selects the male icon.
        if (resumeInfo.getGender() == 0) {
            sexIcon = R.mipmap.icon_workplace_female;
        } else {
            sexIcon = R.mipmap.icon_workplace_male;
        }
        // The icon resource is decoded into a new Bitmap on every bind.
        Bitmap sexBit = BitmapFactory.decodeResource(getResources(), sexIcon);
        ivSex.setImageBitmap(sexBit);
        //设置入职状态
        tvDateOfArrival.setText(resumeInfo.getState());
        //设置用户的标签
        if (isNotEmpty((Object) resumeInfo.getTag())) {
            // The tags go to the adapter through setTags rather than through the tagNames list
            // this fragment created.
            tagsAdapter.setTags(resumeInfo.getTag());
            rvTags.setVisibility(View.VISIBLE);
        } else {
            rvTags.setVisibility(View.GONE);
        }
        //设置用户的优势
        tvMyInfocation.setText(getString(R.string.resume_Advantage, resumeInfo.getStartext()));
        // The text is set even when the advantage is empty, because visibility alone decides
        // whether the line is shown.
        tvMyInfocation.setVisibility(isEmpty(resumeInfo.getStartext()) ? View.GONE : View.VISIBLE);

        //设置场景布局是否显示
        llScene.setVisibility(isEmpty(this.resumeInfo.getSenceUrl()) ? View.GONE : View.VISIBLE);

        //求职意向
        //1.设置期望职位
        tvExpect_position.setText(isEmpty(resumeInfo.getClassTitle()) ? context.getString(R.string.string_any) : resumeInfo.getClassTitle());
        //2.设置期望行业
        tvExpectIndustry.setText(getString(R.string.resume_expect_industry, TextUtils.isEmpty(resumeInfo.getBusinessId()) ? getString(R.string.string_any) : resumeInfo.getBusinessId()));


        // The first entry of the work list is treated as the most recent job, and its position and
        // company fill the resume_ex_level format. For example, position "Engineer" at company
        // "Acme" supplies both arguments to that string.
        if (isNotEmpty(resumeWork)) {
            //最近一份工作的职位和公司
            ResumeInfoBean.ResumeWorkBean resumeWorkBean = resumeWork.get(0);
            tvExLevel.setText(getString(R.string.resume_ex_level, resumeWorkBean.getPosition(), resumeWork.get(0).getCompany()));
            tvExLevel.setVisibility(View.VISIBLE);
        } else {
            tvExLevel.setVisibility(View.GONE);
        }

        // The text shown is "¥ " followed by the range that StringUtil.formatSalaryRange builds
        // from the start and end pay.
        tvSalary.setText("¥ " + StringUtil.formatSalaryRange(resumeInfo.getWorkPayStart(), resumeInfo.getWorkPayEnd()));
        //所在城市
        tvCity.setText(resumeInfo.getLivePlace());
        //设置工作年限
        if (resumeInfo.getStartWorkYear() == 0) {
            // A start-work value of 0 shows the fixed text meaning "less than one year".
            tvExp.setText("一年以下");
        } else {
            // Any other value is shown as the number followed by 年; for example, 3 gives "3年".
            tvExp.setText(resumeInfo.getStartWorkYear() + "年");
        }
        //设置学历
        tvEducation.setText(resumeInfo.getEducationTxt());
    }

    /***
     * 头像与查看场景按钮的点击
     */
    @OnClick({R.id.btn_CheckResume, R.id.civFace})
    public void onClick(View v) {
        // The id is read first so the switch can choose the branch after the view has been
        // temporarily disabled.
        int viewId = v.getId();
        ViewUtils.disableTemporarily(v);
        switch (viewId) {
            case R.id.civFace:
                // Opens an image viewer on the bound photo URL.
                ActivityLauncher.getInstance().showImage(context, resumeInfo.getFace());
                break;
            case R.id.btn_CheckResume: {
                // An empty scene URL shows the "scene closed" toast instead of opening a page.
                // Otherwise the URL opens in WebViewActivity with the title "场景详情" and
                // SceneInfoActivity as the class to launch.
                String senceUrl = resumeInfo.getSenceUrl();
                if (isEmpty(senceUrl)) {
                    showToast("该场景已关闭");
                } else {
                    WebViewActivity.startWithClass(context, senceUrl, "场景详情", SceneInfoActivity.class);
                }
                break;
            }
        }

    }

}
