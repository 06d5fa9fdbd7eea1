/*
 * Wires the six view fields of a conversation row holder to views found by id in the row layout.
 * ButterKnife's findRequired methods throw when an id is absent, so a layout lacking any of these
 * views fails at bind time rather than later. unbind nulls every field and clears the target, and
 * a second call throws.
 */
package com.norbero.wmq.adapter.msg.easeui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class ConversationMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConversationMsgAdapter.ViewHolder target;

  @UiThread
  public ConversationMsgAdapter$ViewHolder_ViewBinding(ConversationMsgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // rlParent is declared as a plain View, so it needs no type check, unlike the typed lookups
    // below.
    target.rlParent = Utils.findRequiredView(source, R.id.rlParent, "field 'rlParent'");
    target.iconFace = Utils.findRequiredViewAsType(source, R.id.iconFace, "field 'iconFace'", ImageView.class);
    target.unreadMsgNum = Utils.findRequiredViewAsType(source, R.id.unreadMsgNum, "field 'unreadMsgNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationMsgAdapter.ViewHolder target = this.target;
    // The null target records that unbind already ran, so a repeated call throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlParent = null;
    target.iconFace = null;
    target.unreadMsgNum = null;
    target.tvName = null;
    target.tvMessage = null;
    target.tvTime = null;
  }
}
