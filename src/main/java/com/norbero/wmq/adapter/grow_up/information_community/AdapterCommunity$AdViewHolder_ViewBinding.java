/*
 * Copies the cover, title and channel views of an ad row into an AdViewHolder, and clears them
 * again. The constructor fails on the first view that is missing or has the wrong class. unbind
 * drops its holder reference before nulling the fields, so a second unbind throws
 * IllegalStateException.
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

public class AdapterCommunity$AdViewHolder_ViewBinding implements Unbinder {
	private AdapterCommunity.AdViewHolder target;

	@UiThread
	public AdapterCommunity$AdViewHolder_ViewBinding(AdapterCommunity.AdViewHolder target, View source) {
		this.target = target;

		// The quoted text only names the field in the error raised when the view with that id is
		// absent or is not of the given class.
		target.ivCover01 = Utils.findRequiredViewAsType(source, R.id.ivCover01, "field 'ivCover01'", ImageView.class);
		target.ivCover02 = Utils.findRequiredViewAsType(source, R.id.ivCover02, "field 'ivCover02'", ImageView.class);
		target.ivCover03 = Utils.findRequiredViewAsType(source, R.id.ivCover03, "field 'ivCover03'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AdapterCommunity.AdViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivCover01 = null;
		target.ivCover02 = null;
		target.ivCover03 = null;
		target.tvTitle = null;
		target.tvChannel = null;
	}
}
