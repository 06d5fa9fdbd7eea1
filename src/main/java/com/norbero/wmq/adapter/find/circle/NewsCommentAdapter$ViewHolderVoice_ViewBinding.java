/*
 * Binds the name, voice and like-count TextViews of a NewsCommentAdapter.ViewHolderVoice. Each of
 * the three lookups throws if its id is missing from the row or the view is not a TextView. unbind
 * nulls all three fields once, and a second call throws; overrides of unbind must call this one.
 */
package com.norbero.wmq.adapter.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class NewsCommentAdapter$ViewHolderVoice_ViewBinding implements Unbinder {
  private NewsCommentAdapter.ViewHolderVoice target;

  @UiThread
  public NewsCommentAdapter$ViewHolderVoice_ViewBinding(NewsCommentAdapter.ViewHolderVoice target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentAdapter.ViewHolderVoice target = this.target;
    // Clearing the target first makes any repeated unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvVoice = null;
    target.tvLikeNum = null;
  }
}
