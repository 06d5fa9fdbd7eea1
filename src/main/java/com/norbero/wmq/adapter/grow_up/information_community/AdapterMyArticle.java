/*
 * Shows the current user's forum articles, using one layout for every row: cover, title, a colored
 * review-status label, a complaint marker and the last edit time. Items arrive untyped through the
 * raw BaseListAdapter, so bindItem casts the holder and the item before it delegates to
 * bindArticle. newViewHolder ignores viewType.
 */
package com.norbero.wmq.adapter.grow_up.information_community;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.grow_up.information_community.response.GetMyForumListPage;

import java.util.List;

/*
  我的文章列表适配器
 */
public class AdapterMyArticle extends BaseListAdapter {

    /**
     * Every item must be a GetMyForumListPage, and every holder must be the ViewHolder made by
     * newViewHolder, or these casts throw ClassCastException.
     */
    @Override
    public void bindItem(BaseItemHolder holder, Object o, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GetMyForumListPage item = (GetMyForumListPage) o;
        bindArticle(viewHolder, item, position);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return newViewHolder(viewType);
    }

    public AdapterMyArticle(Context context, List items) {
        super(context, items);
    }

    public ViewHolder newViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_article_course);
    }

    public void bindArticle(ViewHolder holder, GetMyForumListPage item, int position) {
        ImageUtil.loadImage(context, nullToEmpty(item.getCover()), holder.ivCover);
        setViewText(holder.tvTitle, "" + item.getTitle());
        // Review values 0 to 3 each set the background, text color and text together. Any other
        // value leaves the label as the recycled row last showed it.
        switch (item.getReview()) {
            case 0:
                setStatusLabel(holder.tvStatus, R.drawable.shape_label_stroke_e61717, R.color.color_e61717, R.string.string_no_release);
                break;
            case 1:
                setStatusLabel(holder.tvStatus, R.drawable.shape_label_stroke_999999, R.color.color_999999, R.string.string_wait_check);
                break;
            case 2:
                setStatusLabel(holder.tvStatus, R.drawable.shape_label_stroke_23e723, R.color.color_label_23e723, R.string.string_released);
                break;
            case 3:
                setStatusLabel(holder.tvStatus, R.drawable.shape_label_stroke_e6a117, R.color.color_label_e6a117, R.string.string_check_pass);
                break;
        }
        // 1是已投诉
        holder.tvComplainStatus.setVisibility(item.getComplaintStatus() == 1 ? View.VISIBLE : View.GONE);
        setViewText(holder.tvLastEditTime, "最后一次编辑：" + nullToEmpty(item.getCreateTime()));
    }

    /**
     * Sets the stroke drawable, the color and the string resource ids in one place, so every
     * review state updates all three together.
     */
    private void setStatusLabel(TextView tvStatus, int resource, int colorId, int strId) {
        tvStatus.setBackgroundResource(resource);
        tvStatus.setTextColor(context.getResources().getColor(colorId));
        tvStatus.setText(strId);
    }

    public static class ViewHolder extends BaseItemHolder {
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvComplainStatus)
        TextView tvComplainStatus;
        @BindView(R.id.tvLastEditTime)
        TextView tvLastEditTime;

        public ViewHolder(Context context, int viewId) {
            super(context, viewId);
        }

        @Override
        public void reset() {
            // Drops the current image twice, first by resource id 0 and then by a null drawable.
            // The background is left as it is.
            ivCover.setImageResource(0);
            ivCover.setImageDrawable(null);
        }
    }

}
