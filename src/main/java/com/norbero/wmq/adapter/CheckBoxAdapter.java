/*
 * Abstract adapter whose rows are single CheckBoxes, one per AuthTagBean. It keeps each bean's
 * checked flag in step with its box and passes every change to the subclass through onTagChecked.
 * The root of item_cb_board must itself be a CheckBox, since the inflated view is cast to one.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.AuthTagBean;

import java.util.List;

public abstract class CheckBoxAdapter<T extends Object> extends BaseAdapter {

	private Context context;
	private List<T> items;

	protected CheckBoxAdapter(Context cxt, List<T> data) {
		context = cxt;
		items = data;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convert;
		if (convertView == null) {
			convert = View.inflate(context, R.layout.item_cb_board, null);
			// The view is stored as its own tag, so a recycled convertView hands itself back in
			// the else branch.
			convert.setTag(convert);
		} else {
			convert = (View) convertView.getTag();
		}
		// The old listener is removed before setChecked because a recycled box still holds the
		// previous row's listener, which would otherwise fire and write the restored state into
		// the wrong bean.
		AuthTagBean tag = (AuthTagBean) getItem(position);
		((CheckBox) convert).setOnCheckedChangeListener(null);
		((CheckBox) convert).setChecked(tag.isChecked());
		((CheckBox) convert).setText(tag.getTagName());
		((CheckBox) convert).setOnCheckedChangeListener((v, ischeck) -> {
			tag.setChecked(ischeck);
			onTagChecked(tag.getTagId(), ischeck);
		});

		return convert;
	}

	/**
	 * Called after the bean's flag has been updated, with the tag id and the new checked state.
	 */
	public abstract void onTagChecked(String tagId, boolean isCheck);
}
