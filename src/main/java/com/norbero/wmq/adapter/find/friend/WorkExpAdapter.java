/*
 * Shows a person's work-experience entries in a RecyclerView, one WorkBean per row.
 * createViewHolder inflates list_item_friend_workexp into a ViewHolder, and
 * WorkExpAdapter$ViewHolder_ViewBinding fills its four fields. For each row, bindItem casts the
 * Object item and passes it to the typed overload. That overload writes a stacked time range, the
 * company and the position.
 */
package com.norbero.wmq.adapter.find.friend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.bean.find.friend.NewsFriendBean;

import java.util.List;

public class WorkExpAdapter extends BaseListRecyclerAdapter {
    public WorkExpAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        // The list must hold only WorkBean items and holders from newViewHolder; anything else
        // throws ClassCastException here.
        bindItem((ViewHolder) holder, position, (NewsFriendBean.WorkBean) item);
    }

    /**
     * Fills one row from a WorkBean. For the half line, with getItemCount() of 3, only position 2
     * gets VISIBLE, and positions 0 and 1 get GONE, which takes them out of the layout rather than
     * leaving a gap.
     */
    protected void bindItem(ViewHolder holder, int position, NewsFriendBean.WorkBean bean) {
        String beginTime = "<font color='#999999'>" + nullToEmpty(bean.getBeginTime()) + "</font>";

        // With end time E and begin time B, the markup is "E<br>|<br><font…>B</font>". It renders
        // as three lines: E, a pipe, then B in grey, so the end time sits above the begin time.
        Spanned span = Html.fromHtml(nullToEmpty(bean.getEndTime()) + "<br>" + "|" + "<br>" +
                beginTime);

        holder.tvTime.setText(span);
        setViewText(holder.tvCompany, bean.getCompany());
        setViewText(holder.tvPosition, bean.getPosition());

        // only the last item shows the half line
        holder.halfLine.setVisibility(getItemCount() - 1 == position ? View.VISIBLE : View.GONE);
    }


    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        return newViewHolder(parent, viewType, itemClickListener, itemLongClickListener);
    }

    protected ViewHolder newViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        View view = inflateItemView(R.layout.list_item_friend_workexp);

        ViewHolder vh = new ViewHolder(view, null, null);

        return vh;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.halfLine)
        View halfLine;
        @BindView(R.id.tvCompany)
        TextView tvCompany;
        @BindView(R.id.tvPosition)
        TextView tvPosition;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(itemView, itemClickListener, itemLongClickListener);
        }
    }
}
