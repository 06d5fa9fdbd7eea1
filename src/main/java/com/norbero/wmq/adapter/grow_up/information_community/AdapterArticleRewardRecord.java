/*
 * Lists reward records as rows of avatar, amount, name and time. bindItem casts every item to
 * GetRewardRecord.RewardRecordListBean before bindData fills the row, so items of another type
 * throw ClassCastException.
 */
package com.norbero.wmq.adapter.grow_up.information_community;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.DateUtil2;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.grow_up.information_community.response.GetRewardRecord;

import java.util.Date;
import java.util.List;

public class AdapterArticleRewardRecord extends BaseListAdapter {

    public AdapterArticleRewardRecord(Context context, List list) {
        super(context, list);
    }

    @Override
    public void bindItem(BaseItemHolder baseItemHolder, Object o, int position) {
        bindData((ViewHolder) baseItemHolder, (GetRewardRecord.RewardRecordListBean) o, position);
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_reward_record);
    }

    public void bindData(ViewHolder holder, GetRewardRecord.RewardRecordListBean data, int position) {
        ImageUtil.loadImage(context, nullToEmpty(data.getFace()), holder.civFace);
        // The amount is passed as the format argument of the string_money resource rather than set
        // as raw text.
        holder.tvMoney.setText(context.getString(R.string.string_money, data.getMoney()));
        setViewText(holder.tvName, data.getTrueName());
        // The create time is wrapped in a Date and turned into time-ago text by
        // DateUtil2.formatTimeAgo.
        setViewText(holder.tvTime, DateUtil2.formatTimeAgo(new Date(data.getCreateTime())));
    }

    public static class ViewHolder extends BaseItemHolder {

        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.civFace)
        ImageView civFace;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void reset() {
            // Setting resource 0 and then a null drawable leaves the avatar empty until the next
            // face loads.
            civFace.setImageResource(0);
            civFace.setImageDrawable(null);
        }
    }
}
