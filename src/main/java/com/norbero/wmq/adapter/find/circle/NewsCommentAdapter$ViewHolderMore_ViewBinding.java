/*
 * Binds the single total-count TextView of a NewsCommentAdapter.ViewHolderMore. The constructor
 * requires that view in the source row and throws if it is missing or is not a TextView. unbind
 * clears the field, and a second call throws; overrides of unbind must call this one.
 */
package com.norbero.wmq.adapter.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class NewsCommentAdapter$ViewHolderMore_ViewBinding implements Unbinder {
  private NewsCommentAdapter.ViewHolderMore target;

  @UiThread
  public NewsCommentAdapter$ViewHolderMore_ViewBinding(NewsCommentAdapter.ViewHolderMore target,
      View source) {
    this.target = target;

    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentAdapter.ViewHolderMore target = this.target;
    // Clearing the target first makes any repeated unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
  }
}
