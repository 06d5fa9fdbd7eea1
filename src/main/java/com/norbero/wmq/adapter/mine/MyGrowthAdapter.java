/*
 * Shared base for two RecyclerView adapters that show a list of strings, one per row.
 * createViewHolder hands off to createGrowthViewHolder, which inflates item_online_school and
 * wraps it in a MyGrowthViewHolder whose content TextView is bound by id text. The nested
 * MyGrowthTextAdapter and MyGrowthSimpleAdapter each cast the item to String and set it as the row
 * text. The type parameter T is not referenced in the body, and the list passed in is raw.
 */
package com.norbero.wmq.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;

import java.util.List;

public abstract  class MyGrowthAdapter<T> extends BaseListRecyclerAdapter{


    /**
     * The list is raw, so the compiler does not check it; each element that reaches bindItem in
     * the nested adapters still has to be a String.
     */
    public MyGrowthAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        return createGrowthViewHolder(parent, viewType, itemClickListener, itemLongClickListener);
    }

    protected MyGrowthViewHolder createGrowthViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        // Inflates with the adapter's context from the base class rather than parent's context,
        // and with no root, leaving RecyclerView to attach the view.
        View v = View.inflate(context, R.layout.item_online_school, null);
        return new MyGrowthViewHolder(v, itemClickListener, itemLongClickListener);
    }

    /**
     * Holds the single text view of a row; content is public, so code outside this package can
     * reach it as well.
     */
    public static class MyGrowthViewHolder extends BaseViewHolder {
        @BindView(R.id.text)
        public TextView content;


        public MyGrowthViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
            super(itemView, itemClickListener, itemLongClickListener);
        }
    }

    public static class MyGrowthTextAdapter extends  MyGrowthAdapter<String>{

        public MyGrowthTextAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
            // A non-String element, such as an Integer, throws ClassCastException on this cast; a
            // null element passes the cast and TextView shows it as empty text.
            bindContent((MyGrowthViewHolder) holder, position, (String) item);
        }

        protected void bindContent(MyGrowthViewHolder viewHolder, int position, String content) {
            viewHolder.content.setText(content);
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            // Calls the base factory directly, which yields the same holder the inherited
            // createViewHolder would return.
            return super.createGrowthViewHolder(parent, viewType, itemClickListener, itemLongClickListener);
        }
    }

    public static class MyGrowthSimpleAdapter extends  MyGrowthAdapter<String>{

        public MyGrowthSimpleAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
            // Same String cast and binding as MyGrowthTextAdapter; the two adapters differ only in
            // their class.
            bindContent((MyGrowthViewHolder) holder, position, (String) item);
        }

        protected void bindContent(MyGrowthViewHolder viewHolder, int position, String content) {
            viewHolder.content.setText(content);
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
           return super.createGrowthViewHolder(parent, viewType, itemClickListener, itemLongClickListener);
        }
    }
}
