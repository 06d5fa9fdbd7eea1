/*
 * Adapter for the list of users who praised a shared item, with one row layout. createViewHolder
 * always inflates the same layout. bindItem casts the row's bean and fills the name, a "company |
 * position" line and the avatar.
 */
package com.norbero.wmq.adapter.find.circle;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.find.circle.NewsSharePraiseBean;

import java.util.List;

public class NewsSharePraiseAdapter extends BaseListAdapter {

    public NewsSharePraiseAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public void bindItem(BaseItemHolder baseHolder, Object item, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;

        NewsSharePraiseBean praiseBean = (NewsSharePraiseBean) item;

        bindHolder(holder, praiseBean,position);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return newViewHolder(viewType);
    }

    /**
     * The argument is the view type and is ignored; every row uses the same layout.
     */
    public ViewHolder newViewHolder(int parent) {
        return new ViewHolder(context, R.layout.list_item_news_share_praise);
    }

    public void bindHolder(ViewHolder holder, NewsSharePraiseBean bean, int position) {
        setViewText(holder.tvName,bean.getName());
        // Null parts become empty, so a missing company shows " | Manager" and both missing show "
        // | ".
        holder.tvCompanyPosition.setText(nullToEmpty(bean.getCommpanyName()) + " | " + nullToEmpty(bean.getPosition()));
        ImageUtil.loadImage(context, bean.getFace(), holder.civFace);
    }

    class ViewHolder extends BaseItemHolder {

        @BindView(R.id.civFace)
        ImageView civFace;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCompanyPosition)
        TextView tvCompanyPosition;

        public ViewHolder(Context context, int LayoutID) {
            super(context, LayoutID);
        }

        @Override
        public void reset() {

        }
    }
}
