/*
 * Looks up the cover, time, name, type and title views of an article row by id and stores them in
 * a ViewHolder. Construction fails if any of them is missing or of the wrong class. unbind forgets
 * the holder before nulling its fields, so a repeated call throws IllegalStateException.
 */
package com.norbero.wmq.adapter.grow_up.information_community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterCommunity$ViewHolder_ViewBinding implements Unbinder {
	private AdapterCommunity.ViewHolder target;

	@UiThread
	public AdapterCommunity$ViewHolder_ViewBinding(AdapterCommunity.ViewHolder target, View source) {
		this.target = target;

		target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
		// The adapter later recolours tvTitle by read state, so this lookup must succeed for every
		// article row layout.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AdapterCommunity.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivCover = null;
		target.tvTime = null;
		target.tvName = null;
		target.tvType = null;
		target.tvTitle = null;
	}
}
