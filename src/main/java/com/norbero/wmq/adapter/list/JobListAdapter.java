/*
 * Shows either job postings or resumes, depending on the signed-in user's role read from
 * AppSession on every getView call. Role 0 inflates list_zhiwei_layout and fills the job half of
 * JobListHolder; any other role inflates list_jianli_layout and fills the resume half. A recycled
 * row keeps the holder it was created with, so binding assumes the row was inflated for the same
 * role. Missing text fields fall back to "未填写".
 */
package com.norbero.wmq.adapter.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.tool.util.StringUtil;
import com.tool.view.TagLayout;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.TagsAdapter;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v2.result.GetNewsBean;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.List;

public class JobListAdapter extends BaseAdapter {
    private List<GetNewsBean> jobs;
    private Context context;

    public JobListAdapter(Context context, List<GetNewsBean> jobs) {
        this.context = context;
        this.jobs = jobs;
    }

    @Override
    public int getCount() {
        return jobs.size();
    }

    @Override
    public Object getItem(int i) {
        return jobs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The role is read on each bind rather than once in the constructor, so
        // AppSession.getUserInfo() must be available whenever a row is drawn.
        int role = AppSession.getUserInfo().getRole();
        JobListHolder holder;
        if (null == view) {
            if (role == 0) {
                holder = new JobListHolder();
                view = View.inflate(context, R.layout.list_zhiwei_layout, null);
                holder.jobTitle = view.findViewById(R.id.tv_zw_title);
                holder.jobPay = view.findViewById(R.id.tv_zw_pay);
                holder.jobPlace = view.findViewById(R.id.tv_zw_place);
                holder.jobWorkTime = view.findViewById(R.id.tv_zw_worktime);
                holder.jobEducation = view.findViewById(R.id.tv_zw_education);
                holder.infoLine1 = view.findViewById(R.id.tv_info_01);
                holder.infoLine2 = view.findViewById(R.id.tv_info_02);
                holder.jobHead = view.findViewById(R.id.iv_zw_head);
                view.setTag(holder);
            }else {
                holder = new JobListHolder();
                view = View.inflate(context, R.layout.list_jianli_layout, null);
                holder.resumeTitle = view.findViewById(R.id.tv_jianli_title);
                holder.resumePay = view.findViewById(R.id.tv_jianli_pay);
                holder.resumePlace = view.findViewById(R.id.tv_jianli_place);
                holder.resumeWorkTime = view.findViewById(R.id.tv_jianli_worktime);
                holder.resumeEducation = view.findViewById(R.id.tv_jianli_education);
                holder.resumeCompany = view.findViewById(R.id.tv_jianli_company);
                holder.resumeInfo = view.findViewById(R.id.tv_jianli_info1);
                holder.resumeTag = view.findViewById(R.id.tv_jianli_tag);
                holder.resumeHead = view.findViewById(R.id.iv_jianli_head);
                holder.resumeTagLayout = view.findViewById(R.id.tl_jianli_tag);
                view.setTag(holder);
            }
        } else {
            holder = (JobListHolder) view.getTag();
        }

        GetNewsBean bean = jobs.get(i);

        if (role == 0) {
            holder.jobTitle.setText(bean.getWorkTitle());
            // Both branches build the pay line as "¥" followed by whatever
            // StringUtil.formatPayRange returns for the start and end pay.
            holder.jobPay.setText("¥" + StringUtil.formatPayRange(bean.getWorkPayStart(), bean.getWorkPayEnd()));
            holder.jobPlace.setText(bean.getWorkCity());
            holder.jobWorkTime.setText(bean.getWorkYear());
            holder.jobEducation.setText(bean.getEducation());
            // Name, company and position are each replaced by "未填写" when null; for example a null
            // company yields "name | 未填写 | position".
            holder.infoLine1.setText((bean.getName() == null ? "未填写" : bean.getName()) + " | " + (bean.getCompanyName() == null ? "未填写" : bean.getCompanyName()) + " | " +
                    (bean.getBossPos() == null ? "未填写" : bean.getBossPos()));
            // getStaffNum is concatenated as it is, so a null value prints "null".
            holder.infoLine2.setText("公司规模 " + bean.getStaffNum());

            ImageUtil.loadImage(viewGroup.getContext(), bean.getFace(), holder.jobHead);
        } else {
            // In the resume layout the title shows the person's name, and the company slot shows
            // the work title.
            holder.resumeTitle.setText(bean.getName());
            holder.resumePay.setText("¥" + StringUtil.formatPayRange(bean.getWorkPayStart(), bean.getWorkPayEnd()));
            holder.resumePlace.setText(bean.getWorkCity());
            holder.resumeWorkTime.setText(bean.getWorkYear());
            holder.resumeEducation.setText(bean.getEducation());
            holder.resumeCompany.setText(bean.getWorkTitle() == null ? "未填写" : bean.getWorkTitle());
            String sex = bean.getSex() == null ? "未填写" : bean.getSex();
            String workStatus = bean.getWorkStatus() == null ? "未填写" : bean.getWorkStatus();
            holder.resumeInfo.setText(sex + " | " + workStatus);
            // Unlike the other fields, the intro also falls back to "未填写" when it is an empty
            // string.
            holder.resumeTag.setText(bean.getIntro() == null || bean.getIntro().equals("") ? "未填写" : bean.getIntro());

            ImageUtil.loadImage(viewGroup.getContext(), bean.getFace(), holder.resumeHead);

            // A tagged resume gets a new TagsAdapter on each bind, starting from an empty list and
            // then given this bean's tags, so tags from the row's previous resume are not left
            // behind.
            if (EmptyChecker.isNotEmpty(bean.getTag())){
                holder.resumeTagLayout.setVisibility(View.VISIBLE);
                TagsAdapter adapter = new TagsAdapter(context, R.layout.tag_item_textview, new ArrayList<>());
                holder.resumeTagLayout.setAdapter(adapter);
                adapter.setTags(bean.getTag());
            } else {
                // Rows without tags hide the layout entirely; it is set visible again above
                // because recycled rows keep their last visibility.
                holder.resumeTagLayout.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Only the half matching the inflated layout is assigned; the other half stays null for that
     * row.
     */
    class JobListHolder {
        // list_zhiwei_layout views
        TextView jobTitle;
        TextView jobPay;
        TextView jobPlace;
        TextView jobWorkTime;
        TextView jobEducation;
        TextView infoLine1;
        TextView infoLine2;
        ImageView jobHead;

        // list_jianli_layout views
        TextView resumeTitle;
        TextView resumePay;
        TextView resumePlace;
        TextView resumeWorkTime;
        TextView resumeEducation;
        TextView resumeCompany;
        TextView resumeInfo;
        TextView resumeTag;
        ImageView resumeHead;
        TagLayout resumeTagLayout;
    }
}
