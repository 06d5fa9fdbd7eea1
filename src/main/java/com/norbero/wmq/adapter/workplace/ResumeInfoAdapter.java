/*
 * Groups the list adapters for resume screens: one card adapter for recommended resumes, plus
 * three row adapters for a single resume's work, project and education entries. The card adapter
 * extends BaseListAdapter, whose holders are built from a context and layout id and whose bindItem
 * takes (holder, bean, position). The other three extend BaseListRecyclerAdapter, which passes
 * item listeners into createViewHolder and calls bindItem with (holder, position, bean). Each
 * holder's @BindView fields are filled by the matching ResumeInfoAdapter$..._ViewBinding class, so
 * field names, ids and layouts must stay in step across these files.
 */
package com.norbero.wmq.adapter.workplace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.workplace.ResumeInfoBean;

import java.util.List;

/**
 * Has no fields or methods of its own. The nested classes are referenced as ResumeInfoAdapter.X,
 * and their binders are named ResumeInfoAdapter$X_ViewBinding.
 */
public class ResumeInfoAdapter {

    /**
     * 推荐简历列表
     */
    public static class RecommendResumeAdapter extends BaseListAdapter<GetResumeBean_V2, RecommendResumeViewHolder> {

        /**
         * The list is raw-typed, but bindItem takes a GetResumeBean_V2, so the list should hold
         * only those beans.
         */
        public RecommendResumeAdapter(Context context, List dataList) {
            super(context, dataList);
        }

        @Override
        public RecommendResumeViewHolder createViewHolder(int viewType) {
            // Every card uses view_card_jianli, whatever viewType is. That layout must contain all
            // eleven ids bound in RecommendResumeViewHolder.
            return new RecommendResumeViewHolder(context, R.layout.view_card_jianli);
        }

        @Override
        public void bindItem(RecommendResumeViewHolder holder, GetResumeBean_V2 bean, int position) {

            // A name that isEmpty rejects is replaced by the literal 匿名, so such entries show that
            // text as the title.
            setViewText(holder.tvTitle, isEmpty(bean.getName())?"匿名" : bean.getName());

            // Same badge rule as RecommendJobAdapter: the scene badge shows only for
            // isBindingScene == 1, and the video badge only for isVideoShow == 3. Both branches
            // are set so a rebound holder never keeps an old badge.
            holder.ivBadgeScene.setVisibility(bean.getIsBindingScene() == 1 ? View.VISIBLE : View.GONE);
            holder.ivBadgeVideo.setVisibility(bean.getIsVideoShow() == 3 ? View.VISIBLE : View.GONE);//视频

            // tvAskMark and tvYoushi are hidden when their source text is empty, but their text is
            // still set below; visibility decides what shows.
            holder.tvAskMark.setVisibility(isEmpty(bean.getAskMark()) ? View.GONE : View.VISIBLE);
            holder.tvYoushi.setVisibility(isEmpty(bean.getStartext()) ? View.GONE : View.VISIBLE);

            // Pay text is formatted by the same StringUtil.formatSalary as job cards, from the
            // resume's workPayStart and workPayEnd.
            setViewText(holder.tvPay, StringUtil.formatSalary(bean.getWorkPayStart(), bean.getWorkPayEnd()));
            setViewText(holder.tvCity, bean.getWorkcity());
            // Only workyear and startext pass through nullToEmpty before display; city, education
            // and position go to setViewText as they are.
            setViewText(holder.tvWorkTime, nullToEmpty(bean.getWorkyear()));
            setViewText(holder.tvXueLi, bean.getEducation());

            // tvName shows the value of getAskposition, not a person's name.
            setViewText(holder.tvName, bean.getAskposition());
            // A full-width colon is appended, so an ask mark X displays as X：.
            setViewText(holder.tvAskMark, bean.getAskMark() + "：");
            ImageUtil.loadImage(context, bean.getFace(), holder.ivTouXiang, R.mipmap.icon_default_new);
            setViewText(holder.tvYoushi, nullToEmpty(bean.getStartext()));
        }
    }

    /**
     * Fields are package-private and keep their names because
     * ResumeInfoAdapter$RecommendResumeViewHolder_ViewBinding assigns them directly. ivBadgeScene
     * and ivBadgeVideo are plain View, since only their visibility changes.
     */
    public static class RecommendResumeViewHolder extends BaseItemHolder {

        @BindView(R.id.tv_zpNlHomeLvItem_zhiWeiName)
        TextView tvTitle;
        @BindView(R.id.ivBadgeScene)
        View ivBadgeScene;
        @BindView(R.id.ivBadgeVideo)
        View ivBadgeVideo;
        @BindView(R.id.tv_zpNlHomeLvItem_salary)
        TextView tvPay;
        @BindView(R.id.tv_zpNlHomeLvItem_city)
        TextView tvCity;
        @BindView(R.id.tv_zpNlHomeLvItem_workTime)
        TextView tvWorkTime;
        @BindView(R.id.tv_zpNlHomeLvItem_xueLi)
        TextView tvXueLi;
        @BindView(R.id.tvAskMark)
        TextView tvAskMark;
        @BindView(R.id.tv_zpNlHomeLvItem_nameCompany)
        TextView tvName;
        @BindView(R.id.tv_zpNlHomeLvItem_youShi)
        TextView tvYoushi;
        @BindView(R.id.iv_zpNlHomeLvItem_portait)
        ImageView ivTouXiang;

        public RecommendResumeViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * Left empty because bindItem sets every field on each bind.
         */
        @Override
        public void reset() {

        }
    }


