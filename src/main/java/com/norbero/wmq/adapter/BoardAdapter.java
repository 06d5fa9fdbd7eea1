/*
 * Renders a list of board entries as rows that each hold a single title. Every call inflates a
 * fresh boradlist row and sets its title from the entry at that position, so no view state carries
 * over from one bind to the next.
 */
package com.norbero.wmq.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.GetBoradV2Bean;

import java.util.List;

public class BoardAdapter extends BaseAdapter{
	
	private List<GetBoradV2Bean> items;
	public BoardAdapter(List<GetBoradV2Bean> items){
		this.items=items;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BoardViewHolder viewHolder = null;

		// a fresh row is inflated every time; convertView is never reused
		if (true) {
			viewHolder = new BoardViewHolder();
			convertView = View.inflate(parent.getContext(), R.layout.boradlist, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
	
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BoardViewHolder) convertView.getTag();
		}
		// Reads the title straight from items, so position must be within the list's size.
		viewHolder.title.setText(items.get(position).getTitle());
		
		return convertView;
	}
	
	public class BoardViewHolder {
		TextView title;
	}

}
