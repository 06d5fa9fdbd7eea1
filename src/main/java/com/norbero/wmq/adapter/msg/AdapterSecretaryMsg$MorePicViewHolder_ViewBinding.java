/*
 * Looks up the four views that AdapterSecretaryMsg.MorePicViewHolder needs inside its item view
 * and stores them on the holder's fields, and unbind sets them back to null. The constructor and
 * unbind work as a pair, and unbind may run only once for each binding.
 */
package com.norbero.wmq.adapter.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterSecretaryMsg$MorePicViewHolder_ViewBinding implements Unbinder {
  private AdapterSecretaryMsg.MorePicViewHolder target;

  @UiThread
  public AdapterSecretaryMsg$MorePicViewHolder_ViewBinding(
      AdapterSecretaryMsg.MorePicViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lvMoreData = Utils.findRequiredViewAsType(source, R.id.lvMoreData, "field 'lvMoreData'", ListView.class);
    // llFullText is looked up without a type check because the holder field is a plain View.
    target.llFullText = Utils.findRequiredView(source, R.id.llFullText, "field 'llFullText'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSecretaryMsg.MorePicViewHolder target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.lvMoreData = null;
    target.llFullText = null;
  }
}
