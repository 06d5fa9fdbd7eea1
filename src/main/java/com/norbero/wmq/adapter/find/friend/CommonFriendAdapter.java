/*
 * Shows a list of friends as icon-and-name cells, each built from the grid_item_circleimage_text
 * layout. The base adapter calls createViewHolder and bindItem, and these forward to newViewHolder
 * and bindViewHolder. Binding loads the face image into civIcon and puts the name in tvText.
 */
package com.norbero.wmq.adapter.find.friend;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.find.friend.NewsFriendBean;

import java.util.List;

/**
 * 人脉
 */

public class CommonFriendAdapter extends BaseListAdapter<NewsFriendBean.FriendBean, BaseItemHolder> {

    @Override
    public void bindItem(BaseItemHolder holder, NewsFriendBean.FriendBean data, int position) {
        // The cast holds for holders made by createViewHolder, since that method only ever returns
        // this ViewHolder.
        bindViewHolder((ViewHolder) holder, data, position);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return newViewHolder(viewType);
    }

    public CommonFriendAdapter(Context context, List<NewsFriendBean.FriendBean> data) {
        super(context, data);
    }

    public ViewHolder newViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.grid_item_circleimage_text);
    }

    public void bindViewHolder(ViewHolder holder, NewsFriendBean.FriendBean friendBean, int position) {
        ImageUtil.loadImage(context, friendBean.getFace(), holder.civIcon);
        setViewText(holder.tvText, friendBean.getName());
    }

    class ViewHolder extends BaseItemHolder {

        @BindView(R.id.civIcon)
        ImageView civIcon;
        @BindView(R.id.tvText)
        TextView tvText;

        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * Nothing extra needs clearing, because bindViewHolder rewrites both views on every bind.
         */
        @Override
        public void reset() {

        }

    }
}
