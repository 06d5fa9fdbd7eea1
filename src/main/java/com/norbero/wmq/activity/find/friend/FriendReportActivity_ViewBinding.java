/*
 * Binds FriendReportActivity's list, edit field, counter and loading view from a root view, and
 * sends back and submit clicks to its onClick through debouncing listeners. With one argument the
 * root is the window's decor view. unbind nulls those fields and removes both listeners, and it
 * throws IllegalStateException if called a second time.
 */
package com.norbero.wmq.activity.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class FriendReportActivity_ViewBinding implements Unbinder {
  private FriendReportActivity target;

  /**
   * Back and submit have no activity fields, so these references exist only to let unbind detach
   * their listeners.
   */
  private View backView;
  private View submitView;

  @UiThread
  public FriendReportActivity_ViewBinding(FriendReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendReportActivity_ViewBinding(final FriendReportActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field or method, when the id is absent or the view is
    // of another type.
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lvReportType, "field 'lvContent'", ListView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvMaxLength = Utils.findRequiredViewAsType(source, R.id.tvMaxLength, "field 'tvMaxLength'", TextView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    submitView = view;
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
    FriendReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails at the check above instead of running
    // twice.
    this.target = null;

    target.lvContent = null;
    target.etContent = null;
    target.tvMaxLength = null;
    target.lvLoading = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
