/*
 * Shows recommended job postings as cards. The base list adapter gets a holder from
 * createViewHolder, built on the view_card_zhiwei layout, then calls bindItem for each position to
 * copy one GetAllJobPageBean_V2 into that holder's views. The holder's fields are filled by
 * RecommendJobAdapter$RecommendJobViewHolder_ViewBinding, so every @BindView id must exist in that
 * layout or binding throws.
 */
package com.norbero.wmq.adapter.workplace;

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

/**
 * 推荐职位列表
 */

public class RecommendJobAdapter extends BaseListAdapter<GetAllJobPageBean_V2, RecommendJobAdapter.RecommendJobViewHolder> {


    /**
     * The list is raw-typed, but bindItem takes a GetAllJobPageBean_V2, so the list should hold
     * only those beans.
     */
    public RecommendJobAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public RecommendJobViewHolder createViewHolder(int viewType) {
        // Every row gets the same card layout, whatever viewType is.
        return new RecommendJobViewHolder(context, R.layout.view_card_zhiwei);
    }

    @Override
    public void bindItem(RecommendJobViewHolder holder, GetAllJobPageBean_V2 bean, int position) {
        holder.tvTitle.setText(bean.getTitle());

        // Visibility is set in both branches so a holder rebound to another bean never keeps the
        // previous badge. Only isBindingScene == 1 shows the scene badge, and only isVideoShow ==
        // 3 shows the video badge, so isVideoShow = 1 hides it.
        holder.ivBadgeScene.setVisibility(bean.getIsBindingScene() == 1 ? View.VISIBLE : View.GONE);
        holder.ivBadgeVideo.setVisibility(bean.getIsVideoShow() == 3 ? View.VISIBLE : View.GONE);//视频

        // Same two-branch rule: only isAuth == 1 shows ivAuthState; any other value hides it.
        holder.ivAuthState.setVisibility(bean.getIsAuth() == 1 ? View.VISIBLE : View.GONE);//认证

        // Salary text is built by StringUtil.formatSalary from the posting's start and end pay, in
        // that order.
        setViewText(holder.tvPay, StringUtil.formatSalary(bean.getPayStart(), bean.getPayEnd()));
        setViewText(holder.tvCity, bean.getWorkCity());
        setViewText(holder.tvWorkTime, bean.getWorkYear());
        setViewText(holder.tvXueLi, bean.getEducation());

        ImageUtil.loadImage(context, bean.getHrFace(), holder.ivTouXiang, R.mipmap.icon_default_new);

        setViewText(holder.tvCompanyName, bean.getHrCompany());
        // tv_info_01 gets the HR name and tv_info_02 the HR position.
        setViewText(holder.tv_info_01, bean.getHrName());
        setViewText(holder.tv_info_02, bean.getHrPosition());
    }

    /**
     * Field names must stay as they are, because the binder assigns them directly; renaming one
     * means changing RecommendJobAdapter$RecommendJobViewHolder_ViewBinding too.
     */
    public static class RecommendJobViewHolder extends BaseItemHolder {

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
        @BindView(R.id.iv_zpNlHomeLvItem_portait)
        ImageView ivTouXiang;
        @BindView(R.id.tvCompanyName)
        TextView tvCompanyName;
        @BindView(R.id.tv_info_01)
        TextView tv_info_01;
        @BindView(R.id.tv_info_02)
        TextView tv_info_02;
        @BindView(R.id.ivAuthState)
        View ivAuthState;


        public RecommendJobViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * Left empty because bindItem sets every field it uses on each bind.
         */
        @Override
        public void reset() {

        }
    }

}
