/*
 * Shows course search results in list_item_search_course rows. bindItem loads the cover through
 * ImageUtil, sets the fee checkbox from the free status, and fills in the title and student count.
 * The holder's reset clears the previous cover.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseItemHolder;
import com.norbero.wmq.base.adapter.BaseListAdapter;
import com.norbero.wmq.bean.search.response.SearchCourseBean;

import java.util.List;

/**
 * 搜索课程适配器
 */

public class SearchCourseAdapter extends BaseListAdapter<SearchCourseBean, SearchCourseAdapter.ViewHolder> {

    public SearchCourseAdapter(Context context, List<SearchCourseBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder createViewHolder(int viewType) {
        ViewHolder holder = new ViewHolder(context, R.layout.list_item_search_course);
        return holder;
    }


    @Override
    public void bindItem(ViewHolder holder, SearchCourseBean bean, int position) {
        ImageUtil.loadImage(context, bean.getCover(),holder.lpi_image);
        // A freeStatus of 0 means free: the checkbox is checked and labelled string_free. Any
        // other value unchecks it and uses string_neet_money.
        boolean isfree = bean.getFreeStatus() == 0;
        holder.pli_fee.setChecked(isfree);
        holder.pli_fee.setText(isfree ? R.string.string_free : R.string.string_neet_money);
        holder.lpi_title.setText(bean.getTitle());
        // The empty-string prefix turns the student count into text, so setText gets a string and
        // not an int resource id.
        holder.lpi_course_join.setText(""+bean.getStudents());
        // The course id is written into a view that the next line hides, so it never shows on
        // screen.
        holder.pli_course_num.setText(""+bean.getId());
        holder.pli_course_num.setVisibility(View.GONE);
    }

    class ViewHolder extends BaseItemHolder {
        @BindView(R.id.lpi_image)
        ImageView lpi_image;
        @BindView(R.id.lpi_title)
        TextView lpi_title;
        @BindView(R.id.pli_course_num)
        TextView pli_course_num;
        @BindView(R.id.lpi_course_join)
        TextView lpi_course_join;
        @BindView(R.id.pli_fee)
        CheckBox pli_fee;
        public ViewHolder(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void reset() {
            lpi_image.setImageResource(0);
            lpi_image.setImageDrawable(null);
        }
    }
}
