/*
 * Connects MyFriendAdapter.HeaderHolder's view fields to the views of an inflated header layout,
 * and disconnects them again. The constructor looks each view up by id under source and stores it
 * on the holder. unbind clears the holder's fields. The constructor must run before the holder
 * reads its fields.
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

public class MyFriendAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private MyFriendAdapter.HeaderHolder target;

  @UiThread
  public MyFriendAdapter$HeaderHolder_ViewBinding(MyFriendAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if source has no view with this id, and the quoted field name
    // appears in that error; the AsType variants also cast the view to the given class.
    target.llSearch = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
    target.rlNewFriend = Utils.findRequiredView(source, R.id.rlNewFriend, "field 'rlNewFriend'");
    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.redPoint = Utils.findRequiredView(source, R.id.redPoint, "field 'redPoint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendAdapter.HeaderHolder target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.rlNewFriend = null;
    target.civFace = null;
    target.tvContent = null;
    target.redPoint = null;
  }
}
