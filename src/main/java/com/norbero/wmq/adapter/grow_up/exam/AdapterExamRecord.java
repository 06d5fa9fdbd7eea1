/*
 * Lists past exams, one MyExamsResponse per row, in list_item_exam. The base adapter builds
 * holders through createViewHolder and sends each row to bindItem, which casts the item and calls
 * the typed overload. That overload writes score, exam title, start time and remark into tv_01 to
 * tv_04 in that order.
 */
package com.norbero.wmq.adapter.grow_up.exam;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.grow_up.exam.response.MyExamsResponse;

import java.util.List;

public class AdapterExamRecord extends BaseListAdapter {

    /**
     * Refers to the same list given to the base adapter, now typed as MyExamsResponse. The raw
     * List is not checked, so a wrong element type shows up only when an element is read.
     */
    private List<MyExamsResponse> responses;

    public AdapterExamRecord(Context context, List data) {
        super(context, data);
        this.responses = data;
    }

    @Override
    public void bindItem(BaseItemHolder itemHolder, Object data, int position) {
        // Items must be MyExamsResponse, or this cast throws ClassCastException.
        bindItem((ViewHolder)itemHolder, (MyExamsResponse)data, position);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return newViewHolder(viewType);
    }

    public ViewHolder newViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.list_item_exam);
    }

    /**
     * Writes one exam row. The score becomes text by appending an empty string, so a score of 85
     * is shown as "85".
     */
    public void bindItem(ViewHolder holder, MyExamsResponse response, int position) {
        // 分数
        String score = response.getScore() + "";
        setViewText(holder.tv_01, score);
        // 考试名称
        setViewText(holder.tv_02, response.getTitle());
        // 开始日期
        setViewText(holder.tv_03, response.getStartTime());
        // 备注
        setViewText(holder.tv_04, response.getRemark());
    }

    public static class ViewHolder extends BaseItemHolder {
        @BindView(R.id.tv_01)
        TextView tv_01;
        @BindView(R.id.tv_02)
        TextView tv_02;
        @BindView(R.id.tv_03)
        TextView tv_03;
        @BindView(R.id.tv_04)
        TextView tv_04;
        public ViewHolder(Context context, int layoutId) {
            super(context,layoutId);
        }
        @Override
        public void reset() {

        }
    }
}
