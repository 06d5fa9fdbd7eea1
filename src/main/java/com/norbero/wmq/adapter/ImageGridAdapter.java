/*
 * Backs a grid of local image files plus one trailing add cell, which is present only while there
 * are fewer than maxCount paths. Views are cached per position in viewCache rather than recycled
 * through convertView, and notifyDataSetChanged empties that cache so every cell is rebuilt after
 * the path list changes. getPath and getItem return null past the end of the list.
 */
package com.norbero.wmq.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	private Context context;
	private List<String> paths;

	private HashMap<Integer, View> viewCache;
	private int maxCount = 5;

	@Override
	public Object getItem(int position) {
		return getPath(position);
	}

	public ImageGridAdapter(Context cxt, @NonNull List<String> data) {
		context = cxt;
		paths = data;
		viewCache = new HashMap<>();
	}

	public boolean isImagePosition(int position) {
		// True for every position except the one equal to the path count, which is the add cell
		// when there is one.
		return position != paths.size();
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int max) {
		// Does not refresh the grid; the new limit only shows after the adapter is notified or the
		// grid lays out again.
		this.maxCount = max;
	}

	@Override
	public int getCount() {
		// With maxCount 5, three paths give a count of 4 with the add cell at position 3, while
		// five paths give a count of 5 and no add cell.
		return paths.size() < maxCount ? paths.size() + 1 : paths.size();
	}

	public String getPath(int position) {
		return paths.size() > position ? paths.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder viewHolder = null;
		View convert = null;
		if (viewCache.get(position) == null) {
			viewHolder = new ImageViewHolder();
			convert = View.inflate(context, R.layout.grid_item_squareimage, null);
			viewHolder.image = (ImageView) convert.findViewById(R.id.item_grida_image);

			viewCache.put(position, convert);
			convert.setTag(viewHolder);
		} else {
			convert = viewCache.get(position);
			viewHolder = (ImageViewHolder) convert.getTag();
		}

		// The add cell is the position just past the last path and exists only below maxCount;
		// every other position is loaded as a file.
		if (paths.size() < maxCount && paths.size() == position) {
			viewHolder.image.setImageResource(R.mipmap.add_rectangle);
		} else {
			// getPath is non-null here because position is below the path count.
			File file = new File(getPath(position));
			ImageUtil.loadImage(context,file,viewHolder.image);
		}

		return convert;
	}

	@Override
	public void notifyDataSetChanged() {
		if (null != viewCache && !viewCache.isEmpty()) {
			viewCache.clear();
		}
		super.notifyDataSetChanged();
	}

	private class ImageViewHolder {
		public ImageView image;
	}
}
