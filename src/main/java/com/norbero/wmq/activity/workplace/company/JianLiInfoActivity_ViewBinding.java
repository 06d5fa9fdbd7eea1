/*
 * Binds JianLiInfoActivity's views and click handlers with ButterKnife. The constructor finds each
 * required view under the source view and assigns it to the activity's fields. It also routes four
 * clickable views to target.onClick through debouncing listeners. unbind undoes both, clearing the
 * fields and listeners, and may run only once.
 */
package com.norbero.wmq.activity.workplace.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.tool.view.scrollview.BottomScrollView;
import com.tool.view.scrollview.ListViewForScrollView;
import com.norbero.wmq.R;

public class JianLiInfoActivity_ViewBinding implements Unbinder {
  private JianLiInfoActivity target;

  /**
   * These references are kept only so that unbind can detach the click listeners.
   */
  private View rightView;
  private View backView;
  private View ganXingQuView;
  private View gouTongView;

  @UiThread
  public JianLiInfoActivity_ViewBinding(JianLiInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JianLiInfoActivity_ViewBinding(final JianLiInfoActivity target, View source) {
    this.target = target;

    // A lookup fails when the id is missing or the view has the wrong type, and the field name
    // goes into the message.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    target.topbar_layout = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'topbar_layout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    View view;
    // The share button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    rightView = view;
    // The debouncing listener ignores a second click that arrives in the same burst before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scorllview = Utils.findRequiredViewAsType(source, R.id.sv_scorllview, "field 'scorllview'", BottomScrollView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.tvChatAtOnce = Utils.findRequiredViewAsType(source, R.id.tvChatAtOnce, "field 'tvChatAtOnce'", TextView.class);
    target.vTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_zpJianLiInfo_collect, "field 'vTvCollect'", TextView.class);
    target.collectimg = Utils.findRequiredViewAsType(source, R.id.collectimg, "field 'collectimg'", ImageView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'lvLoading'", LoadingView.class);
    target.ll_recommend_great_God = Utils.findRequiredView(source, R.id.ll_recommend_great_God, "field 'll_recommend_great_God'");
    target.rvRecommendResume = Utils.findRequiredViewAsType(source, R.id.rv_recommendResume, "field 'rvRecommendResume'", ListViewForScrollView.class);
    // The back, interest and chat views only get listeners; no field in the activity holds them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zpJianLiInfo_ganXingQu, "method 'onClick'");
    ganXingQuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zpJianLiInfo_gouTong, "method 'onClick'");
    gouTongView = view;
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
    JianLiInfoActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.rlParent = null;
    target.topbar_layout = null;
    target.tvTitle = null;
    target.right = null;
    target.scorllview = null;
    target.rlVideo = null;
    target.tvChatAtOnce = null;
    target.vTvCollect = null;
    target.collectimg = null;
    target.lvLoading = null;
    target.ll_recommend_great_God = null;
    target.rvRecommendResume = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
    ganXingQuView.setOnClickListener(null);
    ganXingQuView = null;
    gouTongView.setOnClickListener(null);
    gouTongView = null;
  }
}
