/*
 * Butter Knife view binding for ZpJianLiAdapter_V2_2.ViewHolder. The constructor finds the ten
 * views of a resume row and assigns each to the holder field of the matching type, and unbind
 * clears them again. No listeners are attached, so unbinding only drops references.
 */
package com.norbero.wmq.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tool.view.TagLayout;
import com.norbero.wmq.R;

public class ZpJianLiAdapter_V2_2$ViewHolder_ViewBinding implements Unbinder {
  private ZpJianLiAdapter_V2_2.ViewHolder target;

  @UiThread
  public ZpJianLiAdapter_V2_2$ViewHolder_ViewBinding(ZpJianLiAdapter_V2_2.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is absent or is not of the given class. The quoted
    // text names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_zhiWeiName, "field 'tvTitle'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_salary, "field 'tvPay'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_city, "field 'tvCity'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_workTime, "field 'tvWorkTime'", TextView.class);
    target.tvXueLi = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_xueLi, "field 'tvXueLi'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_nameCompany, "field 'tvName'", TextView.class);
    // tvGuiMo is wired to the tv_age_workstatus id; the adapter fills it with gender and state.
    target.tvGuiMo = Utils.findRequiredViewAsType(source, R.id.tv_age_workstatus, "field 'tvGuiMo'", TextView.class);
    target.tvYoushi = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_youShi, "field 'tvYoushi'", TextView.class);
    // Cast to TagLayout, the tag container that the adapter gives a TagsAdapter.
    target.llLiangDian = Utils.findRequiredViewAsType(source, R.id.ll_zpNlHomeLvItem_liangDian, "field 'llLiangDian'", TagLayout.class);
    target.ivTouXiang = Utils.findRequiredViewAsType(source, R.id.iv_zpNlHomeLvItem_portait, "field 'ivTouXiang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZpJianLiAdapter_V2_2.ViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be released while the holder object lives on.
    target.tvTitle = null;
    target.tvPay = null;
    target.tvCity = null;
    target.tvWorkTime = null;
    target.tvXueLi = null;
    target.tvName = null;
    target.tvGuiMo = null;
    target.tvYoushi = null;
    target.llLiangDian = null;
    target.ivTouXiang = null;
  }
}
