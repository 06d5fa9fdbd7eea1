/*
 * Connects ZhiWeiInfoActivity to its layout. It looks up each annotated view by id under a source
 * view and casts it to the field's type. For the four clickable views, it sets a debouncing
 * listener that forwards the tap to the activity's onClick. It keeps references to those four
 * views so unbind can clear their listeners and null every bound field.
 */
package com.norbero.wmq.activity.workplace.personal;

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

public class ZhiWeiInfoActivity_ViewBinding implements Unbinder {
  private ZhiWeiInfoActivity target;

  /**
   * Each of these four fields keeps a view that got a click listener, so unbind can remove the
   * listener later.
   */
  private View view2131296843;

  private View view2131296903;

  private View view2131296928;

  private View view2131297452;

  @UiThread
  public ZhiWeiInfoActivity_ViewBinding(ZhiWeiInfoActivity target) {
    // With no source given, views are looked up under the window's decor view, which contains the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiWeiInfoActivity_ViewBinding(final ZhiWeiInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    target.topbar_layout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'topbar_layout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_zpZhiWeiInfo_title, "field 'tvTitle'", TextView.class);
    // The checkbox is both a bound field and a click target, so it is found as a plain view first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.ivCollect11, "field 'cbCollect' and method 'onClick'");
    target.cbCollect = Utils.castView(view, R.id.ivCollect11, "field 'cbCollect'", CheckBox.class);
    view2131296903 = view;
    // The debouncing listener drops taps that arrive in quick succession, so one tap gives one
    // onClick.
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
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view2131296928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zpZhiWeiInfo_ganXingQu, "method 'onClick'");
    view2131297452 = view;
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
    ZhiWeiInfoActivity target = this.target;
    // A second unbind finds target already null and throws. Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlParent = null;
    target.topbar_layout = null;
    target.tvTitle = null;
    target.cbCollect = null;
    target.rlVideo = null;
    target.scorllview = null;
    target.tvChatAtOnce = null;
    target.lvLoading = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
  }
}
