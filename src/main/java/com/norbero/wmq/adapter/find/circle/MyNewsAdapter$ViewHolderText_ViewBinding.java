/*
 * Binds the single content text of MyNewsAdapter.ViewHolderText after the parent binder has bound
 * the shared date views. On unbind it clears that field and then delegates to super.unbind for the
 * rest. A second unbind throws at this class's own null check, before the parent is called.
 */
package com.norbero.wmq.adapter.find.circle;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class MyNewsAdapter$ViewHolderText_ViewBinding extends MyNewsAdapter$MyNewsViewHolder_ViewBinding {
  private MyNewsAdapter.ViewHolderText target;

  @UiThread
  public MyNewsAdapter$ViewHolderText_ViewBinding(MyNewsAdapter.ViewHolderText target,
      View source) {
    super(target, source);
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MyNewsAdapter.ViewHolderText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    super.unbind();
  }
}
