/*
 * Adapter for recommended articles, where the first row is a card with cover, title and read count
 * and every later row is a single title line. One layout holds both forms. setLayoutMode shows one
 * and hides the other by position before the matching fields are filled. Holders move between
 * positions when recycled, so the mode is set on every bind.
 */
package com.norbero.wmq.adapter.find.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.find.circle.RecommendBean;

import java.util.List;

public class RecommendAdapter extends BaseListAdapter {

    public RecommendAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public void bindItem(BaseItemHolder baseHolder, Object item, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;

        RecommendBean recommendBean = (RecommendBean) item;

        bindHolder(holder, recommendBean,position);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return newViewHolder(viewType);
    }

    /**
     * The argument is the view type and is ignored; every row inflates the same layout.
     */
    public ViewHolder newViewHolder(int parent) {
        return new ViewHolder(context, R.layout.list_item_recommend_information);
    }

    public void bindHolder(ViewHolder holder, RecommendBean bean,int position) {
        // Visibility must be set before filling, since a holder that once showed row 0 may now be
        // showing a later row.
        holder.setLayoutMode(position);
        if(position == 0){
            // Only row 0 loads the cover and read count; later rows leave those views hidden with
            // whatever they held.
            holder.bind(bean.getCover(),bean.getTitle(),bean.getViewNum());
        }else {
            holder.setTitle2(bean.getTitle());
        }

    }

    class ViewHolder extends BaseItemHolder {

        @BindView(R.id.rlContent)
        View rlContent;
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvReadNum)
        TextView tvReadNum;
        @BindView(R.id.tvTitle2)
        TextView tvTitle2;

        public ViewHolder(Context context, int LayoutID) {
            super(context, LayoutID);
        }

        @Override
        public void reset() {

        }

        /**
         * 设置布局模式
         */
      public void setLayoutMode(int position){
          // Row 0 shows the card and hides the plain title; every other row does the reverse.
          if(position == 0){
              rlContent.setVisibility(View.VISIBLE);
              tvTitle2.setVisibility(View.GONE);
          }else {
              rlContent.setVisibility(View.GONE);
              tvTitle2.setVisibility(View.VISIBLE);
          }
      }

      public void bind(String cover,String title,int readNum){
          ImageUtil.loadImage(context,cover,ivCover);
          setViewText(tvTitle,title);
          // The read count is formatted into a string resource, not shown as a bare number.
          tvReadNum.setText(getString(R.string.string_read_num,readNum));
      }

      public void setTitle2(String title){
          // The title is formatted into a string resource, not set directly.
          tvTitle2.setText(getString(R.string.string_black_point_title,title));
      }
    }
}
