/*
 * Fills a grid of numbered answer-status cells, one per CheckAnswer. The answerType given at
 * construction picks the style in bindAnswer. Practice types mark each answered cell right or
 * wrong, while exam types only separate answered cells from unanswered ones. The base adapter
 * builds holders through createViewHolder and routes each item through bindItem, which casts it
 * and calls bindAnswer. Every cell is labelled with its one-based position.
 */
package com.norbero.wmq.adapter.grow_up.exam;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.grow_up.exam.CheckAnswer;
import com.norbero.wmq.constant.ESubjectConstant;

import java.util.List;

public class AdapterDialogSubjectProgress extends BaseListAdapter {
    /**
     * Fixed for the adapter's life. An answer type that bindAnswer does not list leaves the cell's
     * style untouched and only sets its number.
     */
    private int answerType;

    public AdapterDialogSubjectProgress(Context context, List<CheckAnswer> data, @ESubjectConstant.AnswerType int answerType) {
        super(context, data);
        this.answerType = answerType;
    }

    @Override
    public void bindItem(BaseItemHolder itemHolder, Object data, int position) {
        bindAnswer((ViewHolder) itemHolder, (CheckAnswer) data, position);
    }

    @Override
    public BaseItemHolder createViewHolder(int viewType) {
        return newViewHolder(viewType);
    }

    public ViewHolder newViewHolder(int viewType) {
        return new ViewHolder(context, R.layout.grid_item_answer_status);
    }

    public void bindAnswer(ViewHolder holder, CheckAnswer data, int position) {

        switch (answerType) {
            // Practice-style types: the cell is enabled only when answered and checked only when
            // answered and right. An answered wrong cell is therefore enabled but unchecked with
            // wrong-coloured text, and an unanswered cell has grey text.
            case 0:
            case 1:
            case 5:
            case 6:
                holder.cb.setBackgroundResource(R.drawable.selector_answer_status_exercise);
                holder.cb.setEnabled(data.isAnswer());

                // The cast needs R.id.cb to be a CheckedTextView in grid_item_answer_status, or it
                // throws ClassCastException.
                boolean checked = data.isAnswer() && data.isRight();
                ((CheckedTextView) holder.cb).setChecked(checked);
                if (data.isAnswer()) {
                    if (checked) {
                        holder.tv.setTextColor(getColor(R.color.color_text_competition_answer_right));
                    } else {
                        holder.tv.setTextColor(getColor(R.color.color_text_competition_answer_wrong));
                    }
                } else {
                    holder.tv.setTextColor(getColor(R.color.color_999999));
                }

                break;

            // Exam-style types never show correctness. Answered cells are enabled with
            // wmq-coloured text, other cells are grey, and the checked state is not touched.
            case 2:
            case 3:
                holder.cb.setBackgroundResource(R.drawable.selector_answer_status_exam);
                holder.cb.setEnabled(data.isAnswer());
                if (data.isAnswer())
                    holder.tv.setTextColor(getColor(R.color.wmq));
                else
                    holder.tv.setTextColor(getColor(R.color.color_999999));
                break;
        }
        // Zero-padded to at least two digits: position 0 shows "01", position 11 shows "12", and
        // position 99 shows "100".
        holder.tv.setText(String.format("%02d", position + 1));
    }

    public static class ViewHolder extends BaseItemHolder {
        @BindView(R.id.cb)
        View cb;
        @BindView(R.id.tv)
        TextView tv;


        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {

        }
    }
}
