/*
 * Adapts a list of CourseVidosBean items to rows of the lecturercourse layout. getView inflates a
 * row only once and keeps its child views in a CourseViewHolder stored as the row's tag. On every
 * call it then sizes the cover from the screen width and fills in the image, title, node count and
 * price. The price area has three looks (free, points-only or cash), chosen from the price text,
 * the blended price and the points field.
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
import com.norbero.wmq.bean.bean_v2.result.CourseVidosBean;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

public class CourseVideoAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Held by reference, and getCount and getView read it on each call, so changes show after
	 * notifyDataSetChanged.
	 */
	private List<CourseVidosBean> courses;
	public CourseVideoAdapter(Context context,List<CourseVidosBean> courses){
		this.context=context;
		this.courses=courses;
	}

	@Override
	public int getCount() {
		return courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so an id does not follow its item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseViewHolder viewHolder = null;
		// Only a fresh row inflates and looks up its views; a recycled row reuses the holder kept
		// in its tag.
		if (convertView == null) {
			viewHolder = new CourseViewHolder();
			convertView = View.inflate(context, R.layout.lecturercourse, null);
			viewHolder.coverImage= (ImageView) convertView.findViewById(R.id.le_course_img);
			viewHolder.payIcon= (ImageView) convertView.findViewById(R.id.le_pay_img);
			viewHolder.titleView= (TextView) convertView.findViewById(R.id.le_course_name);
			viewHolder.priceView= (TextView) convertView.findViewById(R.id.le_course_fee);
			viewHolder.nodesView= (TextView) convertView.findViewById(R.id.le_course_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CourseViewHolder) convertView.getTag();
		}
		CourseVidosBean courseBean = courses.get(position);
		// Cover size comes from half of AppSession.screenWidth. Example: 1080 gives width 540 and
		// height 540*6/9-40 = 320, and the params use 540-40 = 500 wide.
		int width=(AppSession.screenWidth / 2);
		int height=((width*6)/9) -40;
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(width-40,height);
		viewHolder.coverImage.setLayoutParams(params);

		ImageDisplayUtil.display(courseBean.getCover(), viewHolder.coverImage);
		viewHolder.titleView.setText(courseBean.getTitle());
		viewHolder.nodesView.setText(courseBean.getNodes());
		// A recycled row still carries the last row's state, so each branch sets payIcon
		// visibility and the priceView color itself. getPrice must not be null here.
		if(courseBean.getPrice().equals(context.getString(R.string.string_free)))
		{
			viewHolder.payIcon.setVisibility(View.GONE);
			viewHolder.priceView.setText(courseBean.getPrice());
			viewHolder.priceView.setTextColor(context.getResources().getColor(
					R.color.check_ticket_true));
		}else{
			//判断混合价格
			viewHolder.payIcon.setVisibility(View.VISIBLE);
			String blenPrice = courseBean.getBlendPirce();
			// A missing blended price counts as 0. Text that is not a number makes parseDouble
			// throw NumberFormatException.
			if (blenPrice == null) {
				blenPrice = "0";
			}
			double priceHun = Double.parseDouble(blenPrice);
			// A row is points-only when the points are positive and the blended cash is exactly 0.
			// For example, integral 200 with a null blend price shows 200 with the points icon.
			// Any other mix gets the cash look.
			if (courseBean.getBlendIntegral() >0&&priceHun==0) {
				viewHolder.payIcon.setImageResource(R.mipmap.icon_jifen);
				viewHolder.priceView.setText(""+courseBean.getBlendIntegral());
				viewHolder.priceView.setTextColor(context.getResources().getColor(
						R.color.online_school_jf));
			} else {
				viewHolder.payIcon.setImageResource(R.mipmap.icon_cost);
				String price = courseBean.getPrice();
				// Removes the full-width yen sign so only the number sits next to the cost icon,
				// e.g. "￥99" becomes "99".
				price = price.replace("￥", "");
				viewHolder.priceView.setText(price);
				viewHolder.priceView.setTextColor(context.getResources().getColor(
						R.color.online_school_change));
			}
		}
		return convertView;
	}
	
	public class CourseViewHolder {
		ImageView  coverImage;
		ImageView  payIcon;
		TextView titleView;
		TextView priceView;
		TextView nodesView;
	}
}
