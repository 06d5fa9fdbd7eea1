/*
 * Lists map search results, one row per PoiItem showing its title and its distance followed by a
 * localised meter suffix. Each position's view is inflated once into viewCache and rebound with
 * current data on every call. clearCache drops the cached views and refreshes the list.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.norbero.wmq.R;

import java.util.HashMap;
import java.util.List;

public class MapAddressAdapter<T> extends BaseAdapter {

	private Context context;
	private List<T> items;

	private HashMap<Integer, View> viewCache = new HashMap<>();

	public MapAddressAdapter(Context cxt, List<T> data) {
		context = cxt;
		items = data;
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

		AddressViewHolder viewHolder = null;
		View convert = null;
		if (viewCache.get(position) == null) {
			viewHolder = new AddressViewHolder();
			convert = View.inflate(context, R.layout.list_item_map_address, null);
			viewHolder.address = (TextView) convert.findViewById(R.id.tvAddress);
			viewHolder.distance = (TextView) convert.findViewById(R.id.tvDistance);

			viewCache.put(position, convert);
			convert.setTag(viewHolder);
		} else {
			convert = viewCache.get(position);
			viewHolder = (AddressViewHolder) convert.getTag();
		}

		// Items are cast to PoiItem from the AMap services library, so the list must hold only
		// those.
		PoiItem item = (PoiItem) items.get(position);

		viewHolder.address.setText(item.getTitle());
		// A distance of 120, for example, is shown as 120 followed by the string_meter text.
		viewHolder.distance.setText(item.getDistance() + context.getString(R.string.string_meter));

		return convert;
	}

	public class AddressViewHolder {
		private TextView address;
		private TextView distance;
	}
	
	public void clearCache(){
		viewCache.clear();
		// Clearing before notifying makes every row be inflated again instead of being taken from
		// the cache.
		notifyDataSetChanged();
	}
}
