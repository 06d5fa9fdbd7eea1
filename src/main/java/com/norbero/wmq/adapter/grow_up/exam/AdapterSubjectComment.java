/*
 * Lists comments on a question, one CommentResponse per row, in list_item_subject_comment. The
 * base adapter builds holders through createViewHolder and routes each item through bindItem,
 * which casts it and calls the typed overload. That overload starts loading the commenter's face
 * picture through ImageUtil, then sets the name, comment time and content text.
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
import com.norbero.wmq.bean.grow_up.exam.response.CommentResponse;

import java.util.List;

public class AdapterSubjectComment extends BaseListAdapter {
    public AdapterSubjectComment(Context context, List data) {
        super(context, data);
    }

    @Override
    public void bindItem(BaseItemHolder itemHolder, Object data, int position) {
        // Items must be CommentResponse instances and holders must come from newViewHolder, or
        // these casts throw ClassCastException.
        bindItem((ViewHolder)itemHolder, (CommentResponse)data, position);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return newViewHolder(viewType);
    }

    public ViewHolder newViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_subject_comment);
    }

    public void bindItem(ViewHolder holder, CommentResponse response, int position) {
        // 用户头像
        String photoLink = nullToEmpty(response.getFace());
        // The face link passes through nullToEmpty first, and R.drawable.nofile is given to
        // ImageUtil.loadImage as the extra argument.
        ImageUtil.loadImage(context, photoLink, holder.civFace, R.drawable.nofile);
        // 姓名
        setViewText(holder.tvName, response.getTruename());
        // 评论时间
        setViewText(holder.tvTime, response.getCreateTime());
        // 评论内容
        setViewText(holder.tvContent, response.getContent());
    }

    public static class ViewHolder extends BaseItemHolder {
        @BindView(R.id.civFace)
        ImageView civFace;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        public ViewHolder(Context context, int layoutId) {
            super(context,layoutId);
        }
        @Override
        public void reset() {

        }
    }
}
