/*
 * Lists the user's own courses. Each GetMyCoursePage row shows a cover, the title, a colored
 * review-status label, an optional complaint marker and the last-edit time. The base adapter
 * creates holders from list_item_article_course, and bindItem casts each item and forwards it to
 * bindPage. bindPage picks the label's background, color and text from the review code through
 * setStatus.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.grow_up.online_school.response.GetMyCoursePage;

import java.util.List;

public class AdapterMyCourse extends BaseListAdapter {

    public AdapterMyCourse(Context context, List data) {
        super(context, data);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_article_course);
    }

    @Override
    public void bindItem(BaseItemHolder holder, Object item, int position) {
        // Assumes every list item is a GetMyCoursePage; other types throw ClassCastException.
        bindPage((ViewHolder) holder, (GetMyCoursePage) item, position);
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

        public ViewHolder(Context context, int layoutResourceId) {
            super(context, layoutResourceId);
        }

        @Override
        public void reset() {
            // Only the cover is cleared here. The status label keeps whatever the previous bind
            // set until bindPage overwrites it.
            ivCover.setImageResource(0);
            ivCover.setImageDrawable(null);
        }
    }

    public void bindPage(ViewHolder holder, GetMyCoursePage page, int position) {
        ImageUtil.loadImage(context, nullToEmpty(page.getCover()), holder.ivCover);
        // The concatenation turns a null title into the text "null" and not into an empty view.
        setViewText(holder.tvTitle, "" + page.getTitle());
        // Review codes 0 to 3 map to not released, waiting for check, released and check passed,
        // each with its own stroke shape and color. Any other code leaves tvStatus as the last
        // bind set it.
        switch (page.getReview()) {
            case 0:
                setStatus(holder.tvStatus, R.drawable.shape_label_stroke_e61717, R.color.color_e61717, R.string.string_no_release);
                break;
            case 1:
                setStatus(holder.tvStatus, R.drawable.shape_label_stroke_999999, R.color.color_999999, R.string.string_wait_check);
                break;
            case 2:
                setStatus(holder.tvStatus, R.drawable.shape_label_stroke_23e723, R.color.color_label_23e723, R.string.string_released);
                break;
            case 3:
                setStatus(holder.tvStatus, R.drawable.shape_label_stroke_e6a117, R.color.color_label_e6a117, R.string.string_check_pass);
                break;
        }
        // Only a complaint status of exactly 1 shows the marker. Every other value removes it with
        // GONE.
        holder.tvComplainStatus.setVisibility(page.getComplaintStatus() == 1 ? View.VISIBLE : View.GONE);
        //日期
        setViewText(holder.tvLastEditTime, "最后一次编辑：" + nullToEmpty(page.getCreateTime()));
    }

    /**
     * 设置状态
     */
    private void setStatus(TextView tvStatus, int drawable, int colorId, int sttResId) {
        // Sets the background, the text color resolved through Resources.getColor, and the label
        // text together, so each review case changes all three at once.
        tvStatus.setBackgroundResource(drawable);
        tvStatus.setTextColor(context.getResources().getColor(colorId));
        tvStatus.setText(sttResId);
    }
}
