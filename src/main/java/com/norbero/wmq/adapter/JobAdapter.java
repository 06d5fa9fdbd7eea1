/*
 * Shows job rows with four text fields, and chooses how to fill them from the user's role, which
 * getView reads from AppSession on every call. Role 0 reads each item as a JobBean and role 1 as a
 * MyJobPage_result, so the list must hold the type that matches the current role or the cast
 * fails. Rows are inflated once per position and kept in viewCache.
 */
package com.norbero.wmq.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.JobBean;
import com.norbero.wmq.bean.bean_v2.result.MyJobPage_result;
import com.norbero.wmq.constant.AppSession;

import java.util.HashMap;
import java.util.List;

public class JobAdapter<T> extends BaseAdapter {

	/**
	 * adapter中根据当前用户角色切换内容
	 */
	
	class JobViewHolder {
		TextView field1;
		TextView field2;
		TextView field3;
		TextView field4;
	}
	
	private HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	private List<T> items;
	
	public JobAdapter(List<T> items) {
		this.items = items;
	}
	
	/**
	 * Only the list reference is replaced. The caller must call notifyDataSetChanged, and the rows
	 * cached for each position are rebound to the new items on the next getView.
	 */
	public void setItems(List<T> items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public T getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if(this.viewCache.get(position) == null) {
			JobViewHolder holder = new JobViewHolder();
			
			convertView = View.inflate(parent.getContext(),
					R.layout.zp_pu_jl_base_item2,
					null);
			
			holder.field1 = (TextView) convertView.findViewById(R.id.tv_01);
			holder.field2 = (TextView) convertView.findViewById(R.id.tv_02);
			holder.field3 = (TextView) convertView.findViewById(R.id.tv_03);
			holder.field4 = (TextView) convertView.findViewById(R.id.tv_04);
			
			this.viewCache.put(position, convertView);
			
			convertView.setTag(holder);
		} else {
			convertView = this.viewCache.get(position);
		}
		
		JobViewHolder holder = (JobViewHolder) convertView.getTag();
		
		// Any role other than 0 or 1 leaves the row's text as it was: either the inflated layout's
		// text or what an earlier call set.
		switch(AppSession.getUserInfo().getRole()) {
		case 0:
			JobBean jb = (JobBean) getItem(position);
			holder.field1.setText(nullToEmpty(jb.getTitle()));
			// An empty business name shows the placeholder 不限 instead of a blank.
			holder.field2.setText(EmptyChecker.isEmpty(jb.getBusinessName()) ? "不限" : jb.getBusinessName());
			holder.field3.setText(nullToEmpty(jb.getWorkCity()));
			holder.field4.setText(StringUtil.formatPayRange(jb.getWorkPayStart(), jb.getWorkPayEnd()));
			break;
		case 1:
			MyJobPage_result mj = (MyJobPage_result) getItem(position);
			holder.field1.setText(nullToEmpty(mj.getTitle()));
			holder.field2.setText(nullToEmpty(mj.getWorkCityName()));
			holder.field3.setText(StringUtil.formatPayRange(mj.getPayStart(), mj.getPayEnd()));
			holder.field4.setText(nullToEmpty(mj.getEducation()));
			break;
		}
		
		return convertView;
	}

	private String nullToEmpty(String s) {
		return EmptyChecker.isEmpty(s) ? "" :s;
	}
}
