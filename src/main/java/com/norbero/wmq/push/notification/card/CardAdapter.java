/*
 * Adapts a list of CardBean2 items to RecyclerView rows for the notification card stack. The base
 * adapter's createViewHolder and bindItem hooks forward to createCardViewHolder and bindCard,
 * which subclasses can override. Each row inflates item_notification_card and shows the card's
 * title, then its text followed by a red prompt rendered from HTML.
 */
package com.norbero.wmq.push.notification.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;

import java.util.List;

public class CardAdapter extends BaseListRecyclerAdapter {

    public CardAdapter(Context context, List mData) {
        super(context, mData);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        return createCardViewHolder(parent, viewType, itemClickListener, itemLongClickListener);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object o) {
        // Both casts assume every list element is a CardBean2 and every holder came from
        // createCardViewHolder; anything else throws ClassCastException.
        bindCard((ViewHolder) holder, position, (CardBean2) o);
    }

    protected void bindCard(ViewHolder holder, int position, CardBean2 item){
        if (item != null){
            setViewText(holder.tvTitle, item.getTitle());

            // Html.fromHtml renders the font tag, so the appended prompt shows in #FF1A18. The
            // card text is parsed as HTML too, and an empty text leaves only the prompt.
            holder.tvText.setText(Html.fromHtml(item.getText() + " <font color='#FF1A18'>点击查看>></font>"));
        }
    }

    protected ViewHolder createCardViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener){
        // The row is inflated with a null parent, so the root layout params of the item layout are
        // dropped and the layout manager's wrap_content defaults apply.
        View view = View.inflate(context, R.layout.item_notification_card, null);
        ViewHolder holder = new ViewHolder(view, itemClickListener, itemLongClickListener);
        return holder;
    }

    public static class ViewHolder extends BaseViewHolder{

        /**
         * These fields are package-private so the binding class can assign them directly.
         */
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvText)
        TextView tvText;


        public ViewHolder(View view, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(view, itemClickListener, itemLongClickListener);

        }
    }
}
