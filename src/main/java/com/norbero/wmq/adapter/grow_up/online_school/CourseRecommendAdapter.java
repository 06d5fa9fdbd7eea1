/*
 * Binds recommended courses into the rows of a plain list, each row showing a cover image, title,
 * view count and node count. The class is declared generic, but getView casts every item to
 * MaxPriceCoursesBean. The list passed in must therefore hold only those beans, or binding throws
 * ClassCastException. Rows are recycled through a holder kept in the view tag.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v2.result.CourseInfoBean.MaxPriceCoursesBean;

import java.util.List;

/**
 * 线上-课程推荐Adapter
 */

public class CourseRecommendAdapter<T> extends BaseAdapter {
    private List<T> items;
    private Context context;

    /**
     * Keeps the caller's list, which must be non-null because getCount and getItem read it
     * directly.
     */
    public CourseRecommendAdapter(Context context, List<T> items) {
        this.items = items;
        this.context=context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseRecommendHolder holder =null;
        if(convertView ==null){
            holder=new CourseRecommendHolder();
            // With no parent given, the root layout attributes from the XML are not applied to the
            // row.
            convertView= View.inflate(context, R.layout.item_course_recommend,null);
            holder.face= (ImageView) convertView.findViewById(R.id.ivFace);
            holder.title= (TextView) convertView.findViewById(R.id.tvTitle);
            holder.browseNum= (TextView) convertView.findViewById(R.id.tvBrowseNum);
            holder.plan= (TextView) convertView.findViewById(R.id.tvPlan);
            convertView.setTag(holder);
        }else{
            holder= (CourseRecommendHolder) convertView.getTag();
        }

        MaxPriceCoursesBean item = (MaxPriceCoursesBean) getItem(position);
        // The image loader is given the parent's context rather than the stored one.
        ImageUtil.loadImage(parent.getContext(), item.getCover(), holder.face);
        setTextOrEmpty(holder.title,item.getTitle());
        // Concatenating with "" turns the count into text. A raw int passed to setText would
        // instead be read as a string resource id.
        holder.browseNum.setText(""+item.getViewNum());

        // Applies the same conversion to text for the node count; the trailing "" adds nothing.
        holder.plan.setText(""+item.getNodes()+"");

        return convertView;
    }

    /**
     * Any value that EmptyChecker reports as empty is shown as an empty string.
     */
    private void setTextOrEmpty(TextView view, String value) {
        view.setText(EmptyChecker.isEmpty(value) ? "" : value);
    }

    class CourseRecommendHolder{
        ImageView face;
        TextView title;
        TextView browseNum;
        TextView plan;
    }
}
