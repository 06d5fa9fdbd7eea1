/*
 * Shows a list of FindExtraBean items as rows with an icon, a title and a remark. The base adapter
 * calls createViewHolder and bindItem, and each forwards to a typed helper: createHolder inflates
 * list_item_find_extra, and bindHolder fills the three views. The casts in bindItem hold only
 * while every list element is a FindExtraBean and every holder is this ViewHolder.
 */
package com.norbero.wmq.adapter.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.BaseListRecyclerAdapter;
import com.norbero.wmq.base.adapter.BaseViewHolder;
import com.norbero.wmq.bean.find.FindExtraBean;

import java.util.List;

public class FindExtraAdapter extends BaseListRecyclerAdapter {
	public FindExtraAdapter(Context context, List data) {
		super(context, data);
	}
	
	/**
	 * Loads the icon from the item's address through ImageUtil and sets both texts through the
	 * base class's setViewText helper.
	 */
	protected void bindHolder(ViewHolder holder, int position, FindExtraBean item) {
		ImageUtil.loadImage(context, item.getIcon(), holder.ivIcon);
		setViewText(holder.tvTitle, item.getTitle());
		setViewText(holder.tvRemark, item.getRemark());
	}

	public static class ViewHolder extends BaseViewHolder {

		@BindView(R.id.ivIcon)
		ImageView ivIcon;
		@BindView(R.id.tvTitle)
		TextView tvTitle;
		@BindView(R.id.tvRemark)
		TextView tvRemark;

		public ViewHolder(View convertView, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
			super(convertView, onItemClickListener, onItemLongClickListener);

		}
		
	}
	
	protected ViewHolder createHolder(ViewGroup parent, int viewType, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
		// Inflates with a null root, so the row gets no layout params from the parent. The
		// holder's base constructor receives the view and both listeners.
		View convertView = View.inflate(context, R.layout.list_item_find_extra, null);
		ViewHolder holder = new ViewHolder(convertView, onItemClickListener, onItemLongClickListener);
		return holder;
	}
	@Override
	protected void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
		bindHolder((ViewHolder)holder, position, (FindExtraBean)item);
	}

	@Override
	protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position, BaseViewHolder.OnItemClickListener onItemClickListener, BaseViewHolder.OnItemLongClickListener onItemLongClickListener) {
		return createHolder(parent, position, onItemClickListener, onItemLongClickListener);

	}

}
