/*
 * Wires LoadActivity to its layout. The constructor looks up the icon and countdown views under a
 * root view, stores them in the activity's fields, and gives both a debouncing click listener that
 * forwards to LoadActivity.onClick. unbind reverses this by nulling those fields and removing both
 * listeners, and it may run only once.
 */
package com.norbero.wmq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

import pl.droidsonroids.gif.GifImageView;

public class LoadActivity_ViewBinding implements Unbinder {
  private LoadActivity target;

  private View iconView;
  private View countDownView;

  @UiThread
  public LoadActivity_ViewBinding(LoadActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadActivity_ViewBinding(final LoadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming the field if the id is missing, and castView does
    // the same for a wrong view type.
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onClick'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", GifImageView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCountDown, "field 'btnCountDown' and method 'onClick'");
    target.btnCountDown = Utils.castView(view, R.id.btnCountDown, "field 'btnCountDown'", TextView.class);
    countDownView = view;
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
    LoadActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.btnCountDown = null;

    iconView.setOnClickListener(null);
    iconView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
  }
}
