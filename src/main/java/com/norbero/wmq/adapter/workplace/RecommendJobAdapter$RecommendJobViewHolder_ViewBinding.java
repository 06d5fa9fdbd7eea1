/*
 * Implements ButterKnife's Unbinder for RecommendJobAdapter.RecommendJobViewHolder. The
 * constructor finds each view by id under source and writes it into the holder's package-visible
 * fields, and unbind later nulls those same fields. Each method is meant to run once, in that
 * order, and the holder's fields are only usable between the two calls.
 */
package com.norbero.wmq.adapter.workplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class RecommendJobAdapter$RecommendJobViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set by the constructor and cleared by unbind, so a null here marks the
   * binding as already released.
   */
  private RecommendJobAdapter.RecommendJobViewHolder target;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException naming the quoted field if
   * the id is absent, or, for typed lookups, if the view has another class.
   */
  @UiThread
  public RecommendJobAdapter$RecommendJobViewHolder_ViewBinding(
      RecommendJobAdapter.RecommendJobViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_zhiWeiName, "field 'tvTitle'", TextView.class);
    // The two badges and ivAuthState are fetched as plain View to match their holder fields; only
    // their visibility is ever changed.
    target.ivBadgeScene = Utils.findRequiredView(source, R.id.ivBadgeScene, "field 'ivBadgeScene'");
    target.ivBadgeVideo = Utils.findRequiredView(source, R.id.ivBadgeVideo, "field 'ivBadgeVideo'");
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_salary, "field 'tvPay'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_city, "field 'tvCity'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_workTime, "field 'tvWorkTime'", TextView.class);
    target.tvXueLi = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_xueLi, "field 'tvXueLi'", TextView.class);
    target.ivTouXiang = Utils.findRequiredViewAsType(source, R.id.iv_zpNlHomeLvItem_portait, "field 'ivTouXiang'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tv_info_01 = Utils.findRequiredViewAsType(source, R.id.tv_info_01, "field 'tv_info_01'", TextView.class);
    target.tv_info_02 = Utils.findRequiredViewAsType(source, R.id.tv_info_02, "field 'tv_info_02'", TextView.class);
    target.ivAuthState = Utils.findRequiredView(source, R.id.ivAuthState, "field 'ivAuthState'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendJobAdapter.RecommendJobViewHolder target = this.target;
    // Clearing this.target first means any later unbind call fails at this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBadgeScene = null;
    target.ivBadgeVideo = null;
    target.tvPay = null;
    target.tvCity = null;
    target.tvWorkTime = null;
    target.tvXueLi = null;
    target.ivTouXiang = null;
    target.tvCompanyName = null;
    target.tv_info_01 = null;
    target.tv_info_02 = null;
    target.ivAuthState = null;
  }
}
