/*
 * RecyclerView holder that binds annotated fields with ButterKnife and makes itself the click and
 * long-click handler of its item view. It forwards both events, with the holder's current adapter
 * position, to listeners that may be null. The remaining methods wrap EmptyChecker and ToastUtil,
 * using the context taken from the item view.
 */
package com.norbero.wmq.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tool.util.ToastUtil;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.base.ViewCallbacks;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, ViewCallbacks {
	private Context context;
	private OnItemClickListener clickListener;
	private OnItemLongClickListener longClickListener;

	public BaseViewHolder(View view, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
		super(view);
		// Binding happens before any subclass constructor body runs, so subclasses can use their
		// annotated fields right after super returns.
		ButterKnife.bind(this, view);
		this.context = view.getContext();
		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// getAdapterPosition can be RecyclerView.NO_POSITION (-1), for example while the item is
		// being removed. Listeners receive that value unchanged.
		if (clickListener != null) clickListener.onItemClick(view, getAdapterPosition());
	}

	@Override
	public boolean onLongClick(View view) {
		// With no long-click listener this returns false, so the event is not consumed and normal
		// long-press handling continues.
		return longClickListener != null && longClickListener.onItemLongClick(view, getAdapterPosition());
	}

	@Override
	public void showToast(String content) {
		ToastUtil.show(context, content);
	}

	@Override
	public boolean isNotEmpty(Object object) {
		return EmptyChecker.isNotEmpty(object);
	}

	@Override
	public boolean isNotEmpty(Object[] array) {
		return EmptyChecker.isNotEmpty(array);
	}

	@Override
	public boolean isEmpty(Object object) {
		return EmptyChecker.isEmpty(object);
	}

	@Override
	public boolean isEmpty(Object[] array) {
		return EmptyChecker.isEmpty(array);
	}

	@Override
	public String nullToEmpty(String s) {
		return isEmpty(s) ? "" : s;
	}

	@Override
	public void setViewText(View view, String text) {
		if (view instanceof TextView) ((TextView) view).setText(nullToEmpty(text));
	}

	public interface OnItemLongClickListener {
		boolean onItemLongClick(View view, int position);
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
