/*
 * Butter Knife view binding for ZpZhiWeiAdapter_V2.ViewHolder. The constructor finds the twelve
 * views of a job row and stores them in the holder, and unbind nulls them again. No click
 * listeners are set, so unbind has nothing else to detach.
 */
package com.norbero.wmq.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class ZpZhiWeiAdapter_V2$ViewHolder_ViewBinding implements Unbinder {
  private ZpZhiWeiAdapter_V2.ViewHolder target;

  @UiThread
  public ZpZhiWeiAdapter_V2$ViewHolder_ViewBinding(ZpZhiWeiAdapter_V2.ViewHolder target,
      View source) {
    this.target = target;

    // view_01, ll_01 and ivAuthState are held as plain View, so findRequiredView is used with no
    // type check. It still throws if the id is missing.
    target.view_01 = Utils.findRequiredView(source, R.id.view_01, "field 'view_01'");
    target.ll_01 = Utils.findRequiredView(source, R.id.ll_01, "field 'll_01'");
    // Typed fields use findRequiredViewAsType, which also throws when the view found is not of the
    // given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_zhiWeiName, "field 'tvTitle'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_salary, "field 'tvPay'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_city, "field 'tvCity'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_workTime, "field 'tvWorkTime'", TextView.class);
    target.tvXueLi = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_xueLi, "field 'tvXueLi'", TextView.class);
    target.tvInfo01 = Utils.findRequiredViewAsType(source, R.id.tv_info_01, "field 'tvInfo01'", TextView.class);
    target.tvInfo02 = Utils.findRequiredViewAsType(source, R.id.tv_info_02, "field 'tvInfo02'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.ivTouXiang = Utils.findRequiredViewAsType(source, R.id.iv_zpNlHomeLvItem_portait, "field 'ivTouXiang'", ImageView.class);
    target.ivAuthState = Utils.findRequiredView(source, R.id.ivAuthState, "field 'ivAuthState'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZpZhiWeiAdapter_V2.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the row's views be released while the holder object remains.
    target.view_01 = null;
    target.ll_01 = null;
    target.tvTitle = null;
    target.tvPay = null;
    target.tvCity = null;
    target.tvWorkTime = null;
    target.tvXueLi = null;
    target.tvInfo01 = null;
    target.tvInfo02 = null;
    target.tvReply = null;
    target.ivTouXiang = null;
    target.ivAuthState = null;
  }
}
