/*
 * Feeds a friends list into a RecyclerView that has a header row, sliding friend rows and a
 * load-more footer. getItemViewType picks a row kind from each MyFriendBean. createHolder inflates
 * the matching layout, and bindHolder fills in the views and wires the clicks. Delete, concern,
 * add, search and new-friend actions are handed to abstract methods that a subclass must
 * implement. Sliding rows rely on the parent's open/close state, so clicks close any open row
 * before they act.
 */
package com.norbero.wmq.adapter.find.friend;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.find.friend.FriendInfoActivity;
import com.norbero.wmq.activity.find.friend.NewFriendActivity;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.base.adapter.LoadMoreRecyclerAdapter;
import com.norbero.wmq.base.adapter.SlidingRecyclerAdapter;
import com.norbero.wmq.bean.find.friend.MyFriendBean;

import java.util.List;

public abstract class MyFriendAdapter extends SlidingRecyclerAdapter {

    public MyFriendAdapter(Context context, RecyclerView recyclerView, List data) {
        super(context, recyclerView, data);
    }

    @Override
    public int getItemViewType(int position) {
        MyFriendBean item = (MyFriendBean) getData().get(position);
        // Empty items map to -99, the load-more footer. Other items use their own view type, so a
        // bean with type 1 becomes the header and any other value becomes a friend row.
        return isEmpty(item) ? -99 : (int) item.getViewType();
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        return createHolder(parent, type, itemClickListener, itemLongClickListener);
    }

    /**
     * The header and friend holders get null item listeners, so row clicks only reach the per-view
     * listeners set in bindHolder.
     */
    protected BaseViewHolder createHolder(ViewGroup parent, int type, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        switch (type) {
            case -99:
                return new LoadMoreRecyclerAdapter.LoadMoreHolder(inflateItemView(R.layout.layout_pull_haitun), null, null);
            case 1:
                return new HeaderHolder(inflateItemView(R.layout.include_header_my_friend), null, null);
            default:
                return new ViewHolder(inflateItemView(R.layout.list_item_my_friend), null, null);
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object data) {
        bindHolder((BaseViewHolder) holder, position, (MyFriendBean) data);
    }

    protected void bindHolder(BaseViewHolder holder, int position, MyFriendBean data) {
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // The listener looks up the item by the position captured at bind time, and routes
            // each button to its own abstract action.
            View.OnClickListener clickListener = v -> {
                MyFriendBean item = (MyFriendBean) getItem(position);
                switch (v.getId()) {
                    case R.id.tvDel:
                        closeSlidingView();
                        deleteItem(position, item);
                        break;
                    case R.id.tvConcern:
                        closeSlidingView();
                        toggleConcern(position, item);
                        break;
                    case R.id.tvAddAsFriend:
                        addAsFriend(position, item);
                        break;
                    case R.id.rlContent:
                        // A tap on a row's content while another row is slid open only closes that
                        // row, so the first tap does not open the profile.
                        if (hasOpenSlidingView()) {
                            closeSlidingView();
                            return;
                        }
                        FriendInfoActivity.start(context, item.getUserId(), item.getRole());
                        break;
                    default:
                        break;
                }
            };
            vh.tvDel.setOnClickListener(clickListener);
            vh.tvConcern.setOnClickListener(clickListener);
            vh.tvAddAsFriend.setOnClickListener(clickListener);
            vh.rlContent.setOnClickListener(clickListener);
            Resources res = context.getResources();
            int colorId;
            int textId;
            // An isUserBlack value of 0 gives the grey button with string_un_concern. Any other
            // value gives the wmq colour with string_recover_concern.
            if (data.getIsUserBlack() == 0) {
                colorId = res.getColor(R.color.color_c9c8d0);
                textId = R.string.string_un_concern;
            } else {
                colorId = res.getColor(R.color.wmq);
                textId = R.string.string_recover_concern;
            }
            vh.tvConcern.setText(textId);
            vh.tvConcern.setBackgroundColor(colorId);
            // A status hint and an add button show only when isDelete is 1. Both are set on every
            // bind so that recycled rows do not keep the old visibility.
            vh.tvStatusHint.setVisibility(data.getIsDelete() == 1 ? View.VISIBLE : View.GONE);
            vh.tvAddAsFriend.setVisibility(data.getIsDelete() == 1 ? View.VISIBLE : View.GONE);
            ImageUtil.loadImage(context, data.getFace(), vh.civFace);
            setViewText(vh.tvName, data.getName());
            setViewText(vh.tvStatusHint, data.getMessage());
            setViewText(vh.tvContent, joinNameAndPosition(data.getFullName(), data.getPosition()));
        } else if (holder instanceof HeaderHolder) {
            HeaderHolder vh = (HeaderHolder) holder;
            setViewText(vh.tvContent, data.getMessage());
            vh.redPoint.setVisibility(data.isHasNewFriend() ? View.VISIBLE : View.GONE);
            // The red dot is stored as a tag on rlNewFriend, so the click handler can hide the dot
            // before it calls onNewFriendClick and opens NewFriendActivity.
            vh.rlNewFriend.setTag(vh.redPoint);
            vh.rlNewFriend.setOnClickListener(v -> {
                ((View) v.getTag()).setVisibility(View.GONE);
                onNewFriendClick();
                context.startActivity(new Intent(context, NewFriendActivity.class));
            });
            vh.llSearch.setOnClickListener(v -> onSearchClick());
        }
    }

    /**
     * When both values are present, they are formatted through string_two_text with the name cut
     * to 8 characters. Otherwise they are joined through nullToEmpty, so a name on its own is
     * shown without the cut.
     */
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
        // For example, "abcdefghij" (10 characters, limit 8) becomes "abcdefgh...". A string of
        // exactly 8 characters, or an empty one, comes back unchanged.
        return isNotEmpty(str) && str.length() > maxLength ? str.substring(0, maxLength) + "..." : str;
    }

    /**
     * 删除该项
     *
     * @param position 索引值
     */
    public abstract void deleteItem(int position, MyFriendBean data);

    /**
     * 切换关注状态 该项
     */
    public abstract void toggleConcern(int position, MyFriendBean data);

    /**
     * 添加好友
     */
    public abstract void addAsFriend(int position, MyFriendBean data);

    /**
     * 搜索按钮被点击
     */
    public abstract void onSearchClick();

    /**
     * 新朋友按钮被点击
     */
    public abstract void onNewFriendClick();


    /**
     * A sliding friend row; its delete and concern buttons sit behind the content that slides.
     */
    class ViewHolder extends SlidingRecyclerAdapter.ViewHolder {
        @BindView(R.id.tvDel)
        TextView tvDel;
        @BindView(R.id.tvConcern)
        TextView tvConcern;
        @BindView(R.id.civFace)
        ImageView civFace;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvStatusHint)
        TextView tvStatusHint;
        @BindView(R.id.tvAddAsFriend)
        TextView tvAddAsFriend;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(itemView, itemClickListener, itemLongClickListener);
        }
    }

    class HeaderHolder extends BaseViewHolder {
        @BindView(R.id.llSearch)
        View llSearch;
        @BindView(R.id.rlNewFriend)
        View rlNewFriend;
        @BindView(R.id.civFace)
        ImageView civFace;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.redPoint)
        View redPoint;

        public HeaderHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(itemView, itemClickListener, itemLongClickListener);
            // redPoint is read right after super(...), so it must already be bound by then. It
            // stays hidden until bindHolder checks isHasNewFriend.
            redPoint.setVisibility(View.GONE);
        }
    }
}
