/*
 * Shows a list of GetAllJobPageBean_V2 job postings through BaseListAdapter. createViewHolder
 * inflates zhiweiadapter_layout into a ViewHolder bound by AdapterZhiwei$ViewHolder_ViewBinding.
 * bindItem fills that holder from one bean, covering the job details and the HR person's avatar,
 * company, name and position. bindItem also reads the previous list item to decide on a divider,
 * so the output depends on list order.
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
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;

import java.util.List;

public class AdapterZhiwei extends BaseListAdapter<GetAllJobPageBean_V2, AdapterZhiwei.ViewHolder> {


    public AdapterZhiwei(Context context, List<GetAllJobPageBean_V2> dataList) {
        super(context, dataList);

    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context,R.layout.zhiweiadapter_layout);
    }

    @Override
    public void bindItem(ViewHolder holder, GetAllJobPageBean_V2 bean, int position) {

        holder.tvTitle.setText(bean.getTitle());
        // Each marker sets both outcomes, so nothing is left over from earlier content. The scene
        // badge shows for 1, the video badge for 3, and the authentication mark for a getIsAuth()
        // of 1. Any other value, for example 0, hides it.
        holder.ivBadgeScene.setVisibility(bean.getIsBindingScene() == 1 ? View.VISIBLE : View.GONE);
        holder.ivBadgeVideo.setVisibility(bean.getIsVideoShow() == 3 ? View.VISIBLE : View.GONE);
        holder.ivAuthState.setVisibility(bean.getIsAuth() == 1 ? View.VISIBLE : View.GONE);

        setViewText(holder.tvPay, StringUtil.rangeText(bean.getPayStart(),bean.getPayEnd()));
        setViewText(holder.tvCity, bean.getWorkCity());
        setViewText(holder.tvWorkTime, bean.getWorkYear());
        setViewText(holder.tvXueLi, bean.getEducation());
        //头像
        ImageUtil.loadImage(context,bean.getHrFace(), holder.ivTouXiang, R.mipmap.icon_default_new);
        setViewText(holder.tvCompanyName, bean.getHrCompany());
        // tv_info_01 and tv_info_02 carry the HR person's name and position.
        setViewText(holder.tv_info_01, bean.getHrName());
        setViewText(holder.tv_info_02, bean.getHrPosition());
        // The divider marks a change of group. With getOuther values 1, 1, 2, only position 2
        // shows it, and position 0 never does because it has nothing before it.
        if (position>0 && bean.getOuther() != getItem(position-1).getOuther()){
                holder.fengexian_view.setVisibility(View.VISIBLE);
                // Registering a listener makes the divider clickable, so taps on it are consumed
                // there.
                holder.fengexian_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Swallows taps on the divider
                    }
                });
        }else {
                holder.fengexian_view.setVisibility(View.GONE);
        }

    }

    public static class ViewHolder extends BaseItemHolder {

        @BindView(R.id.tv_zpNlHomeLvItem_zhiWeiName)
        TextView tvTitle;


        @BindView(R.id.ivBadgeScene)
        ImageView ivBadgeScene;
        @BindView(R.id.ivBadgeVideo)
        ImageView ivBadgeVideo;

        @BindView(R.id.tv_zpNlHomeLvItem_salary)
        TextView tvPay;

        @BindView(R.id.tv_zpNlHomeLvItem_city)
        TextView tvCity;

        @BindView(R.id.tv_zpNlHomeLvItem_workTime)
        TextView tvWorkTime;

        @BindView(R.id.tv_zpNlHomeLvItem_xueLi)
        TextView tvXueLi;

        @BindView(R.id.iv_zpNlHomeLvItem_portait)
        ImageView ivTouXiang;

        @BindView(R.id.tvCompanyName)
        TextView tvCompanyName;

        @BindView(R.id.tv_info_01)
        TextView tv_info_01;
        @BindView(R.id.tv_info_02)
        TextView tv_info_02;

        @BindView(R.id.fengexian_view)
        View fengexian_view;

        @BindView(R.id.ivAuthState)
        View ivAuthState;

        public ViewHolder(Context context, int xmlId) {
            super(context, xmlId);
        }

        @Override
        public void reset() {

        }
    }

}
