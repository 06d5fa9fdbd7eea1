/*
 * Lists users whose news is hidden, each with a 恢复 button. A null entry in the list is the
 * load-more footer: getItemViewType maps it to noLoadMoreFlag, createViewHolder builds a
 * LoadMoreHolder from loadMoreLayoutRes for that type, and bindItem returns early for any holder
 * that is not a user ViewHolder. A tap on 恢复 hands the row's current adapter position to the
 * abstract onRecover.
 */
package com.norbero.wmq.adapter.find.friend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.base.adapter.LoadMoreRecyclerAdapter;
import com.norbero.wmq.bean.find.friend.NewsUserBean;

import java.util.List;

/**
 * 不看其新鲜事的用户, 每行可恢复; 列表中的 null 为加载更多的尾行
 */
public abstract class StopConcernUserAdapter extends LoadMoreRecyclerAdapter<NewsUserBean, BaseViewHolder> {

    public StopConcernUserAdapter(Context context, RecyclerView recyclerView, List<NewsUserBean> list) {
        super(context, recyclerView, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Only a null item is the footer; every user item is type 0.
        return getItem(position) == null ? noLoadMoreFlag : 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener,
                                              BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        if (viewType == noLoadMoreFlag) {
            // The footer holder gets no click or long-click listener, so tapping it reports no
            // item event.
            return new LoadMoreHolder(inflateItemView(loadMoreLayoutRes, parent), null, null);
        }
        return new ViewHolder(inflateItemView(R.layout.list_item_friend, parent), itemClickListener, itemLongClickListener);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position, NewsUserBean item) {
        // For the footer the item is null, and returning here keeps it from being read as a user.
        if (!(holder instanceof ViewHolder)) {
            return;
        }
        ViewHolder vh = (ViewHolder) holder;
        ImageUtil.loadImage(context, item.getFace(), vh.civFace);
        setViewText(vh.tvName, item.getName());
        setViewText(vh.tvCompanyPosition, nullToEmpty(item.getCompany()) + " " + nullToEmpty(item.getPosition()));
        vh.tvStatus.setText("恢复");
        // The position is read at click time and can be NO_POSITION (-1) while the row is being
        // removed.
        vh.tvStatus.setOnClickListener(v -> onRecover(vh.getAdapterPosition()));
    }

    /**
     * 点击"恢复"
     */
    public abstract void onRecover(int position);

    static class ViewHolder extends BaseViewHolder {
        ImageView civFace;
        TextView tvName;
        TextView tvCompanyPosition;
        TextView tvStatus;

        ViewHolder(View view, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
            super(view, clickListener, longClickListener);
            // The holder uses the same row layout as the friend lists, with the two unused labels
            // hidden on creation.
            civFace = (ImageView) view.findViewById(R.id.civFace);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvCompanyPosition = (TextView) view.findViewById(R.id.tvCompanyPosition);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            view.findViewById(R.id.tvDegree).setVisibility(View.GONE);
            view.findViewById(R.id.tvAssociate).setVisibility(View.GONE);
        }
    }
}
