/*
 * Connects SceneActivity's annotated fields and click handler to the views of its window. The
 * constructor looks up each required view by id and stores it on the activity. It routes clicks on
 * the bind button and the back view through debouncing listeners to onClick. unbind undoes this
 * once, nulling the fields and detaching the listeners.
 */
package com.norbero.wmq.activity.brocher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.tool.view.scrollview.GridViewForScrollView;
import com.norbero.wmq.R;

public class SceneActivity_ViewBinding implements Unbinder {
  private SceneActivity target;

  private View viewBindScene;

  private View viewBack;

  @UiThread
  public SceneActivity_ViewBinding(SceneActivity target) {
    // The one-argument form uses the window's decor view as the root, so every lookup searches the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneActivity_ViewBinding(final SceneActivity target, View source) {
    this.target = target;

    View view;
    target.myCreateGridView = Utils.findRequiredViewAsType(source, R.id.gv_myCreate, "field 'myCreateGridView'", GridViewForScrollView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'lvLoading'", LoadingView.class);
    // The bind button is both a field and a click target; it is also kept in viewBindScene so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_BindScene, "field 'btnBindScene' and method 'onClick'");
    target.btnBindScene = Utils.castView(view, R.id.btn_BindScene, "field 'btnBindScene'", TextView.class);
    viewBindScene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSceneDemo = Utils.findRequiredViewAsType(source, R.id.tv_SceneDemo, "field 'tvSceneDemo'", TextView.class);
    target.allGridView = Utils.findRequiredViewAsType(source, R.id.gv_all, "field 'allGridView'", GridViewForScrollView.class);
    // The back view has only a click handler and no field, so viewBack is its only reference.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCreateGridView = null;
    target.lvLoading = null;
    target.btnBindScene = null;
    target.tvSceneDemo = null;
    target.allGridView = null;

    viewBindScene.setOnClickListener(null);
    viewBindScene = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
