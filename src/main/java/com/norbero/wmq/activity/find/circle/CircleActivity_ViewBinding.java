/*
 * Binds CircleActivity's view fields by looking them up in the given root view, which defaults to
 * the window's decor view. Clicks on the right and back views go to its onClick through
 * ButterKnife's debouncing listeners. unbind nulls the fields and detaches both listeners, and a
 * second call throws.
 */
package com.norbero.wmq.activity.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.AutoLoadListView;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class CircleActivity_ViewBinding implements Unbinder {
  private CircleActivity target;

  private View view;

  private View viewBack;

  @UiThread
  public CircleActivity_ViewBinding(CircleActivity target) {
    // A decor-view lookup requires the layout to be set on the window already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleActivity_ViewBinding(final CircleActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the ID is missing or has another type; the string names the
    // field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", AutoLoadListView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    this.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleActivity target = this.target;
    // target doubles as the bound flag: it is nulled here, so a repeated unbind fails at once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.right = null;
    target.srl = null;
    target.listview = null;
    target.lvLoading = null;

    view.setOnClickListener(null);
    view = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
