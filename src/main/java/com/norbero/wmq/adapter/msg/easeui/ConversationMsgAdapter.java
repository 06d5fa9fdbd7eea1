/*
 * Shows conversations in a RecyclerView whose data may also hold a load-more entry.
 * getItemViewType gives type -99 to any item that isEmpty judges empty and type 0 to every other
 * item. The base class's createViewHolder and bindItem hooks forward to createHolder and
 * bindViewHolder. createHolder picks the load-more layout or the conversation layout from that
 * type, and bindViewHolder fills only conversation rows from a ConversationMsgBean. Every data
 * entry is cast to ConversationMsgBean, so the list must hold no other type.
 */
package com.norbero.wmq.adapter.msg.easeui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.DateUtil2;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.base.adapter.LoadMoreRecyclerAdapter;
import com.norbero.wmq.bean.msg.easeui.ConversationMsgBean;

import java.util.List;

public class ConversationMsgAdapter extends LoadMoreRecyclerAdapter {
    public ConversationMsgAdapter(Context context, RecyclerView recyclerView, List data) {
        super(context, recyclerView, data);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, int position, Object data) {
        // Both casts must hold: the holder comes from createHolder and the data entry must be a
        // ConversationMsgBean, otherwise a ClassCastException is thrown here.
        bindViewHolder((BaseViewHolder) viewHolder, position, (ConversationMsgBean) data);
    }


    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        return createHolder(parent, viewType, itemClickListener, itemLongClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        ConversationMsgBean conversationMsgBean = (ConversationMsgBean) getData().get(position);
        // -99 marks the load-more row. createHolder switches on the same value, so both must
        // change together.
        return isEmpty(conversationMsgBean) ? -99 : 0;
    }

    protected BaseViewHolder createHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            //海豚加载更多Holder
            case -99:
                // The load-more row gets no click or long-click listeners, unlike conversation
                // rows.
                viewHolder = new LoadMoreHolder(inflateItemView(R.layout.layout_pull_haitun), null, null);
                break;
            default:
                // Type 0 and any other unexpected type fall here and get a conversation row.
                viewHolder = new ViewHolder(inflateItemView(R.layout.list_item_conversation_msg), itemClickListener, itemLongClickListener);
                break;
        }
        return viewHolder;
    }

    protected void bindViewHolder(BaseViewHolder viewHolder, int position, ConversationMsgBean info) {
        // Load-more holders fail this check, so binding them does nothing; their data item may be
        // empty.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            ImageUtil.loadImage(context, nullToEmpty(info.getFace()), holder.iconFace, R.mipmap.icon_default_new);
            // The badge is hidden when the unread count is zero or below, but its text is still
            // set, so a count of 3 shows "3".
            holder.unreadMsgNum.setVisibility(info.getNotReadNum() > 0 ? View.VISIBLE : View.GONE);
            setViewText(holder.unreadMsgNum, info.getNotReadNum() + "");
            setViewText(holder.tvName, info.getName());
            // A null content becomes "", and each backslash-quote pair turns into a plain quote,
            // so say \"hi\" displays as say "hi".
            setViewText(holder.tvMessage, nullToEmpty(info.getContent()).replace("\\\"","\""));
            setViewText(holder.tvTime, DateUtil2.formatTimeAgo(info.getLastTime()));

            // Both branches set a background, so a recycled row never keeps the pinned colour of
            // an earlier item: pinned conversations get the flat overhead_bg colour, and the rest
            // get the pressed-state selector.
            holder.rlParent.setBackgroundResource(
                    info.isStick() ? R.color.overhead_bg : R.drawable.selector_base_item_pressed
            );
        }
    }

    /**
     * The fields are package-private so the binding class in this package can assign them when the
     * holder is bound and null them on unbind.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rlParent)
        View rlParent;
        @BindView(R.id.iconFace)
        ImageView iconFace;
        @BindView(R.id.unreadMsgNum)
        TextView unreadMsgNum;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(View itemView, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
            super(itemView, clickListener, longClickListener);
        }
    }
}
