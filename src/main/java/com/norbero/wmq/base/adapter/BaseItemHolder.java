/*
 * Wraps one row view for a BaseListAdapter. The constructor inflates the given layout, binds
 * annotated fields onto this holder with ButterKnife, and exposes the view through getItemView so
 * the adapter can tag and reuse it. The other methods pass empty checks to EmptyChecker, toasts to
 * ToastUtil, and string or colour lookups to the stored context.
 */
package com.norbero.wmq.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tool.util.ToastUtil;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.base.ViewCallbacks;

public abstract class BaseItemHolder implements BaseListAdapter.ItemHolder, ViewCallbacks {
	protected Context context;
	private View itemView;

	public BaseItemHolder(Context context, int layoutRes) {
		this.context = context;
		// A layoutRes of 0 skips both inflation and binding, so itemView stays null until
		// setItemView supplies one, and annotated fields are never set.
		if (layoutRes != 0) {
			itemView = View.inflate(context, layoutRes, null);
			ButterKnife.bind(this, itemView);
		}
	}

	@Override
	public View getItemView() {
		return itemView;
	}

	public void setItemView(View view){
		this.itemView = view;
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

	protected String getString(int resId) {
		return context.getString(resId);
	}

	protected String getString(int resId, Object... formatArgs) {
		return context.getString(resId, formatArgs);
	}

	protected int getColor(int colorId) {
        return context.getResources().getColor(colorId);
	}
}
