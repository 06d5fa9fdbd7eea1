/*
 * Groups two independent RecyclerView adapters for an income screen, each paired with its own view
 * holder. RuleAdapter shows WithdrawRuleByIncomeResult items in the platform one-line list layout,
 * and CourseAdapter shows MyIncomeResult.Course items in item_ttz_income_course. In both, the base
 * adapter's createViewHolder builds the holder, and bindItem casts holder and item before calling
 * a typed bind method. Each adapter's list must therefore hold only its own item type.
 */
package com.norbero.wmq.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.bean.mine.MyIncomeResult;
import com.norbero.wmq.bean.mine.WithdrawRuleByIncomeResult;

import java.util.List;

public class MyIncomeAdapter {


    /**
     * Holder for one rule row; tvRule is set by the matching ViewBinding class through
     * android.R.id.text1.
     */
    public static class RuleViewholder extends BaseViewHolder{

        @BindView(android.R.id.text1)
        TextView tvRule;

        public RuleViewholder(View itemView, OnItemClickListener onItemClickListener,
                              OnItemLongClickListener longClickListener) {
            super(itemView, onItemClickListener, longClickListener);
        }
    }

    public static class RuleAdapter extends BaseListRecyclerAdapter{

        public RuleAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
            // A non-null list element that is not a WithdrawRuleByIncomeResult throws
            // ClassCastException here.
            bindRule((RuleViewholder) holder, position, (WithdrawRuleByIncomeResult) item);
        }

        protected void bindRule(RuleViewholder viewholder, int position, WithdrawRuleByIncomeResult rule) {
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            return createRuleViewHolder(parent, viewType, itemClickListener, itemLongClickListener);
        }

        protected RuleViewholder createRuleViewHolder(ViewGroup parent, int viewType,
                                                      BaseViewHolder.OnItemClickListener itemClickListener,
                                                      BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            // Inflating with parent's context picks up the RecyclerView's theme; with no root
            // given, the row is not attached here.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, null);
            RuleViewholder holder = new RuleViewholder(view, itemClickListener, itemLongClickListener);
            return holder;
        }
    }

    /**
     * Holder for one course income row; its five fields are set by the matching ViewBinding class,
     * and tvPay points at the view with id state.
     */
    public static class CourseViewholder extends BaseViewHolder{

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.item_title)
        TextView tvTitle;

        @BindView(R.id.state)
        TextView tvPay;

        @BindView(R.id.item_channel)
        TextView tvChannel;

        @BindView(R.id.item_income)
        TextView tvIncome;


        public CourseViewholder(View itemView, OnItemClickListener onItemClickListener, OnItemLongClickListener longClickListener) {
            super(itemView, onItemClickListener, longClickListener);
        }
    }

    public static class CourseAdapter extends BaseListRecyclerAdapter{

        public CourseAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
            // Both casts assume every list element is a MyIncomeResult.Course.
            bindCourse((CourseViewholder) holder,position, (MyIncomeResult.Course) item);

        }

        protected void bindCourse(CourseViewholder viewholder, int position, MyIncomeResult.Course course) {
            ImageUtil.loadImage(context,course.getCover(),viewholder.icon);
            // All four text views are written on every bind, so a recycled row shows no text left
            // over from the course it held before.
            viewholder.tvTitle.setText(course.getTitle());
            viewholder.tvPay.setText(course.getPrice());
            // The channel value is the format argument of invite_mine_income_course_channel, so
            // that string resource decides how the channel is worded.
            viewholder.tvChannel.setText(context.getString(R.string.invite_mine_income_course_channel,course.getChanel()));
            viewholder.tvIncome.setText(course.getIncome());
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            return createCourseViewHolder(parent, viewType, itemClickListener, itemLongClickListener);
        }

        protected CourseViewholder createCourseViewHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener itemClickListener, BaseViewHolder.OnItemLongClickListener itemLongClickListener) {
            // Inflates with parent's context and no root; the holder returned here is the one
            // bindCourse later receives.
            View view = View.inflate(parent.getContext(), R.layout.item_ttz_income_course,null);
            CourseViewholder holder = new CourseViewholder(view, itemClickListener, itemLongClickListener);
            return holder;
        }
    }
}
