/*
 * Binds each trend item into a row with one picture and one line of text, using
 * list_item_secretary_more_pic_item for every row.
 */
package com.norbero.wmq.adapter.find.friend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.bean.find.friend.NewsFriendBean;

import java.util.List;

/**
 * TA 的新鲜事: 每条显示第一张图片(或链接图片)和内容
 */
public class NewsTaAdapter extends BaseListRecyclerAdapter<NewsFriendBean.TrendBean, NewsTaAdapter.ViewHolder> {

    public NewsTaAdapter(Context context, List<NewsFriendBean.TrendBean> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener,
                                          BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        return new ViewHolder(inflateItemView(R.layout.list_item_secretary_more_pic_item, parent), itemClickListener, itemLongClickListener);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position, NewsFriendBean.TrendBean item) {
        // The cover starts as the link picture and is replaced by the first attached picture when
        // getObjMap is non-empty. For example, link picture A with attachments [B, C] shows B, and
        // with no attachments shows A.
        String cover = item.getLinkObjPic();
        if (isNotEmpty(item.getObjMap())) {
            cover = item.getObjMap().get(0).getUrl();
        }
        ImageUtil.loadImage(context, cover, holder.ivCover, R.drawable.nofile);
        // The row shows the item's content when it is non-empty, otherwise the link title.
        setViewText(holder.tvTitle, isNotEmpty(item.getContent()) ? item.getContent() : item.getLinkObjTitle());
    }

    static class ViewHolder extends BaseViewHolder {
        ImageView ivCover;
        TextView tvTitle;

        ViewHolder(View view, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
            super(view, clickListener, longClickListener);
            // The holder looks up both views once, when the row is inflated.
            ivCover = (ImageView) view.findViewById(R.id.ivCover);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }
}
