/*
 * Connects ReadMyResume to its layout. The constructor stores four looked-up views in the
 * activity's fields and gives the back button a debounced click listener that calls the activity's
 * onClick. unbind clears all of these and may run only once.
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

public class ReadMyResume_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind, and that null is how a second unbind is
   * detected.
   */
  private ReadMyResume target;

  private View backView;

  @UiThread
  public ReadMyResume_ViewBinding(ReadMyResume target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadMyResume_ViewBinding(final ReadMyResume target, View source) {
    this.target = target;

    View view;
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
    // The empty-state view is declared as a plain View, so no cast is needed.
    target.emptyView = Utils.findRequiredView(source, R.id.tvNoData, "field 'emptyView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMyResume target = this.target;
    // A second unbind call throws, because the bindings were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.listview = null;
    target.emptyView = null;
    target.title = null;

    // The back button's listener is removed so the view no longer refers to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
