/*
 * Binds the five views of CommonFriendAdapter2.ViewHolder: the constructor finds each by id in the
 * source view and assigns it to the matching holder field, and unbind sets them back to null.
 */
package com.norbero.wmq.adapter.find.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class CommonFriendAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private CommonFriendAdapter2.ViewHolder target;

  @UiThread
  public CommonFriendAdapter2$ViewHolder_ViewBinding(CommonFriendAdapter2.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so the item layout must contain every one of these ids with a
    // matching view type, or the constructor throws.
    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.btnRecover = Utils.findRequiredViewAsType(source, R.id.btnRecover, "field 'btnRecover'", Button.class);
    target.tvCompanyPosition = Utils.findRequiredViewAsType(source, R.id.tvCompanyPosition, "field 'tvCompanyPosition'", TextView.class);
    target.tvAssociate = Utils.findRequiredViewAsType(source, R.id.tvAssociate, "field 'tvAssociate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFriendAdapter2.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at this check instead of
    // touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civFace = null;
    target.tvName = null;
    target.btnRecover = null;
    target.tvCompanyPosition = null;
    target.tvAssociate = null;
  }
}
