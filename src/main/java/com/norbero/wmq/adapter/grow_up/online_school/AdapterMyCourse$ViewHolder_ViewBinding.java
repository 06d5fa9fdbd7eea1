/*
 * Wires the cover image and four status and title texts of a my-course row into an
 * AdapterMyCourse.ViewHolder. unbind nulls the same five fields.
 */
package com.norbero.wmq.adapter.grow_up.online_school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AdapterMyCourse$ViewHolder_ViewBinding implements Unbinder {
  private AdapterMyCourse.ViewHolder target;

  @UiThread
  public AdapterMyCourse$ViewHolder_ViewBinding(AdapterMyCourse.ViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // tvComplainStatus must be present in list_item_article_course, because bindPage toggles its
    // visibility for every row.
    target.tvComplainStatus = Utils.findRequiredViewAsType(source, R.id.tvComplainStatus, "field 'tvComplainStatus'", TextView.class);
    target.tvLastEditTime = Utils.findRequiredViewAsType(source, R.id.tvLastEditTime, "field 'tvLastEditTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterMyCourse.ViewHolder target = this.target;
    // Throws when unbind runs again after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvComplainStatus = null;
    target.tvLastEditTime = null;
  }
}
