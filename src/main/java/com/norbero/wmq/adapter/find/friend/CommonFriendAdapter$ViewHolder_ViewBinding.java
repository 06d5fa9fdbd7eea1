/*
 * Binds CommonFriendAdapter.ViewHolder to its item view: the constructor looks up civIcon and
 * tvText in the source view and stores them in the holder, and unbind clears them again.
 */
package com.norbero.wmq.adapter.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class CommonFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonFriendAdapter.ViewHolder target;

  @UiThread
  public CommonFriendAdapter$ViewHolder_ViewBinding(CommonFriendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civIcon, "field 'civIcon'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFriendAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civIcon = null;
    target.tvText = null;
  }
}
