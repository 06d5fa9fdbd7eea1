/*
 * Connects a SearchCourseAdapter row holder to its layout. The constructor finds the cover image,
 * title, course number, join count and fee views by id and casts each to its declared widget type.
 * unbind clears all five fields.
 */
package com.norbero.wmq.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class SearchCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCourseAdapter.ViewHolder target;

  @UiThread
  public SearchCourseAdapter$ViewHolder_ViewBinding(SearchCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.lpi_image = Utils.findRequiredViewAsType(source, R.id.lpi_image, "field 'lpi_image'", ImageView.class);
    target.lpi_title = Utils.findRequiredViewAsType(source, R.id.lpi_title, "field 'lpi_title'", TextView.class);
    target.pli_course_num = Utils.findRequiredViewAsType(source, R.id.pli_course_num, "field 'pli_course_num'", TextView.class);
    target.lpi_course_join = Utils.findRequiredViewAsType(source, R.id.lpi_course_join, "field 'lpi_course_join'", TextView.class);
    // The fee view must be a CheckBox; a plain TextView at this id makes findRequiredViewAsType
    // throw instead of binding.
    target.pli_fee = Utils.findRequiredViewAsType(source, R.id.pli_fee, "field 'pli_fee'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCourseAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpi_image = null;
    target.lpi_title = null;
    target.pli_course_num = null;
    target.lpi_course_join = null;
    target.pli_fee = null;
  }
}
