/*
 * Connects the ReadMyJob fields srl, listview, emptyView and title to their views by id and sends
 * clicks on the back view to target.onClick. The fields are set in the constructor and cleared in
 * unbind, which must be called at most once.
 */
package com.norbero.wmq.activity.workplace.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;

public class ReadMyJob_ViewBinding implements Unbinder {
	private ReadMyJob target;

	private View backView;

	@UiThread
	public ReadMyJob_ViewBinding(ReadMyJob target) {
		// Searches the activity's window decor view when no other root view is given.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ReadMyJob_ViewBinding(final ReadMyJob target, View source) {
		this.target = target;

		View view;
		target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
		target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
		target.emptyView = Utils.findRequiredView(source, R.id.tvNoData, "field 'emptyView'");
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
		backView = view;
		// The debouncing listener from ButterKnife drops rapid repeat clicks before they reach
		// onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ReadMyJob target = this.target;
		// A second call fails because target has already been set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.srl = null;
		target.listview = null;
		target.emptyView = null;
		target.title = null;

		// Removing the listener stops the back view from keeping a reference to the activity.
		backView.setOnClickListener(null);
		backView = null;
	}
}
