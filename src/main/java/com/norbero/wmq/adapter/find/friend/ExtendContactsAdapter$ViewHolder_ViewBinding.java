/*
 * Binds the six views of ExtendContactsAdapter.ViewHolder by id from the source view into the
 * holder's fields, and releases them on unbind.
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

public class ExtendContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExtendContactsAdapter.ViewHolder target;

  @UiThread
  public ExtendContactsAdapter$ViewHolder_ViewBinding(ExtendContactsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required and type-checked, so the item layout used for these holders must
    // hold all six ids with these view types, or construction throws.
    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tvDegree, "field 'tvDegree'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCompanyPosition = Utils.findRequiredViewAsType(source, R.id.tvCompanyPosition, "field 'tvCompanyPosition'", TextView.class);
    target.tvAssociate = Utils.findRequiredViewAsType(source, R.id.tvAssociate, "field 'tvAssociate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendContactsAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws here rather than clearing an
    // already released holder; no listeners were set, so only fields need resetting.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civFace = null;
    target.tvName = null;
    target.tvDegree = null;
    target.tvStatus = null;
    target.tvCompanyPosition = null;
    target.tvAssociate = null;
  }
}
