/*
 * Inflates one card view at construction, with the layout chosen by role, and fills it from a
 * CardBean in bind. Role 0 reads only the job half of the bean and every other role reads only the
 * resume half. The same view is reused, so repeated bind calls overwrite text and visibility.
 * Every lookup goes through view.findViewById, so the ids each bind method uses must exist in the
 * layout inflated for that role.
 */
package com.norbero.wmq.activity.msg.easeui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.msg.easeui.CardBean;

/**
 * 聊天列表顶部的卡片：角色 0 (个人) 显示对方的职位，其他角色显示对方的简历
 */
public class CardItemView {

    private Context context;
    private int role;
    private View view;

    public CardItemView(Context context, int role) {
        this.context = context;
        this.role = role;
        // Inflated with no parent, so the caller must attach getView() to a container itself.
        view = View.inflate(context, role == 0 ? R.layout.view_card_zhiwei : R.layout.view_card_jianli, null);
    }

    public View getView() {
        return view;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void bind(CardBean card) {
        // A null card, or a null job or resume half, returns early and leaves whatever the view
        // already shows.
        if (card == null) return;
        if (role == 0) {
            bindJob(card.getJobInfo());
        } else {
            bindResume(card.getResumeInfo());
        }
    }

    //职位卡片
    private void bindJob(CardBean.JobInfoBean job) {
        if (job == null) return;
        setText(R.id.tv_zpNlHomeLvItem_zhiWeiName, job.getPname());
        showBadges(job.getHasScene(), job.getHasVideo());
        setText(R.id.tv_zpNlHomeLvItem_salary, StringUtil.formatSalary(job.getPaystart(), job.getPayend()));
        setText(R.id.tv_zpNlHomeLvItem_city, job.getCity());
        setText(R.id.tv_zpNlHomeLvItem_workTime, job.getWorkyear());
        setText(R.id.tv_zpNlHomeLvItem_xueLi, job.getEducation());
        ImageUtil.loadImage(context, job.getFace(), (ImageView) view.findViewById(R.id.iv_zpNlHomeLvItem_portait),
                R.mipmap.icon_default_new);
        setText(R.id.tvCompanyName, job.getCom());
        setText(R.id.tv_info_01, job.getTruename());
        setText(R.id.tv_info_02, job.getPosition());
        //认证
        view.findViewById(R.id.ivAuthState).setVisibility(job.getAuthstate() == 4 ? View.VISIBLE : View.GONE);
    }

    //简历卡片
    private void bindResume(CardBean.ResumeInfoBean resume) {
        if (resume == null) return;
        setText(R.id.tv_zpNlHomeLvItem_zhiWeiName,
                EmptyChecker.isEmpty(resume.getTruename()) ? "匿名" : resume.getTruename());
        showBadges(resume.getHasScene(), resume.getHasVideo());
        setText(R.id.tv_zpNlHomeLvItem_salary, StringUtil.formatSalary(resume.getWorkPayStart(), resume.getWorkPayEnd()));
        setText(R.id.tv_zpNlHomeLvItem_city, resume.getWorkCityName());
        // The year count gets a 年 suffix, so a work year of 3 shows as "3年".
        setText(R.id.tv_zpNlHomeLvItem_workTime, resume.getWorkYear() + "年");
        setText(R.id.tv_zpNlHomeLvItem_xueLi, resume.getEducation());
        setText(R.id.tv_zpNlHomeLvItem_nameCompany, resume.getWorkTitle());
        ImageUtil.loadImage(context, resume.getFace(), (ImageView) view.findViewById(R.id.iv_zpNlHomeLvItem_portait),
                R.mipmap.icon_default_new);

        // 求职标记和个人优势为空时隐藏
        View askMark = view.findViewById(R.id.tvAskMark);
        askMark.setVisibility(EmptyChecker.isEmpty(resume.getAskMark()) ? View.GONE : View.VISIBLE);
        // The text is set whether or not the label is visible, and it always ends with a
        // full-width colon.
        setText(R.id.tvAskMark, resume.getAskMark() + "：");
        View youShi = view.findViewById(R.id.tv_zpNlHomeLvItem_youShi);
        youShi.setVisibility(EmptyChecker.isEmpty(resume.getIntro()) ? View.GONE : View.VISIBLE);
        setText(R.id.tv_zpNlHomeLvItem_youShi, resume.getIntro());
    }

    //现场、视频标记
    private void showBadges(int hasScene, int hasVideo) {
        // Each badge shows only for the value 1. Zero or any other value hides it.
        view.findViewById(R.id.ivBadgeScene).setVisibility(hasScene == 1 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ivBadgeVideo).setVisibility(hasVideo == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Null becomes an empty string, so a missing field clears leftover text from an earlier bind
     * instead of keeping it.
     */
    private void setText(int id, String text) {
        ((TextView) view.findViewById(id)).setText(text == null ? "" : text);
    }
}
