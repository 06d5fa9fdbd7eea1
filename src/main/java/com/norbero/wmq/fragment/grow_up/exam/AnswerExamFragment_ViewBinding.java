/*
 * Binds AnswerExamFragment's four view fields by id, failing if a view is missing or has another
 * type. Clicks on the picture and on the Next button go to its onClick(View) through
 * DebouncingOnClickListener, which filters rapid repeated taps.
 */
package com.norbero.wmq.fragment.grow_up.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AnswerExamFragment_ViewBinding implements Unbinder {
  private AnswerExamFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View ivPicView;

  private View btnNextView;

  @UiThread
  public AnswerExamFragment_ViewBinding(final AnswerExamFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and castView then checks the type; the
    // message names both the field and the click method bound to this view.
    view = Utils.findRequiredView(source, R.id.ivPic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.ivPic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tvTopic, "field 'tvTopic'", TextView.class);
    target.lvOption = Utils.findRequiredViewAsType(source, R.id.lvOption, "field 'lvOption'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerExamFragment target = this.target;
    // target is cleared first, so a second unbind call fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTopic = null;
    target.lvOption = null;
    target.btnNext = null;

    // Removing the listeners drops the views' reference back to the fragment through the anonymous
    // click handlers.
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
