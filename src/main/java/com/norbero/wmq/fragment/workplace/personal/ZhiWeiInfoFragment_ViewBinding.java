/*
 * Binds ZhiWeiInfoFragment's views for ButterKnife. The constructor finds each required view in
 * the source layout and assigns it to the fragment's field. It routes clicks on four views to the
 * fragment's onClick through debouncing listeners. unbind clears those fields and listeners and
 * may run only once.
 */
package com.norbero.wmq.fragment.workplace.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.tool.view.scrollview.BottomScrollView;
import com.norbero.wmq.R;

public class ZhiWeiInfoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private ZhiWeiInfoFragment target;

  /**
   * The four click views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View collectView;

  private View shareView;

  private View interestView;

  @UiThread
  public ZhiWeiInfoFragment_ViewBinding(final ZhiWeiInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    target.topbar_layout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'topbar_layout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_zpZhiWeiInfo_title, "field 'tvTitle'", TextView.class);
    // ivCollect11 is both a field and a click source, so it is found once, cast to CheckBox and
    // then given the click listener.
    view = Utils.findRequiredView(source, R.id.ivCollect11, "field 'cbCollect' and method 'onClick'");
    target.cbCollect = Utils.castView(view, R.id.ivCollect11, "field 'cbCollect'", CheckBox.class);
    collectView = view;
    // The debouncing wrapper filters repeated clicks before doClick forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        
      }
    });
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.scorllview = Utils.findRequiredViewAsType(source, R.id.sv_scorllview, "field 'scorllview'", BottomScrollView.class);
    target.tvChatAtOnce = Utils.findRequiredViewAsType(source, R.id.tvChatAtOnce, "field 'tvChatAtOnce'", TextView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'lvLoading'", LoadingView.class);
    // The back, share and interest views only carry click handlers and have no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zpZhiWeiInfo_ganXingQu, "method 'onClick'");
    interestView = view;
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
    ZhiWeiInfoFragment target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view hierarchy be released while the fragment object lives on.
    target.rlParent = null;
    target.topbar_layout = null;
    target.tvTitle = null;
    target.cbCollect = null;
    target.rlVideo = null;
    target.scorllview = null;
    target.tvChatAtOnce = null;
    target.lvLoading = null;

    // Removing the listeners drops their references to the fragment.
    collectView.setOnClickListener(null);
    collectView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    interestView.setOnClickListener(null);
    interestView = null;
  }
}
