/*
 * Attaches MyLearnPlanActivity's `recyclerView`, `llEdit`, `lyLoadding` and `lvLoading` fields to
 * views under a root view. It also routes clicks on the select-all, delete and edit buttons to the
 * activity's single onClick, which tells them apart by view id. The one-argument constructor uses
 * the window's decor view as the root. The three button views are kept so unbind can remove their
 * listeners and drop every reference; unbind may run only once.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;

public class MyLearnPlanActivity_ViewBinding implements Unbinder {
  private MyLearnPlanActivity target;

  private View viewSelectAll;

  private View viewDelete;

  private View viewEdit;

  @UiThread
  public MyLearnPlanActivity_ViewBinding(MyLearnPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLearnPlanActivity_ViewBinding(final MyLearnPlanActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if its id is missing from source, naming the field or method
    // from its description string.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEdit = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
    target.lyLoadding = Utils.findRequiredView(source, R.id.ly_loadding, "field 'lyLoadding'");
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'lvLoading'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.btn_selectAll, "method 'onClick'");
    viewSelectAll = view;
    // DebouncingOnClickListener ignores a further click that arrives while an earlier one is still
    // pending, so one tap cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLearnPlanActivity target = this.target;
    // Clearing the target first makes any later unbind call fail here instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEdit = null;
    target.lyLoadding = null;
    target.lvLoading = null;

    // Removing the listeners lets the buttons stop holding the anonymous listeners that reference
    // the activity.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
