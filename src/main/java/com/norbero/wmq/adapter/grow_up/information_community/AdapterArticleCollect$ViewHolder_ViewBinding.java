/*
 * Attaches the avatar image and the name and time text views of an
 * AdapterArticleCollect.ViewHolder by looking up each id under source and casting it to its widget
 * type; unbind drops all three references again.
 */
package com.norbero.wmq.adapter.grow_up.information_community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterArticleCollect$ViewHolder_ViewBinding implements Unbinder {
  private AdapterArticleCollect.ViewHolder target;

  @UiThread
  public AdapterArticleCollect$ViewHolder_ViewBinding(AdapterArticleCollect.ViewHolder target,
      View source) {
    this.target = target;

    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterArticleCollect.ViewHolder target = this.target;
    // Throws if unbind runs after target was already cleared, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civFace = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
