/*
 * Connects an AdapterArticleComment.ViewHolder to a row view: the constructor finds the avatar,
 * name, time, content and voice views under source by id, checks each against its expected widget
 * class and assigns it to the holder; unbind sets those five fields back to null.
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

public class AdapterArticleComment$ViewHolder_ViewBinding implements Unbinder {
  private AdapterArticleComment.ViewHolder target;

  @UiThread
  public AdapterArticleComment$ViewHolder_ViewBinding(AdapterArticleComment.ViewHolder target,
      View source) {
    this.target = target;

    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterArticleComment.ViewHolder target = this.target;
    // target doubles as the bound flag: it is nulled before the fields are cleared, so a repeated
    // unbind hits this check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civFace = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvVoice = null;
  }
}
