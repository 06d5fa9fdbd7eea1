/*
 * Connects the layout's views to VideoPagerActivity's fields and routes clicks on the four
 * clickable views to its onClick. The constructor looks up each view by id, fails if a view is
 * missing, and keeps a reference to each clicked view. unbind later uses those references to clear
 * the listeners and null the fields. unbind may be called only once per binding.
 */
package com.norbero.wmq.activity.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class VideoPagerActivity_ViewBinding implements Unbinder {
  private VideoPagerActivity target;

  private View viewRlTemplateHint;

  private View viewBack;

  private View viewTvSkip;

  private View viewBtnTemplate;

  @UiThread
  public VideoPagerActivity_ViewBinding(VideoPagerActivity target) {
    // With only the activity given, its window's decor view is the root in which every id is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPagerActivity_ViewBinding(VideoPagerActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.video_grid, "field 'gridView'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlTemplateHint, "field 'rlTemplateHint' and method 'onClick'");
    target.rlTemplateHint = view;
    viewRlTemplateHint = view;
    // The debouncing listener drops rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // Back is only clicked, never stored in a field, so only the listener holder keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onClick'");
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTemplate, "method 'onClick'");
    viewBtnTemplate = view;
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
    VideoPagerActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.rlTemplateHint = null;
    target.tvHint = null;

    // Listeners are removed so the views no longer hold references back to the activity after
    // unbinding.
    viewRlTemplateHint.setOnClickListener(null);
    viewRlTemplateHint = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
    viewBtnTemplate.setOnClickListener(null);
    viewBtnTemplate = null;
  }
}
