/*
 * Lists a lecturer's courses with a cover, name, node count and a fee line whose icon and colour
 * depend on how the course is paid for. getView reuses a recycled row through LecturerCourseHolder
 * and resizes the cover from the shared AppSession.screenWidth. It then picks one of three fee
 * displays: free, integral only, or money. getItem forwards to getCourse, which reads the caller's
 * list by position.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tool.util.ImageDisplayUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.ListCourseBean;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

public class LecturerCourseAdapter extends BaseAdapter {
    private Context context;
    private List<ListCourseBean> courses;

    @Override
    public Object getItem(int position) {
        return getCourse(position);
    }

    public LecturerCourseAdapter(Context context, List<ListCourseBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    /**
     * Typed accessor for callers who need the bean itself; getItem returns the same object typed
     * as Object.
     */
    public ListCourseBean getCourse(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LecturerCourseHolder holder;
        if (view == null) {
            holder = new LecturerCourseHolder();
            view = View.inflate(context, R.layout.lecturercourse, null);
            holder.coverImage = (ImageView) view.findViewById(R.id.le_course_img);
            holder.payIcon = (ImageView) view.findViewById(R.id.le_pay_img);
            holder.courseName = (TextView) view.findViewById(R.id.le_course_name);
            holder.courseFee = (TextView) view.findViewById(R.id.le_course_fee);
            holder.courseNum = (TextView) view.findViewById(R.id.le_course_num);
            view.setTag(holder);
        } else {
            holder = (LecturerCourseHolder) view.getTag();
        }
        ListCourseBean bean = courses.get(i);
        // The cover is sized from AppSession.screenWidth with integer division. For example, 1080
        // gives width 540 and height 540*6/9 = 360, so the params are 500 x 320 pixels.
        int widthNum = AppSession.screenWidth / 2;
        int heightNum = widthNum * 6 / 9;
        // The params are set on every bind, so a recycled row also gets the current size, and
        // being RelativeLayout params they require the cover to sit directly in a RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(widthNum - 40, heightNum - 40);
        holder.coverImage.setLayoutParams(lp);
        ImageDisplayUtil.display(bean.getCover(), holder.coverImage);
        holder.courseName.setText(bean.getTitle());
        holder.courseNum.setText(bean.getNodes());

        // A course counts as free only when its price text equals the string_free resource
        // exactly; getPrice must not return null here.
        if (bean.getPrice().equals(context.getString(R.string.string_free))) {
            // The pay icon is hidden here and made visible again in the other branch, which
            // matters because recycled rows keep their last visibility.
            holder.payIcon.setVisibility(View.GONE);
            holder.courseFee.setText(bean.getPrice());
            holder.courseFee.setTextColor(context.getResources().getColor(R.color.check_ticket_true));
        } else {
            holder.payIcon.setVisibility(View.VISIBLE);
            // A course that is not free must carry a numeric blend price, since parseDouble throws
            // NumberFormatException on other text.
            double pay = Double.parseDouble(bean.getBlendPirce());
            // Integral-only pricing needs a positive integral and a zero money part. For example,
            // blendIntegral 200 with blend price "0" shows the jifen icon and "200", while
            // blendIntegral 200 with "9.9" takes the money branch and shows getPrice.
            if (bean.getBlendIntegral() > 0 && pay == 0) {
                holder.payIcon.setImageResource(R.mipmap.icon_jifen);
                holder.courseFee.setText("" + bean.getBlendIntegral());
                holder.courseFee.setTextColor(context.getResources().getColor(R.color.online_school_jf));
            } else {
                holder.payIcon.setImageResource(R.mipmap.icon_cost);
                holder.courseFee.setText(bean.getPrice());
                holder.courseFee.setTextColor(context.getResources().getColor(R.color.online_school_change));
            }
        }

        return view;
    }

    public class LecturerCourseHolder {
        ImageView coverImage;
        ImageView payIcon;
        TextView courseName;
        TextView courseFee;
        TextView courseNum;
    }


}
