/*
 * Links SecretaryFragment's two view fields to views found by id in the given layout, and sets
 * them back to null on unbind.
 */
package com.norbero.wmq.fragment.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class SecretaryFragment_ViewBinding implements Unbinder {
  private SecretaryFragment target;

  @UiThread
  public SecretaryFragment_ViewBinding(SecretaryFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and names the field in the
    // message.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.lvSecretary = Utils.findRequiredViewAsType(source, R.id.listview, "field 'lvSecretary'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretaryFragment target = this.target;
    // A second unbind throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.lvSecretary = null;
  }
}
