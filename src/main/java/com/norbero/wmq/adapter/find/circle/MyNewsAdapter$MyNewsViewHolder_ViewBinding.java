/*
 * Binds the year, day, month and info views shared by every MyNewsAdapter row holder, and releases
 * them on unbind. The image, link, text and voice binders extend this class, clear their own
 * fields, and then call super.unbind. Because of the null check on target, a repeated unbind
 * throws. info is looked up as a plain View, not cast to a subtype.
 */
package com.norbero.wmq.adapter.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class MyNewsAdapter$MyNewsViewHolder_ViewBinding implements Unbinder {
  private MyNewsAdapter.MyNewsViewHolder target;

  @UiThread
  public MyNewsAdapter$MyNewsViewHolder_ViewBinding(MyNewsAdapter.MyNewsViewHolder target,
      View source) {
    this.target = target;

    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.info = Utils.findRequiredView(source, R.id.info, "field 'info'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewsAdapter.MyNewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.info = null;
  }
}
