/*
 * Binds the views of a MyFriendAdapter.ViewHolder row on top of the bindings of its
 * SlidingRecyclerAdapter parent. Construction binds the parent's fields first and then this
 * holder's own seven views. unbind works in the opposite order: it clears this holder's fields and
 * then lets the parent clear its own.
 */
package com.norbero.wmq.adapter.find.friend;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norbero.wmq.R;
import com.norbero.wmq.base.adapter.SlidingRecyclerAdapter$ViewHolder_ViewBinding;

public class MyFriendAdapter$ViewHolder_ViewBinding extends SlidingRecyclerAdapter$ViewHolder_ViewBinding {
  private MyFriendAdapter.ViewHolder target;

  @UiThread
  public MyFriendAdapter$ViewHolder_ViewBinding(MyFriendAdapter.ViewHolder target, View source) {
    // The parent binding has to run first because the holder also uses inherited views, such as
    // rlContent, that are bound there.
    super(target, source);

    this.target = target;

    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
    target.tvConcern = Utils.findRequiredViewAsType(source, R.id.tvConcern, "field 'tvConcern'", TextView.class);
    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvStatusHint = Utils.findRequiredViewAsType(source, R.id.tvStatusHint, "field 'tvStatusHint'", TextView.class);
    target.tvAddAsFriend = Utils.findRequiredViewAsType(source, R.id.tvAddAsFriend, "field 'tvAddAsFriend'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFriendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDel = null;
    target.tvConcern = null;
    target.civFace = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvStatusHint = null;
    target.tvAddAsFriend = null;

    // This runs last, after the subclass fields are nulled, so the parent's own target check still
    // sees a live target.
    super.unbind();
  }
}
