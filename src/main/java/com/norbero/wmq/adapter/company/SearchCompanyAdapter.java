/*
 * Lists company search results by name in a RecyclerView. createViewHolder inflates the platform's
 * one-line list item and wraps it in a SearchCompanyViewHolder, together with the click and
 * long-click listeners handed in by BaseListRecyclerAdapter. bindItem then writes each result's
 * name into that row's text view.
 */
package com.norbero.wmq.adapter.company;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.bean.mine.BaiDuCompanyInfoResult;

import java.util.List;

public class SearchCompanyAdapter
        extends BaseListRecyclerAdapter<BaiDuCompanyInfoResult.BaiduResult.ItemsBean, SearchCompanyAdapter.SearchCompanyViewHolder> {

    public SearchCompanyAdapter(Context context, List<BaiDuCompanyInfoResult.BaiduResult.ItemsBean> datas) {
        super(context, datas);
    }


    @Override
    protected void bindItem(SearchCompanyViewHolder view, int position, BaiDuCompanyInfoResult.BaiduResult.ItemsBean data) {
        view.text1.setText(data.getName());
    }

    @Override
    protected SearchCompanyViewHolder createViewHolder(ViewGroup parent, int viewType,
                                                       BaseViewHolder.OnItemClickListener listener,
                                                       BaseViewHolder.OnItemLongClickListener longClickListener) {
        // Inflating with a null parent means layout parameters declared on the item's root view
        // are not applied; parent is used only for its context.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, null);
        return new SearchCompanyViewHolder(view, listener, longClickListener);
    }


    public static class SearchCompanyViewHolder extends BaseViewHolder {

        @BindView(android.R.id.text1)
        TextView text1;

        /**
         * The listeners are not kept here but are handed straight to BaseViewHolder.
         */
        public SearchCompanyViewHolder(View view, OnItemClickListener onItemClickListener,
                                       OnItemLongClickListener onItemLongClickListener) {
            super(view, onItemClickListener, onItemLongClickListener);
        }
    }
}
