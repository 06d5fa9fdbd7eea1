/*
 * Binds BuyVipActivity's ten view fields to their views under a root view and wires the btn and
 * back views to its onClick. Each click goes through a DebouncingOnClickListener. The two
 * clickable views are kept in fields so that unbind can remove their listeners. unbind then nulls
 * every field and drops the target, which makes a second unbind fail.
 */
package com.norbero.wmq.activity.mine.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class BuyVipActivity_ViewBinding implements Unbinder {
  private BuyVipActivity target;

  private View btnView;
  private View backView;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.abl = Utils.findRequiredViewAsType(source, R.id.abl, "field 'abl'", AppBarLayout.class);
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rvCard, "field 'rvCard'", RecyclerView.class);
    target.rvVipPrice = Utils.findRequiredViewAsType(source, R.id.rvVipPrice, "field 'rvVipPrice'", RecyclerView.class);
    target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rvPrivilege, "field 'rvPrivilege'", RecyclerView.class);
    target.tvInviteDesc = Utils.findRequiredViewAsType(source, R.id.tvInviteDesc, "field 'tvInviteDesc'", TextView.class);
    target.llBottomBtn = Utils.findRequiredView(source, R.id.llBottomBtn, "field 'llBottomBtn'");
    // The btn view is looked up once and used for both the field and the click listener; the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnView = view;
    // Routes clicks to onClick through ButterKnife's debouncing listener, which drops a further
    // click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    // The back view gets only a click binding and no field, so only backView keeps a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    BuyVipActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.srl = null;
    target.abl = null;
    target.rvCard = null;
    target.rvVipPrice = null;
    target.rvPrivilege = null;
    target.tvInviteDesc = null;
    target.llBottomBtn = null;
    target.btn = null;
    target.lvLoading = null;

    // The listeners are removed so that these views no longer refer to the activity after
    // unbinding.
    btnView.setOnClickListener(null);
    btnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
