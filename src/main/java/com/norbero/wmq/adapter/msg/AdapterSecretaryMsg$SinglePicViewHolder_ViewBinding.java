/*
 * Finds the cover image, the title text and the full-text area inside a single-picture item view
 * and assigns them to the matching AdapterSecretaryMsg.SinglePicViewHolder fields. unbind sets
 * those fields back to null, so the holder no longer references the views.
 */
package com.norbero.wmq.adapter.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterSecretaryMsg$SinglePicViewHolder_ViewBinding implements Unbinder {
  private AdapterSecretaryMsg.SinglePicViewHolder target;

  @UiThread
  public AdapterSecretaryMsg$SinglePicViewHolder_ViewBinding(
      AdapterSecretaryMsg.SinglePicViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the layout lacks that id, so
    // the layout must contain all three.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llFullText = Utils.findRequiredView(source, R.id.llFullText, "field 'llFullText'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSecretaryMsg.SinglePicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.llFullText = null;
  }
}
