/*
 * Lists reward records. Each GetCourseRewardRecord.RewardRecordListBean becomes a row with a face,
 * the formatted money, the name, a relative time and the type. The base adapter inflates
 * list_item_reward_record for each holder, bindItem casts the item, and bindRecord fills the
 * views. reset blanks the face before a holder is reused.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.DateUtil2;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.grow_up.online_school.response.GetCourseRewardRecord;

import java.util.Date;
import java.util.List;

/**
 * 打赏记录
 */

public class AdapterCourseRewardRecord extends BaseListAdapter {

    public AdapterCourseRewardRecord(Context context, List data) {
        super(context, data);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_reward_record);
    }

    @Override
    public void bindItem(BaseItemHolder holder, Object item, int position) {
        // Assumes every list item is a RewardRecordListBean; other types throw ClassCastException.
        bindRecord((ViewHolder) holder, (GetCourseRewardRecord.RewardRecordListBean) item, position);
    }

    public static class ViewHolder extends BaseItemHolder {
        @BindView(R.id.civFace)
        ImageView civFace;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvType)
        TextView tvType;

        public ViewHolder(Context context, int layoutResourceId) {
            super(context, layoutResourceId);
        }

        @Override
        public void reset() {
            // Clears both the image resource and the drawable, so no face from the last row stays
            // on a reused holder.
            civFace.setImageResource(0);
            civFace.setImageDrawable(null);
        }
    }

    public void bindRecord(ViewHolder holder, GetCourseRewardRecord.RewardRecordListBean bean, int position) {
        ImageUtil.loadImage(context, nullToEmpty(bean.getFace()), holder.civFace);
        // The money value is the format argument for the string_money resource, so that string
        // decides how the amount appears.
        holder.tvMoney.setText(context.getString(R.string.string_money, bean.getMoney()));
        setViewText(holder.tvName, bean.getTrueName());
        // createTime is used as milliseconds since the epoch, since new Date(long) reads it that
        // way, and formatTimeAgo turns it into a relative time.
        setViewText(holder.tvTime, DateUtil2.formatTimeAgo(new Date(bean.getCreateTime())));
        setViewText(holder.tvType, bean.getTypeName());
        // The type label is made visible on every bind, whatever getTypeName returns.
        holder.tvType.setVisibility(View.VISIBLE);
    }
}
