/*
 * Connects NewsSharePraiseListActivity to its layout. The title, the list, the refresh layout and
 * the loading view go into the activity's fields, and clicks on the back view reach onClick.
 * unbind clears those fields and the listener, and it throws if called twice. The one-argument
 * constructor starts its lookups from the decor view, so it must run after the activity has set
 * its content view.
 */
package com.norbero.wmq.activity.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.AutoLoadListView;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class NewsSharePraiseListActivity_ViewBinding implements Unbinder {
  private NewsSharePraiseListActivity target;

  /**
   * Held only so unbind can detach the back view's listener.
   */
  private View viewBack;

  @UiThread
  public NewsSharePraiseListActivity_ViewBinding(NewsSharePraiseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSharePraiseListActivity_ViewBinding(final NewsSharePraiseListActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSharePraiseListActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind stops here before touching the
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listview = null;
    target.srl = null;
    target.lvLoading = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
