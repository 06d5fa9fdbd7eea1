/*
 * Binds the views of the competition layout to fields of CompetitionFragment and sends clicks on
 * five of them to its onClick, then undoes this in unbind. The constructor looks up each required
 * view in source and stores four of them as typed fields on the fragment. For each clickable view
 * it keeps its own reference and installs a debouncing listener that calls target.onClick. unbind
 * nulls the fragment fields, detaches every listener and drops the local references; it must run
 * after the constructor and only once.
 */
package com.norbero.wmq.fragment.grow_up.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.banner.FlyBanner;
import com.norbero.wmq.R;

public class CompetitionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null afterwards marks the bindings as cleared.
   */
  private CompetitionFragment target;

  /**
   * Kept here so unbind can detach the listener, including from views that have no matching field
   * on the fragment.
   */
  private View btnMoNiKaoView;
  private View btnTiKuExerciseView;
  private View btnMyGradeView;
  private View btnCuoTiCollectView;
  private View tvMoreCourseView;

  @UiThread
  public CompetitionFragment_ViewBinding(final CompetitionFragment target, View source) {
    this.target = target;

    View view;
    target.flyBanner = Utils.findRequiredViewAsType(source, R.id.flyBanner, "field 'flyBanner'", FlyBanner.class);
    target.pbData = Utils.findRequiredViewAsType(source, R.id.pbData, "field 'pbData'", ProgressBar.class);
    target.mgvCourse = Utils.findRequiredViewAsType(source, R.id.mgvCourse, "field 'mgvCourse'", GridView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // btnMoNiKao is both a field and a click source, so the description names both;
    // findRequiredView throws if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.btnMoNiKao, "field 'btnMoNiKao' and method 'onClick'");
    // castView checks that the found view is a Button before it is stored on the fragment.
    target.btnMoNiKao = Utils.castView(view, R.id.btnMoNiKao, "field 'btnMoNiKao'", Button.class);
    btnMoNiKaoView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so one burst of taps gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // This view is bound only for clicks, so no fragment field is set and only the local reference
    // is kept.
    view = Utils.findRequiredView(source, R.id.btnTiKuExercise, "method 'onClick'");
    btnTiKuExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyGrade, "method 'onClick'");
    btnMyGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCuoTiCollect, "method 'onClick'");
    btnCuoTiCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreCourse, "method 'onClick'");
    tvMoreCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    CompetitionFragment target = this.target;
    // A second unbind call ends here with an exception instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flyBanner = null;
    target.pbData = null;
    target.mgvCourse = null;
    target.tvTime = null;
    target.btnMoNiKao = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    btnMoNiKaoView.setOnClickListener(null);
    btnMoNiKaoView = null;
    btnTiKuExerciseView.setOnClickListener(null);
    btnTiKuExerciseView = null;
    btnMyGradeView.setOnClickListener(null);
    btnMyGradeView = null;
    btnCuoTiCollectView.setOnClickListener(null);
    btnCuoTiCollectView = null;
    tvMoreCourseView.setOnClickListener(null);
    tvMoreCourseView = null;
  }
}
