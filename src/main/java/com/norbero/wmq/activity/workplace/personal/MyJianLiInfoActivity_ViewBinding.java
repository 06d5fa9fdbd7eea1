/*
 * Connects MyJianLiInfoActivity to its layout. The constructor looks up eight views by ID and
 * stores them in the activity's fields. It then gives four views a debounced click listener that
 * forwards to the activity's single onClick, which must tell them apart by view ID. unbind
 * reverses both steps and may run only once. The IDs here must match the activity's layout,
 * because a required view that is missing makes the lookup throw during construction.
 */
package com.norbero.wmq.activity.workplace.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.scrollview.BottomScrollView;
import com.norbero.wmq.R;

public class MyJianLiInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind, and that null is how a second unbind
   * call is detected.
   */
  private MyJianLiInfoActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * activity's fields have been cleared.
   */
  private View rightView;

  private View backView;

  private View lookView;

  private View shoucangView;

  @UiThread
  public MyJianLiInfoActivity_ViewBinding(MyJianLiInfoActivity target) {
    // With no root view given, the window's decor view is used, so the search covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJianLiInfoActivity_ViewBinding(final MyJianLiInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_articleHeader, "field 'rlTopbar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The 'right' view is both a field and a click source, so it is found once as a plain View,
    // cast for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    rightView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another click too
    // closely, so a rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.scorllview = Utils.findRequiredViewAsType(source, R.id.sv_scorllview, "field 'scorllview'", BottomScrollView.class);
    target.checkMyResumeCount = Utils.findRequiredViewAsType(source, R.id.tv_zpMyJianLiInfo_looknum, "field 'checkMyResumeCount'", TextView.class);
    target.intertingCount = Utils.findRequiredViewAsType(source, R.id.tv_zpMyJianLiInfo_shoucangnum, "field 'intertingCount'", TextView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
    // The back view gets only a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myjianli_look, "method 'onClick'");
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myjianli_shoucang, "method 'onClick'");
    shoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJianLiInfoActivity target = this.target;
    // A second unbind call fails fast here, because the views and listeners are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopbar = null;
    target.title = null;
    target.right = null;
    target.rlVideo = null;
    target.scorllview = null;
    target.checkMyResumeCount = null;
    target.intertingCount = null;
    target.content_layout = null;

    // Listeners are removed so that the views no longer hold a reference back to the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    shoucangView.setOnClickListener(null);
    shoucangView = null;
  }
}
