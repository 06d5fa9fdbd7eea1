/*
 * ButterKnife binder for the text comment holder. The constructor looks up each view by its id in
 * the row view and assigns it to the holder's matching field. unbind nulls those fields and
 * forgets the holder.
 */
package com.norbero.wmq.adapter.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class NewsInfoCommentAdapter$ViewHolderText_ViewBinding implements Unbinder {
  private NewsInfoCommentAdapter.ViewHolderText target;

  @UiThread
  public NewsInfoCommentAdapter$ViewHolderText_ViewBinding(NewsInfoCommentAdapter.ViewHolderText target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so
    // the layout must contain all five views.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.ivFace, "field 'ivFace'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.cbLike = Utils.findRequiredViewAsType(source, R.id.cbLike, "field 'cbLike'", CheckBox.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsInfoCommentAdapter.ViewHolderText target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.ivFace = null;
    target.tvInfo = null;
    target.cbLike = null;
    target.tvText = null;
  }
}
