/*
 * Copies a header row's banner, board grid, publish button and hot-article list into a
 * HeaderViewHolder, and sends clicks on the search area to the holder's onClick. Only the search
 * view gets a listener here, so it is the only view kept in a field, for unbind to detach. unbind
 * clears the holder reference first, so calling it twice throws IllegalStateException.
 */
package com.norbero.wmq.adapter.grow_up.information_community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.banner.FlyBanner;
import com.norbero.wmq.R;

public class AdapterCommunity$HeaderViewHolder_ViewBinding implements Unbinder {
	private AdapterCommunity.HeaderViewHolder target;

	private View searchView;

	@UiThread
	public AdapterCommunity$HeaderViewHolder_ViewBinding(final AdapterCommunity.HeaderViewHolder target, View source) {
		this.target = target;

		View view;
		target.flyBanner = Utils.findRequiredViewAsType(source, R.id.le_team_banner, "field 'flyBanner'", FlyBanner.class);
		target.gvType = Utils.findRequiredViewAsType(source, R.id.trade_selector_grid, "field 'gvType'", GridView.class);
		target.ibArticle = Utils.findRequiredViewAsType(source, R.id.ibArticle, "field 'ibArticle'", ImageButton.class);
		target.llHotArticle = Utils.findRequiredViewAsType(source, R.id.llHotArticle, "field 'llHotArticle'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.llSearch, "method 'onClick'");
		searchView = view;
		// Wrapping the call in a debouncing listener lets one click of a quick burst reach the
		// holder, so the search screen is not opened several times.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AdapterCommunity.HeaderViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.flyBanner = null;
		target.gvType = null;
		target.ibArticle = null;
		target.llHotArticle = null;

		// The removed listener captures target, so it must be detached before the view reference
		// is dropped.
		searchView.setOnClickListener(null);
		searchView = null;
	}
}
