/*
 * Fills resume rows of list_item_jianli from GetAllResumePage_Bean_V2 items, using the
 * BaseListAdapter helpers setViewText, isNotEmpty and nullToEmpty. bindItem sets the name, pay
 * range, city, years of work, education and work title. It also sets a gender and state line, the
 * avatar and the intro. A tag strip shows only when the item has tags.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.tool.util.StringUtil;
import com.tool.view.TagLayout;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_Bean_V2;

import java.util.ArrayList;
import java.util.List;

public class ZpJianLiAdapter_V2_2 extends BaseListAdapter<GetAllResumePage_Bean_V2, ZpJianLiAdapter_V2_2.ViewHolder> {

    public ZpJianLiAdapter_V2_2(Context context, List<GetAllResumePage_Bean_V2> strings) {
        super(context, strings);
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_jianli);
    }

    @Override
    public void bindItem(ViewHolder viewHolder, GetAllResumePage_Bean_V2 s, int position) {
        // A name that fails isNotEmpty is shown as the fixed placeholder "匿名" (anonymous).
        if (isNotEmpty((Object) s.getTruename())) {
            setViewText(viewHolder.tvTitle, s.getTruename());
        } else {
            setViewText(viewHolder.tvTitle, "匿名");
        }
        // The pay range text comes from StringUtil.formatPayRange, with "¥ " in front.
        setViewText(viewHolder.tvPay, "¥ " + StringUtil.formatPayRange(s.getWorkPayStart
                (), s.getWorkPayEnd()));
        setViewText(viewHolder.tvCity, s.getWorkCityName());
        // Years of work get the suffix "年" (years).
        setViewText(viewHolder.tvWorkTime, s.getWorkYear() + "年");
        setViewText(viewHolder.tvXueLi, s.getEducation());
        setViewText(viewHolder.tvName, s.getWorkTitle());
        // Gender 0 reads "女" (female) and any other value reads "男" (male). A null state becomes
        // empty, so gender 0 with no state shows "女 │ ".
        setViewText(viewHolder.tvGuiMo, (s.getGender() == 0 ? "女" : "男") + " │ " + nullToEmpty(s.getState()));

        // R.mipmap.icon_default_new is the placeholder image passed to ImageUtil.loadImage.
        ImageUtil.loadImage(context, s.getFace(), viewHolder.ivTouXiang, R.mipmap.icon_default_new);
        setViewText(viewHolder.tvYoushi, s.getIntro());

        // Both branches set visibility, so a recycled row without tags hides the strip left by an
        // earlier item. Each bind builds a new TagsAdapter with an empty list and then gives it
        // the item's tags.
        if (isNotEmpty((Object) s.getTag())) {
            TagsAdapter tagsAdapter = new TagsAdapter(context, R.layout.tag_item_textview, new ArrayList<>());
            viewHolder.llLiangDian.setVisibility(View.VISIBLE);
            viewHolder.llLiangDian.setAdapter(tagsAdapter);
            tagsAdapter.setTags(s.getTag());
        } else {
            viewHolder.llLiangDian.setVisibility(View.GONE);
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

        @BindView(R.id.tv_zpNlHomeLvItem_nameCompany)
        TextView tvName;

        @BindView(R.id.tv_age_workstatus)
        TextView tvGuiMo;

        @BindView(R.id.tv_zpNlHomeLvItem_youShi)
        TextView tvYoushi;

        @BindView(R.id.ll_zpNlHomeLvItem_liangDian)
        TagLayout llLiangDian;

        @BindView(R.id.iv_zpNlHomeLvItem_portait)
        ImageView ivTouXiang;

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {
        }
    }
}
