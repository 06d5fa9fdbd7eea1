/*
 * Lists bank transaction records in a RecyclerView with load-more support from the base adapter.
 * getItemViewType sends empty entries to a footer row built from layout_pull_haitun and all other
 * entries to a record row. bindItem then fills in record rows only, with colour and sign chosen by
 * the record's io value.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.base.adapter.LoadMoreRecyclerAdapter;
import com.norbero.wmq.bean.bean_v2.result.BankRecords;

import java.util.List;

/**
 * 交易记录
 */

public class TransactionRecordAdapter extends
        LoadMoreRecyclerAdapter<BankRecords, BaseViewHolder> {


    public TransactionRecordAdapter(Context context, RecyclerView recyclerView, List<BankRecords> data) {
        super(context, recyclerView, data);
    }


    // -99 marks the load-more footer item
    public int getItemViewType(int position) {
        // The view type comes from the data entry itself, so the footer is an element of the data
        // list; every non-empty entry maps to type 0.
        return isEmpty(getData().get(position)) ? -99 : 0;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case -99:
                // Unlike record rows, the footer is built with null click and long-click
                // listeners.
                holder = new LoadMoreHolder(inflateItemView(R.layout.layout_pull_haitun), null, null);
                break;
            default:
                holder = new ViewHolder(inflateItemView(R.layout.item_list_transaction_record), itemClickListener, itemLongClickListener);
                break;
        }
        return holder;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position, BankRecords bean) {
        // Footer holders fail this check and stay as inflated.
        if (holder instanceof ViewHolder) {
            ViewHolder mViewHolder = (ViewHolder) holder;
            // An io of 0 is shown in pay_green with a plus sign, and any other value in
            // important_color with a minus sign. A money value of 50 reads "+50" with io 0 and
            // "-50" with io 1.
            if (bean.getIo() == 0) {
                mViewHolder.tvMoney.setTextColor(getColor(R.color.pay_green));
                mViewHolder.tvMoney.setText("+" + bean.getMoney());
            } else {
                mViewHolder.tvMoney.setTextColor(getColor(R.color.important_color));
                mViewHolder.tvMoney.setText("-" + bean.getMoney());
            }
            setViewText(mViewHolder.tvContent, bean.getTypeName());
            setViewText(mViewHolder.tvTime, bean.getCreateTime());
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvMoney)
        TextView tvMoney;

        public ViewHolder(View view, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            super(view, itemClickListener, itemLongClickListener);
        }
    }
}
