/*
 * Abstract adapter for contact-matching rows in three forms, chosen by getType. The two header
 * types show a count and a one-key button. TYPE_PHONE_CONTACT rows are contacts to invite. Every
 * other type is shown as an app user with an add-friend button. All rows share list_item_friend,
 * and each branch sets face and subtitle visibility and re-enables or disables the button, because
 * a recycled holder may come from another type. Button clicks go to the abstract onOneKeyAction,
 * onAddFriend and onInvite for a subclass to handle.
 */
package com.norbero.wmq.adapter.find.friend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.base.adapter.LoadMoreRecyclerAdapter;
import com.norbero.wmq.bean.find.friend.PhoneFriendBean;

import java.util.List;

/**
 * 通讯录好友: 标题行(一键添加/一键邀请), 外贸圈用户(加好友), 通讯录联系人(邀请)
 */
public abstract class PhoneContactAdapter extends LoadMoreRecyclerAdapter<PhoneFriendBean, PhoneContactAdapter.ViewHolder> {

    /**
     * onOneKeyAction 的参数: 0 一键添加好友, 1 一键邀请
     */
    public static final byte ACTION_ADD_ALL = 0;
    /**
     * The header branch passes ACTION_ADD_ALL for TYPE_HEADER_NO_FRIEND and ACTION_INVITE_ALL for
     * TYPE_HEADER_NO_WMQ.
     */
    public static final byte ACTION_INVITE_ALL = 1;

    public PhoneContactAdapter(Context context, RecyclerView recyclerView, List<PhoneFriendBean> list) {
        super(context, recyclerView, list);
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener,
                                          BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        return new ViewHolder(inflateItemView(R.layout.list_item_friend, parent), itemClickListener, itemLongClickListener);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position, PhoneFriendBean item) {
        switch (item.getType()) {
            case PhoneFriendBean.TYPE_HEADER_NO_FRIEND:
            case PhoneFriendBean.TYPE_HEADER_NO_WMQ: {
                // Both header types share this branch, and addAll picks the text and the action. A
                // NO_FRIEND header with count 3 reads 有3位联系人还不是好友, shows 一键添加 and calls
                // onOneKeyAction(ACTION_ADD_ALL).
                boolean addAll = item.getType() == PhoneFriendBean.TYPE_HEADER_NO_FRIEND;
                holder.civFace.setVisibility(View.GONE);
                holder.tvCompanyPosition.setVisibility(View.GONE);
                setViewText(holder.tvName, (addAll ? "有" + item.getCount() + "位联系人还不是好友" : "有" + item.getCount() + "位联系人还没有加入外贸圈"));
                holder.tvStatus.setText(addAll ? "一键添加" : "一键邀请");
                // The button is re-enabled because this holder may have been disabled when it last
                // showed an app user with a pending request.
                holder.tvStatus.setEnabled(true);
                holder.tvStatus.setOnClickListener(v -> onOneKeyAction(addAll ? ACTION_ADD_ALL : ACTION_INVITE_ALL));
                break;
            }
            case PhoneFriendBean.TYPE_PHONE_CONTACT:
                holder.civFace.setVisibility(View.VISIBLE);
                // Phone contacts have no face URL, so the fixed default icon replaces any picture
                // left from a recycled app-user row.
                holder.civFace.setImageResource(R.mipmap.icon_default_new);
                holder.tvCompanyPosition.setVisibility(View.VISIBLE);
                setViewText(holder.tvName, item.getName());
                setViewText(holder.tvCompanyPosition, item.getMobile());
                holder.tvStatus.setText("邀请");
                holder.tvStatus.setEnabled(true);
                // The position is read when the click happens, not captured at bind time, so it
                // stays correct after rows above are inserted or removed. It is
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                holder.tvStatus.setOnClickListener(v -> onInvite(holder.getAdapterPosition(), item));
                break;
            // Any type not listed above is treated as an app user.
            default: {
                holder.civFace.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(context, item.getFace(), holder.civFace);
                holder.tvCompanyPosition.setVisibility(View.VISIBLE);
                setViewText(holder.tvName, item.getName());
                // Company full name and position are joined by a space with nulls made empty, so
                // null and "Sales" give " Sales".
                setViewText(holder.tvCompanyPosition, nullToEmpty(item.getFullName()) + " " + nullToEmpty(item.getPosition()));
                // isFriends 0 可以加好友, 其他为已申请
                boolean canAdd = item.getIsFriends() == 0;
                holder.tvStatus.setText(canAdd ? "加好友" : "已申请");
                // A user who has already been sent a request gets a disabled 已申请 button.
                holder.tvStatus.setEnabled(canAdd);
                holder.tvStatus.setOnClickListener(v -> onAddFriend(holder.getAdapterPosition(), item));
                break;
            }
        }
    }

    public abstract void onOneKeyAction(byte type);

    public abstract void onAddFriend(int position, PhoneFriendBean bean);

    public abstract void onInvite(int position, PhoneFriendBean bean);

    static class ViewHolder extends BaseViewHolder {
        ImageView civFace;
        TextView tvName;
        TextView tvCompanyPosition;
        TextView tvStatus;

        ViewHolder(View view, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
            super(view, clickListener, longClickListener);
            civFace = (ImageView) view.findViewById(R.id.civFace);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvCompanyPosition = (TextView) view.findViewById(R.id.tvCompanyPosition);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            // Both extra labels in the shared layout are hidden once, when the holder is created,
            // because no row type here fills them.
            view.findViewById(R.id.tvDegree).setVisibility(View.GONE);
            view.findViewById(R.id.tvAssociate).setVisibility(View.GONE);
        }
    }
}
