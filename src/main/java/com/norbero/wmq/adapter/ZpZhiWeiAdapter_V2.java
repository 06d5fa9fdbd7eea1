/*
 * Fills job rows of zp_nl_home_lvitem from JobResult_V2 items. Each row shows the position name,
 * pay range, city, years of work, education, avatar, a recruiter line, a company-size line and an
 * authentication badge. bindItem sets these text, image and badge views from the item. The
 * ViewHolder's reset hides view_01 and ll_01.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.bean_v2.result.JobResult_V2;

import java.util.List;

public class ZpZhiWeiAdapter_V2 extends BaseListAdapter<JobResult_V2, ZpZhiWeiAdapter_V2.ViewHolder> {

    public ZpZhiWeiAdapter_V2(Context context, List<JobResult_V2> strings) {
        super(context, strings);
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.zp_nl_home_lvitem);
    }

    @Override
    public void bindItem(ViewHolder viewHolder, JobResult_V2 s, int position) {
        setViewText(viewHolder.tvTitle, s.getPname());
        // Uses the same "¥ " prefix and StringUtil.formatPayRange formatting as the resume list.
        setViewText(viewHolder.tvPay, "¥ " + StringUtil.formatPayRange(s.getPaystart(), s.getPayend()));
        setViewText(viewHolder.tvCity, s.getCity());
        setViewText(viewHolder.tvWorkTime, s.getWorkyear());
        setViewText(viewHolder.tvXueLi, s.getEducation());

        // R.drawable.moren_touxiang is the placeholder image given to ImageUtil.loadImage.
        ImageUtil.loadImage(context, s.getFace(), viewHolder.ivTouXiang, R.drawable.moren_touxiang);

        // Each part that is present ends in "│", and the position closes the line. For example,
        // name "A", no company and position "P" give "A│P"; if all three are empty the line is "".
        String truename = isEmpty(s.getTruename()) ? "" : s.getTruename() + "│";
        String com = isEmpty(s.getCom()) ? "" : s.getCom() + "│";
        String position1 = nullToEmpty(s.getPosition());
        setViewText(viewHolder.tvInfo01, truename + com + position1);

        // The label "公司规模 " (company size) is followed by the staff count, which is empty when
        // null.
        setViewText(viewHolder.tvInfo02, "公司规模 " + nullToEmpty(s.getStaffnum()));

        // Only authstate 4 shows the badge; the else branch hides it again on reused rows.
        if (s.getAuthstate() == 4) {
            viewHolder.ivAuthState.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivAuthState.setVisibility(View.GONE);
        }

    }

    public static class ViewHolder extends BaseItemHolder {

        @BindView(R.id.tv_zpNlHomeLvItem_zhiWeiName)
        TextView tvTitle;

        @BindView(R.id.tv_zpNlHomeLvItem_salary)
        TextView tvPay;

        @BindView(R.id.tv_zpNlHomeLvItem_city)
        TextView tvCity;

        @BindView(R.id.tv_zpNlHomeLvItem_workTime)
        TextView tvWorkTime;

        @BindView(R.id.tv_zpNlHomeLvItem_xueLi)
        TextView tvXueLi;

        @BindView(R.id.tv_info_01)
        TextView tvInfo01;

        @BindView(R.id.tv_info_02)
        TextView tvInfo02;

        @BindView(R.id.iv_zpNlHomeLvItem_portait)
        ImageView ivTouXiang;

        @BindView(R.id.view_01)
        View view_01;

        @BindView(R.id.ll_01)
        View ll_01;

        @BindView(R.id.tv_reply)
        TextView tvReply;

        @BindView(R.id.ivAuthState)
        View ivAuthState;

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {
            // view_01 and ll_01 are hidden in reset. bindViewHolder never shows them again, so
            // they stay hidden across rebinds.
            view_01.setVisibility(View.GONE);
            ll_01.setVisibility(View.GONE);
        }
    }
}
