/*
 * Shows a list of strings as rows with a title and a check image, highlighting the rows the
 * hosting ListView reports as checked. Both constructors fill the adapter's own list rather than
 * keeping the caller's, so items added to the caller's collection afterwards are not shown. Views
 * are cached per position and rebound on every call, so the highlight always follows the
 * ListView's current checked state.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.EmptyChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleChoiceAdapter extends BaseAdapter {

	private Context context;
	private List<String> items = new ArrayList<>();
	private HashMap<Integer, View> viewCache = new HashMap<>();
	/**
	 * Sized to the item count at construction.
	 */
	private boolean[] checked;

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	public SingleChoiceAdapter(Context cxt, List<String> data) {
		context = cxt;
		items.addAll(data);
		this.checked = new boolean[items.size()];	
	}

	public SingleChoiceAdapter(Context cxt,String[] data) {
		context = cxt;
		for (String item : data) {
			items.add(item);
		}
		this.checked = new boolean[items.size()];
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public String getItemText(int position) {
		// Returns null past the end, which setTextOrEmpty then shows as empty.
		return items.size() > position ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChoiceViewHolder viewHolder = null;
		View convert = null;
		if (viewCache.get(position) == null) {
			viewHolder = new ChoiceViewHolder();
	
			convert = View.inflate(context, R.layout.list_item_single_multiple, null);
			viewHolder.title = (TextView) convert.findViewById(R.id.tvTitle);
			viewHolder.checkBox = (ImageView) convert.findViewById(R.id.checkBox);
	
			viewCache.put(position, convert);
			convert.setTag(viewHolder);
		}else{
			convert = viewCache.get(position);
			viewHolder = (ChoiceViewHolder)convert.getTag();
		}

		setTextOrEmpty(viewHolder.title, getItemText(position));
		
		// The parent must be a ListView, since checked state is read from it rather than kept in
		// this adapter.
		if(((ListView)parent).isItemChecked(position)){
			viewHolder.title.setTextColor(context.getResources().getColor(R.color.wmq));
			viewHolder.checkBox.setImageResource(R.drawable.choose);
		}else{
			viewHolder.title.setTextColor(Color.parseColor("#333333"));
			// Resource id 0 clears the image, so unchecked rows show no mark.
			viewHolder.checkBox.setImageResource(0);
		}

		return convert;
	}

	private class ChoiceViewHolder {
		public TextView title;
		public ImageView checkBox;
	}
	private void setTextOrEmpty(TextView textView,String text){
		// Null or empty text, as EmptyChecker judges it, is shown as "".
		textView.setText(EmptyChecker.isEmpty(text)?"":text);
	}
}
