/*
 * Lists GetCommentForumUser entries as rows of avatar, name and time, inflated from the collect
 * row layout. bindItem casts each list item to GetCommentForumUser and passes it to bindData, so
 * the list must hold only that type.
 */
package com.norbero.wmq.adapter.grow_up.information_community;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.grow_up.information_community.response.GetCommentForumUser;

import java.util.List;

public class AdapterArticleCollect extends BaseListAdapter {

    public AdapterArticleCollect(Context context, List list) {
        super(context, list);
    }

    @Override
    public void bindItem(BaseItemHolder baseItemHolder, Object o, int position) {
        bindData((ViewHolder) baseItemHolder, (GetCommentForumUser) o, position);
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_article_course_collect);
    }

    public void bindData(ViewHolder holder, GetCommentForumUser data, int position) {
        // The face URL goes through nullToEmpty before loading, so the image loader is not handed
        // null from here.
        ImageUtil.loadImage(context, nullToEmpty(data.getFace()), holder.civFace);
        setViewText(holder.tvName, data.getTrueName());
        setViewText(holder.tvTime, data.getTime());
    }

    public static class ViewHolder extends BaseItemHolder {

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
            // Clears both the image resource and the drawable, so the avatar stays blank until
            // bindData loads the next face.
            civFace.setImageResource(0);
            civFace.setImageDrawable(null);
        }
    }
}
