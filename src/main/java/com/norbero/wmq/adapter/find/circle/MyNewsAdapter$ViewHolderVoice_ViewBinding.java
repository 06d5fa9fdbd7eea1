/*
 * Binds MyNewsAdapter.ViewHolderVoice's content, voice and count texts, each required and cast to
 * TextView, after the parent binder has filled the date views. unbind nulls these three subclass
 * fields first, then super.unbind clears the shared ones. A repeated call throws before any field
 * is touched.
 */
package com.norbero.wmq.adapter.find.circle;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class MyNewsAdapter$ViewHolderVoice_ViewBinding extends MyNewsAdapter$MyNewsViewHolder_ViewBinding {
  private MyNewsAdapter.ViewHolderVoice target;

  @UiThread
  public MyNewsAdapter$ViewHolderVoice_ViewBinding(MyNewsAdapter.ViewHolderVoice target,
      View source) {
    super(target, source);
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyNewsAdapter.ViewHolderVoice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvVoice = null;
    target.tvNum = null;

    super.unbind();
  }
}
