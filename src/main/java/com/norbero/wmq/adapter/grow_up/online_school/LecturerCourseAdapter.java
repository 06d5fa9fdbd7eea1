/*
 * Renders a lecturer's courses as cells, each showing a cover, title, node count and a fee given
 * either in points or as a price. Each bind sizes the cover from the screen width held in
 * AppSession. It then picks the fee icon, text and colour from the bean's integral and price. Rows
 * are recycled through a holder in the view tag, so the icon, fee text and text colour are set on
 * every bind.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tool.util.ImageDisplayUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.grow_up.online_school.ListHotCourseAndTeachResult.Bean;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

/**
 * 讲师课程Adapter
 */

public class LecturerCourseAdapter extends BaseAdapter {
    private Context context;
    private List<Bean> beans;
    public LecturerCourseAdapter(Context context, List<Bean> beans) {
        this.context=context;
        this.beans=beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return getBean(i);
    }
    public Bean getBean(int position){
        return beans.get(position);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LecturerCourseHolder holder=null;
        if(view==null){
            holder=new LecturerCourseHolder();
            view=View.inflate(context, R.layout.lecturercourse,null);
            holder.cover= (ImageView) view.findViewById(R.id.le_course_img);
            holder.payIcon= (ImageView) view.findViewById(R.id.le_pay_img);
            holder.courseName= (TextView) view.findViewById(R.id.le_course_name);
            holder.fee= (TextView) view.findViewById(R.id.le_course_fee);
            holder.num= (TextView) view.findViewById(R.id.le_course_num);

            view.setTag(holder);
        }else{
            holder= (LecturerCourseHolder) view.getTag();
        }
        Bean bean = beans.get(i);
        // Each cell is half the screen width. The cover is 40 narrower than the cell and 6/9 of
        // the cell width tall minus 40, all computed in integer arithmetic. Example: with
        // screenWidth 1080, itemWidth is 540, the cover is 500 wide, and its height is 540*6/9-40
        // = 360-40 = 320.
        int itemWidth = AppSession.screenWidth/2;
        int itemHeight = (itemWidth*6/9-40);

        // These are RelativeLayout params, so the cover's parent in the layout must be a
        // RelativeLayout. New params are built on each bind and replace any set in the XML.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (itemWidth - 40), itemHeight);
        holder.cover.setLayoutParams(layoutParams);
        ImageDisplayUtil.display(bean.getCover(),holder.cover);
        holder.courseName.setText(bean.getTitle());
        holder.num.setText(bean.getNodes());
        // Visibility is set to VISIBLE on each bind because both branches below use the icon.
        holder.payIcon.setVisibility(View.VISIBLE);
        // Points pricing applies only when the course costs points and its price is zero. With
        // integral 50 and price 0, the row shows the points icon and 50. With integral 50 and
        // price 10, or with integral 0, the price branch runs instead.
        if(bean.getIntegral()>0&&bean.getPrice()==0){
            holder.payIcon.setImageResource(R.mipmap.icon_jifen);
            holder.fee.setText(""+bean.getIntegral());
            holder.fee.setTextColor(context.getResources().getColor(R.color.online_school_jf));
        }else{
            holder.payIcon.setImageResource(R.mipmap.icon_cost);
            // This branch also covers a course with neither points nor price: price 0 and integral
            // 0 shows the cost icon and 0.
            holder.fee.setText(""+bean.getPrice());
            holder.fee.setTextColor(context.getResources().getColor(R.color.online_school_change));
        }

        return view;
    }
    private class LecturerCourseHolder{
        ImageView cover;
        TextView courseName;
        TextView fee;
        ImageView payIcon;
        TextView num;
    }
}
