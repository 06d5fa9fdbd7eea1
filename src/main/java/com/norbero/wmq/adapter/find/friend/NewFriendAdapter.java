/*
 * Shows incoming friend requests in a RecyclerView. The list can start with a search-bar header
 * and end with a load-more footer. getItemViewType chooses the row kind from the position and from
 * whether the item is empty, and createHolder inflates the matching layout. bindHolder wires the
 * search click to onSearchClick and styles each request's status view through
 * NewFriendBean.setStatus. A tap on the status is passed to confirmRequest or acceptFriend,
 * depending on the bean's state, type and timeState.
 */
package com.norbero.wmq.adapter.find.friend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.DensityUtil;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.base.adapter.LoadMoreRecyclerAdapter;
import com.norbero.wmq.bean.find.friend.NewFriendBean;

import java.util.List;

public abstract class NewFriendAdapter extends LoadMoreRecyclerAdapter {
    /**
     * The value is a byte, but the switch in createHolder widens it to int -1.
     */
    private static final byte HEADER_TYPE = -1;

    public NewFriendAdapter(Context context, RecyclerView recyclerView, List data) {
        super(context, recyclerView, data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        return createHolder(parent, type, itemClickListener, itemLongClickListener);
    }

    protected BaseViewHolder createHolder(ViewGroup parent, int type, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        switch (type) {
            case -99:
                return new LoadMoreRecyclerAdapter.LoadMoreHolder(inflateItemView(R.layout.layout_pull_haitun), null, null);
            case HEADER_TYPE:
                // The header holder gets no item listeners, so only its search view responds to
                // taps.
                return new HeaderHolder(inflateItemView(R.layout.include_search_bar), null, null);
            default:
                return new ViewHolder(inflateItemView(R.layout.list_item_friend), itemClickListener, itemLongClickListener);
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object data) {
        bindHolder((BaseViewHolder) holder, position, (NewFriendBean) data);
    }

    protected void bindHolder(BaseViewHolder holder, int position, NewFriendBean data) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).llSearch.setOnClickListener(v -> onSearchClick());
        } else if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            ImageUtil.loadImage(context, data.getFace(), vh.civFace);
            setViewText(vh.tvName, data.getName());
            setViewText(vh.tvCompanyPosition, joinNameAndPosition(data.getCompany(), data.getPosition()));
            NewFriendBean.setStatus(vh.tvStatus, data);
            // The bean is kept as a tag on the status view, so the click handler reads it from the
            // view that was tapped.
            vh.tvStatus.setTag(data);
            vh.tvStatus.setOnClickListener(v -> {
                NewFriendBean data1 = (NewFriendBean) v.getTag();
                // Only pending requests (state 0) react to a tap. For type 0, a timeState of 1 is
                // also needed before confirmRequest is called. Any other type calls acceptFriend.
                if (data1.getState() == 0) {
                    if (data1.getType() == 0) {
                        if (data1.getTimeState() == 1) {
                            confirmRequest(position, data1);
                        }
                    } else {
                        acceptFriend(position, data);
                    }
                }
            });
        }
    }

    private String joinNameAndPosition(String fullName, String position) {
        if (isNotEmpty(fullName) && isNotEmpty(position)) {
            return getString(R.string.string_two_text, new Object[]{abbreviate(fullName, 8), position});
        }
        return nullToEmpty(fullName) + nullToEmpty(position);
    }

    /**
     * 缩写字符串,超过长度则在尾部添加...
     *
     * @param str       原始字符串
     * @param maxLength 最大长度
     * @return 缩写后的字符串, 字符串长度小于等于maxLength时,返回原字符串
     */
    private String abbreviate(String str, int maxLength) {
        return isNotEmpty(str) && str.length() > maxLength ? str.substring(0, maxLength) + "..." : str;
    }

    /**
     * 接受朋友
     */
    public abstract void acceptFriend(int position, NewFriendBean data);

    /**
     * 搜索
     */
    public abstract void onSearchClick();

    /**
     * 确认关注
     */
    public abstract void confirmRequest(int position, NewFriendBean data);

    @Override
    public int getItemViewType(int position) {
        NewFriendBean data = (NewFriendBean) getData().get(position);
        // At position 0 an empty item becomes the search header; at any later position it becomes
        // the -99 footer. For example, [empty, A, B, empty] gives -1, 0, 0, -99.
        if (position == 0) {
            return isEmpty(data) ? HEADER_TYPE : 0;
        }
        return isEmpty(data) ? -99 : 0;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.civFace)
        ImageView civFace;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDegree)
        TextView tvDegree;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvCompanyPosition)
        TextView tvCompanyPosition;
        @BindView(R.id.tvAssociate)
        TextView tvAssociate;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(itemView, itemClickListener, itemLongClickListener);
            // The degree and associate views are hidden once, when the holder is created, and
            // bindHolder never shows them again.
            tvAssociate.setVisibility(View.GONE);
            tvDegree.setVisibility(View.GONE);
        }
    }

    class HeaderHolder extends BaseViewHolder {
        @BindView(R.id.llSearch)
        View llSearch;

        public HeaderHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(itemView, itemClickListener, itemLongClickListener);
            // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The margins are 15dp on the
            // left and right and 10dp on the top and bottom, converted to pixels through the
            // adapter's context.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.leftMargin = DensityUtil.dp2px(NewFriendAdapter.this.context, 15.0F);
            layoutParams.topMargin = DensityUtil.dp2px(NewFriendAdapter.this.context, 10.0F);
            layoutParams.rightMargin = DensityUtil.dp2px(NewFriendAdapter.this.context, 15.0F);
            layoutParams.bottomMargin = DensityUtil.dp2px(NewFriendAdapter.this.context, 10.0F);
            llSearch.setLayoutParams(layoutParams);
        }
    }
}
