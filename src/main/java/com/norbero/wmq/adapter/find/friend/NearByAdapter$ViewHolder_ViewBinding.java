/*
 * Connects NearByAdapter.ViewHolder's six view fields to the views of an inflated nearby-people
 * row, and clears them again. The constructor must complete before the holder uses the fields.
 * unbind is allowed only once.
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

public class NearByAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearByAdapter.ViewHolder target;

  @UiThread
  public NearByAdapter$ViewHolder_ViewBinding(NearByAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is by id under source. The lookup throws, naming the field, if the view is
    // missing, and it casts the view to the given class.
    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tvDegree, "field 'tvDegree'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvDistanceTime = Utils.findRequiredViewAsType(source, R.id.tvDistanceTime, "field 'tvDistanceTime'", TextView.class);
    target.tvCompanyPosition = Utils.findRequiredViewAsType(source, R.id.tvCompanyPosition, "field 'tvCompanyPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByAdapter.ViewHolder target = this.target;
    // target is set to null first, so a repeated unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civFace = null;
    target.tvName = null;
    target.tvDegree = null;
    target.tvStatus = null;
    target.tvDistanceTime = null;
    target.tvCompanyPosition = null;
  }
}