    /**
     * Lists the work-experience entries of one resume. Its list is typed, unlike the raw lists
     * taken by the card adapters.
     */
    public static class JobExpAdapter extends BaseListRecyclerAdapter<ResumeInfoBean.ResumeWorkBean, JobExpViewHolder> {

        public JobExpAdapter(Context context, List<ResumeInfoBean.ResumeWorkBean> dataList) {
            super(context, dataList);
        }

        @Override
        protected void bindItem(JobExpViewHolder holder, int position, ResumeInfoBean.ResumeWorkBean bean) {
            holder.tvCompanyName.setText(bean.getCompany());
            // Fills the string_time_bein_to_end resource with the begin time and then the end
            // time; the argument order must match the resource's placeholders.
            holder.tvWorkTime.setText(context.getString(R.string.string_time_bein_to_end, bean.getBeginTime(), bean.getEndTime()));
            // The position is wrapped in the resume_exp_level1 resource rather than shown bare.
            holder.tvJobLevel.setText(context.getString(R.string.resume_exp_level1, bean.getPosition()));
            holder.tvContent.setText(bean.getContent());
            // tvContent and icon share one condition, so they show and hide together; empty
            // content makes both GONE. Both branches are set so a rebound row doesn't keep the
            // previous entry's state.
            holder.tvContent.setVisibility(isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
            holder.icon.setVisibility(isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);

        }

        @Override
        protected JobExpViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            // Inflates item_zp_resume_job_experience with no parent and hands the base adapter's
            // click listeners on to the holder.
            View view = View.inflate(context, R.layout.item_zp_resume_job_experience, null);
            return new JobExpViewHolder(view, itemClickListener, itemLongClickListener);
        }
    }

    /**
     * Extends BaseViewHolder, which takes the item view and click listeners, unlike the
     * BaseItemHolder used by the card adapter.
     */
    public static class JobExpViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.tv_work_time)
        TextView tvWorkTime;
        @BindView(R.id.tv_job_level)
        TextView tvJobLevel;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.icon)
        ImageView icon;

        public JobExpViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(itemView, itemClickListener, itemLongClickListener);
        }
    }


    /**
     * Lists the project entries of one resume, with the same createViewHolder and bindItem flow as
     * JobExpAdapter.
     */
    public static class ProjectExpAdapter extends BaseListRecyclerAdapter<ResumeInfoBean.ResumeProjectBean, ProjectExpViewHolder> {

        public ProjectExpAdapter(Context context, List<ResumeInfoBean.ResumeProjectBean> dataList) {
            super(context, dataList);
        }

        @Override
        protected void bindItem(ProjectExpViewHolder holder, int position, ResumeInfoBean.ResumeProjectBean bean) {
            // string_two_text is given the project name and the work role, in that order.
            holder.tvProjectName.setText(context.getString(R.string.string_two_text, bean.getProject(), bean.getWorkRole()));
            // The detail is formatted from getCotent, spelled as the bean declares it. The view is
            // then hidden whenever that content is empty.
            holder.tvProjectDetail.setText(context.getString(R.string.resume_work_detail, bean.getCotent()));
            holder.tvProjectDetail.setVisibility(isEmpty(bean.getCotent()) ? View.GONE : View.VISIBLE);
        }

        @Override
        protected ProjectExpViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            View view = View.inflate(context, R.layout.item_zp_resume_project_experience, null);
            return new ProjectExpViewHolder(view, itemClickListener, itemLongClickListener);
        }
    }

    public static class ProjectExpViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_project_name)
        TextView tvProjectName;
        @BindView(R.id.tv_project_detail)
        TextView tvProjectDetail;

        public ProjectExpViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(itemView, itemClickListener, itemLongClickListener);
        }
    }


    public static class EducationAdapter extends BaseListRecyclerAdapter<ResumeInfoBean.ResumeEducationBean, EducationViewHolder> {

        public EducationAdapter(Context context, List<ResumeInfoBean.ResumeEducationBean> dataList) {
            super(context, dataList);
        }

        @Override
        protected void bindItem(EducationViewHolder holder, int position, ResumeInfoBean.ResumeEducationBean bean) {
            holder.tvSchoolName.setText(bean.getCollege());
            // Uses the same begin-to-end format as JobExpAdapter, so work and school date ranges
            // read alike.
            holder.tvSchoolTime.setText(context.getString(R.string.string_time_bein_to_end, bean.getBeginTime(), bean.getEndTime()));
            // Major and education text share string_two_text. The whole line is hidden when the
            // education text alone is empty, even if a major is present.
            holder.tvEducation.setText(context.getString(R.string.string_two_text, bean.getMajor(), bean.getEducationTxt()));
            holder.tvEducation.setVisibility(isEmpty(bean.getEducationTxt()) ? View.GONE : View.VISIBLE);
        }

        @Override
        protected EducationViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            View view = View.inflate(context, R.layout.item_zp_resume_education_experience, null);
            return new EducationViewHolder(view, itemClickListener, itemLongClickListener);
        }
    }

    /**
     * Field names are assigned directly by ResumeInfoAdapter$EducationViewHolder_ViewBinding and
     * must match it.
     */
    public static class EducationViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_school_name)
        TextView tvSchoolName;
        @BindView(R.id.tv_school_time)
        TextView tvSchoolTime;
        @BindView(R.id.tv_education)
        TextView tvEducation;

        public EducationViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(itemView, itemClickListener, itemLongClickListener);
        }
    }

}
