/*
 * ButterKnife binding for TTZListListHolder: the constructor fills six fields of the holder from
 * the row by id, and unbind clears them again. After that, a second unbind throws
 * IllegalStateException because the target is already gone.
 */
package com.norbero.wmq.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class TTZListAdapter$TTZListListHolder_ViewBinding implements Unbinder {
  private TTZListAdapter.TTZListListHolder target;

  @UiThread
  public TTZListAdapter$TTZListListHolder_ViewBinding(TTZListAdapter.TTZListListHolder target,
      View source) {
    this.target = target;

    // itemMain and ivShare use findRequiredView, which only checks that the id exists, so they may
    // be any View; the other four must also match their declared class, or IllegalStateException
    // names the field.
    target.itemMain = Utils.findRequiredView(source, R.id.item_main, "field 'itemMain'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'tvTitle'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.state, "field 'tvPay'", TextView.class);
    target.item_label = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'item_label'", TextView.class);
    target.ivShare = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TTZListAdapter.TTZListListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the check above catch repeated calls.
    this.target = null;

    target.itemMain = null;
    target.icon = null;
    target.tvTitle = null;
    target.tvPay = null;
    target.item_label = null;
    target.ivShare = null;
  }
}
