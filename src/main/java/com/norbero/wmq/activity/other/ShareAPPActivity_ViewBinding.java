/*
 * ButterKnife view binding for ShareAPPActivity. It extends the parent screen's binding, attaches
 * debouncing click listeners on the back and right views that both forward to target.onClick, and
 * clears them in unbind before calling the parent's unbind.
 */
package com.norbero.wmq.activity.other;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.WebViewActivityWithShare_ViewBinding;

public class ShareAPPActivity_ViewBinding extends WebViewActivityWithShare_ViewBinding {
  private ShareAPPActivity target;

  private View backView;

  private View rightView;

  @UiThread
  public ShareAPPActivity_ViewBinding(ShareAPPActivity target) {
    // Binds against the window's decor view, so both ids are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAPPActivity_ViewBinding(final ShareAPPActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so both views must exist in the layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    // The parent bindings are released only after this class has detached its own listeners.
    super.unbind();
  }
}
