/*
 * Connects the fragment's annotated fields to views found under the given root view, and routes
 * clicks on four views to the fragment's single onClick through debouncing listeners. The
 * constructor does all lookups at once, and unbind reverses them: it nulls the fields and removes
 * the listeners. unbind may run only once per binding.
 */
package com.norbero.wmq.fragment.workplace.company;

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

public class JianLiInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private JianLiInfoFragment target;

  /**
   * Each clicked view is kept so unbind can remove its listener later.
   */
  private View viewBack;

  private View viewRight;

  private View viewGanXingQu;

  private View viewGouTong;

  @UiThread
  public JianLiInfoFragment_ViewBinding(final JianLiInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the layout lacks the id or the view has a different type,
    // so layout changes must keep these ids and types.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    target.topbar_layout = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'topbar_layout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.scorllview = Utils.findRequiredViewAsType(source, R.id.sv_scorllview, "field 'scorllview'", BottomScrollView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.tvChatAtOnce = Utils.findRequiredViewAsType(source, R.id.tvChatAtOnce, "field 'tvChatAtOnce'", TextView.class);
    target.vTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_zpJianLiInfo_collect, "field 'vTvCollect'", TextView.class);
    target.collectimg = Utils.findRequiredViewAsType(source, R.id.collectimg, "field 'collectimg'", ImageView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'lvLoading'", LoadingView.class);
    target.ll_recommend_great_God = Utils.findRequiredView(source, R.id.ll_recommend_great_God, "field 'll_recommend_great_God'");
    target.rvRecommendResume = Utils.findRequiredViewAsType(source, R.id.rv_recommendResume, "field 'rvRecommendResume'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener drops a second click arriving at almost the same moment, before
    // onClick also disables the view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All four views share one onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zpJianLiInfo_ganXingQu, "method 'onClick'");
    viewGanXingQu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zpJianLiInfo_gouTong, "method 'onClick'");
    viewGouTong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JianLiInfoFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to views after its view is
    // destroyed.
    target.rlParent = null;
    target.topbar_layout = null;
    target.tvTitle = null;
    target.scorllview = null;
    target.rlVideo = null;
    target.tvChatAtOnce = null;
    target.vTvCollect = null;
    target.collectimg = null;
    target.lvLoading = null;
    target.ll_recommend_great_God = null;
    target.rvRecommendResume = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewGanXingQu.setOnClickListener(null);
    viewGanXingQu = null;
    viewGouTong.setOnClickListener(null);
    viewGouTong = null;
  }
}
