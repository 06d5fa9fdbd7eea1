/*
 * Binds the comment TextView of a NewsCommentAdapter.ViewHolderText. The constructor throws if the
 * row has no such id or the view is not a TextView. unbind releases the field once, and a second
 * call throws; overrides of unbind must call this one.
 */
package com.norbero.wmq.adapter.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class NewsCommentAdapter$ViewHolderText_ViewBinding implements Unbinder {
  private NewsCommentAdapter.ViewHolderText target;

  @UiThread
  public NewsCommentAdapter$ViewHolderText_ViewBinding(NewsCommentAdapter.ViewHolderText target,
      View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentAdapter.ViewHolderText target = this.target;
    // Clearing the target first makes any repeated unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
