/*
 * Renders a ranking list, one RankListResponse.ItemsBean per row, in list_item_ranklist. The base
 * adapter builds holders through createViewHolder and hands each item to bindItem, which casts it
 * and calls the typed overload. That overload starts loading the face picture through ImageUtil,
 * then fills the name, a combined score-and-time line and the rank number.
 */
package com.norbero.wmq.adapter.grow_up.exam;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.grow_up.exam.response.RankListResponse;

import java.util.List;

public class AdapterRankList extends BaseListAdapter {

    public AdapterRankList(Context context, List data) {
        super(context, data);
    }

    @Override
    public void bindItem(BaseItemHolder itemHolder, Object data, int position) {
        // Items must be RankListResponse.ItemsBean and holders must come from newViewHolder, or
        // these casts throw ClassCastException.
        bindItem((ViewHolder)itemHolder, (RankListResponse.ItemsBean)data, position);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return newViewHolder(viewType);
    }

    public ViewHolder newViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_ranklist);
    }

    /**
     * Fills one ranking row. With a score of 92, an average time of "35s" and rank 3, the middle
     * line reads "92分 | 35s" and the rank view reads "3".
     */
    public void bindItem(ViewHolder holder, RankListResponse.ItemsBean response, int position) {
        String photoLink = nullToEmpty(response.getFace());
        ImageUtil.loadImage(context, photoLink, holder.civFace, R.drawable.nofile);
        // 姓名
        setViewText(holder.tvName, response.getTruename());
        // 分数时间
        setViewText(holder.tvScoreTime, response.getScore() + "分" + " | " + response.getAvgTime());
        // 排名
        setViewText(holder.tvRankNum, response.getRank() + "");
    }

    public static class ViewHolder extends BaseItemHolder {
        @BindView(R.id.civFace)
        ImageView civFace;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvScoreTime)
        TextView tvScoreTime;
        @BindView(R.id.tvRankNum)
        TextView tvRankNum;
        public ViewHolder(Context context, int layoutId) {
            super(context,layoutId);
        }
        @Override
        public void reset() {

        }
    }
}
