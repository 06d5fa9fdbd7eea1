/*
 * Shows a list of GetResumeBean_V2 résumés, one row each, through BaseListAdapter.
 * createViewHolder inflates jianliadapter_layout into a ViewHolder, whose fields are filled by its
 * ViewBinding class. bindItem then copies one bean's fields into those views. bindItem also reads
 * the previous list item, so rows depend on list order: a divider appears where the getOuther
 * value changes.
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
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;

import java.util.List;

public class AdapterJianLi extends BaseListAdapter<GetResumeBean_V2, AdapterJianLi.ViewHolder> {



    public AdapterJianLi(Context context, List<GetResumeBean_V2> dataList) {
        super(context, dataList);
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context,R.layout.jianliadapter_layout);
    }

    @Override
    public void bindItem(ViewHolder holder, GetResumeBean_V2 bean, int position) {

        // A name that isEmpty rejects is shown as "匿名".
        setViewText(holder.tvTitle, isEmpty(bean.getName())?"匿名":bean.getName());
        // Both outcomes are set, so the badge never keeps a visibility from earlier content. A
        // getIsBindingScene() of 1 shows it, and any other value, such as 0, hides it. The video
        // badge shows only for a getIsVideoShow() of exactly 3.
        holder.ivBadgeScene.setVisibility(bean.getIsBindingScene()==1 ? View.VISIBLE : View.GONE);
        holder.ivBadgeVideo.setVisibility(bean.getIsVideoShow() == 3 ? View.VISIBLE : View.GONE);

        // These two views are hidden when their text is empty, but their text is still set further
        // down.
        holder.tvAskMark.setVisibility(isEmpty(bean.getAskMark())?View.GONE:View.VISIBLE);
        holder.tvYoushi.setVisibility(isEmpty(bean.getStartext())?View.GONE:View.VISIBLE);

        setViewText(holder.tvPay, StringUtil.rangeText(bean.getWorkPayStart(),bean.getWorkPayEnd()));
        setViewText(holder.tvCity, bean.getWorkcity()

                );
        setViewText(holder.tvWorkTime, nullToEmpty(bean.getWorkyear()));

        setViewText(holder.tvXueLi, bean.getEducation()
                );
            setViewText(holder.tvName,bean.getAskposition());
        // A full-width colon is appended, so a mark of "X" displays as "X：".
        setViewText(holder.tvAskMark,bean.getAskMark()+"：");

        //头像
        ImageUtil.loadImage(context,bean.getFace(), holder.ivTouXiang, R.mipmap.icon_default_new);
        setViewText(holder.tvYoushi,nullToEmpty(bean.getStartext()));

        // Position 0 never shows the divider because it has no predecessor. With getOuther values
        // 0, 0, 1, 1, only the row at position 2 shows it, where the value first changes.
        if (position>0 && getItem(position).getOuther() != getItem(position-1).getOuther()){
              holder.fengexian_view.setVisibility(View.VISIBLE);
              // Registering a listener makes the divider clickable, so a tap on it is consumed by
              // the divider itself.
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

    class ViewHolder extends BaseItemHolder {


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

        @BindView(R.id.tvAskMark)
        TextView tvAskMark;

        @BindView(R.id.tv_zpNlHomeLvItem_nameCompany)
        TextView tvName;

        @BindView(R.id.tv_zpNlHomeLvItem_youShi)
        TextView tvYoushi;

        @BindView(R.id.iv_zpNlHomeLvItem_portait)
        ImageView ivTouXiang;


        @BindView(R.id.fengexian_view)
        View fengexian_view;

        public ViewHolder(Context context, int xmlId) {
            super(context, xmlId);
        }

        @Override
        public void reset() {

        }
    }

}
