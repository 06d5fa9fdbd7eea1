/*
 * Binds ZhiWeiListFragment's three required views for ButterKnife. The constructor finds each by
 * id in the source layout and assigns it to the fragment, throwing when a view is missing or has
 * another type, and unbind clears them.
 */
package com.norbero.wmq.fragment.workplace.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.tool.view.pulltorefresh.PullToRefreshLayout;
import com.norbero.wmq.R;

public class ZhiWeiListFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call throws.
   */
  private ZhiWeiListFragment target;

  @UiThread
  public ZhiWeiListFragment_ViewBinding(ZhiWeiListFragment target, View source) {
    this.target = target;

    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrlContent, "field 'ptrlContent'", PullToRefreshLayout.class);
    target.vLvContent = Utils.findRequiredViewAsType(source, R.id.plvCommunity, "field 'vLvContent'", ListView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'lvLoading'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiWeiListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed view hierarchy be released while the fragment object
    // lives on.
    target.ptrlContent = null;
    target.vLvContent = null;
    target.lvLoading = null;
  }
}
