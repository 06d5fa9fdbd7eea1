/*
 * Lists users as rows of face, name and time, one per GetCommentCourseUser. The base adapter
 * inflates list_item_article_course_collect for each holder, then bindItem casts the raw item and
 * hands it to bindUser. reset clears the face image on the reused holder, and bindUser then loads
 * the new one.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.grow_up.online_school.response.GetCommentCourseUser;

import java.util.List;

/**
 * 收藏列表
 */

public class AdapterCourseCollect extends BaseListAdapter {
    public AdapterCourseCollect(Context context, List data) {
        super(context, data);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_article_course_collect);
    }

    @Override
    public void bindItem(BaseItemHolder holder, Object bean, int position) {
        // Assumes every list item is a GetCommentCourseUser; any other type throws
        // ClassCastException.
        bindUser((ViewHolder) holder, (GetCommentCourseUser) bean, position);
    }

    public static class ViewHolder extends BaseItemHolder {
        @BindView(R.id.civFace)
        ImageView civFace;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(Context context, int layoutResourceId) {
            super(context, layoutResourceId);
        }

        @Override
        public void reset() {
            // Clears both the resource and the drawable, so a reused holder keeps no image from
            // the row it showed before.
            civFace.setImageResource(0);
            civFace.setImageDrawable(null);
        }
    }

    public void bindUser(ViewHolder holder, GetCommentCourseUser user, int position) {
        // The face value goes through nullToEmpty before it is passed to loadImage, so loadImage
        // never receives null from this call.
        ImageUtil.loadImage(context, nullToEmpty(user.getFace()), holder.civFace);
        setViewText(holder.tvName, user.getTrueName());
        setViewText(holder.tvTime, user.getTime());
    }
}
