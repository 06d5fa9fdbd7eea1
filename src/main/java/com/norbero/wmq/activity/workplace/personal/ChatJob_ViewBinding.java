/*
 * Fills ChatJob's view fields with views looked up by id under a root view and sends back-button
 * clicks to ChatJob.onClick. unbind() undoes both, and may run only once.
 */
package com.norbero.wmq.activity.workplace.personal;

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

public class ChatJob_ViewBinding implements Unbinder {
  private ChatJob target;

  private View backView;

  @UiThread
  public ChatJob_ViewBinding(ChatJob target) {
    // This form searches the activity window's decor view, so it has to run after the content view
    // is set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatJob_ViewBinding(final ChatJob target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field when the id is
    // not found or, in the typed form, the view has another type.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.tvNoData, "field 'emptyView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back view is kept so that unbind() can detach its listener later; clicks on it go to
    // ChatJob.onClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops a repeat tap that arrives before its posted re-enable runs, so
    // a quick double tap reaches onClick once.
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
    ChatJob target = this.target;
    // Clearing target first makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.srl = null;
    target.listview = null;
    target.emptyView = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
