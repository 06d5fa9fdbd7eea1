/*
 * Shows map search results as rows with an address and a detail line, using the holder pattern. A
 * row is inflated only when the list passes no convertView, and the holder stored in its tag is
 * reused to rebind the text.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v1.result.MapSearchResult;

import java.util.List;

public final class MapSearchResultAdapter extends BaseAdapter {

	private static final class MapSearchResultViewHolder {
		ImageView avatar;
		TextView address;
		TextView detail;

	}
	
	private List<MapSearchResult> results;
	private Context context;
	
	/**
	 * The context is used only to inflate rows.
	 */
	public MapSearchResultAdapter(final List<MapSearchResult> results, final Context context) {
		this.results = results;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return this.results.size();
	}

	@Override
	public Object getItem(final int position) {

		return this.results.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		MapSearchResultViewHolder vh;
		
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.register_map_search_result_item, null);
			
			vh = new MapSearchResultViewHolder();
			
			vh.address = (TextView) convertView.findViewById(R.id.tv_qcMapSearchResult_address);
			vh.detail = (TextView) convertView.findViewById(R.id.tv_qcMapSearchResult_detail);
			
			convertView.setTag(vh);
		} else {
			vh = (MapSearchResultViewHolder) convertView.getTag();
		}
		
		// Both lines are set on every call, so a recycled row never shows the previous result's
		// text.
		vh.address.setText(this.results.get(position).getAddress());
		vh.detail.setText(this.results.get(position).getDetails());	
		
		return convertView;
	}

}
