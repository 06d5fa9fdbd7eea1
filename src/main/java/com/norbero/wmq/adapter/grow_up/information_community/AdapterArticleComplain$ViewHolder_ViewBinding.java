/*
 * Binds the nine views of an AdapterArticleComplain.ViewHolder: the status, type, content and time
 * texts, the show-more, appeal and delete buttons, the collapse text and a plain shadow view. The
 * constructor resolves each one under source by id, and unbind releases them, leaving the holder
 * with null fields.
 */
package com.norbero.wmq.adapter.grow_up.information_community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterArticleComplain$ViewHolder_ViewBinding implements Unbinder {
  private AdapterArticleComplain.ViewHolder target;

  @UiThread
  public AdapterArticleComplain$ViewHolder_ViewBinding(AdapterArticleComplain.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvHandleStatus = Utils.findRequiredViewAsType(source, R.id.tvHandleStatus, "field 'tvHandleStatus'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.btnShowMore = Utils.findRequiredViewAsType(source, R.id.btnShowMore, "field 'btnShowMore'", Button.class);
    target.btnAppeal = Utils.findRequiredViewAsType(source, R.id.btnAppeal, "field 'btnAppeal'", Button.class);
    target.btnDelArticle = Utils.findRequiredViewAsType(source, R.id.btnDelArticle, "field 'btnDelArticle'", Button.class);
    target.tvCollapse = Utils.findRequiredViewAsType(source, R.id.tvCollapse, "field 'tvCollapse'", TextView.class);
    // shadow is looked up with findRequiredView and no type, since the holder field is a plain
    // View; the other eight are cast to TextView or Button.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterArticleComplain.ViewHolder target = this.target;
    // Once target has been cleared, a second call fails here instead of touching a released
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvHandleStatus = null;
    target.tvType = null;
    target.tvContent = null;
    target.btnShowMore = null;
    target.btnAppeal = null;
    target.btnDelArticle = null;
    target.tvCollapse = null;
    target.shadow = null;
  }
}
