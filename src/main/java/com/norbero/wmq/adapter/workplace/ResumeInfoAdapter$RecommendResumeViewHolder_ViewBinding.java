/*
 * Implements ButterKnife's Unbinder for ResumeInfoAdapter.RecommendResumeViewHolder. On the UI
 * thread, the constructor finds eleven views under source and writes them into the holder, and
 * unbind nulls each one once. It shares most ids with the job card binder, adds tvAskMark, tvName
 * and tvYoushi, and has no ivAuthState.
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

public class ResumeInfoAdapter$RecommendResumeViewHolder_ViewBinding implements Unbinder {
  private ResumeInfoAdapter.RecommendResumeViewHolder target;

  @UiThread
  public ResumeInfoAdapter$RecommendResumeViewHolder_ViewBinding(
      ResumeInfoAdapter.RecommendResumeViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_zhiWeiName, "field 'tvTitle'", TextView.class);
    // The badges are fetched untyped to match their plain View fields. The typed lookups throw
    // IllegalStateException if the view at that id has another class.
    target.ivBadgeScene = Utils.findRequiredView(source, R.id.ivBadgeScene, "field 'ivBadgeScene'");
    target.ivBadgeVideo = Utils.findRequiredView(source, R.id.ivBadgeVideo, "field 'ivBadgeVideo'");
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_salary, "field 'tvPay'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_city, "field 'tvCity'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_workTime, "field 'tvWorkTime'", TextView.class);
    target.tvXueLi = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_xueLi, "field 'tvXueLi'", TextView.class);
    target.tvAskMark = Utils.findRequiredViewAsType(source, R.id.tvAskMark, "field 'tvAskMark'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_nameCompany, "field 'tvName'", TextView.class);
    target.tvYoushi = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_youShi, "field 'tvYoushi'", TextView.class);
    target.ivTouXiang = Utils.findRequiredViewAsType(source, R.id.iv_zpNlHomeLvItem_portait, "field 'ivTouXiang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeInfoAdapter.RecommendResumeViewHolder target = this.target;
    // this.target is nulled before the fields, so any later call hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor must also be cleared here, so the holder keeps no view
    // references after unbind.
    target.tvTitle = null;
    target.ivBadgeScene = null;
    target.ivBadgeVideo = null;
    target.tvPay = null;
    target.tvCity = null;
    target.tvWorkTime = null;
    target.tvXueLi = null;
    target.tvAskMark = null;
    target.tvName = null;
    target.tvYoushi = null;
    target.ivTouXiang = null;
  }
}
