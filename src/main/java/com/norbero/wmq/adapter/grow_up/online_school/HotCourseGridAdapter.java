/*
 * Supplies grid cells for popular courses, each cell a round image with a line of text showing the
 * bean's cover and title. Counts and lookups index the constructor's list directly, and item ids
 * are simply positions. Cells are recycled through a holder in the view tag, and each bind sets
 * the title and requests the cover again.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageDisplayUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.grow_up.online_school.ListHotCourseAndTeachResult.Bean;

import java.util.List;

/**
 * 热门课程Adapter
 */

public class HotCourseGridAdapter extends BaseAdapter {
    private List<Bean> beans;
    private Context context;
    public HotCourseGridAdapter(Context context, List<Bean> beans) {
        this.beans=beans;
        this.context=context;
    }
    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return getBean(i);
    }
    /**
     * Typed accessor behind getItem, so callers can read a bean without casting.
     */
    public Bean getBean(int position){
        return beans.get(position);
    }
    @Override
    public long getItemId(int i) {
        // Because the position doubles as the id, ids do not follow an item when the list is
        // reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HotCourseHolder holder=null;
        if(view==null){
            holder=new HotCourseHolder();
            view=View.inflate(context, R.layout.grid_item_circleimage_text_2,null);
            holder.icon= (ImageView) view.findViewById(R.id.civIcon);
            holder.text= (TextView) view.findViewById(R.id.tvText);
            view.setTag(holder);
        }else{
            holder= (HotCourseHolder) view.getTag();
        }
        Bean bean = beans.get(i);
        holder.text.setText(bean.getTitle());
        // The cover is requested on every bind, so a recycled cell is pointed at this bean's
        // image.
        ImageDisplayUtil.display(bean.getCover(),holder.icon);
        return view;
    }
    public  class HotCourseHolder{
        TextView text ;
        ImageView icon;
    }
}
