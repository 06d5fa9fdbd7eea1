/*
 * Binds the single cover ImageView of AdapterSecretaryMsg.PurePicViewHolder from its item view by
 * id, and unbind releases it again; calling unbind twice throws IllegalStateException.
 */
package com.norbero.wmq.adapter.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterSecretaryMsg$PurePicViewHolder_ViewBinding implements Unbinder {
  private AdapterSecretaryMsg.PurePicViewHolder target;

  @UiThread
  public AdapterSecretaryMsg$PurePicViewHolder_ViewBinding(
      AdapterSecretaryMsg.PurePicViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSecretaryMsg.PurePicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what makes any later unbind fail the null check above.
    this.target = null;

    target.ivCover = null;
  }
}
