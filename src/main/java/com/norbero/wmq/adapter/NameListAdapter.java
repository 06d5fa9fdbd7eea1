/*
 * Lists DoubleBean entries by name with one TextView per row, and takes an optional custom row
 * layout at construction.
 */
package com.norbero.wmq.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v1.DoubleBean;

import java.util.List;

public class NameListAdapter extends BaseAdapter {

	private List<DoubleBean> items;
	/**
	 * -1 means no custom layout was given, so getView falls back to user_alert_info_lvitem.
	 */
	private int layoutRes = -1;
	
	public NameListAdapter(List<DoubleBean> items) {
		this.items = items;
	}
	
	public NameListAdapter(List<DoubleBean> items, int layoutRes) {
		this.items = items;
		this.layoutRes = layoutRes;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NameViewHolder vh;
		
		if(convertView == null) {
			vh = new NameViewHolder();
			
			// A custom layout must also contain a view with id tv_userAlertInfoLvItem, because the
			// holder looks up that id whichever layout is inflated.
			convertView = View.inflate(parent.getContext(),
					this.layoutRes != -1 ? this.layoutRes : R.layout.user_alert_info_lvitem,
					null);
			vh.nameText = (TextView) convertView.findViewById(R.id.tv_userAlertInfoLvItem);
			
			convertView.setTag(vh);
		} else {
			vh = (NameViewHolder) convertView.getTag();
		}
		
		vh.nameText.setText(this.items.get(position).getName());
		
		return convertView;
	}

	class NameViewHolder {
		TextView nameText;
	}
}
