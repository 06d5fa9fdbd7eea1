/*
 * Connects NewFriendAdapter.HeaderHolder's single search view to an inflated search bar, and
 * clears it again on unbind.
 */
package com.norbero.wmq.adapter.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class NewFriendAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private NewFriendAdapter.HeaderHolder target;

  @UiThread
  public NewFriendAdapter$HeaderHolder_ViewBinding(NewFriendAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.llSearch = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendAdapter.HeaderHolder target = this.target;
    // Because of this check, a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
  }
}
