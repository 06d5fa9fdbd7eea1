/*
 * Shows lecturer rows with an avatar, name, course and student counts, a fixed label and a
 * description. It uses the holder pattern, inflating a row only when no convertView is given.
 */
package com.norbero.wmq.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v2.result.ListVidoTeachBean;

import java.util.List;

public class TeacherAdapter extends BaseAdapter{

	public class TeacherViewHolder {
		ImageView avatar;
		TextView author;
		TextView courseNum;
		TextView addCourse;
		TextView studentNum;
		TextView courseDetails;
		TextView divider;

	}

	private List<ListVidoTeachBean> teachers;

	public TeacherAdapter(List<ListVidoTeachBean> teachers) {
		this.teachers = teachers;
	}
	
	public int getCount() {
		return teachers.size();
	}

	public Object getItem(int position) {
		return teachers.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		TeacherViewHolder vh;
		if (convertView == null) {
			vh = new TeacherViewHolder();
			convertView = View.inflate(parent.getContext(),
					R.layout.online_school_author_layout, null);
			vh.avatar = (ImageView) convertView.findViewById(R.id.lc_head);
			vh.author = (TextView) convertView.findViewById(R.id.lc_author);
			vh.courseNum = (TextView) convertView
					.findViewById(R.id.lc_course_num);
			vh.addCourse = (TextView) convertView
					.findViewById(R.id.lc_course_add);
			vh.studentNum = (TextView) convertView
					.findViewById(R.id.lc_course_student);
			vh.courseDetails = (TextView) convertView
					.findViewById(R.id.lc_course_author_details);
			vh.divider = (TextView) convertView.findViewById(R.id.fengexian);
			convertView.setTag(vh);
		} else {
			vh = (TeacherViewHolder) convertView.getTag();
		}

		ListVidoTeachBean p = teachers.get(position);
		// A missing face path is passed to ImageUtil as an empty string rather than null.
		ImageUtil.loadImage(parent.getContext(), nullToEmpty(p.getVface()), vh.avatar);
		vh.author.setText(nullToEmpty(p.getVname()));
		// Concatenating with "" turns the count into a string; an int passed straight to setText
		// would be read as a resource id.
		vh.courseNum.setText(p.getCountTeachCourse() + "");
		// Every teacher gets the same fixed label.
		vh.addCourse.setText("特邀讲师");
		vh.studentNum.setText(p.getCountTeachStudent()+"");
		// Only null is tested here, so an empty description still gets the leading spaces, and a
		// present one is indented by them.
		vh.courseDetails.setText(p.getVdescs() == null ? "" : "         " + p.getVdescs());

		return convertView;
	}

	private String nullToEmpty(String s) {
		return EmptyChecker.isEmpty(s) ? "" :s;
	}
}
