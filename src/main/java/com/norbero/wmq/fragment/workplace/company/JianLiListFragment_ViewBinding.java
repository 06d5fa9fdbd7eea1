/*
 * Binds the three annotated views of JianLiListFragment from its inflated layout, failing with the
 * field name when an id is missing or has another type, and clears them again on unbind.
 */
package com.norbero.wmq.fragment.workplace.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.tool.view.pulltorefresh.PullToRefreshLayout;
import com.norbero.wmq.R;

public class JianLiListFragment_ViewBinding implements Unbinder {
  private JianLiListFragment target;

  @UiThread
  public JianLiListFragment_ViewBinding(JianLiListFragment target, View source) {
    this.target = target;

    target.ptrlContent = Utils.findRequiredViewAsType(source, R.id.ptrlContent, "field 'ptrlContent'", PullToRefreshLayout.class);
    target.vLvContent = Utils.findRequiredViewAsType(source, R.id.plvCommunity, "field 'vLvContent'", ListView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'lvLoading'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianLiListFragment target = this.target;
    // Unbinding works once: the target is dropped before the fields are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlContent = null;
    target.vLvContent = null;
    target.lvLoading = null;
  }
}
