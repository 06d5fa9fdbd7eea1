/*
 * ButterKnife binder for the praise-list row. The constructor finds the avatar, name and
 * company/position views by id and assigns them to the holder. unbind nulls them once.
 */
package com.norbero.wmq.adapter.find.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class NewsSharePraiseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsSharePraiseAdapter.ViewHolder target;

  @UiThread
  public NewsSharePraiseAdapter$ViewHolder_ViewBinding(NewsSharePraiseAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw when the holder is built.
    target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCompanyPosition = Utils.findRequiredViewAsType(source, R.id.tvCompanyPosition, "field 'tvCompanyPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSharePraiseAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civFace = null;
    target.tvName = null;
    target.tvCompanyPosition = null;
  }
}
