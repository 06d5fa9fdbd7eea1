/*
 * Binds FriendInfoActivity's annotated views from a root view and routes clicks on right,
 * btnAllOrChat and back to its onClick through debouncing listeners. The one-argument constructor
 * uses the window's decor view as the root. unbind clears every field and listener set here and
 * may run only once; a second call throws IllegalStateException.
 */
package com.norbero.wmq.activity.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.tool.view.scrollview.BottomScrollView;
import com.norbero.wmq.R;

public class FriendInfoActivity_ViewBinding implements Unbinder {
  private FriendInfoActivity target;

  /**
   * Views whose listeners were set here, kept so unbind can remove those listeners. back has no
   * activity field, so backView is its only reference.
   */
  private View rightView;
  private View btnAllOrChatView;
  private View backView;

  @UiThread
  public FriendInfoActivity_ViewBinding(FriendInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendInfoActivity_ViewBinding(final FriendInfoActivity target, View source) {
    this.target = target;

    // Each findRequired call throws, naming the quoted field or method, when the id is missing
    // from the layout.
    target.topbar = Utils.findRequiredView(source, R.id.rl_articleHeader, "field 'topbar'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    rightView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bsv = Utils.findRequiredViewAsType(source, R.id.bsv, "field 'bsv'", BottomScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnAllOrChat, "field 'btnAllOrChat' and method 'onClick'");
    target.btnAllOrChat = Utils.castView(view, R.id.btnAllOrChat, "field 'btnAllOrChat'", Button.class);
    btnAllOrChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lvLoading, "field 'lvLoading'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    FriendInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind fails at the check above.
    this.target = null;

    target.topbar = null;
    target.title = null;
    target.right = null;
    target.bsv = null;
    target.btnAllOrChat = null;
    target.lvLoading = null;

    rightView.setOnClickListener(null);
    rightView = null;
    btnAllOrChatView.setOnClickListener(null);
    btnAllOrChatView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
