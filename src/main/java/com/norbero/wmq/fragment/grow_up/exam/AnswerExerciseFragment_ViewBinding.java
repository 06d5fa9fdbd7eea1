/*
 * Binds AnswerExerciseFragment to its inflated layout with Butter Knife: the constructor looks up
 * each required view, assigns it to the fragment's field, and sends clicks on the picture and the
 * next button to the fragment's onClick through debouncing listeners. unbind is meant to be called
 * once; it clears the fields and listeners, and a second call throws.
 */
package com.norbero.wmq.fragment.grow_up.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class AnswerExerciseFragment_ViewBinding implements Unbinder {
  private AnswerExerciseFragment target;

  private View ivPicView;

  private View btnNextView;

  @UiThread
  public AnswerExerciseFragment_ViewBinding(final AnswerExerciseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing; the raw view is
    // kept so unbind can remove its listener.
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
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerExerciseFragment target = this.target;
    // target is cleared first, so any later unbind call fails fast instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTopic = null;
    target.lvOption = null;
    target.btnNext = null;
    target.flContent = null;

    // Removing the listeners drops their reference to the fragment, which they capture through
    // target.
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
