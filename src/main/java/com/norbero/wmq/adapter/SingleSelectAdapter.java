package com.norbero.wmq.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v1.DoubleBean;

import java.util.List;

/**
 * Single-choice list; exactly one row, the one matching selectedPosition, is drawn selected.
 */
public class SingleSelectAdapter extends BaseQuickAdapter<DoubleBean, BaseViewHolder> {

    // 选择项
    private int selectedPosition = 0;

    public SingleSelectAdapter(@LayoutRes int layoutResId, List<DoubleBean> data) {
        super(layoutResId, data);
    }

    public SingleSelectAdapter(List<DoubleBean> data) {
        super(R.layout.item_list_single, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoubleBean item) {
        // A row is selected when helper.getLayoutPosition() equals selectedPosition, which starts at 0.
        helper.setText(R.id.textview, item.getName()).itemView.setSelected(helper.getLayoutPosition() == selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int newSelection) {
        // notifyDataSetChanged() is called only when the value actually changes, so setting the current value again
        // does nothing.
        if (selectedPosition != newSelection) {
            selectedPosition = newSelection;
            notifyDataSetChanged();
        }
    }
}
